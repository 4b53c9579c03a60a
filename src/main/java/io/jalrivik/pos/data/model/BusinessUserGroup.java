/*
 * Holds only a user group id, which is package-private, with plain accessors.
 */
package io.jalrivik.pos.data.model;

public class BusinessUserGroup {
    String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
