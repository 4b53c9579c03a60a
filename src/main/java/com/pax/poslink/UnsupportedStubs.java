/*
 * Gives two XML processing entry points that always throw UnsupportedOperationException instead of
 * returning a result code.
 */
package com.pax.poslink;

class UnsupportedStubs {

    /**
     * Arguments are never read.
     */
    public static int processXml(String sTransCode, String strInXML, String strOut){
        throw new UnsupportedOperationException("Android does not support this");
    }

    public static int processXmlAlternate(String sTransCode, String strInXML, String strOut){
        throw new UnsupportedOperationException("Android does not support this");
    }
}
