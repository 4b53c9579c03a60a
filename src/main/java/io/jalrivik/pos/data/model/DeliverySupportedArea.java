/*
 * Describes one delivery zone as a serializable bean: its id and label, the charges and minimum
 * order amount, a maximum delivery time in minutes, an address split into country, state and
 * locality, and a shape. The shape can be given two ways: a circle through the nested Area, which
 * is a centre Coordinates plus a radius, or a list of polygon Coordinates. Nothing here picks one
 * or checks that they agree. All members are plain getters and setters with no validation, so
 * every field starts as null or zero until it is set.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.List;

public class DeliverySupportedArea implements Serializable {
    private String deliveryAreaId;
    /**
     * Charges and the minimum order amount are floats, so a value such as 2.10 is held only
     * approximately; convert it before doing exact money arithmetic.
     */
    private float deliveryCharge;
    private float deliveryChargeForMerchant;
    private float minOrderAmount;
    private int maxDeliveryTimeInMinutes;
    private String country;
    private String state;
    private String locality;
    private Area area;
    /**
     * Points of the polygon outline. The getter and setter pass this list reference straight
     * through, so a caller's later edits to the list show up here.
     */
    private List<Coordinates> polygonCoordinates;
    private String label;

    public String getDeliveryAreaId() {
        return deliveryAreaId;
    }

    public void setDeliveryAreaId(String deliveryAreaId) {
        this.deliveryAreaId = deliveryAreaId;
    }

    public float getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(float deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public float getDeliveryChargeForMerchant() {
        return deliveryChargeForMerchant;
    }

    public void setDeliveryChargeForMerchant(float deliveryChargeForMerchant) {
        this.deliveryChargeForMerchant = deliveryChargeForMerchant;
    }

    public float getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(float minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public int getMaxDeliveryTimeInMinutes() {
        return maxDeliveryTimeInMinutes;
    }

    public void setMaxDeliveryTimeInMinutes(int maxDeliveryTimeInMinutes) {
        this.maxDeliveryTimeInMinutes = maxDeliveryTimeInMinutes;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public List<Coordinates> getPolygonCoordinates() {
        return polygonCoordinates;
    }

    public void setPolygonCoordinates(List<Coordinates> polygonCoordinates) {
        this.polygonCoordinates = polygonCoordinates;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * Circular form of the zone: a centre point and a whole-number radius whose unit this class
     * does not fix.
     */
    public static class Area implements Serializable {
        private Coordinates coordinates;
        private long radius;

        public Coordinates getCoordinates() {
            return coordinates;
        }

        public long getRadius() {
            return radius;
        }

        public void setCoordinates(Coordinates coordinates) {
            this.coordinates = coordinates;
        }

        public void setRadius(long radius) {
            this.radius = radius;
        }
    }
}
