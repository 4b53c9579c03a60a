/*
 * Gathers everything sent for one purchase: the purchased items and custom purchases, payment and
 * collection choices, delivery or collection details, a tip, promotion and stamp-card reservation
 * ids, exempted tax ids and free-form extras. It extends Request and is Serializable, and it holds
 * the DeliveryInfo and CollectionInfo objects themselves, not copies of their values. Every field
 * is a plain reference set through a setter. Only additionalInfo starts as an empty ArrayList, so
 * the other lists and the map stay null until assigned. The two-argument constructor sets only
 * purchases and the external transaction id.
 */
package io.jalrivik.pos.data.model.purchase;

import io.jalrivik.pos.data.request.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Model class for storing a purchase request
 */
public class PurchaseRequest extends Request implements Serializable {

    private List<Purchase> purchases;

    private String externalTransactionId;

    /**
     * Which of deliveryInfo and collectionInfo gets filled is not checked against collectionMethod
     * here, so both, one or neither may be present.
     */
    private DeliveryInfo deliveryInfo;

    private String additionalComments;

    /**
     * Kept as a free-form string rather than an enum, so any value passes through unchecked.
     */
    private String collectionMethod;

    private CollectionInfo collectionInfo;

    private String paymentMethod;

    private AppClient client;

    private String promoReservationId;

    private String thirdPartyAppId;

    /**
     * A primitive float, so it reads 0.0 when never set, and a missing tip cannot be told apart
     * from a zero tip.
     */
    private float tipAmount;

    /**
     * Stays null until set, so callers must handle null as well as an empty list.
     */
    private List<String> stampCardReservationIds;

    /**
     * Arbitrary string key-value pairs; no keys are defined or validated here.
     */
    private Map<String, String> dynamicFields;

    /**
     * Starts as an empty list, so getAdditionalInfo returns a list on a new object, but
     * setAdditionalInfo(null) can still make it null.
     */
    private List<AdditionalInfo> additionalInfo = new ArrayList<>();

    private List<CustomPurchase> customPurchases;

    /**
     * Tax ids kept as plain strings; nothing here links them to ExemptedTaxItem objects.
     */
    private List<String> exemptedTaxIds;

    private String pickupMethodSubtype;

    public PurchaseRequest() {
    }

    public PurchaseRequest(List<Purchase> purchases, String externalTransactionId) {
        this.purchases = purchases;
        this.externalTransactionId = externalTransactionId;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }

    public void setPurchases(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public String getAdditionalComments() {
        return additionalComments;
    }

    public void setAdditionalComments(String additionalComments) {
        this.additionalComments = additionalComments;
    }

    public String getCollectionMethod() {
        return collectionMethod;
    }

    public void setCollectionMethod(String collectionMethod) {
        this.collectionMethod = collectionMethod;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public CollectionInfo getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(CollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public AppClient getClient() {
        return client;
    }

    public void setClient(AppClient client) {
        this.client = client;
    }

    public String getPromoReservationId() {
        return promoReservationId;
    }

    public void setPromoReservationId(String promoReservationId) {
        this.promoReservationId = promoReservationId;
    }

    public float getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(float tipAmount) {
        this.tipAmount = tipAmount;
    }

    public List<String> getStampCardReservationIds() {
        return stampCardReservationIds;
    }

    public void setStampCardReservationIds(List<String> stampCardReservationIds) {
        this.stampCardReservationIds = stampCardReservationIds;
    }

    public Map<String, String> getDynamicFields() {
        return dynamicFields;
    }

    public void setDynamicFields(Map<String, String> dynamicFields) {
        this.dynamicFields = dynamicFields;
    }

    public List<AdditionalInfo> getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Stores the passed reference rather than a copy, so later changes to that list show up here.
     */
    public void setAdditionalInfo(List<AdditionalInfo> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getThirdPartyAppId() {
        return thirdPartyAppId;
    }

    public void setThirdPartyAppId(String thirdPartyAppId) {
        this.thirdPartyAppId = thirdPartyAppId;
    }

    public void setCustomPurchases(List<CustomPurchase> customPurchases) {
        this.customPurchases = customPurchases;
    }

    public List<CustomPurchase> getCustomPurchases() {
        return customPurchases;
    }

    public List<String> getExemptedTaxIds() {
        return exemptedTaxIds;
    }

    public void setExemptedTaxIds(List<String> exemptedTaxIds) {
        this.exemptedTaxIds = exemptedTaxIds;
    }

    public String getPickupMethodSubtype() {
        return pickupMethodSubtype;
    }

    public void setPickupMethodSubtype(String pickupMethodSubtype) {
        this.pickupMethodSubtype = pickupMethodSubtype;
    }

    /**
     * Builds the text by string concatenation, quoting the string fields and using the nested
     * objects' own toString; null fields print as null.
     */
    @Override
    public String toString() {
        return "PurchaseRequest{" +
                "purchases=" + purchases +
                ", externalTransactionId='" + externalTransactionId + '\'' +
                ", deliveryInfo=" + deliveryInfo +
                ", additionalComments='" + additionalComments + '\'' +
                ", collectionMethod='" + collectionMethod + '\'' +
                ", collectionInfo=" + collectionInfo +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", client=" + client +
                ", promoReservationId='" + promoReservationId + '\'' +
                ", thirdPartyAppId='" + thirdPartyAppId + '\'' +
                ", tipAmount=" + tipAmount +
                ", stampCardReservationIds=" + stampCardReservationIds +
                ", dynamicFields=" + dynamicFields +
                ", additionalInfo=" + additionalInfo +
                '}';
    }

}
