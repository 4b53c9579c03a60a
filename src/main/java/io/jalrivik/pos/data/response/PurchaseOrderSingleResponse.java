/*
 * Holds one purchase order as a mutable, serializable bean: items, amounts, status and method
 * strings, tax and discount breakdowns, table-ordering fields and notification entries. Predicate
 * methods read the status and collection-method strings by comparing them with private enum names
 * or string literals, and isOngoing combines three of those status checks. Notification entries
 * drive the curbside, drive-through and in-store checks by matching action strings. A static
 * helper turns a request-channel code into a localized label using an Activity's string resources.
 * getTotalLineItemDiscount sums the per-item discounts, and clone returns a shallow copy that
 * shares every list and nested object with the original.
 */
package io.jalrivik.pos.data.response;

import android.app.Activity;

import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.RewardsEntry;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.CollectionInfo;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.model.DeliveryInfo;
import io.jalrivik.pos.data.model.Discount;
import io.jalrivik.pos.data.model.DiscountAmount;
import io.jalrivik.pos.data.model.FlatFeeSummary;
import io.jalrivik.pos.data.model.Payment;
import io.jalrivik.pos.data.model.PickupMethodSubtype;
import io.jalrivik.pos.data.model.Promo;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.model.ServiceCharge;
import io.jalrivik.pos.data.model.Tax;
import io.jalrivik.pos.data.model.TaxSummary;
import io.jalrivik.pos.data.model.TipAmount;
import io.jalrivik.pos.data.model.product.Refund;
import io.jalrivik.pos.data.model.purchase.ExemptedTaxItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchaseOrderSingleResponse implements Cloneable, Serializable {

    private String code;
    private ArrayList<PurchaseEntries> purchaseEntries;
    private String purchaseDate;
    private double totalAmount;
    private String updatedDate;
    private String transactionId;
    private String additionalComments;
    private CollectionInfo collectionInfo;
    private Currency currency;
    private String userId;
    private String businessId;
    /**
     * Kept as a raw string; isPending, isAccepted, isReady and isCompleted compare it
     * case-sensitively with "PENDING", "ACCEPTED", "READY" and "COMPLETED", so a value such as
     * "pending" matches none of them.
     */
    private String purchaseStatus;
    /**
     * isDelivery and isPickup compare this string exactly with "DELIVER" and "PICK_UP"; any other
     * value makes both return false.
     */
    private String collectionMethod;
    private String paymentMethod;
    private String paymentStatus;
    private String externalTransactionId;
    private double totalProductDiscountAmount;
    private double subTotalAmount;
    private Tax tax;
    private Discount discount;
    private ServiceCharge serviceCharge;
    private DeliveryInfo deliveryInfo;
    private String msisdn;
    private boolean refundable;
    private Promo promo;
    private Payment payment;
    private String merchantRemarks;
    private ServiceCharge deliveryCharge;
    private TipAmount tip;
    private List<RewardsEntry> rewards;
    private List<AdditionalInfo> additionalInfo;
    private String orderNumber;
    private String requestChannel;
    private String consumerName;
    private Refund refund;
    /**
     * Stays null until setFullReceiptItems is called, because that setter is the only place a null
     * is turned into an empty array.
     */
    private String[] fullReceiptItems;
    private List<BusinessDynamicEntries> dynamicEntries;
    private PickupMethodSubtype pickupMethodSubtype;
    private List<NotificationManagement> notificationManagement;
    private String continuousOrderingTableOrderId;
    private int continuousOrderingServingBatchCount;
    private String tableNumber;
    private String tableId;
    /**
     * Defaults to false and is not part of toString output, so two orders differing only in this
     * flag print the same.
     */
    private boolean isTableOrderView = false;
    private List<TaxSummary> taxSummary;
    private List<PurchaseManagementEntry> purchaseManagement;
    private List<ExemptedTaxItem> exemptedTaxes;
    private List<FlatFeeSummary> flatFees;
    private String consumerEmail;
    /**
     * Starts as an empty list, so getPaymentEntries returns a usable list unless setPaymentEntries
     * is given null.
     */
    private List<PaymentEntry> paymentEntries = new ArrayList<>();
    private List<DiscountAmount> discounts;
    private double pendingAmount;

    /**
     * The accessor pair is named FlatFeeSummary while the field is flatFees; toString also prints
     * it under the label flatFeeSummary.
     */
    public List<FlatFeeSummary> getFlatFeeSummary() {
        return flatFees;
    }

    public void setFlatFeeSummary(List<FlatFeeSummary> flatFees) {
        this.flatFees = flatFees;
    }

    public ServiceCharge getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(ServiceCharge deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getMerchantRemarks() {
        return merchantRemarks;
    }

    public void setMerchantRemarks(String merchantRemarks) {
        this.merchantRemarks = merchantRemarks;
    }

    public Promo getPromo() {
        return promo;
    }

    public void setPromo(Promo promo) {
        this.promo = promo;
    }

    public Tax getTax() {
        return tax;
    }

    /**
     * The case labels are the same names as the RequestChannel constants, and each maps to a
     * string resource resolved through the given Activity, so the label follows the device
     * language. Any other code comes back unchanged, e.g. "PHONE" returns "PHONE". A null code
     * throws NullPointerException, because a switch on a null String does.
     */
    public static String getReadableValueForRequestChannel(Activity activity, String requestChannelValue){
        switch (requestChannelValue) {
            case "ORDER_AHEAD":
                return activity.getString(R.string.purchase_order_request_channel_mobile_app);
            case "WEB_STORE":
                return activity.getString(R.string.purchase_order_request_channel_web_store);
            case "KIOSK":
                return activity.getString(R.string.purchase_order_request_channel_kiosk);
            case "WALK_IN_ORDER":
                return activity.getString(R.string.purchase_order_request_channel_walk_in_order);
            case "TABLE_ORDER":
                return activity.getString(R.string.purchase_order_request_channel_table_order);
            default:
                return requestChannelValue;
        }
    }

    /**
     * Short-circuits from left to right, so a "PENDING" order returns true without checking the
     * others. A "COMPLETED" order fails all three checks and returns false.
     */
    public boolean isOngoing(){
        return isPending() || isAccepted() || isReady();
    }

    /**
     * purchaseStatus must be set first; a null status throws NullPointerException here and in the
     * other status checks, since equals is called on it.
     */
    public boolean isPending() {
        return getPurchaseStatus().equals(PurchaseStatus.PENDING.name());
    }

    /**
     * Uses a literal because the private PurchaseStatus enum only declares PENDING and COMPLETED;
     * isReady does the same for "READY".
     */
    public boolean isAccepted() {
        return getPurchaseStatus().equals("ACCEPTED");
    }

    public boolean isCompleted() {
        return getPurchaseStatus().equals(PurchaseStatus.COMPLETED.name());
    }

    public boolean isReady() {
        return getPurchaseStatus().equals("READY");
    }

    public double getSubTotalAmount() {
        return subTotalAmount;
    }

    public void setSubTotalAmount(double subTotalAmount) {
        this.subTotalAmount = subTotalAmount;
    }

    public void setTax(Tax tax) {
        this.tax = tax;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public ServiceCharge getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(ServiceCharge serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getTotalProductDiscountAmount() {
        return totalProductDiscountAmount;
    }

    public void setTotalProductDiscountAmount(double totalProductDiscountAmount) {
        this.totalProductDiscountAmount = totalProductDiscountAmount;
    }



    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<PurchaseEntries> getPurchaseEntries() {
        return purchaseEntries;
    }

    public void setPurchaseEntries(ArrayList<PurchaseEntries> purchaseEntries) {
        this.purchaseEntries = purchaseEntries;
    }

    public String getAdditionalComments() {
        return additionalComments;
    }

    public void setAdditionalComments(String additionalComments) {
        this.additionalComments = additionalComments;
    }

    public CollectionInfo getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(CollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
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

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public TipAmount getTip() {
        return tip;
    }

    public void setTip(TipAmount tip) {
        this.tip = tip;
    }

    public List<RewardsEntry> getRewards() {
        return rewards;
    }

    public void setRewards(List<RewardsEntry> rewards) {
        this.rewards = rewards;
    }

    public List<AdditionalInfo> getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(List<AdditionalInfo> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getRequestChannel() {
        return requestChannel;
    }

    public void setRequestChannel(String requestChannel) {
        this.requestChannel = requestChannel;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Refund getRefund() {
        return refund;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    public String[] getFullReceiptItems() {
        return fullReceiptItems;
    }

    /**
     * Swaps a null argument for a zero-length array, so after this call getFullReceiptItems can be
     * looped over without a null check.
     */
    public void setFullReceiptItems(String[] fullReceiptItems) {
        if (fullReceiptItems != null) {
            this.fullReceiptItems = fullReceiptItems;
        } else {
            this.fullReceiptItems = new String[0];
        }
    }

    public List<BusinessDynamicEntries> getDynamicEntries() {
        return dynamicEntries;
    }

    public void setDynamicEntries(List<BusinessDynamicEntries> dynamicEntries) {
        this.dynamicEntries = dynamicEntries;
    }


    public PickupMethodSubtype getPickupMethodSubtype() {
        return pickupMethodSubtype;
    }

    public void setPickupMethodSubtype(PickupMethodSubtype pickupMethodSubtype) {
        this.pickupMethodSubtype = pickupMethodSubtype;
    }

    public List<NotificationManagement> getNotificationManagement() {
        return notificationManagement;
    }

    public void setNotificationManagement(List<NotificationManagement> notificationManagement) {
        this.notificationManagement = notificationManagement;
    }


    /**
     * Calls equals on the field, so collectionMethod must be non-null here and in isPickup, or a
     * NullPointerException is thrown.
     */
    public boolean isDelivery() {
        return collectionMethod.equals(CollectionMethod.DELIVER.name());
    }

    public boolean isPickup() {
        return collectionMethod.equals(CollectionMethod.PICK_UP.name());
    }


    /**
     * Compares enum references with ==, so an unset (null) subtype simply returns false.
     */
    public boolean isCurbside() {
        return pickupMethodSubtype == PickupMethodSubtype.CURBSIDE;
    }

    /**
     * A null list returns false before streaming, and an empty list also returns false since
     * anyMatch finds nothing. Otherwise any one entry whose action equals the literal is enough.
     * The next three methods repeat this check with other action strings, and an entry with a null
     * action throws NullPointerException in all four.
     */
    public boolean isCustomerCurbsideArrived() {
        return notificationManagement != null && Stream.of(notificationManagement).anyMatch(notificationManagement -> notificationManagement.getAction().equals("CUSTOMER_ARRIVED"));
    }

    public boolean isDriveThrough() {
        return notificationManagement != null && Stream.of(notificationManagement).anyMatch(notificationManagement -> notificationManagement.getAction().equals("DRIVE_THROUGH"));
    }

    public boolean isInStoreDineIn() {
        return notificationManagement != null && Stream.of(notificationManagement).anyMatch(notificationManagement -> notificationManagement.getAction().equals("IN_STORE_DINE_IN"));
    }

    public boolean isInStoreToGo() {
        return notificationManagement != null && Stream.of(notificationManagement).anyMatch(notificationManagement -> notificationManagement.getAction().equals("IN_STORE_TO_GO"));
    }


    public String getContinuousOrderingTableOrderId() {
        return continuousOrderingTableOrderId;
    }

    public void setContinuousOrderingTableOrderId(String continuousOrderingTableOrderId) {
        this.continuousOrderingTableOrderId = continuousOrderingTableOrderId;
    }

    public int getContinuousOrderingServingBatchCount() {
        return continuousOrderingServingBatchCount;
    }

    public void setContinuousOrderingServingBatchCount(int continuousOrderingServingBatchCount) {
        this.continuousOrderingServingBatchCount = continuousOrderingServingBatchCount;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;

    }

    public boolean isTableOrderView() {
        return isTableOrderView;
    }

    public void setTableOrderView(boolean tableOrderView) {
        isTableOrderView = tableOrderView;
    }

    /**
     * No setter is declared for taxSummary, so no method in this class assigns it.
     */
    public List<TaxSummary> getTaxSummary() {
        return taxSummary;
    }

    public List<PurchaseManagementEntry> getPurchaseManagement() {
        return purchaseManagement;
    }

    public void setPurchaseManagement(List<PurchaseManagementEntry> purchaseManagement) {
        this.purchaseManagement = purchaseManagement;
    }

    public void setExemptedTaxes(List<ExemptedTaxItem> exemptedTaxes) {
        this.exemptedTaxes = exemptedTaxes;
    }

    public List<ExemptedTaxItem> getExemptedTaxes() {
        return exemptedTaxes;
    }


    public String getConsumerEmail() {
        return consumerEmail;
    }

    public void setConsumerEmail(String consumerEmail) {
        this.consumerEmail = consumerEmail;
    }

    public List<DiscountAmount> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<DiscountAmount> discounts) {
        this.discounts = discounts;
    }

    public List<PaymentEntry> getPaymentEntries() {
        return paymentEntries;
    }

    public void setPaymentEntries(List<PaymentEntry> paymentEntries) {
        this.paymentEntries = paymentEntries;
    }

    public double getPendingAmount() {
        return pendingAmount;
    }

    public void setPendingAmount(double pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    @Override
    public String toString() {
        // Prints most fields, but leaves out isTableOrderView, exemptedTaxes, paymentEntries and
        // pendingAmount. fullReceiptItems goes through Arrays.toString so its contents appear
        // rather than an array identity. flatFees and discounts are wrapped in quote marks like
        // strings even though they are lists.
        return "PurchaseOrderSingleResponse{" +
                "code='" + code + '\'' +
                ", purchaseEntries=" + purchaseEntries +
                ", purchaseDate='" + purchaseDate + '\'' +
                ", totalAmount=" + totalAmount +
                ", updatedDate='" + updatedDate + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", additionalComments='" + additionalComments + '\'' +
                ", collectionInfo=" + collectionInfo +
                ", currency=" + currency +
                ", userId='" + userId + '\'' +
                ", businessId='" + businessId + '\'' +
                ", purchaseStatus='" + purchaseStatus + '\'' +
                ", collectionMethod='" + collectionMethod + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", paymentStatus='" + paymentStatus + '\'' +
                ", externalTransactionId='" + externalTransactionId + '\'' +
                ", totalProductDiscountAmount=" + totalProductDiscountAmount +
                ", subTotalAmount=" + subTotalAmount +
                ", tax=" + tax +
                ", discount=" + discount +
                ", serviceCharge=" + serviceCharge +
                ", deliveryInfo=" + deliveryInfo +
                ", msisdn='" + msisdn + '\'' +
                ", refundable=" + refundable +
                ", promo=" + promo +
                ", payment=" + payment +
                ", merchantRemarks='" + merchantRemarks + '\'' +
                ", deliveryCharge=" + deliveryCharge +
                ", tip=" + tip +
                ", rewards=" + rewards +
                ", additionalInfo=" + additionalInfo +
                ", orderNumber='" + orderNumber + '\'' +
                ", requestChannel='" + requestChannel + '\'' +
                ", consumerName='" + consumerName + '\'' +
                ", refund=" + refund +
                ", fullReceiptItems=" + Arrays.toString(fullReceiptItems) +
                ", dynamicEntries=" + dynamicEntries +
                ", taxSummary=" + taxSummary +
                ", purchaseManagement=" + purchaseManagement +
                ", pickupMethodSubtype=" + pickupMethodSubtype +
                ", notificationManagement=" + notificationManagement +
                ", continuousOrderingTableOrderId='" + continuousOrderingTableOrderId + '\'' +
                ", continuousOrderingServingBatchCount=" + continuousOrderingServingBatchCount +
                ", tableNumber='" + tableNumber + '\'' +
                ", tableId='" + tableId + '\'' +
                ", flatFeeSummary='" + flatFees + '\'' +
                ", consumerEmail='" + consumerEmail + '\'' +
                ", discounts='" + discounts + '\'' +
                '}';
    }

    /**
     * Object.clone copies field values only, so the copy shares purchaseEntries, paymentEntries
     * and every other list or nested object with the original; changing an item through the copy
     * also changes the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Skips entries with no discount and adds up the rest, starting from 0, so an empty list gives
     * 0.0. For example, entries with discounts of 2.5, none and 1.0 give 0 + 2.5 + 1.0 = 3.5. Only
     * the per-entry discounts are counted; the order-level discount field and
     * totalProductDiscountAmount are not read.
     */
    public double getTotalLineItemDiscount() {
        return Stream.of(purchaseEntries)
                .filter(purchaseEntries -> purchaseEntries.getDiscount() != null)
                .map(PurchaseEntries::getDiscount)
                .map(Discount::getAmount)
                .reduce(0d, (d, d1) -> d + d1);
    }

    /**
     * The constant names are the exact strings that getReadableValueForRequestChannel switches on.
     */
    public enum RequestChannel {
        KIOSK, WEB_STORE, ORDER_AHEAD, TABLE_ORDER, WALK_IN_ORDER
    }

    /**
     * Private and used only through name() in isPending and isCompleted, so its constants must
     * keep these exact spellings.
     */
    private enum PurchaseStatus {
        PENDING, COMPLETED
    }

    /**
     * Private and read only through name() in isDelivery and isPickup, which compare those names
     * with collectionMethod.
     */
    private enum CollectionMethod {
        PICK_UP, DELIVER
    }

    public enum PaymentMethod {
        CASH_ON_COLLECT, PAY_NOW
    }

    public enum PaymentStatus {
        PAID_FULLY, PAYMENT_PENDING, REFUNDED, PAID_PARTIALLY, PARTIALLY_REFUNDED
    }

    public enum PrintMode {
        RECEIPT, CUSTOMER, MERCHANT;
    }

}
