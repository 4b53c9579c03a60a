/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * marker of the callbacks a full-integration call reports the terminal's steps to.
 */
package com.pax.poslink.aidl;

public interface BaseAIDLCallback {
}
