/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * Base64 encoding of the image blocks RequestPacker sends.
 */
package com.pax.poslink;

import java.util.Arrays;
import java.util.Base64;

class BASE64Encoder {

    static String encode(byte[] data, int offset, int size) {
        if (data == null || size <= 0) {
            return "";
        }
        return Base64.getEncoder().encodeToString(Arrays.copyOfRange(data, offset, offset + size));
    }
}
