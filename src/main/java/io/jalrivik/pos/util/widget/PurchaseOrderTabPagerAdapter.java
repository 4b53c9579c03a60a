/*
 * Pager adapter that serves the fragments registered by addFragment, in the order added, from
 * three parallel lists indexed by page position.
 */
package io.jalrivik.pos.util.widget;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderTabPagerAdapter extends FragmentStatePagerAdapter {
	private final List<Fragment> mFragmentList = new ArrayList<>();
	private final List<Bundle> mFragmentBundleList = new ArrayList<>();
	private final List<String> mFragmentTitleList = new ArrayList<>();

	public PurchaseOrderTabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public PurchaseOrderTabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
	}

	@Override
	public Parcelable saveState() {
		// Returns an empty Bundle, so restoreState gets no saved page states back from this
		// adapter.
		return new Bundle();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = mFragmentList.get(position);
		// addFragment adds a bundle with every fragment, so the lists stay the same length; each
		// call re-attaches the bundle for that position, which may be null.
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
	public int getItemPosition(Object item) {
		// POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged.
		return POSITION_NONE;
	}
}
