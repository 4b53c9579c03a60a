/*
 * Feeds pager pages from MerchantSliderFragments, reading both the page count and each page's
 * fragment from it by position.
 */
package io.jalrivik.pos.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.jalrivik.pos.fragment.slider.merchant.MerchantSliderFragments;

public class MerchantSliderAdapter extends FragmentStatePagerAdapter {

    public MerchantSliderAdapter(FragmentManager fm) {
        super(fm);
        // Must run before the pager calls getCount or getItem, because both read from this holder.
        MerchantSliderFragments.init();
    }

    @Override
    public Fragment getItem(int position) {
        return MerchantSliderFragments.getFragment(position);
    }

    @Override
    public int getCount() {
        return MerchantSliderFragments.getNumberOfFragments();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
