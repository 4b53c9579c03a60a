/*
 * Keeps the point-of-sale's small persisted settings in one private SharedPreferences file: the
 * last product fetch time, the clerk login session and business record stored as Gson JSON, the
 * API base URL, and a map from promo code to reservation id. Session and business are parsed from
 * JSON on every call, so each call returns a new object. The promo map is read through
 * getPromoReservationIds, changed in memory and written back whole as one JSON string. apply()
 * persists asynchronously, while the in-memory preferences update at once.
 */
package io.jalrivik.pos.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.util.Property;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PreferenceProvider {

    private final String LAST_PRODUCT_FETCH_KEY = "LAST_PRODUCT_FETCH_KEY";
    private SharedPreferences preference;
    private final String JALRIVIK_MERC_PREF = "JALRIVIK_REFUND_KEY";
    private final String USER_SESSION = "USER_SESSION";
    private final String BUSINESS_PREF_KEY = "BUSINESS_PREF_KEY_0.0.3";
    private static final String API_SERVICE_URL = "API_SERVICE_URL";
    public static final String PROMO_CODE_RESERVATION_IDS = "PROMO_CODE_RESERVATION_IDS";

    public PreferenceProvider(Context context){
        preference = context.getSharedPreferences(JALRIVIK_MERC_PREF,
                Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when no fetch time has been saved.
     */
    public Long getLastProductFetchTime() {
        return preference.getLong(LAST_PRODUCT_FETCH_KEY, 0L);
    }

    /**
     * putLong takes a primitive, so a null argument fails on unboxing.
     */
    public void saveLastProductFetchTime(Long lastFetchTime){
        preference.edit().putLong(LAST_PRODUCT_FETCH_KEY, lastFetchTime).apply();
    }

    /**
     * Builds the prefixed token, e.g. token "abc" gives "Bearer abc"; with no session it returns
     * an empty string rather than "Bearer ".
     */
    public String getFormattedMerchantToken() {
        String jalrivikMerchantToken = getJalrivikMerchantToken();
        if (jalrivikMerchantToken.equalsIgnoreCase("")) {
            return "";
        }
        return String.format("Bearer %s", jalrivikMerchantToken);
    }

    /**
     * Falls back to an empty string when no session is stored, which getFormattedMerchantToken
     * relies on to skip the prefix.
     */
    public String getJalrivikMerchantToken() {
        ClerkLoginResponse session = getUserSession();
        return session != null ? session.getAccessToken()  : "";
    }

    /**
     * Returns null when nothing is stored; otherwise it deserialises the stored JSON, so callers
     * get a fresh object and changes to it are not saved back.
     */
    public ClerkLoginResponse getUserSession() {
        String jsonUserSession = preference.getString(USER_SESSION, "");
        if (!jsonUserSession.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type usersessionType = new TypeToken<ClerkLoginResponse>() {}.getType();
            return gson.fromJson(jsonUserSession, usersessionType);
        }
        return null;
    }

    /**
     * Same pattern as getUserSession: null when the key is absent or empty, otherwise a new
     * Business parsed from JSON.
     */
    public Business getBusinessInfo(){
        String businessJSON = preference.getString(BUSINESS_PREF_KEY,"");
        if(!businessJSON.equalsIgnoreCase(""))
        {
            Gson gson = new Gson();
            Type businessType = new TypeToken<Business>() {}.getType();
            return gson.fromJson(businessJSON, businessType);
        }
        return null;
    }

    /**
     * Falls back to Property.API_BASE_URL when no value has been stored under API_SERVICE_URL.
     */
    public String getServiceURL(){
         return preference.getString(API_SERVICE_URL, Property.API_BASE_URL);
    }

    /**
     * A second reservation for the same promo code replaces the earlier id, since the map is keyed
     * by code.
     */
    public void savePromoReservationId(String promoCode, String reservationId) {
        HashMap<String, String> promoReservationIds = getPromoReservationIds();
        if(promoReservationIds == null || promoReservationIds.isEmpty()){
            promoReservationIds = new HashMap<>();
        }
        promoReservationIds.put(promoCode, reservationId);
        String json = new Gson().toJson(promoReservationIds);
        preference.edit().putString(PROMO_CODE_RESERVATION_IDS, json).apply();
    }

    /**
     * Removing a code that is not present still rewrites the stored JSON with the same content.
     */
    public void removePromoReservationId(String promoCode) {
        HashMap<String, String> promoReservationIds = getPromoReservationIds();
        if(promoReservationIds == null || promoReservationIds.isEmpty()){
            promoReservationIds = new HashMap<>();
        }
        promoReservationIds.remove(promoCode);
        String json = new Gson().toJson(promoReservationIds);
        preference.edit().putString(PROMO_CODE_RESERVATION_IDS, json).apply();
    }

    /**
     * When the key is absent a new empty map is returned, so callers can change the result and
     * then save it.
     */
    public HashMap<String, String> getPromoReservationIds() {
        String json = preference.getString(PROMO_CODE_RESERVATION_IDS, "");
        if(json != null && !json.isEmpty()) {
            return new Gson().fromJson(json, new TypeToken<HashMap<String, String>>(){}.getType());
        }
        return new HashMap<>();
    }

    /**
     * Scans values rather than keys and removes every code mapped to this reservation id, compared
     * case-insensitively; the iterator's own remove lets the map shrink during the loop without a
     * ConcurrentModificationException.
     */
    public void removePromoReservationIdByReservationId(String reservationId) {
        HashMap<String, String> promoReservationIds = getPromoReservationIds();
        if(promoReservationIds == null || promoReservationIds.isEmpty()){
            promoReservationIds = new HashMap<>();
        }

        Iterator<Map.Entry<String, String>> entries = promoReservationIds.entrySet().iterator();
        while (entries.hasNext()) {
            if (reservationId.equalsIgnoreCase(entries.next().getValue())) {
                entries.remove();
            }
        }

        String json = new Gson().toJson(promoReservationIds);
        preference.edit().putString(PROMO_CODE_RESERVATION_IDS, json).apply();
    }
}
