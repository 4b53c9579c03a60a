/*
 * Holds a group id and a price. The group id can be read and written, but the price can only be
 * written, since there is no price getter.
 */
package io.jalrivik.pos.data.response;

public class DurationGroup {
    private String groupId;
    private double price;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
