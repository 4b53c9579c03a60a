/*
 * Builds report images for printing. A daily sales summary is drawn directly to a Bitmap by
 * stacking centred monospace text blocks, and an item-level sales report is rendered from an HTML
 * template. The nested Receipt helpers format fixed-width text lines of 40 characters, such as
 * left/right aligned amount rows, that the summary's text blocks are built from. The business
 * header text is shared by both reports, and the item report's timestamp is taken in the
 * business's own time zone.
 */
package io.jalrivik.pos.util.printer.util;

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
import android.text.TextUtils;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.Address;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.model.DailySalesSummary;
import io.jalrivik.pos.util.model.PurchaseSummaryItem;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.ItemSalesReceiptContent;
import io.jalrivik.pos.util.printer.paymentReceipt.ItemSalesHtmlReceiptGenerator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ReportReceiptConverter {

    public static final int PAPER_SIZE_TWO_INCH = 384;
    public static final int PAPER_SIZE_THREE_INCH = 576;
    public static final int PAPER_SIZE_FOUR_INCH = 832;
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("hh:mm a, MMM d");
    public static final int TEXT_SIZE = 24;

    /**
     * Helpers that build plain-text lines sized for a 40-character monospace row. Every
     * line-producing helper ends its result with a newline, so results can be concatenated
     * directly.
     */
    public static class Receipt {

        private final static int RECEIPT_CHAR_WIDTH = 40;

        /**
         * Format an address so that is it printed into several lines
         *
         * @param address
         * @return
         */
        static String getAddress(String address) {
            // Inserts at most one newline. It goes after the first part that pushes the running
            // length past 25 characters (40 minus 15). For example, three 10-character parts count
            // 10, then 21 (10 plus a comma), then 32, so the break follows the third part.
            String[] addressParts = address.split(",");
            StringBuilder stringBuilder = new StringBuilder();
            int charCount = 0;
            boolean hasPrintedANewLine = false;
            for (String partString : addressParts) {
                // Only the part taken while the count is still zero is kept without a comma; each
                // later part gets a comma appended to its end, and that comma counts toward the
                // length.
                String s = charCount == 0 ? partString : partString + ",";
                charCount += s.length();
                if (charCount > RECEIPT_CHAR_WIDTH - 15 && !hasPrintedANewLine) {
                    hasPrintedANewLine = true;
                    s += "\n";
                }
                stringBuilder.append(s);
            }
            return stringBuilder.toString();
        }

        static String printEmptyLine() {
            return printLine("", "");
        }

        /**
         * Prints a left & right aligned line in the receipt
         *
         * @param left  - left aligned string
         * @param right - right aligned string
         * @return - the printable string
         */
        static String printLine(String left, String right) {
            // Padding is whatever is left of the 40 columns. With left "Cash" (4) and right
            // "12.50" (5), spaces = 31 and the line is exactly 40 characters plus a newline.
            int spaces = RECEIPT_CHAR_WIDTH - left.length() - right.length();
            // A non-empty right side always keeps at least one separating space. With an empty
            // right side, spaces can go to zero or below, and the padding loop then simply adds
            // nothing.
            if(!TextUtils.isEmpty(right)) {
                if (spaces < 1) {
                    spaces = 1;
                }
            }
            int lha = left.length() + spaces + right.length();
            // Only the left side is truncated to make room. For example, with left length 38 and
            // right length 5, spaces is clamped to 1 and left is cut to 40 - 5 - 1 = 34
            // characters, so the right value is never lost.
            if (lha > RECEIPT_CHAR_WIDTH) {
                left = left.substring(0, RECEIPT_CHAR_WIDTH - right.length() - spaces);
            }

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(left);
            for (int i = 0; i < spaces; i++) {
                stringBuilder.append(' ');
            }
            stringBuilder.append(right);
            stringBuilder.append("\n");
            return stringBuilder.toString();
        }

        /**
         * Single-argument variant: appends a newline without padding or truncation, so text longer
         * than 40 characters is left for the layout to wrap.
         */
        static String printLine(String str) {
            str += "\n";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            return stringBuilder.toString();
        }

        /**
         * Returns a list containing comments, split into several lines
         *
         * @param comment
         * @return
         */
        static List<String> printComments(String comment) {
            // Chunks are taken every 40 characters, with the last one shorter. For example, a
            // 95-character comment gives chunks of 40, 40 and 15. An empty comment gives an empty
            // list.
            int length = comment.length();
            List<String> commentsList = new ArrayList<>();
            for (int i = 0; i < length; i += RECEIPT_CHAR_WIDTH) {
                commentsList.add(comment.substring(i, Math.min(comment.length(), i + RECEIPT_CHAR_WIDTH)));
            }

            return commentsList;
        }
    }

    /**
     * Returns an empty string when the business has no address; otherwise it returns the formatted
     * address followed by a newline and, when a contact list exists, its first number.
     */
    private static String getBusinessAddressSubHeader(Business business) {
        String styledAddress = "";
        Address businessAddress = business.getAddress();
        if (businessAddress != null) {
            String addressLine1 = business.getAddress().getLine1();
            // Each non-empty field except the zip carries its own ", " suffix, so missing fields
            // leave no double separators between the ones that are present.
            addressLine1 = (addressLine1 != null && !addressLine1.equals("")) ? addressLine1 + ", " : "";
            String addressLine2 = business.getAddress().getLine2();
            addressLine2 = (addressLine2 != null && !addressLine2.equals("")) ? addressLine2 + ", " : "";
            String city = business.getAddress().getCity();
            city = (city != null && !city.equals("")) ? city + ", " : "";
            String state = business.getAddress().getState();
            state = (state != null && !state.equals("")) ? state + ", " : "";
            String pinCode = business.getAddress().getZip();
            pinCode = (pinCode != null && !pinCode.equals("")) ? pinCode : "";

            String address = addressLine1 +
                    addressLine2 +
                    city +
                    state +
                    pinCode;

            // The joined address is passed through Receipt.getAddress, which adds at most one line
            // break, and is then used as a format string with no arguments.
            String formattedAddress = String.format(Receipt.getAddress(address));

            styledAddress = formattedAddress + "\n";
            styledAddress += (business.getContactNumbers() != null) ? (business.getContactNumbers().get(0) + "\n") : "";
        }
        return styledAddress;
    }

    /**
     * Builds each text block as a StaticLayout 576 px wide, sums their heights to size one bitmap,
     * then draws the blocks top to bottom. Block order in staticLayouts is print order: name,
     * address, report title, generated-by text, date, payment rows, total.
     */
    public static Bitmap getDailySalesSummaryBitmap(Business business, Context context, String currFormattedDate, List<PurchaseSummaryItem> purchaseSummaryItems) {
        List<StaticLayout> staticLayouts = new ArrayList<>();
        Typeface regularTypeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
        Typeface boldTypeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);

        // The leading newline gives blank space above the bold size-40 business name.
        String title = "\n"+business.getName();
        String subtitle = getBusinessAddressSubHeader(business);
        StaticLayout businessNameLayout = createStaticLayoutFromText(title, 40, 576, boldTypeface,true);
        StaticLayout businessAddressLayout = createStaticLayoutFromText(subtitle, TEXT_SIZE, 576, regularTypeface,true);

        staticLayouts.add(businessNameLayout);
        staticLayouts.add(businessAddressLayout);

        String reportTitle = context.getString(R.string.purchase_order_summary_printer_title_txt);
        String generatedByTitle = context.getString(R.string.purchase_order_summary_screen_generated_txt);

        StringBuilder builder = new StringBuilder();
        builder.append("");
        reportTitle = Receipt.printLine(reportTitle);
        builder.append(reportTitle);
        StaticLayout reportTitleLayout = createStaticLayoutFromText(builder.toString(), 26, 576, boldTypeface,true);

        // Generated by text
        StaticLayout generatedByTextLayout = createStaticLayoutFromText(generatedByTitle, 20, 576, regularTypeface,true);

        // Date text
        StaticLayout dateLayout = createStaticLayoutFromText(currFormattedDate + "\n", 26, 576,boldTypeface,true);

        staticLayouts.add(reportTitleLayout);
        staticLayouts.add(generatedByTextLayout);
        staticLayouts.add(dateLayout);


        // Purchase item layouts
        StringBuilder purchaseSummaryLayoutText = new StringBuilder();
        // Rows whose payment label is exactly "Total" are taken out of the list and printed as a
        // separate bold row after the others. If several match, the last one wins.
        PurchaseSummaryItem total = new PurchaseSummaryItem();
        for (PurchaseSummaryItem purchaseSummaryItem : purchaseSummaryItems) {
            if(purchaseSummaryItem.getPayment().equals("Total")) {
                total = purchaseSummaryItem;
            }
            if(!purchaseSummaryItem.getPayment().equals("Total")) {
                String paymentLabel = purchaseSummaryItem.getPayment();
                String price = purchaseSummaryItem.getAmount();

                purchaseSummaryLayoutText.append(Receipt.printLine(paymentLabel, price));
            }
        }
        purchaseSummaryLayoutText.append(Receipt.printEmptyLine());
        StaticLayout purchaseSummaryLayout =  createStaticLayoutFromText(purchaseSummaryLayoutText.toString(), TEXT_SIZE, 576, regularTypeface,true);
        staticLayouts.add(purchaseSummaryLayout);


        // Total Layout
        String grandTotal = "Total";
        // The bold total row takes its label from the constant text, not from the item, and takes
        // its amount from the matched "Total" item.
        String orderTotal = total.getAmount();

        StringBuilder grandLayout = new StringBuilder();
        grandLayout.append(Receipt.printLine(grandTotal, orderTotal));
        grandLayout.append(Receipt.printEmptyLine());
        StaticLayout staticGrandLayout = createStaticLayoutFromText(grandLayout.toString(), TEXT_SIZE, 576, boldTypeface,true);
        staticLayouts.add(staticGrandLayout);


        // The bitmap height is the sum of every block's height plus the footer's, so it fits all
        // the content exactly, with no margin.
        int total_height = 0;

        for (StaticLayout staticLayout : staticLayouts) {
            total_height += staticLayout.getHeight();
        }

        String footer = "Powered by Tillbright \nwww.tillbright.example\n" + Receipt.printEmptyLine();
        // With integer arithmetic the footer size is 24 * 19 / 24 = 19.
        StaticLayout staticFooter = createStaticLayoutFromText(footer, TEXT_SIZE * 19 / 24, 576,regularTypeface,true);

        total_height += staticFooter.getHeight();

        // The width comes from the first layout, which was created 576 px wide like all the
        // others. RGB_565 has no alpha channel, so the canvas is filled white before drawing.
        Bitmap bitmap = Bitmap.createBitmap(staticLayouts.get(0).getWidth(), total_height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.WHITE);
        canvas.translate(0, 0);
        // After each block is drawn the canvas is shifted down by that block's height, so each
        // block starts where the previous one ended.
        for (StaticLayout staticLayout : staticLayouts) {
            staticLayout.draw(canvas);
            canvas.translate(0, staticLayout.getHeight());
        }
        Paint black = new Paint();
        black.setColor(Color.BLACK);

        // The footer is drawn last, at the offset left by the loop, which puts it below the total
        // row.
        staticFooter.draw(canvas);

        return bitmap;
    }

    public static Bitmap getItemSalesSummary(Context context, Business business, DailySalesSummary dailySalesSummary) {
        String htmlString = ContextHelper.getHtmlStringFromAsserts("receipt-templates/reports/item-level-report.html",context);
        String businessName = business.getName();
        String businessAddress = getBusinessAddressSubHeader(business);
        String formattedDate = getReportGeneratedTime(business);
        ItemSalesReceiptContent itemSalesReceiptContent = new ItemSalesReceiptContent(businessName,businessAddress,dailySalesSummary,formattedDate);
        ItemSalesHtmlReceiptGenerator itemSalesHtmlReceiptGenerator = new ItemSalesHtmlReceiptGenerator(itemSalesReceiptContent,htmlString);
        return itemSalesHtmlReceiptGenerator.getBitMap(context,PAPER_SIZE_THREE_INCH);
    }

    /**
     * Builds a StaticLayout that word-wraps the text at the given width, centred or left-aligned,
     * with a line-spacing multiplier of 1.0, no extra spacing and no font padding. Its height is
     * what sizes the bitmap.
     */
    private static StaticLayout createStaticLayoutFromText(String fly, int textSize, int width, Typeface typeface,boolean centerAlign) {
        Paint flyText = new Paint();
        flyText.setTextSize(textSize);
        flyText.setTypeface(typeface);
        Rect textRect = new Rect();
        flyText.getTextBounds(fly, 0, fly.length(), textRect);

        TextPaint textPaint = new TextPaint(flyText);
        Layout.Alignment alignment = centerAlign ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL;
        return new StaticLayout(fly, textPaint, width, alignment, 1.0F, 0.0F, false);
    }

    /**
     * Formats the current moment with a fixed English pattern: abbreviated month, two-digit day,
     * year, then 12-hour time with dots separating hour, minutes and AM/PM.
     */
    private static String getReportGeneratedTime(Business business) {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy hh.mm.a", Locale.ENGLISH);
        // The business time zone id is resolved by TimeZone.getTimeZone, which falls back to GMT
        // for an id it does not recognise.
        df.setTimeZone(TimeZone.getTimeZone(business.getTimezone()));
        String formattedDate = df.format(date);
        return formattedDate;
    }
}
