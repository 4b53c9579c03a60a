/*
 * Models one item label and renders it as a bitmap for a printer. Each text block becomes a
 * StaticLayout wrapped at the paper width, and the layouts are stacked top to bottom on a white
 * canvas whose height is the sum of the layout heights. convert turns that bitmap into printer
 * data, and the print job id is the label id, with a timestamp added for reprints. A centred test
 * receipt is drawn the same way.
 */
package io.jalrivik.pos.util.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.printer.manager.PrinterConvertible;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class Label implements PrinterConvertible{
    /**
     * The width in pixels that every text layout wraps to, and so the bitmap width.
     */
    public static final int PAPER_SIZE_THREE_INCH = 576;
    private String customerName;
    private String orderNo;
    private String totalItem;
    private String itemCount;
    private String itemName;
    private String orderReadyByTime;
    private List<String> addOns;
    private int scaleFactor;
    private String transactionID;
    private String labelId;
    /**
     * This flag alone decides whether getPrintJobId adds a timestamp.
     */
    private boolean isReprint;

    public String getOrderReadyByTime() {
        return orderReadyByTime;
    }

    public void setOrderReadyByTime(String orderReadyByTime) {
        this.orderReadyByTime = orderReadyByTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(String totalItem) {
        this.totalItem = totalItem;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public List<String> getAddOns() {
        return addOns;
    }

    public int getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(int scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setAddOns(List<String> addOns) {
        this.addOns = addOns;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public boolean isReprint() {
        return isReprint;
    }

    public void setReprint(boolean reprint) {
        isReprint = reprint;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Estimates the height from string lengths, without measuring any text. It needs itemName and
     * addOns to be set first. For example, with a scale of 3, a 32-character name and one
     * 40-character add-on, the result is 140 + 45 + 33 + 33 + 9 = 260.
     */
    public int getLabelHeight(){
        int t = 140;
        if(itemName.length()>=30) {
            t += (12 * scaleFactor) + (3 * scaleFactor); // Font Size
        }
        for(String val : addOns){
            if(val.length()>=35){
                t += (11 * scaleFactor) ;// Font Size;
            }
            t += (11 * scaleFactor) ;// Font Size;
        }
        return t + (3 * scaleFactor); // Separator
    }

    /**
     * The customer line appears only when shouldPrintCustomerName allows it. The add-on block
     * appears only when at least one add-on remains after "[x1]" entries are dropped.
     */
    public Bitmap getReceiptBitMapV2(){
        List<StaticLayout> layouts = new ArrayList<>();
        Typeface CUSTOM_FONT1 = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
        Typeface CUSTOM_FONT2 = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);

        layouts.add(createStaticLayoutFromText("Order Token #:" + orderNo, 30, Label.PAPER_SIZE_THREE_INCH, CUSTOM_FONT2, Layout.Alignment.ALIGN_NORMAL));
        layouts.add(createStaticLayoutFromText("Order Ready by: " + orderReadyByTime, 30, Label.PAPER_SIZE_THREE_INCH,CUSTOM_FONT1, Layout.Alignment.ALIGN_NORMAL));
        if (shouldPrintCustomerName()) {
            layouts.add(createStaticLayoutFromText("Customer: " + customerName, 30, Label.PAPER_SIZE_THREE_INCH,CUSTOM_FONT1, Layout.Alignment.ALIGN_NORMAL));
        }
        layouts.add(createStaticLayoutFromText("Item #: " + itemCount + "/" + totalItem, 30, Label.PAPER_SIZE_THREE_INCH,CUSTOM_FONT1, Layout.Alignment.ALIGN_NORMAL));
        layouts.add(createStaticLayoutFromText(itemName, 35,  Label.PAPER_SIZE_THREE_INCH,CUSTOM_FONT2, Layout.Alignment.ALIGN_NORMAL));
        StringBuilder builder = new StringBuilder();
        for (String val : addOns) {
            if (val.equals("[x1]")) continue;
            builder.append(val);
        }
        if(!builder.toString().equalsIgnoreCase(""))
            layouts.add(createStaticLayoutFromText(builder.toString(), 30, PAPER_SIZE_THREE_INCH,CUSTOM_FONT1, Layout.Alignment.ALIGN_NORMAL));

        int height = 0;
        for(StaticLayout layout: layouts){
            height += layout.getHeight();
        }

        // The first layout's width, which is the paper width, sets the bitmap width, and the
        // summed layout heights set its height.
        Bitmap bitmap = Bitmap.createBitmap(layouts.get(0).getWidth(),height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas( bitmap );
        canvas.drawColor(Color.WHITE);
        canvas.translate( 0, 0 );
        // Each layout is drawn at the canvas origin, and the canvas is then shifted down by that
        // layout's height, so the blocks sit one under another without overlapping.
        for(StaticLayout layout: layouts){
            layout.draw( canvas );
            canvas.translate( 0, layout.getHeight() );
        }
        return bitmap;
    }

    /**
     * Returns the data to be printed by the printer.
     *
     * @param context The context to be used
     * @return The data to be printed, or a failure when no context is given
     */
    @Override
    public PrinterConvertedData convert(@Nullable Context context) {
        // A null context gives a failure result. Any other context is not used by the rendering.
        if (context == null) {
            return PrinterConvertedData.failure();
        }

        return PrinterConvertedData.from(getReceiptBitMapV2());
    }

    @Override
    public String getPrintJobId() {
        // A first print uses the plain label id, so it stays the same across calls, while a
        // reprint gets a new id each time.
        if(isReprint){
            return getLabelId() + "-" + System.currentTimeMillis();
        }else {
            return getLabelId();
        }
    }

    /**
     * Draws bold, centred lines framed by asterisk rules and blank lines. Header and body text
     * come from string resources, so a non-null context is needed.
     */
    Bitmap getTestReceipt(Context context) {
        Typeface CUSTOM_FONT1 = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
        List<StaticLayout> layouts =
                Stream.of("\n\n",
                        "******************************",
                        context.getString(R.string.printer_test_receipt_header),
                        context.getString(R.string.printer_test_receipt_body),
                        "v1.44.2.RELEASE(261)",
                        "******************************",
                        "\n\n")
                        .map(s -> createStaticLayoutFromText(s, 30, Label.PAPER_SIZE_THREE_INCH,CUSTOM_FONT1, Layout.Alignment.ALIGN_CENTER))
                        .collect(Collectors.toList());

        int height = Stream.of(layouts).map(Layout::getHeight).reduce(0, (sum, value) -> sum + value);
        Bitmap bitmap = Bitmap.createBitmap(Label.PAPER_SIZE_THREE_INCH, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate( 0, 0 );
        Stream.of(layouts).forEach(layout -> {
            layout.draw( canvas );
            canvas.translate( 0, layout.getHeight() );
        });
        return bitmap;
    }

    /**
     * Wraps the text at the given width with a line spacing multiplier of 1.0, no extra spacing
     * and no font padding.
     */
    private StaticLayout createStaticLayoutFromText(String text, int textSize, int width,Typeface typeface, Layout.Alignment alignment) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        TextPaint textPaint = new TextPaint(paint);
        StaticLayout layout = new StaticLayout(text, textPaint, width, alignment, 1.0f, 0.0f, false);
        return layout;
    }

    /**
     * Hides the name when it is empty or is the literal ANONYMOUS_USER.
     */
    protected boolean shouldPrintCustomerName() {
        return !ContextHelper.isEmptyString(customerName) && !customerName.equals("ANONYMOUS_USER");
    }
}
