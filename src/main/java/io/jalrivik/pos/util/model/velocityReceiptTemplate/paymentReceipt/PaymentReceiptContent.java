/*
 * Collects the business header and footer values for a payment receipt: name, address, website,
 * contact numbers, a local logo file URI and a marketing host. The order body is delegated to a
 * ReceiptOrderContent. Everything is filled once from the constructor. The address, contact
 * numbers and logo stay null when their source yields nothing, while the website falls back to an
 * empty string.
 */
package io.jalrivik.pos.util.model.velocityReceiptTemplate.paymentReceipt;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.annimon.stream.Optional;

import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.BusinessConfiguration;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.printer.OrderReceipt;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class PaymentReceiptContent {

    /**
     * Package-private fields, assigned only during construction.
     */
    String businessName;
    String businessAddress;
    String businessWebsite;
    String businessContactNumber;
    String businessLogoUrl;
    ReceiptOrderContent receiptOrderContent;
    String instanceMarketingUrl;

    public PaymentReceiptContent(BusinessHelper businessHelper, PurchaseOrderSingleResponse POSingleResponse, String[] businessReceiptConfigurations, OrderReceipt.ReceiptType receiptType, Optional<PaymentEntry> paymentEntry, Context context) {
        populateReceiptContent(businessHelper, POSingleResponse, businessReceiptConfigurations, receiptType, paymentEntry, context);
    }

    /**
     * Each section is read on its own; the order body is built after the header values and before
     * the marketing host.
     */
    private void populateReceiptContent(BusinessHelper businessHelper, PurchaseOrderSingleResponse POSingleResponse, String[] businessReceiptConfigurations, OrderReceipt.ReceiptType receiptType, Optional<PaymentEntry> paymentEntry, Context context) {
        Business business = businessHelper.getBusiness();

        businessName = business.getName();
        businessHelper.getBusinessAddressSubHeader().ifPresent(
                bAddress -> this.businessAddress = bAddress
        );

        businessWebsite = business.getBusinessUrl() != null ? business.getBusinessUrl() : "";
        populateBusinessPhoneNumber(business.getContactNumbers()).ifPresent(
                businessContactNumber -> this.businessContactNumber = businessContactNumber
        );

        populateBusinessLogoUrl(context, businessHelper).ifPresent(
                businessLogoUrl -> this.businessLogoUrl = businessLogoUrl
        );
        populateOrderContent(POSingleResponse, business, businessReceiptConfigurations, receiptType, paymentEntry, context);
        populateMarketingUrl(context).ifPresent(
                marketingUrl -> this.instanceMarketingUrl = marketingUrl
        );
    }

    /**
     * Takes the host of the configured service URL and puts www in front of it. A URL that fails
     * to parse returns a fixed fallback host instead, so this Optional is present in both
     * branches.
     */
    private Optional<String> populateMarketingUrl(Context context) {
        String serviceUrl = ServiceURLHelper.getInstance(context).getServiceURL();
        String host;
        try {
            URI uri = new URI(serviceUrl);
            host = uri.getHost();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return Optional.of("www.pos-vendor.example");
        }
        // Drop the leading subdomain label so the result reads "www.<domain>"
        host = StringUtils.countMatches(host, ".") > 1 ? host.substring(host.indexOf(".")) : host;

        return Optional.of(String.format("www%s", host));
    }

    private Optional<String> populateBusinessLogoUrl(Context context, BusinessHelper businessHelper) {
        boolean businessLogoDisabled = businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_PAYMENT_BUSINESS_LOGO_DISABLED);
        if (businessLogoDisabled) {
            return Optional.empty();
        }

        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("Images", Context.MODE_PRIVATE);
        File logoFile = new File(directory, "receipt-logo.webp");
        if (logoFile.exists()) {
            String logoUrl = "file://" + logoFile.getAbsolutePath();
            Log.d("TEST", String.format("populateBusinessLogoUrl: %s", logoUrl));
            return Optional.of(logoUrl);

        } else {
            return Optional.empty();
        }
    }

    /**
     * Hands the order, business, receipt configuration strings, receipt type and optional payment
     * entry straight to ReceiptOrderContent.
     */
    private void populateOrderContent(PurchaseOrderSingleResponse POSingleResponse, Business business, String[] businessReceiptConfigurations, OrderReceipt.ReceiptType receiptType, Optional<PaymentEntry> paymentEntry, Context context) {
        receiptOrderContent = new ReceiptOrderContent(
                POSingleResponse,
                business,
                businessReceiptConfigurations,
                context,
                receiptType,
                paymentEntry
        );
    }

    /**
     * Puts a newline after each number, so [111, 222] becomes "111\n222\n"; a null or empty list
     * leaves the contact number null.
     */
    private Optional<String> populateBusinessPhoneNumber(ArrayList<String> contactNumbers) {
        if (contactNumbers == null || contactNumbers.isEmpty()) return Optional.empty();
        StringBuilder contactBuilder = new StringBuilder();
        for (String contactNumber : contactNumbers) {
            contactBuilder.append(contactNumber).append("\n");
        }
        return Optional.of(contactBuilder.toString());
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessWebsite() {
        return businessWebsite;
    }

    public String getBusinessContactNumber() {
        return businessContactNumber;
    }

    public String getBusinessLogoUrl() {
        return businessLogoUrl;
    }

    public ReceiptOrderContent getReceiptOrderContent() {
        return receiptOrderContent;
    }

    public String getInstanceMarketingUrl() {
        return instanceMarketingUrl;
    }
}
