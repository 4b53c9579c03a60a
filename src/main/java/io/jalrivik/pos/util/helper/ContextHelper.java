/*
 * Persists the app's client-side state and provides small helpers. Most methods turn a model into
 * JSON with Gson and store it as a string under a key in an Android SharedPreferences file. An
 * empty string marks that nothing is saved, so each getter returns null, an empty collection or a
 * default when it reads that value. The queue methods read the stored list, change it in memory
 * and write the whole list back. The nested PrinterQueue sends its kitchen and order receipt
 * changes through one background thread, so those read-modify-write cycles run one at a time. The
 * remaining helpers cover string shaping, asset loading and small view input tweaks.
 */
package io.jalrivik.pos.util.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.KitchenPreparationEstimationConfig;
import io.jalrivik.pos.data.model.OrderListColumnFilters;
import io.jalrivik.pos.data.model.PaymentProvider;
import io.jalrivik.pos.data.model.SalesOrderSettings;
import io.jalrivik.pos.data.model.SubscriptionPlan;
import io.jalrivik.pos.data.model.onboarding.CountrySpecificAppCreationPrices;
import io.jalrivik.pos.data.preferences.CurbsideArrivalPref;
import io.jalrivik.pos.data.repository.PrintedKitchenReceiptJobRepository;
import io.jalrivik.pos.data.repository.PrintedTableOrderKitchenReceiptJobRepository;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.RealmCollectors;
import io.jalrivik.pos.util.model.ConnectedBluetoothDevice;
import io.jalrivik.pos.util.model.LocalTerminalType;
import io.jalrivik.pos.util.model.PaSettings;
import io.jalrivik.pos.util.model.PendingOrderCheckModel;
import io.jalrivik.pos.util.model.QueueReceipt;
import io.jalrivik.pos.util.printer.KitchenReceipt;
import io.jalrivik.pos.util.printer.OrderReceipt;
import io.jalrivik.pos.util.printer.Printer;
import io.jalrivik.pos.util.printer.PurchaseEntriesForExtendedLabel;
import io.jalrivik.pos.util.printer.manager.PrinterConvertible;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

/**
 * Every method is static. The only runtime state held in code is PrinterQueue's executor;
 * everything else lives in the SharedPreferences files named by the constants below.
 */
public class ContextHelper {

    private static final String TAG = "CONTEXT_HELPER";
    public static final int CRASHLYTICS_ERROR = 1;
    public static final int CRASHLYTICS_WARN = 2;
    public static final int CRASHLYTICS_INFO = 3;
    public static final int CRASHLYTICS_DEBUG = 4;
    /**
     * This names the main preferences file, not a key. Session, business, printer configuration,
     * receipt and label queues, curbside sets, sales settings and the service URL are all stored
     * in it.
     */
    public static String JALRIVIK_MERC_PREF = "JALRIVIK_REFUND_KEY";
    /**
     * Key for the serialized Business. getBusinessInfo reads it, and every config lookup in this
     * class builds on that read.
     */
    public static String BUSINESS_PREF_KEY = "BUSINESS_PREF_KEY_0.0.3";
    /**
     * Names a separate preferences file that holds only the completed label-printing purchase
     * order list.
     */
    public static String LABEL_PRINTER_PREF = "LABEL_PRINTER_PREF";
    /**
     * Key for the JSON form of the connected Bluetooth auxiliary screen device.
     */
    public static final String CONNECTED_AUX_SCREEN_DETAILS = "CONNECTED_AUX_SCREEN_DETAILS_V2";
    public static final String PA_SCREEN_DETAILS = "PA_SCREEN_DETAILS";
    /**
     * Both curbside keys hold JSON arrays in the main file. clearCustomerCurbsideInfo removes them
     * together.
     */
    private static final String CURBSIDE_ARRIVED_ORDERS_KEY = "CURBSIDE_ARRIVED_ORDERS";
    private static final String CURBSIDE_ARRIVAL_SEEN_ORDERS_KEY = "CURBSIDE_ARRIVAL_SEEN_ORDERS";

    /**
     * Key for the full ClerkLoginResponse JSON. The access token used by getJalrivikMerchantToken
     * is read from it.
     */
    public static final String USER_SESSION = "USER_SESSION";

    public static final String JALRIVIK_TOKEN_PREF = "JALRIVIK_TOKEN_PREF";
    public static String GCM_TOKEN_PREF = "GCM_TOKEN_PREF";
    public static String GCM_TOKEN = "GCM_TOKEN";
    /**
     * JALRIVIK_PRINTER_PREF and JALRIVIK_DETAILS_PREF hold the same string, so PrinterQueue's
     * receipt queues and the onboarding and notification values share one file. Keys must stay
     * distinct across both uses.
     */
    public static final String JALRIVIK_PRINTER_PREF = "JALRIVIK_DETAILS_PREF";
    public static final String JALRIVIK_DETAILS_PREF = "JALRIVIK_DETAILS_PREF";
    /**
     * The charging option uses its own file and key pair, apart from the main and details files.
     */
    public static String CHARGING_OPTION_PREF = "CHARGING_OPTION_PREF";
    public static String CHARGING_OPTION = "CHARGING_OPTION";

    public static String GCM_TOPIC_PREF = "GCM_TOPIC_PREF";
    public static String GCM_TOPIC = "GCM_TOPIC ";

    /**
     * Key for the stored API base URL. getServiceURL returns the empty string until saveServiceURL
     * has run.
     */
    private static final String API_SERVICE_URL = "API_SERVICE_URL";

    /**
     * These names are used by callers as Intent extra or result keys; no method in this class
     * reads them.
     */
    public static String PURCHASE_ORDER_INTENT_ENTRY_STATE_QR_SCAN = "PURCHASE_ORDER_INTENT_ENTRY_STATE_QR_SCAN";
    public static String PURCHASE_ORDER_INTENT_ENTRY_STATE_PUSH_NOTIFICATION = "PURCHASE_ORDER_INTENT_ENTRY_STATE_PUSH_NOTIFICATION";

    public static String SELECTED_LABEL_PRINTER_MAKE = "SELECTED_LABEL_PRINTER_MAKE";

    public static String BUSINESS_SYNC_DATE = "BUSINESS_SYNC_DATE";

    public static String PURCHASE_ORDER_INTENT_OPEN_CHARGE_SELECTION = "PURCHASE_ORDER_INTENT_OPEN_CHARGE_SELECTION";
    public static String PURCHASE_ORDER_MOMO_ACTIVITY_INTENT = "PURCHASE_ORDER_MOMO_ACTIVITY_INTENT";
    public static String PURCHASE_ORDER_MOMO_IS_REFUND_ACTIVITY_INTENT = "PURCHASE_ORDER_MOMO_IS_REFUND_ACTIVITY_INTENT";
    public static String PURCHASE_ORDER_MOMO_ACTIVITY_RESULT_INTENT = "PURCHASE_ORDER_MOMO_ACTIVITY_RESULT_INTENT";

    public static String PROMO_DETAIL_INTENT = "PROMO_DETAIL_INTENT";
    public static String PAYMENT_RECEIPT_PRINTER_DETAILS = "PAYMENT_RECEIPT_PRINTER_DETAILS";
    /**
     * Key for the list of purchase orders waiting for payment receipt printing, stored as one JSON
     * array.
     */
    public static final String PAYMENT_RECEIPT_PRINTER_QUEUE = "PAYMENT_RECEIPT_PRINTER_QUEUE";

    /**
     * Key for the QueueReceipt list, where entries are told apart by transaction ID plus receipt
     * type.
     */
    public static final String RECEIPTS_PRINTER_QUEUE = "RECEIPTS_PRINTER_QUEUE";
    /**
     * Key for the label printing queue of purchase orders, upserted by transaction ID.
     */
    public static final String RECEIPTS_LABEL_QUEUE = "RECEIPTS_LABEL_QUEUE";
    public static String SALES_ORDER_SETTINGS = "SALES_ORDER_SETTINGS";

    public static String ADD_PROMO_MODE_INTENT = "ADD_PROMO_MODE_INTENT";
    public static String CHOSEN_SUBSCRIPTION_PLAN = "CHOSEN_SUBSCRIPTION_PLAN";

    public static final String BUSINESS_LIST_INTENT = "BUSINESS_LIST_INTENT";
    public static final String BUSINESS_INFO_INTENT = "BUSINESS_INFO_INTENT";

    public static final String PURCHASE_ORDER_INTENT = "PURCHASE_ORDER_INTENT";

    public static String LABEL_PRINTER_DETAILS = "LABEL_PRINTER_DETAILS";
    public static String SCAN_QR_CODE_USING_DEVICE = "SCAN_QR_CODE_USING_DEVICE";
    public static String RESPONSE_FOR_BATTERY_OPTIMIZATION = "RESPONSE_FOR_BATTERY_OPTIMIZATION";
    public static String TIMELY_PENDING_ORDER_NOTIFICATION_1 = "TIMELY_PENDING_ORDER_NOTIFICATION_1";
    /**
     * Holds a PendingOrderCheckModel JSON object in the main file, not a boolean.
     * setShowNotifcationOnNewOrderEnable writes it.
     */
    public static String ENABLE_PENDING_ORDER_NOTIFICATION = "ENABLE_PENDING_ORDER_NOTIFICATION_0_2";
    /**
     * Key in the details file for the last pending-order sync date, stored in Gson's Date form.
     */
    public static String PENDING_ORDER_NOTIFICATION_SYNC_DATE = "PENDING_ORDER_NOTIFICATION";
    public static String LABEL_PRINTER_COMPLETED_PURCHASE_ORDER_LIST = "LABEL_PRINTER_COMPLETED_PURCHASE_ORDER_LIST";
    public static final String BASE_VARIANT_NAME = "[base]";
    public static final String BASE_ADDON_SUBTYPE_NAME = "[x1]";
    /**
     * Evaluates to "[base] - [base]", the base variant name joined to itself with a spaced dash.
     */
    public static final String BASE_BASE_VARIANT_NAME = BASE_VARIANT_NAME + " - " + BASE_VARIANT_NAME;

    public static String APP_CREATION_CHARGE_INTENT = "APP_CREATION_CHARGE_INTENT";
    public static String COUNTRY_SPECIFIC_APP_CREATION_CHARGE = "COUNTRY_SPECIFIC_APP_CREATION_CHARGE";
    public static String BIZ_MANAGER_ACCESS_PENDING_BUSINESS_LIST = "BIZ_MANAGER_ACCESS_PENDING_BUSINESS_LIST";
    public static String SALES_ORDER_EXTRA_INTENT = "SALES_ORDER_EXTRA_INTENT";
    public static String PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT = "PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT";
    public static final String ORDER_LIST_COLUMN_FILTERS = "ORDER_LIST_COLUMN_FILTERS";
    public static String PURCHASE_ID_ORDER_INTENT = "PURCHASE_ID_INTENT";
    public static final String STORAGE_PRINTING_NOTIFICATION_EXTRA = "STORAGE_PRINTING_NOTIFICATION_EXTRA";
    public static final String PENDING_ORDERS_NOTIFICATION_CHANNEL_ID = "PENDING_ORDERS_CHANNEL";
    public static String PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_PUSH_MESSAGE_RESULT_INTENT = "PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_PUSH_MESSAGE_RESULT_INTENT";
    public static String PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_NOTE_RESULT_INTENT = "PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_NOTE_RESULT_INTENT";
    public static String PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_CUSTOMER_MOBILE_NUMBER_RESULT_INTENT = "PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_CUSTOMER_MOBILE_NUMBER_RESULT_INTENT";
    public static String PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_TEMP_TOKEN_RESULT_INTENT = "PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_TEMP_TOKEN_RESULT_INTENT";
    public static String PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_SEND_PUSH_RESULT_INTENT = "PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_SEND_PUSH_RESULT_INTENT";
    public static final String HIDE_ACTIVITY_ON_START = "HIDE_ACTIVITY_ON_START";
    public static final String POYNT_TOKEN_PREF = "POYNT_TOKEN_PREF";
    /**
     * Provider name values. getLocalTerminalType compares only PAX_ENABLED_BUSINESS of these, and
     * it ignores case.
     */
    public static final String VERIFONE_ENABLED_BUSINESS = "verifone";
    public static final String PAX_ENABLED_BUSINESS = "pax";
    public static final String AEVI_ENABLED_BUSINESS = "aevi";
    public static final String CLOVER_ENABLED_BUSINESS = "clover";
    public static final String MOMO_ENABLED_BUSINESS = "momo";

    public static final String GIFT_CARD_PURCHASE_TYPE_KEY = "GIFT_CARD_PURCHASE_TYPE";
    public static String GIFT_CARD_PURCHASE_INTENT = "GIFT_CARD_PURCHASE";
    public static String GIFT_CARD_REFUND_INTENT = "GIFT_CARD_REFUND";
    public static String GIFT_CARD_PURCHASE_TYPE_INTENT = "GIFT_CARD_PURCHASE_TYPE_INTENT";
    public static String TOKEN_NUMBER_INTENT = "TOKEN_NUMBER_INTENT";
    public static String CLEAR_SALES_ORDER_TYPE_INTENT = "CLEAR_SALES_ORDER_TYPE_INTENT";
    public static String CUSTOMER_COMMENTS = "CUSTOMER_COMMENTS";

    public static String GIFT_CARD_INITIATE_VOID_INTENT = "GIFT_CARD_INITIATE_VOID_INTENT";
    public static String IS_GIFT_CARD_PAYMENT_COMPLETE_INTENT = "IS_GIFT_CARD_PAYMENT_COMPLETE_INTENT";

    public static final String DROPBOX_TOKEN_PREF = "DROPBOX_TOKEN_PREF";

    public static final String GENERAL_NOTIFICATION_CHANNEL_ID = "GENERAL_NOTIFICATION_CHANNEL";

    public static String APP_PUBLISHING_REQUEST = "APP_PUBLISHING_REQUEST";

    public static String PURCHASE_ORDER_REFUND_INTENT = "PURCHASE_ORDER_REFUND_INTENT";
    public static String PURCHASE_ORDER_REFUND_REASON_INTENT = "PURCHASE_ORDER_REFUND_REASON_INTENT";
    public static String PURCHASE_ORDER_REFUND_TEMP_TOKEN_INTENT = "PURCHASE_ORDER_REFUND_TEMP_TOKEN_INTENT";

    public static String PURCHASE_ORDER_STATUS = "PURCHASE_ORDER_STATUS";


    public static final String ONBOARDING_SALES_AGENT_EMAIL = "ONBOARDING_SALES_AGENT_EMAIL";

    public static final String OMIT_KDS_KEY = "omitKds";
    /**
     * Entry in a payment provider's additional info. Only the text "true", in any case, marks the
     * provider for point-of-sale use in getLocalTerminalType.
     */
    public static final String IS_PROVIDER_ENABLED_FOR_POS_KEY = "isEnabledForPOS";

    public static final String TERMINAL_PAYMENT_INSTRUCTION_URL = "TERMINAL_PAYMENT_INSTRUCTION_URL";
    /**
     * Business manager config name, matched ignoring case in isSaveReceiptsToGalleryEnabled.
     */
    public static final String RECEIPT_SAVE_TO_GALLERY_ENABLED_CONFIG = "Receipt.SaveToGallery.Enabled";
    public static final String TABLE_ORDERING_CALL_WAITER_ENABLED_CONFIG = "TableOrdering.CallWaiter.Button.Enabled";
    public static final String TABLE_ORDERING_CALL_WAITER_RE_ENABLED_DELAY_CONFIG = "TableOrdering.CallWaiter.Button.ReEnable.After";

    /**
     * Store-front config name. getKitchenPrepConfigs matches it with case-sensitive equals, unlike
     * the other config lookups here.
     */
    public static final String KITCHEN_PREP_EST_CONFIG_KEY = "KitchenPreparationEstimation.Config";

    /**
     * Returns false for any value containing the lowercase substring "http", such as a web
     * address. The check is case-sensitive, and a null argument throws NullPointerException.
     */
    public static boolean isValidPurchaseOrderId(String purchaseOrderId) {
        return !purchaseOrderId.contains("http");
    }

    /**
     * Adds the configured number of days to the current time. With a resource value of 7 the
     * result is one week ahead, and a negative value would move it into the past.
     * clearRealmPrinterQueue passes this date to both print job repositories.
     */
    public static Date getPrintJobExpiryDate(Context context) {
        Calendar cal = Calendar.getInstance();
        int validDays = context.getResources().getInteger(R.integer.accepted_kitchen_print_queue_validity_in_days);
        cal.add(Calendar.DATE, validDays);
        return cal.getTime();
    }

    /**
     * Takes the first business manager config whose name matches ignoring case. The result is true
     * only when that config's value passes Boolean.parseBoolean, which accepts "true" in any case
     * and nothing else. No business, no configurations or no matching entry gives false.
     */
    public static boolean isSaveReceiptsToGalleryEnabled(Context context) {
        Business business = ContextHelper.getBusinessInfo(context);
        if (business != null && business.getBusinessManagerConfigurations() != null) {
            return Stream.of(business.getBusinessManagerConfigurations().getConfigs())
                    .filter(value -> value.getName().equalsIgnoreCase(RECEIPT_SAVE_TO_GALLERY_ENABLED_CONFIG))
                    .findFirst()
                    .map(bmConfig -> bmConfig.getValue())
                    .filter(value -> value != null && Boolean.parseBoolean(value))
                    .isPresent();
        }
        return false;
    }

    /**
     * A null filter writes the empty string, which getOrderListColumnFilters turns back into null.
     * apply() updates the in-memory values at once and writes to disk in the background.
     */
    public static void saveOrderListColumnFilters(Context context, OrderListColumnFilters columnFilters) {
        SharedPreferences preferences = context.getSharedPreferences(ContextHelper.JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();

        if (columnFilters != null) {
            Gson gson = new Gson();
            String value = gson.toJson(columnFilters);
            editor.putString(ORDER_LIST_COLUMN_FILTERS, value);
        } else {
            editor.putString(ORDER_LIST_COLUMN_FILTERS, "");
        }
        editor.apply();
    }

    /**
     * Returns null when nothing is stored. Gson parse errors on a stored value are not caught here
     * and reach the caller.
     */
    public static OrderListColumnFilters getOrderListColumnFilters(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String value = preferences.getString(ORDER_LIST_COLUMN_FILTERS, "");
        OrderListColumnFilters columnFilters = null;
        if (!value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type refundListType = new TypeToken<OrderListColumnFilters>() {
            }.getType();
            columnFilters = gson.fromJson(value, refundListType);
        }
        return columnFilters;
    }

    /**
     * Serializes the whole login response, including its access token, into the main file. Passing
     * null clears the stored session by writing the empty string.
     */
    public static void saveUserSession(Context context, ClerkLoginResponse clerkLoginResponse) {
        SharedPreferences preferences = context.getSharedPreferences(ContextHelper.JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        if (clerkLoginResponse != null) {
            Gson gson = new Gson();
            String value = gson.toJson(clerkLoginResponse);
            editor.putString(USER_SESSION, value);
        } else {
            editor.putString(USER_SESSION, "");
        }
        editor.apply();
    }

    /**
     * Read side of saveUserSession. It returns null when no session exists or after a null save;
     * getJalrivikMerchantToken depends on it, and saveJalrivikUser writes through the same pair.
     */
    public static ClerkLoginResponse getUserSession(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String value = preferences.getString(USER_SESSION, "");
        ClerkLoginResponse clerkLoginResponse = null;
        if (!value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type refundListType = new TypeToken<ClerkLoginResponse>() {
            }.getType();
            clerkLoginResponse = gson.fromJson(value, refundListType);
        }
        return clerkLoginResponse;
    }

    /**
     * Null is not special-cased here. Gson writes the text null, which getPaScreenInfo parses back
     * to null.
     */
    public static void savePaScreenInfo(Context context, PaSettings info) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();

        Gson gson = new Gson();
        String value = gson.toJson(info);
        editor.putString(PA_SCREEN_DETAILS, value);
        editor.apply();
    }

    /**
     * Writes the empty string instead of removing the key. getPaScreenInfo treats that the same as
     * a key that was never set.
     */
    public static void removeSavedPaScreenInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PA_SCREEN_DETAILS, "");
        editor.apply();
    }

    public static PaSettings getPaScreenInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String value = preferences.getString(PA_SCREEN_DETAILS, "");
        PaSettings settings = null;
        if (!value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type refundListType = new TypeToken<PaSettings>() {
            }.getType();
            settings = gson.fromJson(value, refundListType);
        }
        return settings;
    }

    /**
     * The serialized device is also written to the debug log, between two marker lines, before it
     * is stored.
     */
    public static void saveAuxScreenInfo(Context context, ConnectedBluetoothDevice info) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();

        Gson gson = new Gson();
        String value = gson.toJson(info);
        Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        Log.d(TAG, value);
        Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        editor.putString(CONNECTED_AUX_SCREEN_DETAILS, value);
        editor.apply();
    }

    public static void removeSavedAuxScreenInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CONNECTED_AUX_SCREEN_DETAILS, "");
        editor.apply();
    }

    /**
     * Returns null when nothing is stored or after removeSavedAuxScreenInfo.
     */
    public static ConnectedBluetoothDevice getAuxScreenInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String value = preferences.getString(CONNECTED_AUX_SCREEN_DETAILS, "");
        ConnectedBluetoothDevice connectedBluetoothDevice = null;
        if (!value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type refundListType = new TypeToken<ConnectedBluetoothDevice>() {
            }.getType();
            connectedBluetoothDevice = gson.fromJson(value, refundListType);
        }
        return connectedBluetoothDevice;
    }

    /**
     * A non-null business is first passed to ImageDownloadHelper.saveBrandLogoForReceipt and then
     * stored. Null skips that call and stores the empty string.
     */
    public static void saveBusinessInfo(Context context, Business info) {
        SharedPreferences preferences = context.getSharedPreferences(ContextHelper.JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String value;
        if (info != null) {
            ImageDownloadHelper.saveBrandLogoForReceipt(info, context);
            Gson gson = new Gson();
            value = gson.toJson(info);
            editor.putString(BUSINESS_PREF_KEY, value);
        } else {
            editor.putString(BUSINESS_PREF_KEY, "");
        }
        editor.apply();
    }

    public static void removeSavedBusinessInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(BUSINESS_PREF_KEY, "");
        editor.apply();
    }

    /**
     * Each call reads and parses the full JSON again, so every config lookup here costs one parse.
     * Changes made to the returned object are not stored until saveBusinessInfo is called with it.
     */
    public static Business getBusinessInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String value = preferences.getString(BUSINESS_PREF_KEY, "");
        Business busnInfo = null;
        if (!value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type refundListType = new TypeToken<Business>() {
            }.getType();
            busnInfo = gson.fromJson(value, refundListType);
        }
        return busnInfo;
    }

    /**
     * Empty when there is no business, no web store configuration, or no config name matching
     * ignoring case. When names repeat, the first match wins.
     */
    public static Optional<AdditionalInfo> getWebstoreConfig(String configKey, Context context) {
        Business business = ContextHelper.getBusinessInfo(context);
        if (business != null && business.getWebStoreConfigurations() != null) {
            return Stream.of(business.getWebStoreConfigurations().getConfigs())
                    .filter(value -> value.getName().equalsIgnoreCase(configKey))
                    .findFirst();
        }
        return Optional.empty();
    }

    /**
     * Picks the first terminal provider flagged for POS and maps its provider name to a terminal
     * type. Example: providers [one flagged "false", one named pax flagged "TRUE"] give
     * LocalTerminalType.PAX. No business, no flagged provider or an unrecognised name gives NONE.
     */
    public static LocalTerminalType getLocalTerminalType(Context context) {
        Business business = ContextHelper.getBusinessInfo(context);

        PaymentProvider paymentProvider = null;
        if (business != null
                && business.getTerminalPaymentProviders() != null
                && !business.getTerminalPaymentProviders().isEmpty()) {
            // The loop stops at the first enabled provider, so list order decides the result when
            // several are enabled.
            for (PaymentProvider provider : business.getTerminalPaymentProviders()) {
                if ((provider.getAdditionalInfo() != null) &&
                        provider.getAdditionalInfo().get(IS_PROVIDER_ENABLED_FOR_POS_KEY) != null &&
                        provider.getAdditionalInfo().get(IS_PROVIDER_ENABLED_FOR_POS_KEY).equalsIgnoreCase("true")) {
                    paymentProvider = provider;
                    break;
                }
            }
        }
        LocalTerminalType localTerminalType = LocalTerminalType.NONE;

        // The three recognised provider names are compared ignoring case. A flagged provider whose
        // name is null leaves the type at NONE.
        if (paymentProvider != null && paymentProvider.getPaymentProvider() != null) {
            if (paymentProvider.getPaymentProvider().equalsIgnoreCase(PAX_ENABLED_BUSINESS)) {
                localTerminalType = LocalTerminalType.PAX;
            } else if (paymentProvider.getPaymentProvider().equalsIgnoreCase("payanywhere-nab")) {
                localTerminalType = LocalTerminalType.PAYANYWHERE_NAB;
            } else if (paymentProvider.getPaymentProvider().equalsIgnoreCase("nab")) {
                localTerminalType = LocalTerminalType.NAB;
            }
        }
        return localTerminalType;
    }


    /**
     * Returns the access token of the stored session, or the empty string when no session is
     * saved.
     */
    public static String getJalrivikMerchantToken(Context context) {
        ClerkLoginResponse clerkLoginResponse = ContextHelper.getUserSession(context);
        String token = "";
        if (clerkLoginResponse != null) {
            token = clerkLoginResponse.getAccessToken();
        }
        return token;
    }

    /**
     * Builds a bearer header value: token abc becomes "Bearer abc". An empty token returns the
     * empty string rather than "Bearer ".
     */
    public static String getFormattedJalrivikMerchantToken(Context context) {
        String token = getJalrivikMerchantToken(context);
        if (token.equalsIgnoreCase("")) {
            return "";
        }
        return String.format("Bearer %s", token);
    }

    /**
     * Stored in the details file, not the main one. Null saves the empty string, and the getter
     * then returns null.
     */
    public static void saveCountrySpecificAppCreationPrices(Context context, CountrySpecificAppCreationPrices prices) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String value = "";
        if (prices != null) {
            Gson gson = new Gson();
            value = gson.toJson(prices);
        }
        editor.putString(COUNTRY_SPECIFIC_APP_CREATION_CHARGE, value);
        editor.apply();
    }

    public static CountrySpecificAppCreationPrices getCountrySpecificAppCreationPrices(Context context) {
        CountrySpecificAppCreationPrices prices = null;
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        String value = preferences.getString(COUNTRY_SPECIFIC_APP_CREATION_CHARGE, "");
        if (!value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type listType = new TypeToken<CountrySpecificAppCreationPrices>() {
            }.getType();
            prices = gson.fromJson(value, listType);
        }
        return prices;
    }

    /**
     * SharedPreferences treats putString with null as a removal, so a null email makes
     * getSalesAgentEmail return its default of "".
     */
    public static void saveSalesAgentEmail(Context context, String agentEmail) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ONBOARDING_SALES_AGENT_EMAIL, agentEmail);
        editor.apply();
    }

    public static String getSalesAgentEmail(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        return preferences.getString(ONBOARDING_SALES_AGENT_EMAIL, "");
    }

    /**
     * commit() writes synchronously, so the token is on disk when this call returns. Its boolean
     * result is ignored.
     */
    public static void savePoyntToken(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(POYNT_TOKEN_PREF, token);
        editor.commit();
    }

    public static String getPoyntToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        return preferences.getString(POYNT_TOKEN_PREF, "");
    }

    /**
     * Stored in the details file. removeDropboxAccessToken writes the empty string, and the
     * getter's default is also empty, so "no token" looks the same either way.
     */
    public static void savedDropboxToken(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DROPBOX_TOKEN_PREF, token);
        editor.apply();
    }

    public static String getDropboxAccessToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        return preferences.getString(DROPBOX_TOKEN_PREF, "");
    }

    public static void removeDropboxAccessToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DROPBOX_TOKEN_PREF, "");
        editor.apply();
    }


    /**
     * The count is stored as text; 3 becomes "3", and the getter parses it back.
     */
    public static void saveTimelyPendingOrderNotification(Context context, int pendingOrderCount) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String pendingOrderCountString = String.valueOf(pendingOrderCount);
        editor.putString(TIMELY_PENDING_ORDER_NOTIFICATION_1, pendingOrderCountString);
        editor.commit();
    }

    /**
     * Falls back to "0", giving 0, when nothing is stored. Integer.valueOf throws
     * NumberFormatException if the stored text is not a whole number.
     */
    public static int getTimelyPendingOrderNotification(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        String pendingOrderString = preferences.getString(TIMELY_PENDING_ORDER_NOTIFICATION_1, "0");
        return Integer.valueOf(pendingOrderString);
    }

    /**
     * Boolean flag in the details file. It reads false until it is first saved.
     */
    public static void saveQrScanWitScanner(Context context, boolean scanQrCodeUsingScanner) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SCAN_QR_CODE_USING_DEVICE, scanQrCodeUsingScanner);
        editor.apply();
    }

    public static boolean getQrScanWitScanner(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        return preferences.getBoolean(SCAN_QR_CODE_USING_DEVICE, false);
    }


    /**
     * Reads false until setRespondedToIgnoreBatteryOptimization stores a value, so a fresh install
     * counts as not yet responded.
     */
    public static boolean isRespondedToIgnoreBatteryOptimization(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        return preferences.getBoolean(RESPONSE_FOR_BATTERY_OPTIMIZATION, false);
    }


    public static void setRespondedToIgnoreBatteryOptimization(boolean isRespondedToBatteryOptimization, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(RESPONSE_FOR_BATTERY_OPTIMIZATION, isRespondedToBatteryOptimization);
        editor.apply();
    }

    /**
     * The Date is stored in Gson's JSON string form. Null stores the empty string, so the getter
     * returns null. The business sync time below uses the same encoding, so both must be read back
     * with Gson.
     */
    public static void savePendingOrderNetworkNotificationSyncDate(Context context, Date syncDate) {

        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String value = "";
        if (syncDate != null) {
            Gson gson = new Gson();
            value = gson.toJson(syncDate);
        }
        editor.putString(PENDING_ORDER_NOTIFICATION_SYNC_DATE, value);
        editor.commit();
    }

    public static Date getPendingOrderNetworkNotificationSyncDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);

        Date pendingSyncDate = null;
        String timeStamp = preferences.getString(PENDING_ORDER_NOTIFICATION_SYNC_DATE, "");
        if (!timeStamp.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type pendingSyncDate_ = new TypeToken<Date>() {
            }.getType();
            pendingSyncDate = gson.fromJson(timeStamp, pendingSyncDate_);
        }
        return pendingSyncDate;
    }


    /**
     * Lives in its own LABEL_PRINTER_PREF file. A null list stores the empty string, which the
     * getter reads as an empty list.
     */
    public static void saveCompletedLabelPrintingPurchaseOrderList(Context context, ArrayList<String> completedPurchaseOrderList) {

        SharedPreferences preferences = context.getSharedPreferences(LABEL_PRINTER_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String value = "";
        if (completedPurchaseOrderList != null) {
            Gson gson = new Gson();
            value = gson.toJson(completedPurchaseOrderList);
        }
        editor.putString(LABEL_PRINTER_COMPLETED_PURCHASE_ORDER_LIST, value);
        editor.commit();
    }

    /**
     * Records the current device clock time as the last business sync. commit() makes it durable
     * before returning.
     */
    public static void saveBusinessSyncTime(Context context) {
        Date currentTime = new Date();

        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();

        Gson gson = new Gson();
        String json = gson.toJson(currentTime);

        editor.putString(BUSINESS_SYNC_DATE, json);
        editor.commit();
    }

    /**
     * Returns null if saveBusinessSyncTime has never run.
     */
    public static Date getBusinessSyncTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, 0);


        Date latestStoredDate = null;
        String json = preferences.getString(BUSINESS_SYNC_DATE, "");
        if (!json.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type latestStoredDate_ = new TypeToken<Date>() {
            }.getType();
            latestStoredDate = gson.fromJson(json, latestStoredDate_);
        }

        return latestStoredDate;
    }


    /**
     * Returns a new empty list when nothing is stored, so callers can add to it. Otherwise it
     * returns the list Gson builds from the stored array.
     */
    public static ArrayList<String> getCompletedLabelPrintingPurchaseOrderList(Context context) {

        ArrayList<String> completedPurchaseOrderList = new ArrayList<>();
        SharedPreferences preferences = context.getSharedPreferences(LABEL_PRINTER_PREF, 0);
        String value = preferences.getString(LABEL_PRINTER_COMPLETED_PURCHASE_ORDER_LIST, "");
        if (!value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type refundListType = new TypeToken<ArrayList<String>>() {
            }.getType();
            completedPurchaseOrderList = gson.fromJson(value, refundListType);
        }
        return completedPurchaseOrderList;
    }


    /**
     * Stored in the main file. A null URL removes the entry, and the getter then returns "".
     */
    public static void saveTerminalInstructionUrl(Context context, String terminalInstructionUrl) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TERMINAL_PAYMENT_INSTRUCTION_URL, terminalInstructionUrl);
        editor.apply();
    }

    public static String getTerminalInstructionUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        return preferences.getString(TERMINAL_PAYMENT_INSTRUCTION_URL, "");
    }

    /**
     * Read side of setShowNotifcationOnNewOrderEnable. It returns null until that method has been
     * called.
     */
    public static PendingOrderCheckModel getPendingOrderCheckModel(Context ctx) {
        SharedPreferences pendingOrderSharedPref = ctx.getSharedPreferences(ContextHelper.JALRIVIK_MERC_PREF, 0); // 0 - for private mode
        String value = pendingOrderSharedPref.getString(ContextHelper.ENABLE_PENDING_ORDER_NOTIFICATION, "");


        PendingOrderCheckModel pendingOrderCheckModel = null;
        if (!value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type pendingOrderCheck = new TypeToken<PendingOrderCheckModel>() {
            }.getType();
            pendingOrderCheckModel = gson.fromJson(value, pendingOrderCheck);

        }

        return pendingOrderCheckModel;
    }

    /**
     * Scans store-front configs for the first entry named exactly KITCHEN_PREP_EST_CONFIG_KEY with
     * a non-blank value. Only that entry is parsed. A parse failure is logged and null is returned
     * without looking at later entries. business must not be null.
     */
    public static KitchenPreparationEstimationConfig getKitchenPrepConfigs(Business business) {
        if (business.getStoreFrontConfigurations() != null && business.getStoreFrontConfigurations().getConfigs() != null) {
            for (AdditionalInfo info : business.getStoreFrontConfigurations().getConfigs()) {
                // Entries with a null or whitespace-only value are skipped as if absent, and the
                // loop keeps searching.
                if (info.getName().equals(KITCHEN_PREP_EST_CONFIG_KEY) && info.getValue() != null && !info.getValue().trim().equalsIgnoreCase("")) {
                    String configStr = info.getValue();
                    try {
                        Gson gson = new Gson();
                        KitchenPreparationEstimationConfig estimationConfig = gson.fromJson(configStr, KitchenPreparationEstimationConfig.class);
                        return estimationConfig;
                    } catch (Exception e) {
                        Log.d(TAG, "Error deserializing KitchenPreparationEstimationConfig | " + e.getMessage());
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Stores the model as JSON under the pending-order key, and commit() makes it durable before
     * returning. A null model is written as the text null, which the getter parses back to null.
     */
    public static void setShowNotifcationOnNewOrderEnable(Context context, PendingOrderCheckModel pendingOrderCheckModel) {

        SharedPreferences jalrivikDetailsPrefs = context.getSharedPreferences(ContextHelper.JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = jalrivikDetailsPrefs.edit();

        Gson gson = new Gson();
        String jsonToBestored = gson.toJson(pendingOrderCheckModel);
        editor.putString(ContextHelper.ENABLE_PENDING_ORDER_NOTIFICATION, jsonToBestored);
        editor.commit();
    }

    /**
     * Does nothing for a null view or when the input method service is unavailable. The view's
     * window token tells the system which window's keyboard to hide.
     */
    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            Context context = view.getContext();
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Falls back to BROTHER when nothing is stored. The enum is stored in Gson's form, the quoted
     * constant name, so renaming a constant breaks the match with values already stored.
     */
    public static Printer.Make getLabelPrinterMake(Context context) {
        Printer.Make make = Printer.Make.BROTHER;
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String serializedPrinterMake = preferences.getString(SELECTED_LABEL_PRINTER_MAKE, "");
        if (!serializedPrinterMake.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type printerMake = new TypeToken<Printer.Make>() {
            }.getType();
            make = gson.fromJson(serializedPrinterMake, printerMake);
        }
        return make;
    }

    /**
     * Null stores the empty string, so getLabelPrinterMake falls back to BROTHER.
     */
    public static void setLabelPrinterMake(Context context, Printer.Make make) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String value = "";
        if (make != null) {
            Gson gson = new Gson();
            value = gson.toJson(make);
        }
        editor.putString(SELECTED_LABEL_PRINTER_MAKE, value);
        editor.apply();
    }

    /**
     * Accepts any object, so the stored JSON carries no type information.
     * getLabelPrinterConfiguration must be given the same class to rebuild it.
     */
    public static void saveLabelPrinterConfiguration(Context context, Object config) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String value = "";
        if (config != null) {
            Gson gson = new Gson();
            value = gson.toJson(config);
        }
        editor.putString(LABEL_PRINTER_DETAILS, value);
        editor.commit();
    }

    /**
     * Same untyped storage as the label printer configuration. getReceiptPrinterConfiguration
     * needs the class that was saved here.
     */
    public static void saveReceiptPrinterConfiguration(Context context, Object config) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String value = "";
        if (config != null) {
            Gson gson = new Gson();
            value = gson.toJson(config);
        }
        editor.putString(PAYMENT_RECEIPT_PRINTER_DETAILS, value);
        editor.commit();
    }

    /**
     * Overwrites the whole receipt printer queue. Null stores the empty string, which
     * getReceiptPrinterQueue reads as an empty list.
     */
    public static void replaceReceiptPrinterQueue(Context context, List<PurchaseOrderSingleResponse> queue) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String value = "";
        if (queue != null) {
            Gson gson = new Gson();
            value = gson.toJson(queue);
        }
        editor.putString(PAYMENT_RECEIPT_PRINTER_QUEUE, value);
        editor.apply();
    }

    /**
     * Upserts by transaction ID. An entry with an equal ID is replaced at its position; otherwise
     * the response is appended. Example: queue [A, B] plus a newer B gives [A, B'], while a new C
     * gives [A, B, C]. A null response stores the empty string, which empties the queue.
     */
    public static void addToReceiptPrinterQueue(Context context, PurchaseOrderSingleResponse response) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();

        List<PurchaseOrderSingleResponse> queue = getReceiptPrinterQueue(context);
        if (queue == null) {
            queue = new ArrayList<>();
        }
        String value = "";
        if (response != null) {
            boolean existOnList = false;
            // set keeps the list size, so calling it inside the for-each loop does not make the
            // ArrayList iterator throw ConcurrentModificationException.
            for (PurchaseOrderSingleResponse purchaseOrderSingleResponse : queue) {
                if (purchaseOrderSingleResponse.getTransactionId().equals(response.getTransactionId())) {
                    existOnList = true;
                    int existingPosition = queue.indexOf(purchaseOrderSingleResponse);
                    queue.set(existingPosition, response);
                }
            }
            if (!existOnList) {
                queue.add(response);
            }
            Gson gson = new Gson();
            value = gson.toJson(queue);
        }
        editor.putString(PAYMENT_RECEIPT_PRINTER_QUEUE, value);
        editor.apply();
    }

    /**
     * Returns a new empty list when nothing is stored, so addToReceiptPrinterQueue can append to
     * it directly.
     */
    public static List<PurchaseOrderSingleResponse> getReceiptPrinterQueue(Context context) {
        List<PurchaseOrderSingleResponse> queue = new ArrayList<>();
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String value = preferences.getString(PAYMENT_RECEIPT_PRINTER_QUEUE, "");
        if (value != null && !value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type receiptTypeList = new TypeToken<List<PurchaseOrderSingleResponse>>() {
            }.getType();
            queue = gson.fromJson(value, receiptTypeList);
        }
        return queue;
    }

    public static void replaceReceiptsQueue(Context context, List<QueueReceipt> queue) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String value = "";
        if (queue != null) {
            Gson gson = new Gson();
            value = gson.toJson(queue);
        }
        editor.putString(RECEIPTS_PRINTER_QUEUE, value);
        editor.apply();
    }

    /**
     * Entries are keyed by transaction ID, ignoring case, together with receipt type. One
     * transaction can therefore hold one queued receipt per type, and a repeated pair replaces the
     * earlier entry in place.
     */
    public static void addToReceiptsQueue(Context context, QueueReceipt queueReceipt) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();

        List<QueueReceipt> queue = getReceiptsQueue(context);
        if (queue == null) {
            queue = new ArrayList<>();
        }
        String value = "";
        if (queueReceipt != null) {
            boolean existOnList = false;
            for (QueueReceipt receipt : queue) {
                if (receipt.getPurchaseOrderSingleResponse().getTransactionId().equalsIgnoreCase(queueReceipt.getPurchaseOrderSingleResponse().getTransactionId())
                        && receipt.getReceiptType().equals(queueReceipt.getReceiptType())) {
                    existOnList = true;
                    int existingPosition = queue.indexOf(receipt);
                    queue.set(existingPosition, queueReceipt);
                }
            }
            if (!existOnList) {
                queue.add(queueReceipt);
            }
            Gson gson = new Gson();
            value = gson.toJson(queue);
        }
        editor.putString(RECEIPTS_PRINTER_QUEUE, value);
        editor.apply();
    }

    /**
     * Same empty-list fallback as getReceiptPrinterQueue, for the QueueReceipt list.
     */
    public static List<QueueReceipt> getReceiptsQueue(Context context) {
        List<QueueReceipt> queue = new ArrayList<>();
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String value = preferences.getString(RECEIPTS_PRINTER_QUEUE, "");
        if (value != null && !value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type receiptTypeList = new TypeToken<List<QueueReceipt>>() {
            }.getType();
            queue = gson.fromJson(value, receiptTypeList);
        }
        return queue;
    }

    /**
     * Overwrites the whole label queue. Null stores the empty string, which getLabelsQueue reads
     * as empty.
     */
    public static void replaceToLabelsQueue(Context context, List<PurchaseOrderSingleResponse> queue) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        String value = "";
        if (queue != null) {
            Gson gson = new Gson();
            value = gson.toJson(queue);
        }
        editor.putString(RECEIPTS_LABEL_QUEUE, value);
        editor.apply();
    }

    /**
     * Same upsert as addToReceiptPrinterQueue, but the loop breaks at the first match, so only the
     * earliest entry with that transaction ID is replaced.
     */
    public static void addToLabelsQueue(Context context, PurchaseOrderSingleResponse response) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();

        List<PurchaseOrderSingleResponse> queue = getLabelsQueue(context);
        if (queue == null) {
            queue = new ArrayList<>();
        }
        String value = "";
        if (response != null) {
            boolean existOnList = false;
            for (PurchaseOrderSingleResponse purchaseOrderSingleResponse : queue) {
                if (purchaseOrderSingleResponse.getTransactionId().equals(response.getTransactionId())) {
                    existOnList = true;
                    int existingPosition = queue.indexOf(purchaseOrderSingleResponse);
                    queue.set(existingPosition, response);
                    break;
                }
            }
            if (!existOnList) {
                queue.add(response);
            }
            Gson gson = new Gson();
            value = gson.toJson(queue);
        }
        editor.putString(RECEIPTS_LABEL_QUEUE, value);
        editor.apply();
    }

    /**
     * Returns a new mutable empty list when nothing is stored.
     */
    public static List<PurchaseOrderSingleResponse> getLabelsQueue(Context context) {
        List<PurchaseOrderSingleResponse> queue = new ArrayList<>();
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String value = preferences.getString(RECEIPTS_LABEL_QUEUE, "");
        if (value != null && !value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type receiptTypeList = new TypeToken<List<PurchaseOrderSingleResponse>>() {
            }.getType();
            queue = gson.fromJson(value, receiptTypeList);
        }
        return queue;
    }


    /**
     * Builds a fresh session from the given values. The username is the name when it is non-empty,
     * otherwise the email. Other ClerkLoginResponse fields keep their defaults, and the previous
     * session is overwritten.
     */
    public static void saveJalrivikUser(Context context, String token, String email, String name) {
        ClerkLoginResponse clerkLoginResponse = new ClerkLoginResponse();
        if (name != null && !name.isEmpty()) {
            clerkLoginResponse.setUsername(name);
        } else {
            clerkLoginResponse.setUsername(email);
        }
        clerkLoginResponse.setAccessToken(token);
        ContextHelper.saveUserSession(context, clerkLoginResponse);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getLabelPrinterConfiguration(Context context, Class<T> type) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String json = preferences.getString(LABEL_PRINTER_DETAILS, "");
        T t = null;
        if (!json.isEmpty()) {
            try {
                t = new Gson().fromJson(json, type);
            } catch (ClassCastException ex) {
                return null;
            }
        }
        return t;
    }

    /**
     * Same rules as getLabelPrinterConfiguration for the payment receipt printer: empty store
     * gives null, a ClassCastException gives null, and other parse errors propagate.
     */
    public static <T> T getReceiptPrinterConfiguration(Context context, Class<T> type) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String json = preferences.getString(PAYMENT_RECEIPT_PRINTER_DETAILS, "");
        T t = null;
        if (!json.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            try {
                t = gson.fromJson(json, type);
            } catch (ClassCastException ex) {
                return null;
            }
        }
        return t;
    }

    /**
     * Uses its own CHARGING_OPTION_PREF file, and commit() writes synchronously.
     */
    public static void saveChargingPreference(Context context, String option) {

        SharedPreferences preferences = context.getSharedPreferences(CHARGING_OPTION_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(CHARGING_OPTION, option);
        editor.commit();
    }

    public static String getChargingPreference(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CHARGING_OPTION_PREF, 0);
        return preferences.getString(CHARGING_OPTION, "");
    }

    /**
     * Reads the push token saved by saveGcmToken from the GCM_TOKEN_PREF file. It returns the
     * empty string when none is saved.
     */
    public static String getUserToken(Context ctx) {
        SharedPreferences gcmSharedPref = ctx.getSharedPreferences(ContextHelper.GCM_TOKEN_PREF, 0); // 0 - for private mode
        String GCMToken = gcmSharedPref.getString(ContextHelper.GCM_TOKEN, "");
        return GCMToken;
    }

    /**
     * Null is written as the text null, which getSelectedSubscriptionPlan parses back to null
     * rather than to its default plan.
     */
    public static void saveSelectedSubscriptionPlan(Context context, SubscriptionPlan plan) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(plan);
        editor.putString(CHOSEN_SUBSCRIPTION_PLAN, json);
        editor.apply();
    }

    /**
     * Never returns null when nothing is stored. The fallback plan has ID "UNSPECIFIED" and an
     * empty subscription ID.
     */
    public static SubscriptionPlan getSelectedSubscriptionPlan(Context context) {
        SubscriptionPlan subscriptionPlan = new SubscriptionPlan();

        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String json = preferences.getString(CHOSEN_SUBSCRIPTION_PLAN, "");
        if (!json.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type typeList = new TypeToken<SubscriptionPlan>() {
            }.getType();
            subscriptionPlan = gson.fromJson(json, typeList);
        } else {
            subscriptionPlan.setPlanId("UNSPECIFIED");
            subscriptionPlan.setSubscriptionId("");
        }
        return subscriptionPlan;
    }

    /**
     * Writes to the same file and key that getUserToken reads. commit() makes the token durable
     * before returning.
     */
    public static void saveGcmToken(Context context, String GCM_TOKEN_) {
        SharedPreferences gcmSharedPref = context.getSharedPreferences(ContextHelper.GCM_TOKEN_PREF, 0); // 0 - for private mode
        SharedPreferences.Editor editor = gcmSharedPref.edit();
        editor.putString(ContextHelper.GCM_TOKEN, GCM_TOKEN_);
        editor.commit();
    }

    /**
     * Context.MODE_PRIVATE has the value 0, so this opens the same details file as the calls that
     * pass 0.
     */
    public static boolean isAppPublishRequested(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, Context.MODE_PRIVATE);
        return preferences.getBoolean(ContextHelper.APP_PUBLISHING_REQUEST, false);
    }

    public static void setAppPublishRequested(Context context, boolean appPublishRequested) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_DETAILS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(ContextHelper.APP_PUBLISHING_REQUEST, appPublishRequested);
        editor.apply();
    }


    /**
     * Returns the topic last stored by saveAccessGcmTopic, or the empty string.
     */
    public static String getLastAccessGcmTopic(Context ctx) {
        SharedPreferences gcmSharedPref = ctx.getSharedPreferences(ContextHelper.GCM_TOPIC_PREF, 0); // 0 - for private mode
        String GCMToken = gcmSharedPref.getString(ContextHelper.GCM_TOPIC, "");
        return GCMToken;
    }

    public static void saveAccessGcmTopic(Context context, String gcmTopic) {
        SharedPreferences gcmSharedPref = context.getSharedPreferences(ContextHelper.GCM_TOPIC_PREF, 0); // 0 - for private mode
        SharedPreferences.Editor editor = gcmSharedPref.edit();
        editor.putString(ContextHelper.GCM_TOPIC, gcmTopic);
        editor.commit();
    }

    /**
     * Replaces the whole pending request ID list. Null is written as the text null, which the
     * getter parses back to null rather than an empty list.
     */
    public static void saveBusinessManagerRequestIDList(Context ctx, ArrayList<String> businessListRequestedIDs) {
        SharedPreferences pendingOrderSharedPref = ctx.getSharedPreferences(ContextHelper.JALRIVIK_MERC_PREF, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pendingOrderSharedPref.edit();

        Gson gson = new Gson();
        String jsonToBestored = gson.toJson(businessListRequestedIDs);

        editor.putString(ContextHelper.BIZ_MANAGER_ACCESS_PENDING_BUSINESS_LIST, jsonToBestored);
        editor.apply();
    }


    /**
     * Returns a new empty list only when the key holds the empty string or is absent.
     */
    public static ArrayList<String> getBusinessManagerRequestIDList(Context ctx) {

        ArrayList<String> pendingBusinessListRequests = new ArrayList<>();
        SharedPreferences pendingOrderSharedPref = ctx.getSharedPreferences(ContextHelper.JALRIVIK_MERC_PREF, 0); // 0 - for private mode
        String value = pendingOrderSharedPref.getString(ContextHelper.BIZ_MANAGER_ACCESS_PENDING_BUSINESS_LIST, "");
        if (!value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type refundListType = new TypeToken<ArrayList<String>>() {
            }.getType();
            pendingBusinessListRequests = gson.fromJson(value, refundListType);
        }
        return pendingBusinessListRequests;
    }


    /**
     * All three auto flags default to false when nothing is stored. Once settings are saved, the
     * stored object replaces these defaults entirely.
     */
    public static SalesOrderSettings getSalesOrderSettings(Context ctx) {
        SalesOrderSettings settings = new SalesOrderSettings();
        settings.setAutoAcceptPendingOrders(false);
        settings.setAutoPrintOrderWhenAccepting(false);
        settings.setAutoAcceptOnlyPaidOrders(false);
        SharedPreferences prefs = ctx.getSharedPreferences(ContextHelper.JALRIVIK_MERC_PREF, 0);

        String value = prefs.getString(ContextHelper.SALES_ORDER_SETTINGS, "");

        if (!value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type refundListType = new TypeToken<SalesOrderSettings>() {
            }.getType();
            settings = gson.fromJson(value, refundListType);
        }
        return settings;
    }


    /**
     * commit() writes synchronously, so getSalesOrderSettings sees the new values as soon as this
     * returns.
     */
    public static void setSalesOrderSettings(Context ctx, SalesOrderSettings salesOrderSettings) {

        SharedPreferences sharedPref = ctx.getSharedPreferences(ContextHelper.JALRIVIK_MERC_PREF, 0); // 0 - for private mode
        SharedPreferences.Editor editor = sharedPref.edit();

        Gson gson = new Gson();
        String jsonToBestored = gson.toJson(salesOrderSettings);

        editor.putString(ContextHelper.SALES_ORDER_SETTINGS, jsonToBestored);
        editor.commit();
    }


    /**
     * Returns the empty string when no URL has been saved.
     */
    public static String getServiceURL(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        return preferences.getString(API_SERVICE_URL, "");
    }

    public static void saveServiceURL(Context context, String serviceUrl) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(API_SERVICE_URL, serviceUrl);
        editor.apply();
    }


    /**
     * A failure to open the asset is logged, not thrown. BitmapFactory.decodeStream then gets a
     * null stream and returns null.
     */
    public static Bitmap getBitmapFromAssets(String strName, Context context) {
        AssetManager assetManager = context.getAssets();

        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
        } catch (Exception ex) {
            Log.e(TAG, String.valueOf(ex.getMessage()));
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);

        return bitmap;
    }

    /**
     * The \A delimiter matches only the start of input, so the Scanner's first token is the whole
     * asset. An empty asset gives the empty string.
     */
    public static String getHtmlStringFromAsserts(String strName, Context context) {
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
        Scanner s = new Scanner(istr).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * Returns a copy of s with every occurrence of c dropped; removeChar("a-b-c", '-') gives
     * "abc". s must not be null.
     */
    public static String removeChar(String s, char c) {

        String r = "";
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != c)
                r += s.charAt(i);
        }

        return r;
    }

    /**
     * Plain Gson serialization. A null object gives the text null.
     */
    public static String convertObjectToString(Object object) {

        Gson gson = new Gson();
        String jsonToString = gson.toJson(object);
        return jsonToString;
    }

    /**
     * Gson returns null for null or empty input and throws on malformed JSON.
     */
    public static PurchaseOrderSingleResponse convertStringToPurchaseOrder(String object) {

        Gson gson = new Gson();
        Type purchaseOrderType = new TypeToken<PurchaseOrderSingleResponse>() {
        }.getType();
        PurchaseOrderSingleResponse orderSingleResponse = gson.fromJson(object, purchaseOrderType);
        return orderSingleResponse;
    }

    /**
     * Lowercases everything, then uppercases the first letter at the start and after whitespace, a
     * period or an apostrophe. Example: "HELLO world.again" becomes "Hello World.Again".
     */
    public static String capitalize(String str) {
        str = str.toLowerCase();
        char[] arr = str.toCharArray();
        boolean capitalizeNext = false;

        for (int i = 0; i < arr.length; i++) {
            // Digits and other non-letters are neither uppercased nor reset the flag, so "1st
            // place" becomes "1St Place".
            if (!capitalizeNext && Character.isLetter(arr[i])) {
                arr[i] = Character.toUpperCase(arr[i]);
                capitalizeNext = true;
            } else if (Character.isWhitespace(arr[i]) || arr[i] == '.' || arr[i] == '\'') {
                capitalizeNext = false;
            }
        }
        return String.valueOf(arr);
    }

    /**
     * Disables the view now and queues re-enabling on the view's own message queue after ms
     * milliseconds. A disabled view ignores clicks until then.
     */
    public static void disableView(final View view, int ms) {

        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {

                view.setEnabled(true);
            }
        }, ms);

    }

    /**
     * Replaces the last four characters with raw=1, so a shared link ending in dl=0 becomes one
     * ending in raw=1. The input must be at least four characters long.
     */
    public static String convertDropboxLinkToDirectLink(String dropBoxURL) {

        String directDropBoxURL = dropBoxURL.substring(0, dropBoxURL.length() - 4) + "raw=1";
        return directDropBoxURL;
    }

    /**
     * True for null, blank text, or the literal word null after trimming; " null " counts as
     * empty.
     */
    public static boolean isEmptyString(String stringValue) {

        return stringValue == null || stringValue.trim().equals("null") || stringValue.trim().length() <= 0;
    }

    /**
     * Cuts the ID to its first length characters. A negative length returns it unchanged, and a
     * length longer than the ID throws StringIndexOutOfBoundsException.
     */
    public static String trimTransactionID(String transactionID, int length) {

        String trimmedTransactionID = transactionID;

        if (length >= 0) {

            trimmedTransactionID = transactionID.substring(0, length);

        }

        return trimmedTransactionID;

    }

    /**
     * Approximates display width: each pair of narrow characters (i, I, l, 1, period, comma,
     * apostrophe) counts as one. Example "lilt": length 4, narrow count 3, width 4 - 3/2 = 3.
     */
    private static int textWidth(String str) {
        return (int) (str.length() - str.replaceAll("[^iIl1\\.,']", "").length() / 2);
    }

    /**
     * Returns text unchanged when it fits; otherwise it cuts at a word boundary and appends "...".
     * Example with max 10: "the quick brown fox" (width 19) first cuts after "the". Extending to
     * "the quick..." gives width 12 - 4/2 = 10, which is not below 10, so the result is "the...".
     * max should be at least 3.
     */
    public static String ellipsize(String text, int max) {

        if (textWidth(text) <= max)
            return text;

        // Start by chopping off at the word before max
        // This is an over-approximation due to thin-characters...
        int end = text.lastIndexOf(' ', max - 3);

        // Just one long word. Chop it off.
        if (end == -1)
            return text.substring(0, max - 3) + "...";

        // Step forward as long as textWidth allows.
        int newEnd = end;
        // Each pass moves end to the previous candidate and looks for the next space. The loop
        // stops once the next candidate plus "..." no longer stays below max, leaving end at the
        // last boundary tried.
        do {
            end = newEnd;
            newEnd = text.indexOf(' ', end + 1);

            // No more spaces.
            if (newEnd == -1)
                newEnd = text.length();

        } while (textWidth(text.substring(0, newEnd) + "...") < max);

        return text.substring(0, end) + "...";
    }

    /**
     * Maps the ANONYMOUS_USER placeholder and the empty string to N/A and passes any other name
     * through. A null name throws.
     */
    public static String validateCustomerName(String customerName) {

        return (customerName.equals("ANONYMOUS_USER") || customerName.equals("")) ? "N/A" : customerName;
    }


    /**
     * Must be called on a thread with a Looper, because new Handler() binds to the current
     * thread's looper. After 100 ms it sends a synthetic touch down and up at (0, 0), so the field
     * reacts as if tapped, then moves the cursor to the end of the text.
     */
    public static void setKeyboardFocus(final EditText primaryTextField) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                primaryTextField.dispatchTouchEvent(
                        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                primaryTextField.dispatchTouchEvent(
                        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                primaryTextField.setSelection(primaryTextField.getText().length());
            }
        }, 100);
    }

    /**
     * Ceiling division: (10 + 3 - 1) / 3 = 4, while 9 and 3 give exactly 3. maxDivisor must be
     * positive. Sums past the long range, or results past the int range, overflow through the
     * final cast.
     */
    public static int divideAndRoundUp(long totalDividend, long maxDivisor) {
        return (int) ((totalDividend + maxDivisor - 1) / maxDivisor);
    }

    /**
     * Null or empty gives 0. Double.parseDouble accepts surrounding whitespace and throws
     * NumberFormatException for any other non-numeric text.
     */
    public static double parseDouble(final String stringValue) {
        if (stringValue == null || stringValue.isEmpty()) {
            return 0d;
        }
        return Double.parseDouble(stringValue);
    }

    /**
     * Merges incoming arrivals into the stored set and returns the merged set. Calling removeAll
     * before addAll makes incoming entries replace stored ones they equal, because HashSet.add
     * keeps the existing element on a duplicate. commit() writes synchronously.
     */
    public static Set<CurbsideArrivalPref> updateCurbsideArrivedOrders(Context context, Collection<CurbsideArrivalPref> arrivedTransactionIDs) {
        // The copy is required because the getter may return the immutable empty set.
        Set<CurbsideArrivalPref> existingTransactionIdList = new HashSet<>(getCurbsideArrivedOrders(context));
        existingTransactionIdList.removeAll(arrivedTransactionIDs);
        existingTransactionIdList.addAll(arrivedTransactionIDs);

        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CURBSIDE_ARRIVED_ORDERS_KEY, new Gson().toJson(existingTransactionIdList));
        editor.commit();

        return existingTransactionIdList;
    }

    /**
     * Adds one transaction ID to the seen set. An ID already present returns early without
     * writing.
     */
    public static void updateCustomerCurbsideArrivalSeen(Context context, String seenTransactionId) {
        Set<String> existingTransactionIdList = new HashSet<>(getCurbsideArrivalSeenOrders(context));
        if (existingTransactionIdList.contains(seenTransactionId)) {
            return;
        }
        existingTransactionIdList.add(seenTransactionId);

        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CURBSIDE_ARRIVAL_SEEN_ORDERS_KEY, new Gson().toJson(existingTransactionIdList));
        editor.commit();
    }

    /**
     * Batch form: only IDs not already in the set are added, and nothing is written when all were
     * already seen. Example: stored {a} with input [a, b] writes {a, b}; input [a] writes nothing.
     */
    public static void updateCustomerCurbsideArrivalSeen(Context context, Collection<String> seenTransactionIds) {
        Set<String> existingTransactionIdList = new HashSet<>(getCurbsideArrivalSeenOrders(context));
        Set<String> newTransactionsToAdd = Stream.of(seenTransactionIds)
                .filter(transactionId -> !existingTransactionIdList.contains(transactionId))
                .collect(Collectors.toSet());
        if (newTransactionsToAdd.isEmpty()) {
            return;
        }
        existingTransactionIdList.addAll(newTransactionsToAdd);

        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CURBSIDE_ARRIVAL_SEEN_ORDERS_KEY, new Gson().toJson(existingTransactionIdList));
        editor.commit();
    }

    /**
     * Removes both curbside keys in one commit, so the two getters then return empty sets.
     */
    public static void clearCustomerCurbsideInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(CURBSIDE_ARRIVED_ORDERS_KEY);
        editor.remove(CURBSIDE_ARRIVAL_SEEN_ORDERS_KEY);
        editor.commit();
    }

    /**
     * Returns an immutable empty set when nothing is stored. Callers must copy it before changing
     * it, as the update methods do.
     */
    public static Set<CurbsideArrivalPref> getCurbsideArrivedOrders(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String json = preferences.getString(CURBSIDE_ARRIVED_ORDERS_KEY, null);
        if (TextUtils.isEmpty(json)) {
            return Collections.emptySet();
        }
        Type listOfTransactionIds = new TypeToken<Set<CurbsideArrivalPref>>() {
        }.getType();
        return new Gson().fromJson(json, listOfTransactionIds);
    }

    /**
     * Same contract as getCurbsideArrivedOrders: an immutable empty set when nothing is stored,
     * otherwise the set Gson builds.
     */
    public static Set<String> getCurbsideArrivalSeenOrders(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_MERC_PREF, 0);
        String json = preferences.getString(CURBSIDE_ARRIVAL_SEEN_ORDERS_KEY, null);
        if (TextUtils.isEmpty(json)) {
            return Collections.emptySet();
        }
        Type listOfTransactionIds = new TypeToken<Set<String>>() {
        }.getType();
        return new Gson().fromJson(json, listOfTransactionIds);
    }
    public enum DIALOG_STATUS {
        SUCCESS,
        FAILURE,
        NONE
    }

    /**
     * Persists pending kitchen and order receipts in the printer preferences file. Additions,
     * removals, printed marks and full clears are queued on updateSynchronizer, so they run later,
     * one at a time, in submission order. Reads are not queued and can miss a change still waiting
     * to run.
     */
    public static class PrinterQueue {
        private static final String KITCHEN_RECEIPT_QUEUE = "KITCHEN_RECEIPT_QUEUE";
        private static final String ORDER_RECEIPT_QUEUE = "ORDER_RECEIPT_QUEUE";
        /**
         * Holds print job IDs of order receipts already printed, stored as a native string set
         * rather than JSON.
         */
        private static final String ORDER_RECEIPT_PRINTED_TX_QUEUE = "ORDER_RECEIPT_PRINTED_TX_QUEUE";

        private static final String PRINTER_QUEUE_CLEAR_TIMESTAMP = "PRINTER_QUEUE_CLEAR_TIMESTAMP";
        /**
         * Timestamp pattern with a numeric zone offset. The writer in clearAllQueues and the
         * reader in getPrinterQueueClearedTimestamp must share it, and both use the default
         * locale.
         */
        private static final String PRINTER_QUEUE_CLEAR_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

        //Single threaded executor so that queue updates run one at a time
        private static final ExecutorService updateSynchronizer = Executors.newSingleThreadExecutor();

        static {
            // On runtime shutdown, deInit lets queued updates run for up to 300 ms before stopping
            // the thread.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                @Override
                public void run() {
                    deInit();
                }
            });
        }

        /**
         * Stops accepting tasks, waits up to 300 ms, then interrupts whatever is left. An
         * interrupt while waiting also forces the immediate stop.
         */
        private static void deInit() {
            updateSynchronizer.shutdown();
            try {
                if (!updateSynchronizer.awaitTermination(300, TimeUnit.MILLISECONDS)) {
                    updateSynchronizer.shutdownNow();
                }
            } catch (InterruptedException e) {
                updateSynchronizer.shutdownNow();
            }
        }

        /**
         * Returns an immutable empty list when nothing is stored, so callers that change the
         * result must copy it first.
         */
        public static List<KitchenReceipt> getKitchenReceiptQueue(Context context) {
            List<KitchenReceipt> queue;
            SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_PRINTER_PREF, 0);

            String serializedReceiptQueue = preferences.getString(KITCHEN_RECEIPT_QUEUE, "");
            if ((serializedReceiptQueue != null) && (!serializedReceiptQueue.isEmpty())) {
                Gson gson = new Gson();
                Type receiptTypeList = new TypeToken<List<KitchenReceipt>>() {
                }.getType();
                queue = gson.fromJson(serializedReceiptQueue, receiptTypeList);
                Log.d(TAG, "getKitchenReceiptQueue: kitchen receipts backed up size" + queue.size());
            } else {
                queue = Collections.emptyList();
            }
            return queue;
        }

        /**
         * Returns at once; the add or remove runs later on the single update thread, which holds
         * the context until the task runs.
         */
        public static void updateKitchenReceipt(KitchenReceipt receipt, ContextHelper.Operation op, Context context) {
            switch (op) {
                case ADD:
                    updateSynchronizer.submit(() -> addKitchenReceipt(receipt, context));
                    break;
                case REMOVE:
                    updateSynchronizer.submit(() -> removeKitchenReceipt(receipt, context));
                    break;
            }
        }

        /**
         * Upserts by print job ID: a receipt with a matching ID replaces the entry at its index,
         * otherwise it is appended. The copy into an ArrayList is needed because the stored queue
         * may be the immutable empty list.
         */
        private static void addKitchenReceipt(KitchenReceipt receipt, Context context) {
            Log.d(TAG, "addKitchenReceipt: adding kitchen receipt to backup for printjob id " + receipt.getPrintJobId());
            SharedPreferences.Editor editor = context.getSharedPreferences(JALRIVIK_PRINTER_PREF, 0).edit();
            List<KitchenReceipt> kitchenReceiptQueue = new ArrayList<>(getKitchenReceiptQueue(context));

            // The index stream yields the first position whose print job ID matches. For IDs [k1,
            // k2] and a new k2, index 1 is overwritten; for a new k3, the else branch appends it.
            IntStream.range(0, kitchenReceiptQueue.size())
                    .filter(value -> kitchenReceiptQueue.get(value).getPrintJobId().equals(receipt.getPrintJobId())).findFirst().ifPresentOrElse(it -> {
                        kitchenReceiptQueue.set(it, receipt);
                    }
                    , () -> kitchenReceiptQueue.add(receipt));

            editor.putString(KITCHEN_RECEIPT_QUEUE, new Gson().toJson(kitchenReceiptQueue));
            editor.commit();
        }

        /**
         * Removes only the first entry with the receipt's print job ID. No copy is made: an empty
         * stored queue yields no index, and a non-empty one is the ArrayList that Gson builds for
         * a List type.
         */
        private static void removeKitchenReceipt(KitchenReceipt receipt, Context context) {
            Log.d(TAG, "removeKitchenReceipt: removing kitchen receipt from backup for printjob id " + receipt.getPrintJobId());
            SharedPreferences.Editor editor = context.getSharedPreferences(JALRIVIK_PRINTER_PREF, 0).edit();
            List<KitchenReceipt> kitchenReceiptQueue = getKitchenReceiptQueue(context);


            // The found index is an int, so remove uses the by-position overload rather than
            // remove(Object).
            IntStream.range(0, kitchenReceiptQueue.size())
                    .filter(value -> kitchenReceiptQueue.get(value).getPrintJobId().equals(receipt.getPrintJobId())).findFirst()
                    .ifPresent(value -> kitchenReceiptQueue.remove((int) value));

            editor.putString(KITCHEN_RECEIPT_QUEUE, new Gson().toJson(kitchenReceiptQueue));
            editor.commit();
        }

        /**
         * Runs on the caller's thread rather than through updateSynchronizer, so it is not ordered
         * with queued updates.
         */
        public static void clearKitchenReceipts(Context context) {
            SharedPreferences.Editor editor = context.getSharedPreferences(JALRIVIK_PRINTER_PREF, 0).edit();
            editor.remove(KITCHEN_RECEIPT_QUEUE);
            editor.commit();
        }

        /**
         * Merges the receipt's line item IDs with prevList without duplicates; current [a, b] and
         * previous [b, c] give a, b and c once each. The result is a new list, and neither input
         * is changed.
         */
        public static RealmList<String> buildLineItemList(KitchenReceipt receipt, RealmList<String> prevList) {
            RealmList<String> currentList = Stream.of(receipt.getPurchaseOrderEntryList())
                    .map(PurchaseEntriesForExtendedLabel::getLineItemId)
                    .collect(RealmCollectors.toRealmList());
            return Stream.concat(Stream.of(currentList), Stream.of(prevList))
                    .distinct()
                    .collect(RealmCollectors.toRealmList());
        }

        /**
         * Same contract as getKitchenReceiptQueue for order receipts: an immutable empty list when
         * nothing is stored.
         */
        public static List<OrderReceipt> getOrderReceiptQueue(Context context) {
            List<OrderReceipt> queue;
            SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_PRINTER_PREF, 0);

            String serializedReceiptQueue = preferences.getString(ORDER_RECEIPT_QUEUE, "");
            if ((serializedReceiptQueue != null) && (!serializedReceiptQueue.isEmpty())) {
                Gson gson = new Gson();
                Type receiptTypeList = new TypeToken<List<OrderReceipt>>() {
                }.getType();
                queue = gson.fromJson(serializedReceiptQueue, receiptTypeList);
            } else {
                queue = Collections.emptyList();
            }

            return queue;
        }

        /**
         * Like updateKitchenReceipt, this only queues the change; a read made right after may not
         * yet see it.
         */
        public static void updateOrderReceipt(OrderReceipt receipt, ContextHelper.Operation op, Context context) {
            switch (op) {
                case ADD:
                    updateSynchronizer.submit(() -> addOrderReceipt(receipt, context));
                    break;
                case REMOVE:
                    updateSynchronizer.submit(() -> removeOrderReceipt(receipt, context));
                    break;
            }
        }

        /**
         * Same upsert by print job ID as addKitchenReceipt, with the same copy to allow appending
         * to an empty queue.
         */
        private static void addOrderReceipt(OrderReceipt receipt, Context context) {
            SharedPreferences.Editor editor = context.getSharedPreferences(JALRIVIK_PRINTER_PREF, 0).edit();
            List<OrderReceipt> orderReceiptQueue = new ArrayList<>(getOrderReceiptQueue(context));

            IntStream.range(0, orderReceiptQueue.size())
                    .filter(value -> orderReceiptQueue.get(value).getPrintJobId().equals(receipt.getPrintJobId())).findFirst().ifPresentOrElse(it ->
                            {
                                orderReceiptQueue.set(it, receipt);
                            }
                            , () -> orderReceiptQueue.add(receipt));

            editor.putString(ORDER_RECEIPT_QUEUE, new Gson().toJson(orderReceiptQueue));
            editor.commit();
        }

        /**
         * Removes the first matching print job ID only, relying on the Gson-built list being
         * mutable when non-empty.
         */
        private static void removeOrderReceipt(OrderReceipt receipt, Context context) {
            SharedPreferences.Editor editor = context.getSharedPreferences(JALRIVIK_PRINTER_PREF, 0).edit();
            List<OrderReceipt> orderReceiptQueue = getOrderReceiptQueue(context);

            IntStream.range(0, orderReceiptQueue.size())
                    .filter(value -> orderReceiptQueue.get(value).getPrintJobId().equals(receipt.getPrintJobId())).findFirst()
                    .ifPresent(value -> orderReceiptQueue.remove((int) value));

            editor.putString(ORDER_RECEIPT_QUEUE, new Gson().toJson(orderReceiptQueue));
            editor.commit();
        }

        /**
         * Also drops the printed-receipt ID set, so receipts printed before the clear are no
         * longer recorded as printed.
         */
        public static void clearOrderReceipts(Context context) {
            SharedPreferences.Editor editor = context.getSharedPreferences(JALRIVIK_PRINTER_PREF, 0).edit();
            editor.remove(ORDER_RECEIPT_QUEUE);
            editor.remove(ORDER_RECEIPT_PRINTED_TX_QUEUE);
            editor.commit();
        }

        /**
         * Returns an empty set when nothing has been saved.
         */
        public static Set<String> getPrintedOrderReceipts(Context context) {
            SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_PRINTER_PREF, 0);
            return preferences.getStringSet(ORDER_RECEIPT_PRINTED_TX_QUEUE, new HashSet<>());
        }

        /**
         * Queued on the update thread. It adds the receipt's print job ID to the printed set, and
         * a repeated ID leaves the set unchanged.
         */
        public static void savePrintedOrderReceipts(PrinterConvertible receipt, Context context) {
            updateSynchronizer.submit(() -> {
                SharedPreferences.Editor editor = context.getSharedPreferences(JALRIVIK_PRINTER_PREF, 0).edit();
                // Copy: the set returned by SharedPreferences must not be modified in place
                Set<String> orderReceiptQueue = new HashSet<>(getPrintedOrderReceipts(context));
                orderReceiptQueue.add(receipt.getPrintJobId());
                editor.putStringSet(ORDER_RECEIPT_PRINTED_TX_QUEUE, orderReceiptQueue);
                editor.commit();
            });
        }

        /**
         * Queued behind any earlier updates, so receipts submitted before this call are written
         * first and then cleared. It removes Realm print jobs, drops the three stored queues and
         * records the clear time for getPrinterQueueClearedTimestamp. action is only logged.
         */
        public static void clearAllQueues(Context context, PrinterQueueClearAction action) {
            updateSynchronizer.submit(() -> {
                Log.i(TAG, "Printer Queue Clear Action: " + action.name());
                clearRealmPrinterQueue(context);
                SharedPreferences.Editor editor = context.getSharedPreferences(JALRIVIK_PRINTER_PREF, 0).edit();
                editor.remove(KITCHEN_RECEIPT_QUEUE);
                editor.remove(ORDER_RECEIPT_QUEUE);
                editor.remove(ORDER_RECEIPT_PRINTED_TX_QUEUE);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat(PRINTER_QUEUE_CLEAR_TIMESTAMP_FORMAT, Locale.getDefault());
                String timestamp = sdf.format(calendar.getTime());
                editor.putString(PRINTER_QUEUE_CLEAR_TIMESTAMP, timestamp);
                editor.commit();
            });
        }

        /**
         * Opens the default Realm on the calling thread and asks both repositories to remove print
         * jobs, passing getPrintJobExpiryDate as the date. When called from clearAllQueues, this
         * runs on the update thread.
         */
        public static void clearRealmPrinterQueue(Context context) {
            PrintedKitchenReceiptJobRepository kitchenReceiptJobRepository = new PrintedKitchenReceiptJobRepository(Realm.getDefaultInstance());
            kitchenReceiptJobRepository.removePrintJobs(getPrintJobExpiryDate(context));

            PrintedTableOrderKitchenReceiptJobRepository tableOrderKitchenRepo = new PrintedTableOrderKitchenReceiptJobRepository(Realm.getDefaultInstance());
            tableOrderKitchenRepo.removePrintJobs(getPrintJobExpiryDate(context));
        }

        /**
         * Falls back to the current time when no clear has been recorded or the stored text fails
         * to parse, so those cases look like a clear made just now.
         */
        public static Calendar getPrinterQueueClearedTimestamp(Context context) {
            SharedPreferences preferences = context.getSharedPreferences(JALRIVIK_PRINTER_PREF, 0);
            String ts = preferences.getString(PRINTER_QUEUE_CLEAR_TIMESTAMP, "");
            SimpleDateFormat dateFormat = new SimpleDateFormat(PRINTER_QUEUE_CLEAR_TIMESTAMP_FORMAT, Locale.getDefault());
            Calendar ts_parsed = Calendar.getInstance();
            if (StringUtils.isNotEmpty(ts)) {
                try {
                    ts_parsed.setTime(dateFormat.parse(ts));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return ts_parsed;
        }

        /**
         * Reason passed to clearAllQueues; it appears only in that method's log line.
         */
        public enum PrinterQueueClearAction {
            ON_BUSINESS_SYNC, ON_USER_SWITCH, ON_SCHEDULED_ACTION
        }
    }


    /**
     * Selects between the add and remove branches of updateKitchenReceipt and updateOrderReceipt.
     */
    public enum Operation {
        ADD,
        REMOVE
    }

}
