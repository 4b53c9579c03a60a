/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * hex conversions of the host messages exchanged through the proxy.
 */
package com.pax.poslink.proxy;

public class FormatUtil {

    /** "41420D" -> "AB\r" (each pair of hex digits becomes one character) */
    public static String convertHexToAscii(String hex) {
        if (hex == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(hex.length() / 2);
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            sb.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return sb.toString();
    }

    /** "AB\r" -> "41420D" (each character becomes two upper-case hex digits) */
    public static String convertDspToHex(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            sb.append(String.format("%02X", text.charAt(i) & 0xFF));
        }
        return sb.toString();
    }
}
