/*
 * Holds a business profile as a mutable Serializable bean. It covers identity, legal and contact
 * details, status, store and device ids, tax and service charge settings, currency, country and
 * timezone, plus nested configuration, payment, delivery and pricing objects. Each accessor reads
 * or writes one field directly, except that getId and setId share businessId with getBusinessId
 * and setBusinessId, and getStatus substitutes a default when status is null. Lists and arrays are
 * returned and stored by reference, so changing a returned list changes this object. Field
 * declarations are scattered between the methods, so search by name before adding one.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Business implements Serializable {
    private String businessId;
    /**
     * This is null until set. Callers that loop over it must check for null first, because nothing
     * here creates an empty list.
     */
    private ArrayList<BusinessAddon> activatedAddOns;

    /**
     * This array and terminalPaymentProviders are independent, so setting one leaves the other
     * untouched. toString prints this array through Arrays.toString, which shows its elements.
     */
    private PaymentProvider[] paymentProviders;
    private String timezone;
    /**
     * This address is separate from storeAddress. Each has its own getter and setter, and neither
     * falls back to the other when null.
     */
    private  Address address;
    private String currency;
    private ArrayList<DurationBasePriceGroup> durationBasePriceGroups;
    /**
     * Holds its own list of AdditionalInfo configs, kept apart from the additionalInfo list on
     * this class; the two are never merged.
     */
    private  BusinessManagerConfigurations businessManagerConfigurations;
    /**
     * The webstore settings here and storeFrontConfigurations are two unrelated fields. Updating
     * one does not touch the other.
     */
    private WebstoreConfigurations webStoreConfigurations;
    /**
     * This is a List, whereas paymentProviders is an array, so code that handles both must deal
     * with the two types.
     */
    private List<PaymentProvider> terminalPaymentProviders;
    private String country;
    private List<DeliverySupportedArea> deliverySupportedAreas;
    /**
     * Like paymentProviders, this is an array returned by reference. Writing into the array that
     * getDeliveryProviders returns changes this Business.
     */
    private DeliveryProvider[] deliveryProviders;

    /**
     * The percentage is kept as a String and never parsed here. A null or non-numeric value passes
     * through unchanged, and callers must parse and check it themselves.
     */
    public String getServiceChargePercentage() {
        return serviceChargePercentage;
    }

    public void setServiceChargePercentage(String serviceChargePercentage) {
        this.serviceChargePercentage = serviceChargePercentage;
    }

    private String serviceChargePercentage;
    /**
     * This is a String like serviceChargePercentage, with no parsing or range check, so "15",
     * "15.0" and "abc" are all accepted as stored.
     */
    private String taxPercentage;
    /**
     * The type, businessType and industryType fields are three separate strings. Setting one does
     * not fill in or check the others.
     */
    private String type;

    public String getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(String taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public PaymentProvider[] getPaymentProviders() {
        return paymentProviders;
    }

    public void setPaymentProviders(PaymentProvider[] paymentProviders) {
        this.paymentProviders = paymentProviders;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public ArrayList<BusinessAddon> getActivatedAddOns() {
        return activatedAddOns;
    }

    public void setActivatedAddOns(ArrayList<BusinessAddon> activatedAddOns) {
        this.activatedAddOns = activatedAddOns;
    }

    public ArrayList<String> getContactNumbers() {
        return contactNumbers;
    }

    public void setContactNumbers(ArrayList<String> contactNumbers) {
        this.contactNumbers = contactNumbers;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getBusinessUrl() {
        return businessUrl;
    }

    public void setBusinessUrl(String businessUrl) {
        this.businessUrl = businessUrl;
    }

    public String getDoingBusinessAs() {
        return doingBusinessAs;
    }

    public void setDoingBusinessAs(String doingBusinessAs) {
        this.doingBusinessAs = doingBusinessAs;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns businessId, the same field that getBusinessId returns.
     */
    public String getId() {
        return businessId;
    }

    /**
     * Writes businessId just as setBusinessId does. If both are called, the last call wins, for
     * example setBusinessId("a") then setId("b") leaves "b".
     */
    public void setId(String id) {
        this.businessId = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String name;

    private String email;

    private SubscriptionStatus subscriptionStatus;

    /**
     * A null here is what makes getStatus report the default value.
     */
    private String status;

    public ArrayList<AdditionalInfo> getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(ArrayList<AdditionalInfo> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * This is a second, independent AdditionalInfo list, not the configs inside
     * businessManagerConfigurations.
     */
    private ArrayList<AdditionalInfo> additionalInfo;

    public SubscriptionStatus getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(SubscriptionStatus subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    /**
     * To reach the promo flag, a caller goes through
     * getAppConfig().getAppFeatures().isPromoCodeEnabled(). That chain throws a
     * NullPointerException if either the app config or its features were never set.
     */
    private AppConfig appConfig;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    private StoreFrontConfigurations storeFrontConfigurations;

    public StoreFrontConfigurations getStoreFrontConfigurations() {
        return storeFrontConfigurations;
    }

    public void setStoreFrontConfigurations(StoreFrontConfigurations storeFrontConfigurations) {
        this.storeFrontConfigurations = storeFrontConfigurations;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * The value is stored as given, with no check that it names a real timezone. A null or
     * malformed zone reaches whatever code later parses it.
     */
    public void setTimezone(String timeZone) {
        this.timezone = timeZone;
    }

    /**
     * Supplies "DRAFT" whenever the field is null. For example, a Business never given a status
     * returns "DRAFT", setStatus("ACTIVE") then returns "ACTIVE", and setStatus(null) returns
     * "DRAFT" again. The default is never written back to the field.
     */
    public String getStatus() {
        return status == null ? "DRAFT" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    /**
     * The store id and the store device id are plain strings set independently of businessId;
     * nothing here links them.
     */
    private String storeId;

    private String storeDeviceId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreDeviceId() {
        return storeDeviceId;
    }

    public void setStoreDeviceId(String storeDeviceId) {
        this.storeDeviceId = storeDeviceId;
    }


    public Address getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(Address storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * Separate from the address field; getStoreAddress returns only this one.
     */
    private Address storeAddress;

    private String businessStatus;

    private String businessType;

    private String legalName;

    private String businessUrl;

    private String doingBusinessAs;

    private String description;

    private String industryType;

    private String logoUrl;

    /**
     * This list is returned and stored by reference, so adding a number to the list from
     * getContactNumbers changes this Business directly.
     */
    private ArrayList<String> contactNumbers;

    /**
     * Kept as a String, so any leading zeros in the value are preserved.
     */
    private String mcc;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public BusinessManagerConfigurations getBusinessManagerConfigurations() {
        return businessManagerConfigurations;
    }

    public void setBusinessManagerConfigurations(BusinessManagerConfigurations businessManagerConfigurations) {
        this.businessManagerConfigurations = businessManagerConfigurations;
    }

    public WebstoreConfigurations getWebStoreConfigurations() {
        return webStoreConfigurations;
    }

    public void setWebStoreConfigurations(WebstoreConfigurations webStoreConfigurations) {
        this.webStoreConfigurations = webStoreConfigurations;
    }

    public ArrayList<DurationBasePriceGroup> getDurationBasePriceGroups() {
        return durationBasePriceGroups;
    }

    public void setDurationBasePriceGroups(ArrayList<DurationBasePriceGroup> durationBasePriceGroups) {
        this.durationBasePriceGroups = durationBasePriceGroups;
    }

    public List<PaymentProvider> getTerminalPaymentProviders() {
        return terminalPaymentProviders;
    }

    public void setTerminalPaymentProviders(List<PaymentProvider> terminalPaymentProviders) {
        this.terminalPaymentProviders = terminalPaymentProviders;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<DeliverySupportedArea> getDeliverySupportedAreas() {
        return deliverySupportedAreas;
    }

    public void setDeliverySupportedAreas(List<DeliverySupportedArea> deliverySupportedAreas) {
        this.deliverySupportedAreas = deliverySupportedAreas;
    }

    public DeliveryProvider[] getDeliveryProviders() {
        return deliveryProviders;
    }

    public void setDeliveryProviders(DeliveryProvider[] deliveryProviders) {
        this.deliveryProviders = deliveryProviders;
    }

    /**
     * Prints nearly every field in one line, with nested objects through their own toString. It
     * reads the status field directly, so a business with no status prints status='null' here even
     * though getStatus returns "DRAFT".
     */
    @Override
    public String toString() {
        return "Business{" +
                "businessId='" + businessId + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", status='" + status + '\'' +
                ", additionalInfo=" + additionalInfo +
                ", subscriptionStatus=" + subscriptionStatus +
                ", appConfig=" + appConfig +
                ", currency='" + currency + '\'' +
                ", storeFrontConfigurations=" + storeFrontConfigurations +
                ", timezone='" + timezone + '\'' +
                ", businessManagerConfigurations=" + businessManagerConfigurations +
                ", serviceChargePercentage='" + serviceChargePercentage + '\'' +
                ", taxPercentage='" + taxPercentage + '\'' +
                ", country='" + country + '\'' +
                ", deliverySupportedAreas=" + deliverySupportedAreas +
                ", storeId='" + storeId + '\'' +
                ", storeDeviceId='" + storeDeviceId + '\'' +
                ", storeAddress=" + storeAddress +
                ", businessStatus='" + businessStatus + '\'' +
                ", businessType='" + businessType + '\'' +
                ", legalName='" + legalName + '\'' +
                ", businessUrl='" + businessUrl + '\'' +
                ", doingBusinessAs='" + doingBusinessAs + '\'' +
                ", description='" + description + '\'' +
                ", industryType='" + industryType + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", contactNumbers=" + contactNumbers +
                ", mcc='" + mcc + '\'' +
                ", type='" + type + '\'' +
                ", activatedAddOns=" + activatedAddOns +
                ", paymentProviders=" + Arrays.toString(paymentProviders) +
                ", terminalPaymentProviders=" + terminalPaymentProviders +
                ", address=" + address +
                ", durationBasePriceGroups=" + durationBasePriceGroups +
                ", deliveryProviders=" + Arrays.toString(deliveryProviders) +
                '}';
    }
}
