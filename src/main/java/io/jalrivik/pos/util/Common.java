/*
 * Shared static helpers for prices, date formats, dp-to-pixel sizes, "value|label" string arrays,
 * product short codes and colors, variant checks and URL parameters. Currency formatting resolves
 * a code to java.util.Currency. That gives the fraction digits, with 2 when the code is unknown,
 * and a symbol, with the trimmed code itself when unknown. Numbers are formatted with US symbols
 * and HALF_UP rounding. Parsing goes through parseAmount, which keeps only digits, dots and minus
 * signs and yields 0 for anything it cannot read. Each format helper builds a new formatter per
 * call.
 */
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

public final class Common {

    /**
     * Used for currencies Java does not know and for prices formatted without a currency.
     */
    private static final int DEFAULT_FRACTION_DIGITS = 2;
    /**
     * Separates the numeric part from the label part in string-array items such as "5|Five".
     */
    private static final String ARRAY_ITEM_SEPARATOR = "|";

    private Common() {
    }

    /**
     * Ungrouped, always two decimals: 1234.5 gives "1234.50".
     */
    public static String formatPrice(double amount) {
        return plainDecimalFormat(DEFAULT_FRACTION_DIGITS).format(amount);
    }

    /**
     * "$1,234.5" is stripped to 1234.5 and formatted as "1234.50". Unreadable text gives "0.00".
     */
    public static String formatPrice(String amount) {
        return formatPrice(parseAmount(amount));
    }

    /**
     * Going through String.valueOf avoids binary noise, and toPlainString avoids exponents. For
     * example, 10.0 becomes "10" rather than "1E+1", and 2.50 becomes "2.5".
     */
    public static String extractWithoutTrailingZerosFrom(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * Computes amount × percentage / 100, rounded HALF_UP to two places. For example, 19.99 at 15
     * gives 2.9985, which rounds to 3.00. A null amount gives 0.00.
     */
    public static BigDecimal getAmountByMultiplier(Double amount, int percentage) {
        if (amount == null) {
            return BigDecimal.ZERO.setScale(DEFAULT_FRACTION_DIGITS);
        }
        return new BigDecimal(String.valueOf(amount))
                .multiply(BigDecimal.valueOf(percentage))
                .divide(BigDecimal.valueOf(100), DEFAULT_FRACTION_DIGITS, RoundingMode.HALF_UP);
    }

    /**
     * With no currency, the code is null, so the symbol is empty and two decimals are used.
     */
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

    /**
     * A null amount counts as 0. The price object itself must not be null.
     */
    public static String formatPriceWithCurrencyCode(PriceData price) {
        double amount = price.getAmount() == null ? 0 : price.getAmount();
        return formatPriceWithCurrencyCode(amount, price.getCurrency());
    }

    /**
     * The symbol comes from the code alone.
     */
    public static String formatPriceWithCurrencyCode(double amount, String currencyCode) {
        return formatWithSymbol(amount, currencyCode, null);
    }

    /**
     * Always prefixes "-" to the absolute value, so 5 and -5 in USD both give "-$5.00".
     */
    public static String formatPriceWithCurrencyCodeNegative(double amount, Currency currency) {
        return "-" + formatPriceWithCurrencyCode(Math.abs(amount), currency);
    }

    public static String formatPriceWithCurrencyCodePositive(double amount, Currency currency) {
        return "+" + formatPriceWithCurrencyCode(Math.abs(amount), currency);
    }

    public static String formatPriceWithCurrencyCodePositive(String amount, Currency currency) {
        return formatPriceWithCurrencyCodePositive(parseAmount(amount), currency);
    }

    /**
     * Grouped digits with the currency's fraction digits and no symbol. For example, 1234.5 in
     * "JPY" has 0 decimals and rounds HALF_UP to "1,235".
     */
    public static String formatPriceWithCurrencyCodeNoSymbol(double amount, String currencyCode) {
        return groupedDecimalFormat(getFractionDigits(currencyCode)).format(amount);
    }

    public static String formatPriceWithCurrencyCodeNegativeNoSymbol(double amount, String currencyCode) {
        return "-" + formatPriceWithCurrencyCodeNoSymbol(Math.abs(amount), currencyCode);
    }

    /**
     * Ungrouped digits with the currency's decimals: 1234.5 in "USD" gives "1234.50".
     */
    public static String formatPriceWithoutCurrency(double amount, String currencyCode) {
        return plainDecimalFormat(getFractionDigits(currencyCode)).format(amount);
    }

    /**
     * The text is parsed and rounded to the currency's decimals before formatting.
     */
    public static String formatPriceWithoutCurrency(String amount, String currencyCode) {
        return formatPriceWithoutCurrency(parsePrice(amount, currencyCode), currencyCode);
    }

    /**
     * Parses, then rounds HALF_UP to the currency's decimals: "12.345" in USD gives 12.35. Null
     * text gives 0.
     */
    public static double parsePrice(CharSequence text, String currencyCode) {
        return BigDecimal.valueOf(parseAmount(text == null ? null : text.toString()))
                .setScale(getFractionDigits(currencyCode), RoundingMode.HALF_UP)
                .doubleValue();
    }

    public static DecimalFormat getDecimalFormatter(String currencyCode) {
        return groupedDecimalFormat(getFractionDigits(currencyCode));
    }

    /**
     * 12-hour time with an AM/PM marker, two spaces, then the abbreviated month and day. A new
     * instance is returned each call because SimpleDateFormat is not thread-safe.
     */
    public static SimpleDateFormat formatDateTime(Locale locale) {
        return new SimpleDateFormat("hh:mm a  MMM d", locale);
    }

    public static SimpleDateFormat formatDateTimeWithYear(Locale locale) {
        return new SimpleDateFormat("hh:mm a  MMM d, yyyy", locale);
    }

    public static SimpleDateFormat formatDateTimeWithSecond(Locale locale) {
        return new SimpleDateFormat("hh:mm:ss a  MMM d, yyyy", locale);
    }

    /**
     * Scales by display density and rounds: 16 dp at density 1.5 gives 24 px.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Takes the part before the first "|" ("5|Five" gives 5), or the whole item when there is no
     * separator. Non-numeric text throws NumberFormatException.
     */
    public static List<Integer> parseIntArray(String[] items) {
        List<Integer> values = new ArrayList<>();
        for (String item : items) {
            int separator = item.indexOf(ARRAY_ITEM_SEPARATOR);
            values.add(Integer.parseInt((separator < 0 ? item : item.substring(0, separator)).trim()));
        }
        return values;
    }

    /**
     * Takes the trimmed part after the first "|" ("5|Five" gives "Five"), or the whole trimmed
     * item when there is no separator.
     */
    public static List<String> parseStringArray(String[] items) {
        List<String> labels = new ArrayList<>();
        for (String item : items) {
            int separator = item.indexOf(ARRAY_ITEM_SEPARATOR);
            labels.add((separator < 0 ? item : item.substring(separator + 1)).trim());
        }
        return labels;
    }

    /**
     * Copies the array into a modifiable list in the same order.
     */
    public static List<String> getStringArray(String[] items) {
        List<String> list = new ArrayList<>();
        for (String item : items) {
            list.add(item);
        }
        return list;
    }

    /**
     * Initials of the first two words, or else the first two letters of a single word, upper-cased
     * in the default locale. "Iced Latte" gives "IL", "tea" gives "TE", "x" gives "X", and null or
     * blank gives "".
     */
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

    public static int getProductBackgroundColor(String productName, int[] themeColors) {
        if (themeColors == null || themeColors.length == 0) {
            return 0;
        }
        int hash = productName == null ? 0 : productName.hashCode();
        // Math.abs keeps the remainder in range, because % can be negative. For example, hash -7
        // with 3 colors gives -1 and then index 1. A null name uses index 0, and no colors returns
        // 0.
        return themeColors[Math.abs(hash % themeColors.length)];
    }

    public static boolean isBaseVariant(String variantName) {
        return ContextHelper.BASE_VARIANT_NAME.equals(variantName)
                || ContextHelper.BASE_BASE_VARIANT_NAME.equals(variantName);
    }

    /**
     * True when there are no variant types, or exactly one whose name is a base variant name.
     * productData must not be null.
     */
    public static boolean isBaseProduct(ProductData productData) {
        if (productData.getVariants() == null || productData.getVariants().getTypes() == null) {
            return true;
        }
        List<VariantTypeData> types = productData.getVariants().getTypes();
        return types.isEmpty() || (types.size() == 1 && isBaseVariant(types.get(0).getName()));
    }

    /**
     * Parameters after the first '#' are used, or after the first '?' when there is no '#'. So for
     * "x?a=1#b=2" only b=2 is returned. Pairs split on '&', a key without '=' maps to "", and
     * URLDecoder turns '+' into a space. A repeated key keeps its first position but takes its
     * last value. A URL with neither character gives an empty map.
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

    /**
     * A given symbol is used first, then one derived from the code. A symbol ending in a letter
     * gets a space, so "kr" gives "kr 10.00" while "$" gives "$10.00". The sign goes before the
     * symbol.
     */
    private static String formatWithSymbol(double amount, String currencyCode, String symbol) {
        String resolvedSymbol = symbol;
        if (resolvedSymbol == null || resolvedSymbol.isEmpty()) {
            resolvedSymbol = getSymbol(currencyCode);
        }
        if (!resolvedSymbol.isEmpty() && Character.isLetter(resolvedSymbol.charAt(resolvedSymbol.length() - 1))) {
            resolvedSymbol = resolvedSymbol + " ";
        }
        String number = groupedDecimalFormat(getFractionDigits(currencyCode)).format(Math.abs(amount));
        // The sign is decided after rounding to the currency's decimals. So -0.004 in USD prints
        // "$0.00" rather than "-$0.00".
        return (isNegative(amount, currencyCode) ? "-" : "") + resolvedSymbol + number;
    }

    private static boolean isNegative(double amount, String currencyCode) {
        return BigDecimal.valueOf(amount).setScale(getFractionDigits(currencyCode), RoundingMode.HALF_EVEN).signum() < 0;
    }

    private static String getSymbol(String currencyCode) {
        java.util.Currency currency = toJavaCurrency(currencyCode);
        if (currency == null) {
            // An unknown code becomes its own symbol, and null becomes "".
            return currencyCode == null ? "" : currencyCode.trim();
        }
        return currency.getSymbol(Locale.US);
    }

    private static int getFractionDigits(String currencyCode) {
        java.util.Currency currency = toJavaCurrency(currencyCode);
        // getDefaultFractionDigits is negative for currencies without a defined minor unit, and
        // those fall back to 2. A currency like JPY gives 0.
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
            // Trimming and upper-casing let inputs such as " usd" resolve. Invalid codes give null
            // instead of an exception.
            return java.util.Currency.getInstance(currencyCode.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static DecimalFormat plainDecimalFormat(int fractionDigits) {
        // US symbols fix the decimal point to "." whatever the device locale. Equal minimum and
        // maximum fraction digits pad short values and round long ones HALF_UP.
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    private static DecimalFormat groupedDecimalFormat(int fractionDigits) {
        // Like the plain format, but with "," grouping every three digits.
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    private static double parseAmount(String text) {
        if (text == null) {
            return 0;
        }
        // Everything except digits, dots and minus signs is dropped: "$-1,234.50" becomes
        // "-1234.50".
        String number = text.replaceAll("[^0-9.\\-]", "");
        // Only a leading minus makes the value negative. Other minus signs are removed, so "12-3"
        // reads as 123.
        boolean negative = number.startsWith("-");
        number = number.replace("-", "");
        // Text with no digits, such as "abc" or ".", gives 0.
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
