/*
 * Serializable latitude and longitude doubles, with no accessors.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class Coordinates implements Serializable {
    private double latitude;
    private double longitude;
}
