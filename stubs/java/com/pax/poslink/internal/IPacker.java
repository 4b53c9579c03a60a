/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * packs the body of one request command.
 */
package com.pax.poslink.internal;

public interface IPacker {

    int pack(Object request, StringBuilder messageBuilder);
}
