/*
 * Empty class with no fields or methods of its own.
 */
package io.talbevio.pos.merchant_login.data.api;

public class Request {
}
