/*
 * Holds the inputs for two printed sales reports and renders the chosen one to a bitmap: a daily
 * summary by sale type, or an item sales summary. convert picks the generator by ReceiptType and
 * returns a failure result when no context is given. The daily report reads salesReportResponse
 * and formats amounts in the currency from PurchaseOrderReportSummaryHelper. The item report reads
 * poResponse through PurchaseItemReportSummaryUtil. Both pass the business info and the built data
 * to ReportReceiptConverter.
 */
package io.jalrivik.pos.util.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.data.SalesReportResponse;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.PurchaseItemReportSummaryUtil;
import io.jalrivik.pos.util.helper.PurchaseOrderReportSummaryHelper;
import io.jalrivik.pos.util.model.DailySalesSummary;
import io.jalrivik.pos.util.model.PurchaseSummaryItem;
import io.jalrivik.pos.util.printer.manager.PrinterConvertible;
import io.jalrivik.pos.util.printer.util.ReportReceiptConverter;

import java.util.List;

import javax.annotation.Nullable;

public class ReportReceipt implements PrinterConvertible {

    /**
     * Helpers created once per receipt; the first only supplies the currency for the daily report,
     * the second only turns poResponse into item totals.
     */
    private final PurchaseOrderReportSummaryHelper dailySummaryHelper = new PurchaseOrderReportSummaryHelper();
    private final PurchaseItemReportSummaryUtil itemReportSummaryUtil = new PurchaseItemReportSummaryUtil();
    private Business businessInfo;
    private PurchaseOrderResponse poResponse;
    /**
     * Already formatted time text that goes unchanged to the daily report converter; it is not
     * parsed here.
     */
    private String generatedTime;
    private ReceiptType receiptType;
    /**
     * Read only by the daily sales report; the item report uses poResponse instead.
     */
    private SalesReportResponse salesReportResponse;

    public ReportReceipt(Business businessInfo, PurchaseOrderResponse poResponse, SalesReportResponse salesReportResponse, String generatedTime, ReceiptType receiptType) {
        this.businessInfo = businessInfo;
        this.poResponse = poResponse;
        this.salesReportResponse = salesReportResponse;
        this.generatedTime = generatedTime;
        this.receiptType = receiptType;
    }

    public Business getBusinessInfo() {
        return businessInfo;
    }

    public PurchaseOrderResponse getPoResponse() {
        return poResponse;
    }

    public String getGeneratedTime() {
        return generatedTime;
    }

    public ReceiptType getReceiptType() {
        return receiptType;
    }

    /**
     * Both report types need a context to render, so a null context gives a failure result before
     * any generator runs.
     */
    @Override
    public PrinterConvertedData convert(@Nullable Context context) {
        switch (receiptType) {
            case DAILY_SALES:
                if (context == null) {
                    return PrinterConvertedData.failure();
                }
                return PrinterConvertedData.from(generateDailySummarySalesReport(context));
            case ITEM_SALES:
                if (context == null) {
                    return PrinterConvertedData.failure();
                }
                return PrinterConvertedData.from(generateItemSalesSummary(context));
            default:
                return PrinterConvertedData.failure();
        }
    }

    /**
     * A report has no order or payment id to name it, so the job id is just the current time in
     * milliseconds, giving each print request its own id.
     */
    @Override
    public String getPrintJobId() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Builds one row for each sale type with a positive amount, then a Total row; e.g. types Cash
     * 120 and Card 0 give the rows Cash and Total, because the filter drops Card.
     */
    private Bitmap generateDailySummarySalesReport(Context context) {

        Currency currency = dailySummaryHelper.getCurrency();

        // Get the sales total as a list of sub totals by type
        // Also get the total sales amount
        List<PurchaseSummaryItem> salesByTypes = Stream.of(salesReportResponse.getSalesByType())
                .filter(types -> types.getValue() > 0)
                .map(purchaseByType -> new PurchaseSummaryItem(
                        purchaseByType.getKey(),
                        Common.formatPriceWithCurrencyCode(purchaseByType.getValue(), currency)
                ))
                .collect(Collectors.toList());

        // The Total row is added even when every type was filtered out, and its amount comes from
        // getTotalSales rather than being summed from the rows above.
        salesByTypes.add(new PurchaseSummaryItem("Total", Common.formatPriceWithCurrencyCode(salesReportResponse.getTotalSales(), currency)));


        return ReportReceiptConverter.getDailySalesSummaryBitmap(businessInfo, context, generatedTime, salesByTypes);
    }

    /**
     * Derives per-product totals from poResponse on each call; salesReportResponse and
     * generatedTime play no part in this report.
     */
    private Bitmap generateItemSalesSummary(Context context) {
        DailySalesSummary productSalesForPurchase = itemReportSummaryUtil.getProductSalesForPurchase(poResponse);
        return ReportReceiptConverter.getItemSalesSummary(context, businessInfo, productSalesForPurchase);
    }

    @Override
    public String toString() {
        return "ReportReceipt{" +
                ", businessInfo=" + businessInfo +
                ", poResponse=" + poResponse +
                ", generatedTime='" + generatedTime + '\'' +
                ", receiptType=" + receiptType +
                '}';
    }

    public enum ReceiptType {
        DAILY_SALES, ITEM_SALES
    }
}
