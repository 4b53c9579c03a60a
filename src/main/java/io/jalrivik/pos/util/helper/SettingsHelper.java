/*
 * Builds the list of entries for the business settings screen from fixed entries, integer and
 * boolean resources, and the stored business record. getAllBusinessSettingItems assembles every
 * entry in display order, reading the business-manager configs and delivery providers fetched
 * through ContextHelper. getAvailableSettingItems then drops any entry whose visibility is not
 * View.VISIBLE. The helpers only read state, so they can be called in any order, and each call
 * reads the business info again.
 */
package io.jalrivik.pos.util.helper;

import android.content.Context;
import android.view.View;

import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.DeliveryProvider;
import io.jalrivik.pos.data.model.register.BusinessSettingItem;

import java.util.ArrayList;
import java.util.List;

public class SettingsHelper {

    /**
     * Sentinel returned when no config matches a key; it never equals "true", so a missing payment
     * config hides the payment entry.
     */
    static final String CONFIG_NOT_FOUND_KEY = "[NOT_FOUND]";
    /**
     * Config name matched, ignoring case, against the business-manager configs to decide whether
     * payment settings are listed.
     */
    static final String PAYMENT_SETTINGS_VISIBILITY_KEY =
            "Settings.PaymentSettings.Enabled";

    /**
     * Keeps entries whose visibility is exactly View.VISIBLE and preserves their order; INVISIBLE
     * and GONE entries both drop out, so payment preferences, built as GONE, never appear here.
     */
    public static List<BusinessSettingItem> getAvailableSettingItems(Context context) {
        List<BusinessSettingItem> businessSettingItems = getAllBusinessSettingItems(context);
        return Stream.of(businessSettingItems)
                .filter(businessSettingItem -> businessSettingItem.getVisibility() == View.VISIBLE)
                .toList();
    }

    /**
     * Returns a new mutable list on every call. Entries are added in display order, and the
     * conditional ones are left out entirely rather than added as hidden.
     */
    public static List<BusinessSettingItem> getAllBusinessSettingItems(Context context) {
        List<BusinessSettingItem> businessSettingItems = new ArrayList<>();
        businessSettingItems.add(new BusinessSettingItem(R.string.application_settings_sync_business_text,
                R.drawable.ic_sync_business_data, View.VISIBLE, BusinessSettingItem.SettingType.SYNC_BUSINESS_DATA));

        // Payment settings appear only when the config value is "true" in any letter case; an
        // absent config yields the sentinel and fails this test.
        if (getSettingValueFromBmConfigs(context, PAYMENT_SETTINGS_VISIBILITY_KEY)
                .equalsIgnoreCase("true"))
            businessSettingItems.add(new BusinessSettingItem(R.string.payment_settings, R.drawable.ic_payment_settings, View.VISIBLE,
                    BusinessSettingItem.SettingType.PAYMENT_SETTING));

        // Visibility comes straight from an integer resource, which is expected to hold one of the
        // View visibility constants, so resources can toggle the entry without code changes.
        businessSettingItems.add(new BusinessSettingItem(R.string.sales_order_settings, R.drawable.ic_sales_order_settings,
                context.getResources().getInteger(R.integer.sales_order_settings_visibility), BusinessSettingItem.SettingType.SALES_ORDERS_SETTINGS));

        businessSettingItems.add(new BusinessSettingItem(R.string.printer_configurations, R.drawable.ic_printer_configurations,
                context.getResources().getInteger(R.integer.label_printer_configuration_visibility),
                BusinessSettingItem.SettingType.PRINTER_CONFIGURATIONS));

        businessSettingItems.add(new BusinessSettingItem(R.string.customer_screen_configurations, R.drawable.ic_customer_screen_configurations,
                context.getResources().getInteger(R.integer.auxiliary_screen_configuration_visibility),
                BusinessSettingItem.SettingType.CUSTOMER_SCREEN_CONFIGURATIONS));

        // Upload logs and theme reuse the customer-screen visibility resource, so these three
        // entries show or hide together.
        businessSettingItems.add(new BusinessSettingItem(R.string.upload_developer_logs, R.drawable.ic_upload_dev_logs,
                context.getResources().getInteger(R.integer.auxiliary_screen_configuration_visibility),
                BusinessSettingItem.SettingType.UPLOAD_LOGS));

        businessSettingItems.add(new BusinessSettingItem(R.string.settings_theme, R.drawable.ic_change_theme,
                context.getResources().getInteger(R.integer.auxiliary_screen_configuration_visibility),
                BusinessSettingItem.SettingType.THEME));

        businessSettingItems.add(new BusinessSettingItem(R.string.pa_screen_configurations, R.drawable.ic_pa_screen_configurations,
                context.getResources().getInteger(R.integer.pa_screen_configuration_visibility),
                BusinessSettingItem.SettingType.PA_SCREEN_CONFIGURATIONS));

        businessSettingItems.add(new BusinessSettingItem(R.string.application_settings_momo_device_info_text, R.drawable.ic_momo_device,
                context.getResources().getInteger(R.integer.momo_settings_visibility),
                BusinessSettingItem.SettingType.MOMO_DEVICE_SETTINGS));

        businessSettingItems.add(new BusinessSettingItem(R.string.application_settings_notification_text, R.drawable.ic_notification, View.VISIBLE,
                BusinessSettingItem.SettingType.NOTIFICATION_SETTINGS));

        businessSettingItems.add(new BusinessSettingItem(R.string.payment_preferences, R.drawable.ic_payment_preferrences,
                View.GONE, BusinessSettingItem.SettingType.PAYMENT_PREFERENCES));

        if(deliverySettingsEnabled(context)){
            businessSettingItems.add(new BusinessSettingItem(R.string.delivery_settings_txt, R.drawable.ic_delivery_settings,
                    View.VISIBLE, BusinessSettingItem.SettingType.DELIVERY_SETTINGS));
        }

        // printerPreviewEnabled returns false, so the receipt preview entry is never added.
        if(printerPreviewEnabled()){
            businessSettingItems.add(new BusinessSettingItem(R.string.receipt_preferences, R.drawable.ic_printer_configurations,
                    View.VISIBLE, BusinessSettingItem.SettingType.RECEIPT_PREVIEW));
        }

        // Sign out needs enable_sign_in. Change business also needs enable_password_on_login, and
        // it is placed before sign out when both hold.
        if (context.getResources().getBoolean(R.bool.enable_sign_in)) {

            if(context.getResources().getBoolean(R.bool.enable_password_on_login)){
                businessSettingItems.add(new BusinessSettingItem(R.string.change_business, R.drawable.ic_change_business, View.VISIBLE,
                        BusinessSettingItem.SettingType.CHANGE_BUSINESS));
            }

            businessSettingItems.add(new BusinessSettingItem(R.string.sign_out, R.drawable.ic_sing_out, View.VISIBLE,
                    BusinessSettingItem.SettingType.SIGN_OUT));
        }


        return businessSettingItems;
    }

    /**
     * Decides whether delivery settings are listed. It returns true when any provider name equals
     * "merchant-managed" ignoring case, and false when a provider list exists without one. It
     * returns false when there is no business, and true for a business whose provider list is
     * null.
     */
    private static boolean deliverySettingsEnabled(Context context){
        final Business businessInfo = ContextHelper.getBusinessInfo(context);

        if (businessInfo != null && businessInfo.getDeliveryProviders() != null) {
            for (DeliveryProvider deliveryProvider : businessInfo.getDeliveryProviders()) {
                // Null provider names are skipped rather than compared.
                if (deliveryProvider.getDeliveryProvider() != null &&
                        deliveryProvider.getDeliveryProvider().equalsIgnoreCase("merchant-managed")) {
                    return true;
                }
            }
            if(businessInfo.getDeliveryProviders() != null){
                return false;
            }
        }
        return businessInfo != null;
    }

    /**
     * Returns the value of the first config whose name matches key ignoring case, skipping null
     * items and null names. A missing business, configurations object or config list falls through
     * to the sentinel.
     */
    private static String getSettingValueFromBmConfigs(Context context, String key) {
        final Business businessInfo = ContextHelper.getBusinessInfo(context);

        if (businessInfo != null
                && businessInfo.getBusinessManagerConfigurations() != null
                && businessInfo.getBusinessManagerConfigurations().getConfigs() != null) {

            for (AdditionalInfo paymentSettingsAdditionalInfoItem :
                    businessInfo.getBusinessManagerConfigurations().getConfigs()) {
                if (paymentSettingsAdditionalInfoItem != null
                        && paymentSettingsAdditionalInfoItem.getName() != null
                        && paymentSettingsAdditionalInfoItem.getName().equalsIgnoreCase(key))
                    return paymentSettingsAdditionalInfoItem.getValue();

            }
        }
        return CONFIG_NOT_FOUND_KEY;
    }

    private static boolean printerPreviewEnabled() {
        return false;
    }
}
