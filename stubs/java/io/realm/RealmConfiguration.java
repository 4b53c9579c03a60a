// Stand-in for Realm Java 10 (in-memory, JVM-friendly): a configuration names one process-wide store
// (the realm file path under the app's files dir, so each app data dir gets its own store).
package io.realm;

import java.io.File;

public class RealmConfiguration {
    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private final File directory;

        public Builder() {
            this.directory = Realm.getApplicationContext().getFilesDir();
        }

        // The in-memory store has no on-disk schema to migrate.
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, Realm.DEFAULT_REALM_NAME).getAbsolutePath());
        }
    }
}
