/*
 * Wraps one cached Business record and answers questions about it for the rest of the app: which
 * payment methods, plugins and features are on, what named configuration values hold, and how
 * addresses and phone numbers are shown. Callers get the shared object through getInstance, which
 * builds it from a Context or a given Business only when no cached instance holds a business with
 * an id. destroyInstance drops it and resets two other helpers. Most lookups scan a list of
 * name/value AdditionalInfo entries and return the first match, or a fixed fallback when none
 * matches.
 */
package io.jalrivik.pos.util.helper;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessAddon;
import io.jalrivik.pos.data.model.CollectionMethodSubtypeConfig;
import io.jalrivik.pos.data.model.CustomerMobileNumberViewMode;
import io.jalrivik.pos.data.model.DeliveryAddress;
import io.jalrivik.pos.data.model.PaymentProvider;
import io.jalrivik.pos.data.model.StoreFrontConfigurations;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.BusinessConfiguration;
import io.jalrivik.pos.util.BusinessManagerConfigUtil;
import io.jalrivik.pos.util.BusinessPlugins;
import io.jalrivik.pos.util.PluginConfiguration;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.ReceiptWebViewConfig;

import java.util.Collections;
import java.util.List;

public class BusinessHelper {
    /**
     * The single cached helper; it is replaced whenever it is null or its business is missing or
     * has no id.
     */
    private static BusinessHelper instance;
    /**
     * The business every query reads, set once per instance. Several methods dereference it
     * without a null check, so they expect it to be set.
     */
    Business business;
    /**
     * One shared Gson used to parse JSON-valued configuration entries, so no parser is built per
     * call.
     */
    private static final Gson DESERIALIZER = new Gson();

    protected BusinessHelper(Context context) {
        business = ContextHelper.getBusinessInfo(context);
    }

    protected BusinessHelper(Business business) {
        this.business = business;
    }

    /**
     * Returns the cached helper when its business has an id; otherwise it builds a new one from
     * the Context. The Context is ignored while a valid instance exists.
     */
    public static BusinessHelper getInstance(Context context) {
        if (instance == null || instance.business == null || instance.business.getId() == null) {
            instance = new BusinessHelper(context);
        }
        return instance;
    }

    /**
     * Uses the same caching rule as the Context overload. Passing a different business while a
     * valid one is cached returns the old instance.
     */
    public static BusinessHelper getInstance(Business business) {
        if (instance == null || instance.business == null || instance.business.getId() == null) {
            instance = new BusinessHelper(business);
        }
        return instance;
    }

    /**
     * Clearing the cached instance makes the next getInstance call rebuild from its argument.
     */
    public static void destroyInstance() {
        RetrofitJalrivikApiRestClient.destroyInstance();
        ServiceURLHelper.destroyInstance();
        if (instance != null) {
            instance = null;
        }
    }

    public Business getBusiness() {
        return business;
    }

    /**
     * Builds a one-line address, skipping parts that are null or empty. The result is empty only
     * when the business has no address at all.
     */
    public Optional<String> getBusinessAddressSubHeader() {
        if (business.getAddress() != null) {
            String line1 = business.getAddress().getLine1();
            String line2 = business.getAddress().getLine2();
            String city = business.getAddress().getCity();
            String state = business.getAddress().getState();
            String zip = business.getAddress().getZip();

            StringBuilder stringBuilder = new StringBuilder();

            // For a business in Japan (matched ignoring case), parts run zip, state, city, line2,
            // line1 with no separators except a space after the zip. Example: zip 100, state S,
            // city C gives "100 SC".
            if (business.getCountry().equalsIgnoreCase("Japan")) {
                stringBuilder.append(
                        ((zip != null && !zip.equals("")) ? (zip + " ") : "") +
                                ((state != null && !state.equals("")) ? state : "") +
                                ((city != null && !city.equals("")) ? city : "") +
                                        ((line2 != null && !line2.equals("")) ? line2 : "") +
                                                ((line1 != null && !line1.equals("")) ? line1 : ""));

            } else {
                // Elsewhere parts run line1 to zip, and each part before zip is followed by a
                // comma and a space. Example: line1 L1, city C, zip Z gives "L1, C, Z".
                stringBuilder.append(
                        ((line1 != null && !line1.equals("")) ? (line1 + ", ") : "") +
                                ((line2 != null && !line2.equals("")) ? (line2 + ", ") : "") +
                                        ((city != null && !city.equals("")) ? (city + ", ") : "") +
                                                ((state != null && !state.equals("")) ? (state + ", ") : "")
                                                        + ((zip != null && !zip.equals("")) ? zip : "")
                );

            }
            return Optional.of(stringBuilder.toString());
        } else {
            return Optional.empty();
        }
    }


    /**
     * Compares the enum's toString with each entry name ignoring case and returns the first
     * match's raw value. The result is empty when the business, its configurations or a matching
     * entry is missing.
     */
    public Optional<String> getConfigurationString(BusinessConfiguration configuration) {
        if (business != null) {
            if (business.getBusinessManagerConfigurations() != null) {
                List<AdditionalInfo> configurations = business.getBusinessManagerConfigurations().getConfigs();
                for (AdditionalInfo info : configurations) {
                    if (info.getName().equalsIgnoreCase(configuration.toString())) {
                        return Optional.of(info.getValue());
                    }
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Parses the matching entry's value as JSON into a ReceiptWebViewConfig. When no entry
     * matches, a default-constructed config is returned instead.
     */
    public ReceiptWebViewConfig getPrinterWebViewConfig() {
        BusinessConfiguration configuration = BusinessConfiguration.PRINTER_WEB_VIEW_CONFIG;
        if (business != null) {
            if (business.getBusinessManagerConfigurations() != null) {
                List<AdditionalInfo> configurations = business.getBusinessManagerConfigurations().getConfigs();
                for (AdditionalInfo info : configurations) {
                    if (info.getName().equalsIgnoreCase(configuration.toString())) {
                        return DESERIALIZER.fromJson(info.getValue(), ReceiptWebViewConfig.class);
                    }
                }
            }
        }
        return new ReceiptWebViewConfig();
    }

    /**
     * Card-present payments count as enabled when the business has any terminal payment provider,
     * or when a payment provider is named terminal-pgw in any letter case. The name must match
     * whole, so a payment provider named terminal-pgw-async does not count here.
     */
    public boolean isCardPresentPaymentEnabled() {
        List<PaymentProvider> terminalPaymentProviders = business.getTerminalPaymentProviders();
        boolean isTerminalProvidersEnabled = false;
        boolean isMobilePaymentsEnabled = false;
        PaymentProvider[] paymentProviders = business.getPaymentProviders();
        if (paymentProviders != null && paymentProviders.length > 0) {
            for (PaymentProvider paymentProvider : paymentProviders) {
                if (paymentProvider.getPaymentProvider().equalsIgnoreCase("terminal-pgw")) {
                    isMobilePaymentsEnabled = true;
                    break;
                }
            }
        }
        if (terminalPaymentProviders != null &&
                !terminalPaymentProviders.isEmpty()) {
            isTerminalProvidersEnabled = true;
        }
        return isTerminalProvidersEnabled || isMobilePaymentsEnabled;
    }

    /**
     * Each of these three checks reduces to businessPluginCheck with its own plugin id.
     */
    public boolean isGiftCardsEnabled() {
        return businessPluginCheck(BusinessPlugins.TALBEVIO_GIFT_CARDS);
    }

    public boolean isSplitPaymentsEnabled() {
        return businessPluginCheck(BusinessPlugins.TALBEVIO_SPLIT_PAYMENTS);
    }

    public boolean isTippingEnabled() {
        return businessPluginCheck(BusinessPlugins.JALRIVIK_TIPPING);
    }

    /**
     * True when any payment provider is named cash, ignoring case; the loop stops at the first
     * match.
     */
    public boolean isCashPaymentEnabled() {
        boolean isCashPaymentEnabled = false;
        PaymentProvider[] paymentProviders = business.getPaymentProviders();
        if (paymentProviders != null && paymentProviders.length > 0) {
            for (PaymentProvider paymentProvider : paymentProviders) {
                if (paymentProvider.getPaymentProvider().equalsIgnoreCase("cash")) {
                    isCashPaymentEnabled = true;
                    break;
                }
            }
        }

        return isCashPaymentEnabled;
    }

    /**
     * Checks only that a PurchaseRestrictedAge store-front entry exists (exact case), not its
     * value; getAgeVerification reads the value.
     */
    public boolean isAgeVerificationEnabled() {
        StoreFrontConfigurations storeFrontConfigurations = business.getStoreFrontConfigurations();
        if (storeFrontConfigurations != null) {
            List<AdditionalInfo> configurations = storeFrontConfigurations.getConfigs();
            if (configurations != null) {
                for (AdditionalInfo additionalInfo : configurations) {
                    if (additionalInfo.getName().equals("PurchaseRestrictedAge")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the PurchaseRestrictedAge value as an int, or 0 when the entry or its list is
     * absent. Example: "21" gives 21. A non-integer value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getAgeVerification() {
        StoreFrontConfigurations storeFrontConfigurations = business.getStoreFrontConfigurations();
        if (storeFrontConfigurations != null) {
            List<AdditionalInfo> configurations = storeFrontConfigurations.getConfigs();
            if (configurations != null) {
                for (AdditionalInfo additionalInfo : configurations) {
                    if (additionalInfo.getName().equals("PurchaseRestrictedAge")) {
                        return Integer.parseInt(additionalInfo.getValue());
                    }
                }
            }
        }
        return 0;
    }

    /**
     * A plugin is active when an activated add-on's id equals the enum's toString exactly, case
     * included. The result is false when the business or its add-on list is null.
     */
    public boolean businessPluginCheck(BusinessPlugins plugin) {
        if (business != null) {
            if (business.getActivatedAddOns() != null) {
                List<BusinessAddon> businessAddons = business.getActivatedAddOns();
                for (BusinessAddon businessAddon : businessAddons) {
                    if (businessAddon.getAddOnId().equals(plugin.toString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses the same match as businessPluginCheck but returns the first matching add-on so its data
     * can be read; getPluginConfiguration builds on this.
     */
    public Optional<BusinessAddon> getBusinessPluginData(BusinessPlugins plugin) {
        if (business != null) {
            if (business.getActivatedAddOns() != null) {
                List<BusinessAddon> businessAddons = business.getActivatedAddOns();
                for (BusinessAddon businessAddon : businessAddons) {
                    if (businessAddon.getAddOnId().equals(plugin.toString())) {
                        return Optional.of(businessAddon);
                    }
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Each link in the app-config chain is null-checked, and any missing link means promo codes
     * are off.
     */
    public boolean isPromoCodeEnabled() {
        if (business != null && business.getAppConfig() != null && business
                .getAppConfig().getAppFeatures() != null) {
            return business
                    .getAppConfig()
                    .getAppFeatures()
                    .isPromoCodeEnabled();
        }
        return false;
    }

    /**
     * Finds the entry like getConfigurationString and converts it with Boolean.valueOf. Only
     * "true" in any letter case gives true; a missing entry or any other value gives false.
     */
    public boolean getConfigurationBoolean(BusinessConfiguration configuration) {
        boolean configurationVal;
        if (business != null) {
            if (business.getBusinessManagerConfigurations() != null) {
                List<AdditionalInfo> configurations = business.getBusinessManagerConfigurations().getConfigs();
                for (AdditionalInfo info : configurations) {
                    if (info.getName().equalsIgnoreCase(configuration.toString())) {
                        configurationVal = Boolean.valueOf(info.getValue());
                        return configurationVal;
                    }
                }
            }
        }
        configurationVal = false;
        return configurationVal;
    }

    /**
     * Finds the plugin's add-on, then the first additional info whose name equals
     * configuration.getName() exactly. A null info list is treated as empty, so it yields an empty
     * result rather than failing.
     */
    public Optional<String> getPluginConfiguration(BusinessPlugins plugin, PluginConfiguration configuration) {
        Optional<BusinessAddon> optional = getBusinessPluginData(plugin);
        if (optional.isPresent()) {
            Optional<AdditionalInfo> optionalAdditionalInfo = Stream.of(Optional.ofNullable(optional.get().getAdditionalInfos()).orElse(Collections.emptyList()))
                    .filter(additionalInfo -> additionalInfo.getName().equals(configuration.getName())).findFirst();

            if (optionalAdditionalInfo.isPresent()) {
                return Optional.of(optionalAdditionalInfo.get().getValue());
            } else {
                return Optional.empty();
            }
        } else {
            return Optional.empty();
        }
    }

    /**
     * True when an entry with this name exists, whatever its value. This tells an absent entry
     * apart from one whose value equals a fallback such as false or 1.
     */
    public boolean isConfigurationDefined(BusinessConfiguration configuration) {
        if (business != null) {
            if (business.getBusinessManagerConfigurations() != null) {
                List<AdditionalInfo> configurations = business.getBusinessManagerConfigurations().getConfigs();
                for (AdditionalInfo info : configurations) {
                    if (info.getName().equalsIgnoreCase(configuration.toString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first matching entry parsed as an int, or 1 when the business, its
     * configurations or the entry is missing. Example: "3" gives 3. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getConfigurationInt(BusinessConfiguration configuration) {
        int configurationVal = 1;
        if (business != null) {
            if (business.getBusinessManagerConfigurations() != null) {
                List<AdditionalInfo> configurations = business.getBusinessManagerConfigurations().getConfigs();
                for (AdditionalInfo info : configurations) {
                    if (info.getName().equalsIgnoreCase(configuration.toString())) {
                        configurationVal = Integer.parseInt(info.getValue());
                        return configurationVal;
                    }
                }
            }
        }
        return configurationVal;
    }

    /**
     * Static, so it can check any Business rather than only the cached one. True when some
     * terminal payment provider is named exactly terminal-pgw-async, case included. The whole list
     * is scanned without stopping early.
     */
    public static boolean isTranCloudV2Enabled(Business b) {
        List<PaymentProvider> terminalPaymentProviders = b.getTerminalPaymentProviders();
        boolean isTerminalProvidersEnabled = false;
        if (terminalPaymentProviders != null &&
                !terminalPaymentProviders.isEmpty()) {

            List<PaymentProvider> paymentProviders = b.getTerminalPaymentProviders();
            for (PaymentProvider paymentProvider : paymentProviders) {
                if (paymentProvider.getPaymentProvider().equals("terminal-pgw-async")) {
                    isTerminalProvidersEnabled = true;
                }
            }
        }
        return isTerminalProvidersEnabled;
    }


    /**
     * Strips the calling code for two exact country names. For Sri Lanka a leading 94 is removed,
     * so 94123 becomes 123. For United States a leading 1 is removed, so 1555 becomes 555. Other
     * countries, and numbers without the prefix, come back unchanged.
     */
    public String getMobileNumberForCountry(String mobileNumberWithCode) {
        String mobileNumber;
        String country = business.getCountry();
        switch (country) {
            case "Sri Lanka": {
                if (mobileNumberWithCode.startsWith("94")) {
                    mobileNumber = mobileNumberWithCode.substring(2);
                } else
                    mobileNumber = mobileNumberWithCode;
                break;
            }
            case "United States": {
                if (mobileNumberWithCode.startsWith("1")) {
                    mobileNumber = mobileNumberWithCode.substring(1);
                } else
                    mobileNumber = mobileNumberWithCode;
                break;
            }
            default:
                mobileNumber = mobileNumberWithCode;
                break;
        }
        return mobileNumber;
    }

    /**
     * When both flags are true, the customer-screen flag wins and gives VERIFICATION_WITH_INPUT.
     * With no configuration list, or with both flags false or absent, the mode is NONE.
     */
    public CustomerMobileNumberViewMode getCustomerScreenMode() {
        if (business.getBusinessManagerConfigurations() != null && business.getBusinessManagerConfigurations().getConfigs() != null) {
            if (getConfigurationBoolean(BusinessConfiguration.CUSTOMER_SCREEN_NUMBER_PROMPT_ENABLED)) {
                return CustomerMobileNumberViewMode.VERIFICATION_WITH_INPUT;
            } else {
                if (getConfigurationBoolean(BusinessConfiguration.MERCHANT_SCREEN_NUMBER_PROMPT_ENABLED)) {
                    return CustomerMobileNumberViewMode.VERIFICATION_ONLY;
                } else {
                    return CustomerMobileNumberViewMode.NONE;
                }
            }
        } else {
            return CustomerMobileNumberViewMode.NONE;
        }
    }

    /**
     * Passes the business-manager configurations as they are, including null, to
     * BusinessManagerConfigUtil.
     */
    public BusinessManagerConfigUtil.StateChangeRedirectionDestination getOrderStateChangeRedirectionTarget() {
        return BusinessManagerConfigUtil.getOrderStateChangeRedirectionDestination(business.getBusinessManagerConfigurations());
    }

    /**
     * Joins the non-empty parts in the order line1, line2, city, state, zip, putting ", " before
     * every part after line1. Example: line1 A, city C, zip Z gives "A, C, Z". The order's
     * delivery info and address must be non-null.
     */
    public String getDeliveryAddress(PurchaseOrderSingleResponse purchaseOrder) {
        DeliveryAddress deliveryAddress = purchaseOrder
                .getDeliveryInfo()
                .getDeliveryAddress();

        StringBuilder address = new StringBuilder();

        String line1 = "";
        String line2 = "";
        String city = "";
        String state = "";
        String zip = "";

        // Null and empty parts both collapse to the empty string, so the joining checks below only
        // test for empty.
        if (deliveryAddress.getLine1() != null) {
            if (!deliveryAddress.getLine1().equals("")) {
                line1 = deliveryAddress.getLine1();
            }
        }
        if (deliveryAddress.getLine2() != null) {
            if (!deliveryAddress.getLine2().equals("")) {
                line2 = deliveryAddress.getLine2();
            }
        }
        if (deliveryAddress.getCity() != null) {
            if (!deliveryAddress.getCity().equals("")) {
                city = deliveryAddress.getCity();
            }
        }
        if (deliveryAddress.getState() != null) {
            if (!deliveryAddress.getState().equals("")) {
                state = deliveryAddress.getState();
            }
        }
        if (deliveryAddress.getZip() != null) {
            if (!deliveryAddress.getZip().equals("")) {
                zip = deliveryAddress.getZip();
            }
        }

        if (!line1.equals("")) {
            address.append(line1);
        }
        if (!line2.equals("")) {
            address.append(", ");
            address.append(line2);
        }
        if (!city.equals("")) {
            address.append(", ");
            address.append(city);
        }
        if (!state.equals("")) {
            address.append(", ");
            address.append(state);
        }
        if (!zip.equals("")) {
            address.append(", ");
            address.append(zip);
        }
        return address.toString();
    }

    /**
     * Reads the business from the Context on each call instead of using the cached helper.
     */
    public static class StoreFrontConfig {
        /**
         * Name of the store-front entry whose value is a JSON array of pickup subtype configs.
         */
        private static final String PICKUP_METHOD_SUBTYPES = "PickUp.CollectionMethodSubTypes.Supported";

        /**
         * Returns the type of every subtype in every matching entry, in order, so two matching
         * entries have their lists concatenated. The TypeToken gives Gson the generic List type
         * lost to erasure, and the cast of its result needs the unchecked suppression. An empty
         * list comes back when the store-front configuration or its list is missing.
         */
        @SuppressWarnings("unchecked")
        public static List<String> getPickupSubtypesSupported(Context context) {
            Business business = ContextHelper.getBusinessInfo(context);
            StoreFrontConfigurations storeFrontConfigurations = business.getStoreFrontConfigurations();
            TypeToken<List<CollectionMethodSubtypeConfig>> typeToken = new TypeToken<List<CollectionMethodSubtypeConfig>>() {
            };
            if (storeFrontConfigurations != null) {
                List<AdditionalInfo> additionalInfoList = storeFrontConfigurations.getConfigs();
                if (additionalInfoList != null) {
                    return Stream.of(additionalInfoList).filter(additionalInfo -> additionalInfo.getName().equals(PICKUP_METHOD_SUBTYPES))
                            .map(AdditionalInfo::getValue).map(serializedSubTypes -> (List<CollectionMethodSubtypeConfig>) DESERIALIZER.fromJson(serializedSubTypes, typeToken.getType()))
                            .flatMap(Stream::of).map(CollectionMethodSubtypeConfig::getType).collect(Collectors.toList());
                }

            }
            return Collections.emptyList();
        }
    }


}
