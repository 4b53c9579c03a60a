/*
 * State-saving pager adapter that serves the fragments added with addFragment, keeping fragment,
 * title and argument bundle in three parallel lists indexed by page position.
 */
package io.jalrivik.pos.util.widget;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewStatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<Bundle> mFragmentBundleList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();


    public ViewStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ViewStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragmentList.get(position);
        // addFragment adds a bundle with every fragment, keeping the lists aligned; each call
        // re-attaches the bundle for that position, which may be null.
        if (!mFragmentBundleList.isEmpty()) {
            fragment.setArguments(mFragmentBundleList.get(position));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }


    public void addFragment(Fragment fragment, String title, Bundle bundle) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
        mFragmentBundleList.add(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
