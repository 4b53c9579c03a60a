/*
 * Serializable postal address with two lines, city, state and zip, exposed through getters only.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

/**
 * No constructor or setter assigns the fields, so they stay null unless filled reflectively.
 */
public class Address implements Serializable {
    private String line1;
    private String line2;
    private String city;
    private String state;
    private String zip;

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }
}
