package io.talbevio.pos.merchant_login;

/**
 * A utility class that exposes access to the Bindable Resources (BR) created for your
 * data binding Layouts and Variables.
 */
public class BR {
    /**
     * Id 0 means every bindable property; InnerBrLookup maps it back to "_all".
     */
    public static final int _all = 0;
}
