/*
 * Pairs a Business with a BusinessUserGroup. Its fields are package-private, so code in this
 * package can read them without the accessors.
 */
package io.jalrivik.pos.data.model;

public class BusinessDetail {
    Business business;
    BusinessUserGroup businessUserGroup;

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    public BusinessUserGroup getBusinessUserGroup() {
        return businessUserGroup;
    }

    public void setBusinessUserGroup(BusinessUserGroup businessUserGroup) {
        this.businessUserGroup = businessUserGroup;
    }

    /**
     * The nested Business prints its full toString, so this string grows with every field set on
     * that business.
     */
    @Override
    public String toString() {
        return "BusinessDetail{" +
                "business=" + business +
                ", businessUserGroup=" + businessUserGroup +
                '}';
    }
}
