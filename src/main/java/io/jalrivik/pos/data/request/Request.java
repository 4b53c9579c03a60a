/*
 * Empty base type shared by several request bodies; it declares no fields or methods.
 */
package io.jalrivik.pos.data.request;

public class Request {
}
