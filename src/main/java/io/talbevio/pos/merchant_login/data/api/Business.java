/*
 * Business record with read-only accessors generated by Lombok; being Serializable, it can travel
 * as an Intent or Bundle extra.
 */
package io.talbevio.pos.merchant_login.data.api;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class Business implements Serializable {
    private String name;
    private String businessId;
    private String merchantId;
    private String serviceUrl;
    private String userGroup;

    /**
     * Leaves every field null; with no setters, values come only from the full constructor or
     * reflection-based deserialization.
     */
    public Business(){

    }

    public Business(String name, String businessId, String merchantId, String serviceUrl, String userGroup) {
        this.name = name;
        this.businessId = businessId;
        this.merchantId = merchantId;
        this.serviceUrl = serviceUrl;
        this.userGroup = userGroup;
    }
}
