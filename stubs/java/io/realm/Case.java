// Stand-in for Realm Java 10 (in-memory, JVM-friendly): only the members this app calls.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
