/*
 * Holds one order's details, filled in through setters, and draws them as a 480-pixel-wide label
 * bitmap. getLabelHeight estimates the canvas height from the item list and comment length.
 * getReceiptBitMap then draws, in order: the QR code, header lines, each item with its unit and
 * line price, the grand total and the wrapped comments. convert, the PrinterConvertible entry
 * point, uses getReceiptBitMap. getReceiptBitMapV2 instead hands the stored order response to
 * KitchenReceiptConverter. setBusinessHelper should come before setCustomerMobileNumber and
 * getReceiptBitMapV2, since both read that helper.
 */
package io.jalrivik.pos.util.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import io.jalrivik.pos.data.model.CollectionMethod;
import io.jalrivik.pos.data.model.DeliveryInfo;
import io.jalrivik.pos.data.model.PickupMethodSubtype;
import io.jalrivik.pos.data.response.BusinessDynamicEntries;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.ReceiptWebViewConfig;
import io.jalrivik.pos.util.printer.manager.PrinterConvertible;
import io.jalrivik.pos.util.printer.util.KitchenReceiptConverter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ExtendedSingleLabel implements PrinterConvertible {

    private String TAG = this.getClass().getSimpleName();
    public static final int PAPER_SIZE_THREE_INCH = 576;
    /**
     * Multiplies the text size (10 × scaleFactor) and the per-line steps in getLabelHeight, so the
     * height estimate tracks the drawn font size.
     */
    private int scaleFactor;
    private Bitmap qrCode;
    private String orderNo = "0020";
    private String orderReadyByTime;
    private String orderPlacedTime;
    private String customerName;
    private String customerMobileNumber;
    private String tableNumber;
    private String totalItem;
    /**
     * Both getLabelHeight and getReceiptBitMap iterate this list, so it must be set before
     * drawing.
     */
    private ArrayList<PurchaseEntriesForExtendedLabel> purchaseOrderEntryList;
    private String transactionID;
    private String customerComments;
    private String paymentMethod;
    private String purchaseStatus;
    private CollectionMethod collectionMethod;
    private Double totalAmount;
    private BusinessHelper businessHelper;
    private PickupMethodSubtype pickupMethodSubtype;
    private List<BusinessDynamicEntries> dynamicEntries;
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private List<String> printedLineItems;
    private DeliveryInfo deliveryInfo;

    public List<String> getPrintedLineItems() {
        return printedLineItems;
    }

    public void setPrintedLineItems(List<String> printedLineItems) {
        this.printedLineItems = printedLineItems;
    }

    public int getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(int scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public Bitmap getQrCode() {
        return qrCode;
    }

    public void setQrCode(Bitmap qrCode) {
        this.qrCode = qrCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderReadyByTime() {
        return orderReadyByTime;
    }

    public void setOrderReadyByTime(String orderReadyByTime) {
        this.orderReadyByTime = orderReadyByTime;
    }

    public String getOrderPlacedTime() {
        return orderPlacedTime;
    }

    public void setOrderPlacedTime(String orderPlacedTime) {
        this.orderPlacedTime = orderPlacedTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(String totalItem) {
        this.totalItem = totalItem;
    }

    public ArrayList<PurchaseEntriesForExtendedLabel> getPurchaseOrderEntryList() {
        return purchaseOrderEntryList;
    }

    public void setPurchaseOrderEntryList(ArrayList<PurchaseEntriesForExtendedLabel> purchaseOrderEntryList) {
        this.purchaseOrderEntryList = purchaseOrderEntryList;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getCustomerComments() {
        return customerComments;
    }

    public void setCustomerComments(String customerComments) {
        this.customerComments = customerComments;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public void setCollectionMethod(CollectionMethod collectionMethod) {
        this.collectionMethod = collectionMethod;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    public PurchaseOrderSingleResponse getPurchaseOrderSingleResponse() {
        return purchaseOrderSingleResponse;
    }

    public void setPurchaseOrderSingleResponse(PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
    }

    /**
     * Starts at 660 px for the QR code and fixed rows. Each item adds 2 × margin + 20 ×
     * scaleFactor + 10, plus margin + 10 × scaleFactor more when its name has 30 or more
     * characters. Example: margin 5, scale 2 and one short-named item give 660 + 10 + 40 + 10 =
     * 720.
     */
    public int getLabelHeight(int marginBetweenItems){
        int height = 660;
        for(PurchaseEntriesForExtendedLabel entriesForExtendedLabel : purchaseOrderEntryList){
            if (entriesForExtendedLabel.getProductName().length() >= 30) {
                height += marginBetweenItems + (10 * scaleFactor);
            }
            height += (marginBetweenItems * 2) + (20 * scaleFactor);
            height += 10;
        }

        // Uses the same "Comments : " prefix the drawing uses. A null comment becomes "Comments :
        // null" (15 characters), which divides to 0 and adds nothing.
        int customerCommentsLength = ("Comments : "+customerComments).length();
        // Integer division counts only full 34-character lines. Example: a 60-character comment
        // makes 71 characters, 2 lines, and adds 2 × (5 + 10 × scaleFactor).
        int rawCommentsHeight = (customerCommentsLength/34);
        int customerCommentsHeight = rawCommentsHeight *(marginBetweenItems + (10 * scaleFactor));

        height = height+customerCommentsHeight;

        return height;
    }

    public Bitmap getReceiptBitMap(Context context) {

        // labelHorizontalPadding is passed to getLabelHeight as the per-item margin.
        int labelWidth = 480, labelHeight, labelHorizontalPadding = 5;

        int horizontalXPostionMargin = (scaleFactor * 2);
        // Text begins 300 px down to leave room for the QR code drawn at the top. Adding -ascent()
        // (ascent is negative) puts the first baseline so that the glyph tops sit at 300.
        float verticalYPostion = 300;
        float textMargin = 5;

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/calibri.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/calibri_bold.ttf");

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize((10) * scaleFactor);
        verticalYPostion = verticalYPostion + (-paint.ascent());


        labelHeight = getLabelHeight(labelHorizontalPadding);

        Bitmap bmp = Bitmap.createBitmap(labelWidth, labelHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        // The paint is still white here, so this fills the whole bitmap as the background.
        // Everything after it is drawn in black.
        canvas.drawRect(0, 0, labelWidth, labelHeight, paint);

        paint.setColor(Color.BLACK);
        int paddingStart = 90, paddingTop = 0;
        // The QR code is drawn at its own size from (90, 0). One taller than 300 px would run into
        // the text below.
        canvas.drawBitmap(qrCode, paddingStart, paddingTop, paint);

        paint.setTextSize((10) * scaleFactor);
        paint.setTypeface(typeface);
        canvas.drawText("----------------------------------------------------------------", 0.0f, verticalYPostion, paint);
        // Each printed row advances by the font's line height (descent − ascent) plus the 5 px
        // textMargin.
        verticalYPostion = verticalYPostion + textMargin + (paint.descent() - paint.ascent());

        canvas.drawText("Order ID: " + transactionID, horizontalXPostionMargin, verticalYPostion, paint);
        verticalYPostion = verticalYPostion + textMargin + (paint.descent() - paint.ascent());

        canvas.drawText("Order Ready by: " + orderReadyByTime, horizontalXPostionMargin, verticalYPostion, paint);
        verticalYPostion = verticalYPostion + textMargin + (paint.descent() - paint.ascent());

        canvas.drawText("Customer: " + customerName, horizontalXPostionMargin, verticalYPostion, paint);
        verticalYPostion = verticalYPostion + textMargin + (paint.descent() - paint.ascent());

        canvas.drawText("----------------------------------------------------------------", 0.0f, verticalYPostion, paint);
        verticalYPostion = verticalYPostion + textMargin + (paint.descent() - paint.ascent());


        for (PurchaseEntriesForExtendedLabel purchaseEntriesForExtendedLabel : purchaseOrderEntryList) {
            // A name of 32 or more characters is split into its first 32 characters and the rest
            // on a second row. The rest is not wrapped again, so a 45-character name prints 32 and
            // then 13.
            if (purchaseEntriesForExtendedLabel.getProductName().length() >= 32) {
                canvas.drawText(purchaseEntriesForExtendedLabel.getProductName().substring(0, 32), horizontalXPostionMargin, verticalYPostion, paint);
                verticalYPostion = verticalYPostion + textMargin + (paint.descent() - paint.ascent());
                canvas.drawText(purchaseEntriesForExtendedLabel.getProductName().substring(32), horizontalXPostionMargin, verticalYPostion, paint);

            } else {
                canvas.drawText(purchaseEntriesForExtendedLabel.getProductName(), horizontalXPostionMargin, verticalYPostion, paint);
            }
            // The step from name to price row leaves out textMargin, so the price row sits closer
            // to its name.
            verticalYPostion = verticalYPostion + (paint.descent() - paint.ascent());

            // The left side shows "( count@unit price )". The right side shows count × unit price,
            // e.g. 2 items at 3.5 give the formatted 7.0.
            String baseItemPriceText = "( " + purchaseEntriesForExtendedLabel.getCount() + "@" +Common.formatPrice(purchaseEntriesForExtendedLabel.getProductPrice()) + " )";
            String singleItemPriceText = Common.formatPrice((purchaseEntriesForExtendedLabel.getCount() * purchaseEntriesForExtendedLabel.getProductPrice())) + " ";
            float itemPriceTextWidth = paint.measureText(singleItemPriceText);

            canvas.drawText(baseItemPriceText, horizontalXPostionMargin, verticalYPostion, paint);
            // Right-aligns the line total by starting it at labelWidth minus its measured width.
            // The trailing space in the text keeps it off the edge.
            canvas.drawText(singleItemPriceText, (labelWidth - itemPriceTextWidth), verticalYPostion, paint);
            verticalYPostion = verticalYPostion + textMargin + (paint.descent() - paint.ascent());
            // The extra 10 px between items matches the +10 per item added in getLabelHeight.
            verticalYPostion = verticalYPostion + 10;
        }

        canvas.drawText("----------------------------------------------------------------", 0.0f, verticalYPostion, paint);
        verticalYPostion = verticalYPostion + (paint.descent() - paint.ascent());

        String totalAmountText = Common.formatPrice(totalAmount) + " ";
        float totalAmountTextWidth = paint.measureText(totalAmountText);

        canvas.drawText("Grand Total", horizontalXPostionMargin, verticalYPostion, paint);
        // The grand total is right-aligned the same way as the item line totals.
        canvas.drawText(totalAmountText, (labelWidth - totalAmountTextWidth), verticalYPostion, paint);
        verticalYPostion = verticalYPostion + textMargin + (paint.descent() - paint.ascent());

        canvas.drawText("----------------------------------------------------------------", 0.0f, verticalYPostion, paint);
        verticalYPostion = verticalYPostion + (paint.descent() - paint.ascent());

        canvas.drawText("----------------------------------------------------------------", 0.0f, verticalYPostion, paint);
        verticalYPostion = verticalYPostion + textMargin + (paint.descent() - paint.ascent());

        // Comments are skipped when null or empty. A whitespace-only comment is still printed.
        if (customerComments!=null && !customerComments.equalsIgnoreCase("")) {
            String textDescription="Comments : "+customerComments;

            // wrap the comment text into lines of 34 characters
            int maxComments=34;
            int textLength=textDescription.length();
            // commentCount is the number of full 34-character chunks. The loop runs once more to
            // print the remainder: an 80-character text prints 0–34, 34–68 and 68–80.
            int commentCount=(textLength/maxComments);
            int startPoint=0,endPoint=maxComments;
            // Adds one blank row between the divider lines and the first comment row.
            verticalYPostion = verticalYPostion + textMargin + (paint.descent() - paint.ascent());
            for (int i=0;i<=commentCount;i++){
                if (i == commentCount) {
                    startPoint=maxComments*i;
                    endPoint=startPoint+(textLength%maxComments);
                    canvas.drawText(textDescription.substring(startPoint,endPoint), horizontalXPostionMargin, verticalYPostion, paint);
                } else if (i < commentCount) {
                    startPoint=maxComments*i;
                    endPoint=maxComments*(i+1);
                    canvas.drawText(textDescription.substring(startPoint, endPoint), horizontalXPostionMargin, verticalYPostion, paint);
                }
                verticalYPostion = verticalYPostion + (paint.descent() - paint.ascent())+textMargin;
            }
        }
        return bmp;
    }

    /**
     * Renders from purchaseOrderSingleResponse and the helper's web view config instead of the
     * fields drawn above. Both must be set first, and convert does not use this method.
     */
    public Bitmap getReceiptBitMapV2(Context context) {
        ReceiptWebViewConfig printerWebViewConfig = businessHelper.getPrinterWebViewConfig();
        Bitmap bmp=KitchenReceiptConverter.getPaymentReceipt(context,purchaseOrderSingleResponse, printerWebViewConfig);
        return bmp;
    }

    Bitmap getTestReceipt(Context context) {
        Bitmap bmp=KitchenReceiptConverter.generateTestOrderReceipt(context);
        return bmp;
    }


    @Override
    public PrinterConvertedData convert(@Nullable Context context) {
        // Without a Context the fonts cannot be loaded from assets, so a failure result is
        // returned instead of a bitmap.
        if (context == null) {
            return PrinterConvertedData.failure();
        }
        Bitmap receiptBmp = getReceiptBitMap(context);
        return PrinterConvertedData.from(receiptBmp);
    }

    /**
     * The job id is the transaction ID, null until setTransactionID is called.
     */
    @Override
    public String getPrintJobId() {
        return getTransactionID();
    }

    @Override
    public String toString() {
        return "ExtendedSingleLabel{" +
                "orderReadyByTime='" + orderReadyByTime + '\'' +
                ", customerName='" + customerName + '\'' +
                ", totalItem='" + totalItem + '\'' +
                ", purchaseOrderEntryList=" + purchaseOrderEntryList +
                ", transactionID='" + transactionID + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", customerComments='" + customerComments + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", purchaseStatus='" + purchaseStatus + '\'' +
                ", collectionMethod='" + collectionMethod + '\'' +
                ", totalAmount=" + totalAmount +
                '}';
    }


    public void setBusinessHelper(BusinessHelper businessHelper) {
        this.businessHelper = businessHelper;
    }

    public void setPickupMethodSubtype(PickupMethodSubtype pickupMethodSubtype) {
        this.pickupMethodSubtype = pickupMethodSubtype;
    }

    public void setDynamicEntries(List<BusinessDynamicEntries> dynamicEntries) {
        this.dynamicEntries = dynamicEntries;
    }

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    /**
     * With no helper set, the number is stored unchanged. With a helper, a non-null number is
     * reformatted for the country and null becomes "-". The result therefore depends on whether
     * setBusinessHelper ran first.
     */
    public void setCustomerMobileNumber(String customerMobileNumber) {
        if (businessHelper == null) {
            this.customerMobileNumber = customerMobileNumber;
        } else if (customerMobileNumber != null) {
            this.customerMobileNumber = businessHelper.getMobileNumberForCountry(customerMobileNumber);
        } else {
            this.customerMobileNumber = "-";
        }

    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }
}
