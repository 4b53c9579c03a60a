/*
 * Holds a cart as a Realm-storable object: its line items, the price figures (total, subtotal,
 * tax, exclusive tax, promo discount, tip), a per-tax summary, exempted tax ids, the order and
 * promo reservation ids, free-text comments and a pickup subtype. Almost every member is a plain
 * accessor, and the one conversion is setExemptedTaxIds, which copies a plain List into a new
 * RealmList. No figure is computed here, so total, subtotal and tax amounts are all set by callers
 * and nothing in this class keeps them consistent with one another.
 */
package io.jalrivik.pos.data.model.register.Cart;

import com.annimon.stream.Stream;

import io.jalrivik.pos.data.domain.PriceData;
import io.jalrivik.pos.data.domain.TaxChargeData;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.List;

public class CartData implements RealmModel {

    /**
     * These two lists have package access rather than private, so other classes in this package
     * can read or replace them without going through the accessors.
     */
    RealmList<LineItemData> lineItems;
    RealmList<String> exemptedTaxIds;
    private String orderId;
    private PriceData total;
    private PriceData subtotal;
    private PriceData taxAmount;
    private PriceData promoDiscount;
    private String promoReservationId;
    private RealmList<TaxChargeData> taxSummary;
    private PriceData exclusiveTaxAmount;

    private PriceData tipAmount;
    private String additionalComments;
    private String pickupMethodSubtype;

    public RealmList<LineItemData> getLineItems() {
        return lineItems;
    }

    public void setLineItems(RealmList<LineItemData> lineItems) {
        this.lineItems = lineItems;
    }

    public PriceData getTotal() {
        return total;
    }

    public void setTotal(PriceData total) {
        this.total = total;
    }

    public PriceData getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(PriceData subtotal) {
        this.subtotal = subtotal;
    }

    public PriceData getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(PriceData taxAmount) {
        this.taxAmount = taxAmount;
    }

    public PriceData getPromoDiscount() {
        return promoDiscount;
    }

    public void setPromoDiscount(PriceData promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public String getPromoReservationId() {
        return promoReservationId;
    }

    public void setPromoReservationId(String promoReservationId) {
        this.promoReservationId = promoReservationId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public RealmList<TaxChargeData> getTaxSummary() {
        return taxSummary;
    }

    public void setTaxSummary(RealmList<TaxChargeData> taxSummary) {
        this.taxSummary = taxSummary;
    }

    public RealmList<String> getExemptedTaxIds() {
        return exemptedTaxIds;
    }

    /**
     * Accepts any List but stores a fresh RealmList copy, so later changes to the caller's list do
     * not reach the cart; for example ["a", "b", "a"] is stored as the same three ids in the same
     * order.
     */
    public void setExemptedTaxIds(List<String> exemptedTaxIds) {
        this.exemptedTaxIds = listToRealmList(exemptedTaxIds);
    }

    public PriceData getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(PriceData tipAmount) {
        this.tipAmount = tipAmount;
    }

    private RealmList<String> listToRealmList(List<String> stringList) {
        RealmList<String> stringRealmList = new RealmList<>();
        // Elements are appended one by one in iteration order; an empty list yields an empty
        // RealmList and duplicates are kept.
        Stream.of(stringList).forEach(stringRealmList::add);
        return stringRealmList;
    }

    public PriceData getExclusiveTaxAmount() {
        return exclusiveTaxAmount;
    }

    public void setExclusiveTaxAmount(PriceData exclusiveTaxAmount) {
        this.exclusiveTaxAmount = exclusiveTaxAmount;
    }

    public String getAdditionalComments() {
        return additionalComments;
    }

    public void setAdditionalComments(String additionalComments) {
        this.additionalComments = additionalComments;
    }

    public String getPickupMethodSubtype() {
        return pickupMethodSubtype;
    }

    public void setPickupMethodSubtype(String pickupMethodSubtype) {
        this.pickupMethodSubtype = pickupMethodSubtype;
    }

    @Override
    public String toString() {
        // Leaves out exemptedTaxIds, tipAmount, additionalComments and pickupMethodSubtype, so
        // these never show in the string.
        return "CartData{" +
                "orderId='" + orderId + '\'' +
                ", lineItems=" + lineItems +
                ", total=" + total +
                ", subtotal=" + subtotal +
                ", taxAmount=" + taxAmount +
                ", promoDiscount=" + promoDiscount +
                ", promoReservationId='" + promoReservationId + '\'' +
                ", taxSummary=" + taxSummary +
                ", exclusiveTaxAmount=" + exclusiveTaxAmount +
                '}';
    }
}
