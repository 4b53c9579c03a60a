/*
 * Builds the text a kitchen ticket prints for one purchase order, all inside the constructor. It
 * draws on the order response, on business configuration flags read through BusinessHelper, and on
 * localized string resources from the Context. The constructor fills, in this sequence, the token
 * line, the ordered header lines, the customer comment, the dynamic key/value lines, one line-item
 * object per purchase entry, and the payment status. Each section is skipped or left null when its
 * data is absent or when a configuration flag disables it. The getters then hand these results to
 * the template, returning the live lists and map held in the fields.
 */
package io.jalrivik.pos.util.model.velocityReceiptTemplate.kitchenReceipt;

import android.content.Context;

import com.annimon.stream.Optional;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.CollectionMethod;
import io.jalrivik.pos.data.model.DeliveryInfo;
import io.jalrivik.pos.data.model.PickupMethodSubtype;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.response.BusinessDynamicEntries;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.BusinessConfiguration;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class KitchenReceiptContent {

    /**
     * Tag passed to the crash logger when the order's collection method string cannot be turned
     * into a CollectionMethod.
     */
    private final static String TAG = "KitchenReceiptContent";
    private static final String PAYMENT_METHOD_CONFIG_LARGE = "LARGE";
    /**
     * Only REGULAR is compared against; any other configured value, LARGE included, produces the
     * large payment status text instead of a bottomInfo entry.
     */
    private static final String PAYMENT_METHOD_CONFIG_REGULAR = "REGULAR";

    /**
     * Stays null when the order has no order number.
     */
    private String tokenNumberText;
    private final List<String> topInfoList = new ArrayList<>();
    /**
     * Insertion-ordered so captions print in the order they were put; in this class only the
     * REGULAR payment status caption is put here.
     */
    private final LinkedHashMap<String, String> bottomInfo = new LinkedHashMap<>();
    private final List<String> dynamicFieldList = new ArrayList<>();
    /**
     * Null when the order carries no additional comments.
     */
    private String customerComment;
    /**
     * Starts as an empty string rather than null, so the getter yields "" whenever the REGULAR
     * layout is used or no payment status is printed.
     */
    private String paymentStatusLargeText = "";

    private final List<KitchenLineItemReceiptContent> kitchenLineItemReceiptContent = new ArrayList<>();

    /**
     * Resolves every string resource, so it must be set before any populate step runs; the
     * constructor assigns it first for that reason.
     */
    private final Context context;

    public KitchenReceiptContent(BusinessHelper businessHelper, PurchaseOrderSingleResponse POSingleResponse, Context context) {
        this.context = context;
        constructTokenNumberText(POSingleResponse).ifPresent(
                remarkCaption -> tokenNumberText = remarkCaption
        );

        populateTopInfoList(businessHelper, POSingleResponse);
        extractCustomerCommentsFrom(POSingleResponse).ifPresent(
                comment -> customerComment = comment
        );
        populateDynamicFieldList(businessHelper, POSingleResponse);
        populateLineItemReceiptContent(POSingleResponse);
        populateBottomInfo(businessHelper, POSingleResponse);
    }

    /**
     * Adds one kitchen line item per purchase entry, in response order, and passes each one the
     * order's currency.
     */
    private void populateLineItemReceiptContent(PurchaseOrderSingleResponse POSingleResponse) {
        for (PurchaseEntries purchaseEntries : POSingleResponse.getPurchaseEntries()) {
            kitchenLineItemReceiptContent.add(
                    new KitchenLineItemReceiptContent(purchaseEntries, POSingleResponse.getCurrency(), context));
        }
    }

    /**
     * Builds one line per dynamic entry unless the business disables dynamic fields; a null entry
     * list yields no lines. Each line has a leading space and a trailing newline, so key Table
     * with value Patio becomes " Table: Patio\n".
     */
    private void populateDynamicFieldList(BusinessHelper businessHelper, PurchaseOrderSingleResponse POSingleResponse) {
        boolean isDynamicFieldDisabled = businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_ORDER_DYNAMIC_FIELDS_DISABLED);
        if (isDynamicFieldDisabled) return;
        List<BusinessDynamicEntries> dynamicEntries = POSingleResponse.getDynamicEntries();
        if (dynamicEntries != null) {
            for (BusinessDynamicEntries dynamicField : dynamicEntries) {
                dynamicFieldList.add(String.format(" %s: %s\n", dynamicField.getKey(), dynamicField.getValue()));
            }
        }
    }

    /**
     * Wraps the additional comments in the localized customer comments caption. Comments that
     * ContextHelper.isEmptyString rejects give an empty Optional, which leaves customerComment
     * null.
     */
    private Optional<String> extractCustomerCommentsFrom(PurchaseOrderSingleResponse POSingleResponse) {
        String customerComment = POSingleResponse.getAdditionalComments();
        if (!ContextHelper.isEmptyString(customerComment)) {
            return Optional.of(
                    String.format(context.getString(R.string.receipt_kitchen_customer_comments), customerComment));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Appends header lines in a fixed order that the printed ticket follows: order id, order time,
     * customer name, phone, pick-up subtype, table number, collection time, then delivery address.
     */
    private void populateTopInfoList(BusinessHelper businessHelper, PurchaseOrderSingleResponse POSingleResponse) {

        // Falls back to UNKNOWN when the server value is null (valueOf throws
        // NullPointerException) or is not a constant name. The failure is logged and the header
        // still builds, but the collection time and delivery address lines are then never added.
        CollectionMethod collectionMethod = CollectionMethod.UNKNOWN;
        try {
            collectionMethod = CollectionMethod.valueOf(POSingleResponse.getCollectionMethod());
        } catch (IllegalArgumentException | NullPointerException e) {
            FirebaseCrashlyticsLogger.log(TAG, e.getMessage());
        }

        topInfoList.add(
                String.format(context.getString(R.string.receipt_payment_top_info_order_id), POSingleResponse.getTransactionId())
        );
        // Order time goes through parseDateForReceipt, so a purchase date that does not parse
        // prints exactly as received.
        topInfoList.add(
                String.format(
                        context.getString(R.string.receipt_payment_top_info_order_time),
                        parseDateForReceipt(POSingleResponse.getPurchaseDate())
                )
        );

        // Customer Name
        extractCustomerNameFrom(POSingleResponse, businessHelper).ifPresent(
                customerName -> topInfoList.add(String.format(
                        context.getString(R.string.receipt_kitchen_top_info_customer), customerName
                ))
        );

        // Customer Phone
        extractCustomerPhoneFrom(POSingleResponse, businessHelper).ifPresent(
                customerPhone -> topInfoList.add(String.format(
                        context.getString(R.string.receipt_kitchen_top_info_customer_number), customerPhone
                ))
        );

        //PickUp Info
        extractPickUpSubTypeFrom(POSingleResponse, businessHelper).ifPresent(
                pickUpSubType -> topInfoList.add(String.format(
                        context.getString(R.string.receipt_kitchen_top_info_pick_sub_type), pickUpSubType
                ))
        );

        //Table Number
        if (StringUtils.isNotEmpty(POSingleResponse.getTableNumber())) {
            // A non-empty table number also suppresses the collection time line added below.
            topInfoList.add(
                    String.format(
                            context.getString(R.string.receipt_kitchen_top_info_table_number),
                            POSingleResponse.getTableNumber()
                    )
            );
        }

        // Copied into an effectively final local because collectionMethod is reassigned inside the
        // try and so cannot be captured by the lambda.
        CollectionMethod finalCollectionMethod = collectionMethod;
        extractCollectionTimeFromPurchase(POSingleResponse, businessHelper, collectionMethod).ifPresent(
                collectionTime -> {
                    // Only PICK_UP and DELIVER add a line, each with its own caption; any other
                    // method contributes nothing.
                    switch (finalCollectionMethod) {
                        case PICK_UP:
                            topInfoList.add(String.format(
                                    context.getString(R.string.receipt_kitchen_top_info_pick_up_time), collectionTime));
                            break;
                        case DELIVER:
                            topInfoList.add(String.format(
                                    context.getString(R.string.receipt_kitchen_top_info_delivery_time), collectionTime));
                            break;
                    }
                }
        );

        extractDeliveryAddressFrom(POSingleResponse, businessHelper, collectionMethod)
                .ifPresent(address ->
                        topInfoList.add(
                                String.format(context.getString(R.string.receipt_kitchen_top_info_delivery_address), address)
                        ));
    }

    /**
     * Prints nothing unless the order has a non-empty payment status and the payment method
     * configuration is set. With REGULAR the status goes into bottomInfo under its caption; any
     * other setting puts it into the single large text instead.
     */
    private void populateBottomInfo(BusinessHelper businessHelper, PurchaseOrderSingleResponse POSingleResponse) {
        String paymentStatus = POSingleResponse.getPaymentStatus();
        if (paymentStatus != null && !paymentStatus.isEmpty()) {
            Optional<String> optionalPaymentMethod = businessHelper.getConfigurationString(BusinessConfiguration.RECEIPT_ORDER_PAYMENT_METHOD);
            if (optionalPaymentMethod.isPresent()) {
                String paymentMethod = optionalPaymentMethod.get();
                String paymentStatusValue = getPaymentStatusValue(paymentStatus);
                if (paymentMethod.equals(PAYMENT_METHOD_CONFIG_REGULAR)) {
                    bottomInfo.put(context.getString(R.string.kitchen_receipt_payment_status_regular_caption_text), paymentStatusValue);
                } else {
                    paymentStatusLargeText = String.format(context.getString(R.string.kitchen_receipt_payment_status_large_caption_text), paymentStatusValue);
                }
            }
        }
    }

    /**
     * Maps a server status code to a localized label, and any other code falls back to the
     * not-available label. The argument must be non-null, since switching on a null String throws;
     * populateBottomInfo checks this before calling.
     */
    private String getPaymentStatusValue(String paymentStatus) {
        switch (paymentStatus) {
            case "PAYMENT_PENDING":
                return context.getString(R.string.kitchen_receipt_payment_status_payment_pending);
            case "PAID_PARTIALLY":
                return context.getString(R.string.kitchen_receipt_payment_status_paid_partially);
            case "PAID_FULLY":
                return context.getString(R.string.kitchen_receipt_payment_status_paid_fully);
            case "REFUNDED":
                return context.getString(R.string.kitchen_receipt_payment_status_payment_refunded);

            default:
                return context.getString(R.string.kitchen_receipt_payment_status_payment_not_available);
        }
    }

    /**
     * Returns the address text only for DELIVER orders whose delivery info holds an address, and
     * only when the business has not disabled it. Building the text itself is left to
     * PurchaseOrderHelper.
     */
    private Optional<String> extractDeliveryAddressFrom(PurchaseOrderSingleResponse POSingleResponse, BusinessHelper businessHelper, CollectionMethod collectionMethod) {
        boolean isDeliveryAddressDisabled = businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_ORDER_DELIVERY_ADDRESS_DISABLED);
        if (isDeliveryAddressDisabled) return Optional.empty();
        DeliveryInfo deliveryInfo = POSingleResponse.getDeliveryInfo();
        if (collectionMethod == CollectionMethod.DELIVER &&
                deliveryInfo != null &&
                deliveryInfo.getDeliveryAddress() != null
        ) {
            return Optional.of(PurchaseOrderHelper.getDeliveryAddressString(POSingleResponse));
        } else
            return Optional.empty();
    }

    /**
     * Table orders never get a collection time. Otherwise, when the flag allows it, PICK_UP reads
     * the requested collection time and DELIVER reads the requested delivery time, and every other
     * method returns empty.
     */
    private Optional<String> extractCollectionTimeFromPurchase(PurchaseOrderSingleResponse POSingleResponse, BusinessHelper businessHelper, CollectionMethod collectionMethod) {
        if (StringUtils.isNotEmpty(POSingleResponse.getTableNumber())) return Optional.empty();
        boolean isCollectionTimeDisabled = businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_ORDER_COLLECTION_TIME_DISABLED);
        if (isCollectionTimeDisabled) return Optional.empty();
        // Tests the raw string while the switch uses the parsed enum, so a value that failed to
        // parse reaches the switch as UNKNOWN and returns empty.
        if (POSingleResponse.getCollectionMethod() != null) {
            switch (collectionMethod) {
                case PICK_UP:
                    String requestedCollectionTime = POSingleResponse.getCollectionInfo().getRequestedCollectionTime();
                    // A null or empty time becomes "", which fails to parse and comes back
                    // unchanged, so the header line is still added but with an empty time.
                    return Optional.of(
                            parseDateForReceipt(requestedCollectionTime == null || requestedCollectionTime.isEmpty() ? "" : requestedCollectionTime));
                case DELIVER:
                    String requestedDeliveryTime = POSingleResponse.getDeliveryInfo().getRequestedDeliveryTime();
                    return Optional.of(
                            parseDateForReceipt(requestedDeliveryTime == null || requestedDeliveryTime.isEmpty() ? "" : requestedDeliveryTime));
            }
        }
        return Optional.empty();
    }

    /**
     * Uses the subtype's display name as it is; a missing subtype or an empty name gives no line.
     */
    private Optional<String> extractPickUpSubTypeFrom(PurchaseOrderSingleResponse POSingleResponse, BusinessHelper businessHelper) {
        boolean isPickUpSubTypeDisabled = businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_ORDER_PICK_UP_SUBTYPE_DISABLED);
        if (isPickUpSubTypeDisabled) return Optional.empty();
        PickupMethodSubtype pickupMethodSubtype = POSingleResponse.getPickupMethodSubtype();
        if (pickupMethodSubtype != null && !ContextHelper.isEmptyString(pickupMethodSubtype.getDisplayName())) {
            return Optional.of(pickupMethodSubtype.getDisplayName());
        } else {
            return Optional.empty();
        }
    }

    /**
     * When customer info is enabled the result is always present. A missing MSISDN prints as "-";
     * otherwise the number is passed through BusinessHelper.getMobileNumberForCountry.
     */
    private Optional<String> extractCustomerPhoneFrom(PurchaseOrderSingleResponse POSingleResponse, BusinessHelper businessHelper) {
        boolean isCustomerInfoDisabled = businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_CUSTOMER_INFO_DISABLED);
        if (isCustomerInfoDisabled) return Optional.empty();
        String customerPhoneNumber = POSingleResponse.getMsisdn();
        if (customerPhoneNumber != null) {
            return Optional.of(businessHelper.getMobileNumberForCountry(customerPhoneNumber));
        } else {
            return Optional.of("-");
        }
    }

    /**
     * Takes the name from collection info when the raw collection method string equals PICK_UP,
     * and otherwise from delivery info if that exists. Empty names and the ANONYMOUS_USER
     * placeholder produce no line.
     */
    private Optional<String> extractCustomerNameFrom(PurchaseOrderSingleResponse POSingleResponse, BusinessHelper businessHelper) {
        boolean isCustomerInfoDisabled = businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_CUSTOMER_INFO_DISABLED);
        if (isCustomerInfoDisabled) return Optional.empty();
        String customerName = null;
        if (CollectionMethod.PICK_UP.name().equals(POSingleResponse.getCollectionMethod())) {
            customerName = POSingleResponse.getCollectionInfo().getCollectorName();
        } else if (POSingleResponse.getDeliveryInfo() != null) {
            customerName = POSingleResponse.getDeliveryInfo().getCollectorName();
        }

        if (!ContextHelper.isEmptyString(customerName) && !customerName.equals("ANONYMOUS_USER")) {
            return Optional.of(customerName);
        } else {
            return Optional.empty();
        }
    }

    /**
     * equalsIgnoreCase against "" matches only the empty string, so any other order number, such
     * as 42, is placed into the localized token caption.
     */
    private Optional<String> constructTokenNumberText(PurchaseOrderSingleResponse POSingleResponse) {
        if (POSingleResponse.getOrderNumber() != null && !POSingleResponse.getOrderNumber().equalsIgnoreCase("")) {
            return Optional.of(String.format(context.getString(R.string.receipt_payment_token), POSingleResponse.getOrderNumber()));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Parses a server timestamp whose zone is a numeric offset (pattern Z, e.g. +0000) and
     * reformats it in the device's default locale and time zone. Input that does not parse, the
     * empty string included, is returned unchanged instead of throwing. Both formatters are built
     * on every call rather than shared.
     */
    private String parseDateForReceipt(String serverDate) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        DateFormat outputDateFormat = DateFormat.getDateTimeInstance();
        try {
            Date paymentDate = inputDateFormat.parse(serverDate);
            String formattedDate = outputDateFormat.format(paymentDate);
            return formattedDate;
        } catch (ParseException ignored) {
            return serverDate;
        }
    }

    public String getTokenNumberText() {
        return tokenNumberText;
    }

    /**
     * These getters return the internal collections themselves, so any change a caller makes shows
     * up in this object.
     */
    public List<String> getTopInfoList() {
        return topInfoList;
    }

    public List<String> getDynamicFieldList() {
        return dynamicFieldList;
    }

    public String getCustomerComment() {
        return customerComment;
    }

    public List<KitchenLineItemReceiptContent> getKitchenLineItemReceiptContent() {
        return kitchenLineItemReceiptContent;
    }

    public LinkedHashMap<String, String> getBottomInfo() {
        return bottomInfo;
    }

    public String getPaymentStatusLargeText() {
        return paymentStatusLargeText;
    }
}
