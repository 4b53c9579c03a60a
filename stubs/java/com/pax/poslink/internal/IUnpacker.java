/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * unpacks the fields of one response command into a response object.
 */
package com.pax.poslink.internal;

public interface IUnpacker<T> {

    int unpack(String responseCode, String[] fields, T response);
}
