/*
 * Sorts the promo plans in a response into all, active or expired lists by comparing each plan's
 * expiry rule date with the current time.
 */
package io.jalrivik.pos.util.helper;

import io.jalrivik.pos.activity.promoCode.PromoCodeListActivity;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.data.response.PromoPlansResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PromoCodeHelper {

    /**
     * ALL returns the response's list unfiltered; a list type with no case here gets a new empty
     * list.
     */
    public static List<PromoPlan> getFilteredPromoPlan(PromoCodeListActivity.PromoTypeForList promoTypeForList,
                                                       PromoPlansResponse promoPlansResponse) {
        switch (promoTypeForList) {
            case ALL:
                return promoPlansResponse.getPromoPlans();
            case ACTIVE:
                return getActivePromoPlans(promoPlansResponse.getPromoPlans());
            case EXPIRED:
                return getExpiredPromoPlans(promoPlansResponse.getPromoPlans());
        }
        return new ArrayList<>();
    }

    /**
     * Expired means the current time is strictly after the expiry date, whatever the plan's
     * status. Dates are parsed with milliseconds and a numeric zone offset. A plan whose date
     * fails to parse is left out of this list and out of the active list.
     */
    private static List<PromoPlan> getExpiredPromoPlans(List<PromoPlan> promoPlans) {
        Date currentDateAndTime = Calendar.getInstance().getTime();
        List<PromoPlan> expiredPromoPlans = new ArrayList<>();
        for (PromoPlan promoPlan : promoPlans) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
            try {
                Date timelyPromoExpiryDate = sdf.parse(promoPlan.getPromoPeriod().getExpiryPromoRule().getExpiryDate());
                if (currentDateAndTime.after(timelyPromoExpiryDate)) {
                    expiredPromoPlans.add(promoPlan);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return expiredPromoPlans;
    }

    /**
     * Active needs the current time strictly before the expiry date and status ACTIVE. A plan
     * expiring at this exact millisecond, or an unexpired plan with another status, is in neither
     * list.
     */
    private static List<PromoPlan> getActivePromoPlans(List<PromoPlan> promoPlans) {
        Date currentDateAndTime = Calendar.getInstance().getTime();
        List<PromoPlan> activePromoPlans = new ArrayList<>();
        for (PromoPlan promoPlan : promoPlans) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
            try {
                Date timelyPromoExpiryDate = sdf.parse(promoPlan.getPromoPeriod().getExpiryPromoRule().getExpiryDate());
                if (currentDateAndTime.before(timelyPromoExpiryDate) && promoPlan.getStatus() == PromoPlan.Status.ACTIVE) {
                    activePromoPlans.add(promoPlan);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return activePromoPlans;
    }
}
