/*
 * Serializable postal address with two lines, city, state and zip, and no accessors.
 */
package io.jalrivik.pos.data.model.purchase;

import java.io.Serializable;

public class Address implements Serializable {
    private String line1;
    private String line2;
    private String city;
    private String state;
    private String zip;
}
