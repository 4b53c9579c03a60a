/*
 * Wraps one order's data so it can be printed as a payment receipt bitmap and given a print job
 * name. The printer layer calls convert, which looks up the business's web view config through
 * BusinessHelper for each of the three receipt types. It then passes the order, the lines before
 * the signature, the type and the optional payment entry to PaymentReceiptConverter. getPrintJobId
 * builds a name from the payment or transaction id, the receipt type and the reprint flag.
 */
package io.jalrivik.pos.util.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.annimon.stream.Optional;

import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.ReceiptWebViewConfig;
import io.jalrivik.pos.util.printer.manager.PrinterConvertible;
import io.jalrivik.pos.util.printer.util.PaymentReceiptConverter;

import java.util.Arrays;

import javax.annotation.Nullable;

public class OrderReceipt implements PrinterConvertible {

    private Business businessInfo;
    private PurchaseOrderSingleResponse poSingleResponse;
    private ReceiptType receiptType;
    private Optional<PaymentEntry> paymentEntryOptional;
    private boolean isReprint;
    /**
     * Extra lines to place before the signature area; the shorter constructor sets an empty array
     * here rather than null.
     */
    private String[] linesBeforeSignature;
    private boolean isSplitPayment = false;

    public OrderReceipt(Business businessInfo, PurchaseOrderSingleResponse poSingleResponse, ReceiptType receiptType, boolean isReprint, Optional<PaymentEntry> paymentEntryOptional) {
        this.businessInfo = businessInfo;
        this.poSingleResponse = poSingleResponse;
        this.linesBeforeSignature = new String[]{};
        this.receiptType = receiptType;
        this.isReprint = isReprint;
        this.paymentEntryOptional = paymentEntryOptional;
    }

    public OrderReceipt(Business businessInfo, PurchaseOrderSingleResponse poSingleResponse, String[] linesBeforeSignature, ReceiptType receiptType, boolean isReprint, Optional<PaymentEntry> paymentEntryOptional) {
        this.businessInfo = businessInfo;
        this.poSingleResponse = poSingleResponse;
        this.linesBeforeSignature = linesBeforeSignature;
        this.receiptType = receiptType;
        this.isReprint = isReprint;
        this.paymentEntryOptional = paymentEntryOptional;
    }

    /**
     * Package-private constructor that sets no field, so every reference field stays null;
     * TestOrderReceipt uses it and overrides both convert and getPrintJobId, which would otherwise
     * read those fields.
     */
    OrderReceipt(boolean b) {

    }

    public Business getBusinessInfo() {
        return businessInfo;
    }

    public PurchaseOrderSingleResponse getPoSingleResponse() {
        return poSingleResponse;
    }

    public ReceiptType getReceiptType() {
        return receiptType;
    }

    public boolean isReprint() {
        return isReprint;
    }

    /**
     * All three ReceiptType constants go to the same bitmap path; the type only changes what the
     * converter draws. Unlike ReportReceipt, a null context is not checked here and is passed
     * straight through.
     */
    @Override
    public PrinterConvertible.PrinterConvertedData convert(@Nullable Context context) {
        switch (receiptType) {
            case CUSTOMER_CARD:
            case MERCHANT_CARD:
            case CASH:
                return PrinterConvertible.PrinterConvertedData.from(generateOrderReceipt(context));
            default:
                return PrinterConvertible.PrinterConvertedData.failure();
        }
    }

    /**
     * Uses the payment id when a payment entry is given, so a receipt tied to one payment is named
     * by that payment; otherwise it falls back to the order's transaction id.
     */
    private String getIdForPrintJobId() {
        if (paymentEntryOptional.isPresent()) {
            return paymentEntryOptional.get().getPaymentId();
        } else {
            return getPoSingleResponse().getTransactionId();
        }
    }

    /**
     * The suffixes tell the customer and merchant copies of one card payment apart: payment id P1
     * gives P1-c and P1-m, while a cash receipt stays P1.
     */
    @Override
    public String getPrintJobId() {
        String id;
        switch (receiptType) {
            case CUSTOMER_CARD:
                id = getIdForPrintJobId() + "-c";
                break;
            case MERCHANT_CARD:
                id = getIdForPrintJobId() + "-m";
                break;
            case CASH:
                id = getIdForPrintJobId();
                break;
            default:
                id = getIdForPrintJobId();
        }

        // A reprint appends the current time in milliseconds, e.g. P1-c-<millis>, so its id
        // differs from the first print's id.
        if (isReprint) return id + "-" + System.currentTimeMillis();

        return id;
    }

    /**
     * Fetches the printer web view config from the business on every call, then leaves all layout
     * and rendering to PaymentReceiptConverter.
     */
    private Bitmap generateOrderReceipt(Context context) {
        ReceiptWebViewConfig receiptWebViewConfig = BusinessHelper.getInstance(businessInfo).getPrinterWebViewConfig();

        return PaymentReceiptConverter.getPaymentReceipt(context, poSingleResponse, linesBeforeSignature, receiptType, paymentEntryOptional, receiptWebViewConfig);
    }

    @Override
    public String toString() {
        return "OrderReceipt{" +
                "businessInfo=" + businessInfo +
                ", poSingleResponse=" + poSingleResponse +
                ", receiptType=" + receiptType +
                ", isReprint=" + isReprint +
                ", linesBeforeSignature=" + Arrays.toString(linesBeforeSignature) +
                '}';
    }

    /**
     * The kinds convert handles; a constant added here would reach convert's failure branch until
     * it gets its own case.
     */
    public enum ReceiptType {
        CUSTOMER_CARD, MERCHANT_CARD, CASH
    }
}
