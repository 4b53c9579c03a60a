/*
 * Holds the merchant slider pages in one static list that init fills with three fragments, each
 * pairing a landing image with a welcome text. init must run before getNumberOfFragments or
 * getFragment, since fragmentList is null until then.
 */
package io.jalrivik.pos.fragment.slider.merchant;

import androidx.fragment.app.Fragment;

import io.jalrivik.pos.R;

import java.util.ArrayList;
import java.util.List;

public class MerchantSliderFragments {

    private static List<Fragment> fragmentList;

    public static int getNumberOfFragments() {
        return fragmentList.size();
    }

    /**
     * After init, valid indexes are 0 to 2.
     */
    public static Fragment getFragment(int index) {
        return fragmentList.get(index);
    }

    /**
     * Each call builds a new list of three new fragments, replacing any earlier list and its
     * fragments.
     */
    public static void init() {
        fragmentList = new ArrayList<>();
        fragmentList.add(MerchantSliderFragment.getInstance(R.drawable.landing_startup_1, R.string.merchant_welcome_slider_text_1));
        fragmentList.add(MerchantSliderFragment.getInstance(R.drawable.landing_startup_2, R.string.merchant_welcome_slider_text_2));
        fragmentList.add(MerchantSliderFragment.getInstance(R.drawable.landing_startup_3, R.string.merchant_welcome_slider_text_3));
    }
}
