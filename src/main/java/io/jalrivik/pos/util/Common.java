package io.jalrivik.pos.util;

import android.content.Context;
import android.util.TypedValue;

import io.jalrivik.pos.data.domain.CurrencyData;
import io.jalrivik.pos.data.domain.PriceData;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.util.helper.ContextHelper;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Formatting and parsing helpers shared by the screens and receipts.
 *
 * <p>Amounts are shown with the fraction digits of their currency (2 when the currency is unknown),
 * '.' as decimal separator and ',' for thousands; with a currency the symbol comes first, e.g.
 * "$1,234.50", "-$5.00", "Rs 250.00" (a symbol ending in a letter is followed by a space). Values
 * meant to be parsed again ({@link #formatPrice}, {@link #formatPriceWithoutCurrency}) have no
 * grouping.
 */
public final class Common {

    private static final int DEFAULT_FRACTION_DIGITS = 2;
    private static final String ARRAY_ITEM_SEPARATOR = "|";

    private Common() {
    }

    // ---------------------------------------------------------------- amounts without currency

    /** "1234.50": two decimals, no grouping. */
    public static String formatPrice(double amount) {
        return plainDecimalFormat(DEFAULT_FRACTION_DIGITS).format(amount);
    }

    /** Reformats a number written as text, e.g. "0012.5" to "12.50". */
    public static String formatPrice(String amount) {
        return formatPrice(parseAmount(amount));
    }

    /** Drops a needless fraction: 10.0 gives "10", 12.50 gives "12.5". */
    public static String extractWithoutTrailingZerosFrom(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /** The given percentage of an amount, rounded to cents. */
    public static BigDecimal getAmountByMultiplier(Double amount, int percentage) {
        if (amount == null) {
            return BigDecimal.ZERO.setScale(DEFAULT_FRACTION_DIGITS);
        }
        return new BigDecimal(String.valueOf(amount))
                .multiply(BigDecimal.valueOf(percentage))
                .divide(BigDecimal.valueOf(100), DEFAULT_FRACTION_DIGITS, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- amounts with a currency

    public static String formatPriceWithCurrencyCode(double amount, Currency currency) {
        return currency == null
                ? formatPriceWithCurrencyCode(amount, (String) null)
                : formatWithSymbol(amount, currency.getCode(), currency.getSymbol());
    }

    public static String formatPriceWithCurrencyCode(String amount, Currency currency) {
        return formatPriceWithCurrencyCode(parseAmount(amount), currency);
    }

    public static String formatPriceWithCurrencyCode(double amount, CurrencyData currency) {
        return currency == null
                ? formatPriceWithCurrencyCode(amount, (String) null)
                : formatWithSymbol(amount, currency.getCode(), currency.getSymbol());
    }

    public static String formatPriceWithCurrencyCode(PriceData price) {
        double amount = price.getAmount() == null ? 0 : price.getAmount();
        return formatPriceWithCurrencyCode(amount, price.getCurrency());
    }

    /** With the symbol of an ISO 4217 currency code. */
    public static String formatPriceWithCurrencyCode(double amount, String currencyCode) {
        return formatWithSymbol(amount, currencyCode, null);
    }

    /** "-$5.00" for a deduction (discount, refund), whatever the sign of the amount. */
    public static String formatPriceWithCurrencyCodeNegative(double amount, Currency currency) {
        return "-" + formatPriceWithCurrencyCode(Math.abs(amount), currency);
    }

    /** "+$5.00" for an addition (tax, tip, charge), whatever the sign of the amount. */
    public static String formatPriceWithCurrencyCodePositive(double amount, Currency currency) {
        return "+" + formatPriceWithCurrencyCode(Math.abs(amount), currency);
    }

    public static String formatPriceWithCurrencyCodePositive(String amount, Currency currency) {
        return formatPriceWithCurrencyCodePositive(parseAmount(amount), currency);
    }

    /** "1,234.50": grouped, with the currency's fraction digits, no symbol. */
    public static String formatPriceWithCurrencyCodeNoSymbol(double amount, String currencyCode) {
        return groupedDecimalFormat(getFractionDigits(currencyCode)).format(amount);
    }

    public static String formatPriceWithCurrencyCodeNegativeNoSymbol(double amount, String currencyCode) {
        return "-" + formatPriceWithCurrencyCodeNoSymbol(Math.abs(amount), currencyCode);
    }

    /** "1234.50": with the currency's fraction digits, no symbol and no grouping. */
    public static String formatPriceWithoutCurrency(double amount, String currencyCode) {
        return plainDecimalFormat(getFractionDigits(currencyCode)).format(amount);
    }

    public static String formatPriceWithoutCurrency(String amount, String currencyCode) {
        return formatPriceWithoutCurrency(parsePrice(amount, currencyCode), currencyCode);
    }

    /**
     * Reads back an amount shown with or without symbol and grouping, e.g. "$1,234.50" or "-12.5".
     *
     * @return the amount rounded to the currency's fraction digits, 0 when there is no number
     */
    public static double parsePrice(CharSequence text, String currencyCode) {
        return BigDecimal.valueOf(parseAmount(text == null ? null : text.toString()))
                .setScale(getFractionDigits(currencyCode), RoundingMode.HALF_UP)
                .doubleValue();
    }

    /** Number format for amount input in the currency: grouped, with its fraction digits. */
    public static DecimalFormat getDecimalFormatter(String currencyCode) {
        return groupedDecimalFormat(getFractionDigits(currencyCode));
    }

    // ---------------------------------------------------------------- dates

    /** e.g. "03:45 PM  Jan 5" */
    public static SimpleDateFormat formatDateTime(Locale locale) {
        return new SimpleDateFormat("hh:mm a  MMM d", locale);
    }

    /** e.g. "03:45 PM  Jan 5, 2021" */
    public static SimpleDateFormat formatDateTimeWithYear(Locale locale) {
        return new SimpleDateFormat("hh:mm a  MMM d, yyyy", locale);
    }

    /** e.g. "03:45:10 PM  Jan 5, 2021" */
    public static SimpleDateFormat formatDateTimeWithSecond(Locale locale) {
        return new SimpleDateFormat("hh:mm:ss a  MMM d, yyyy", locale);
    }

    // ---------------------------------------------------------------- resources and views

    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** The values of a string-array whose items are written "value|label". */
    public static List<Integer> parseIntArray(String[] items) {
        List<Integer> values = new ArrayList<>();
        for (String item : items) {
            int separator = item.indexOf(ARRAY_ITEM_SEPARATOR);
            values.add(Integer.parseInt((separator < 0 ? item : item.substring(0, separator)).trim()));
        }
        return values;
    }

    /** The labels of a string-array whose items are written "value|label". */
    public static List<String> parseStringArray(String[] items) {
        List<String> labels = new ArrayList<>();
        for (String item : items) {
            int separator = item.indexOf(ARRAY_ITEM_SEPARATOR);
            labels.add((separator < 0 ? item : item.substring(separator + 1)).trim());
        }
        return labels;
    }

    /** The items of a string-array as a modifiable list. */
    public static List<String> getStringArray(String[] items) {
        List<String> list = new ArrayList<>();
        for (String item : items) {
            list.add(item);
        }
        return list;
    }

    /** Up to two upper-case letters for a product tile: initials of the first two words, else the first two letters. */
    public static String getShortCodeFromProduct(String productName) {
        if (productName == null || productName.trim().isEmpty()) {
            return "";
        }
        String[] words = productName.trim().split("\\s+");
        String shortCode;
        if (words.length > 1) {
            shortCode = words[0].substring(0, 1) + words[1].substring(0, 1);
        } else {
            shortCode = words[0].length() > 1 ? words[0].substring(0, 2) : words[0];
        }
        return shortCode.toUpperCase(Locale.getDefault());
    }

    /** A colour of the theme list picked by the product name, so a product always gets the same one. */
    public static int getProductBackgroundColor(String productName, int[] themeColors) {
        if (themeColors == null || themeColors.length == 0) {
            return 0;
        }
        int hash = productName == null ? 0 : productName.hashCode();
        return themeColors[Math.abs(hash % themeColors.length)];
    }

    // ---------------------------------------------------------------- catalog

    /** A variant name the catalog uses for a product without variants. */
    public static boolean isBaseVariant(String variantName) {
        return ContextHelper.BASE_VARIANT_NAME.equals(variantName)
                || ContextHelper.BASE_BASE_VARIANT_NAME.equals(variantName);
    }

    /** A product that only has its base variant, i.e. nothing to choose. */
    public static boolean isBaseProduct(ProductData productData) {
        if (productData.getVariants() == null || productData.getVariants().getTypes() == null) {
            return true;
        }
        List<VariantTypeData> types = productData.getVariants().getTypes();
        return types.isEmpty() || (types.size() == 1 && isBaseVariant(types.get(0).getName()));
    }

    // ---------------------------------------------------------------- urls

    /**
     * The parameters of a URL's query or fragment ("...?a=1&b=2" or "...#access_token=x&uid=1"),
     * URL-decoded, in their order.
     */
    public static Map<String, String> splitQuery(String url) throws UnsupportedEncodingException {
        Map<String, String> parameters = new LinkedHashMap<>();
        int start = url.indexOf('#');
        if (start < 0) {
            start = url.indexOf('?');
        }
        if (start < 0) {
            return parameters;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            parameters.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return parameters;
    }

    // ---------------------------------------------------------------- internals

    private static String formatWithSymbol(double amount, String currencyCode, String symbol) {
        String resolvedSymbol = symbol;
        if (resolvedSymbol == null || resolvedSymbol.isEmpty()) {
            resolvedSymbol = getSymbol(currencyCode);
        }
        if (!resolvedSymbol.isEmpty() && Character.isLetter(resolvedSymbol.charAt(resolvedSymbol.length() - 1))) {
            resolvedSymbol = resolvedSymbol + " ";
        }
        String number = groupedDecimalFormat(getFractionDigits(currencyCode)).format(Math.abs(amount));
        return (isNegative(amount, currencyCode) ? "-" : "") + resolvedSymbol + number;
    }

    private static boolean isNegative(double amount, String currencyCode) {
        return BigDecimal.valueOf(amount).setScale(getFractionDigits(currencyCode), RoundingMode.HALF_EVEN).signum() < 0;
    }

    private static String getSymbol(String currencyCode) {
        java.util.Currency currency = toJavaCurrency(currencyCode);
        if (currency == null) {
            return currencyCode == null ? "" : currencyCode.trim();
        }
        return currency.getSymbol(Locale.US);
    }

    private static int getFractionDigits(String currencyCode) {
        java.util.Currency currency = toJavaCurrency(currencyCode);
        if (currency == null || currency.getDefaultFractionDigits() < 0) {
            return DEFAULT_FRACTION_DIGITS;
        }
        return currency.getDefaultFractionDigits();
    }

    private static java.util.Currency toJavaCurrency(String currencyCode) {
        if (currencyCode == null || currencyCode.trim().isEmpty()) {
            return null;
        }
        try {
            return java.util.Currency.getInstance(currencyCode.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static DecimalFormat plainDecimalFormat(int fractionDigits) {
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    private static DecimalFormat groupedDecimalFormat(int fractionDigits) {
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /** The number in a text like "$1,234.50" or "-12.5"; 0 when there is none. */
    private static double parseAmount(String text) {
        if (text == null) {
            return 0;
        }
        String number = text.replaceAll("[^0-9.\\-]", "");
        boolean negative = number.startsWith("-");
        number = number.replace("-", "");
        if (number.isEmpty() || number.equals(".")) {
            return 0;
        }
        try {
            double value = Double.parseDouble(number);
            return negative ? -value : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
