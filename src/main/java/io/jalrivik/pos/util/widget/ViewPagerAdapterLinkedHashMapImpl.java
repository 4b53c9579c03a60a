/*
 * Pager adapter that keeps fragments in a LinkedHashMap keyed by title, so insertion order sets
 * page positions and titles double as lookup keys for getFragmentByTitle.
 */
package io.jalrivik.pos.util.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ViewPagerAdapterLinkedHashMapImpl extends FragmentPagerAdapter {

	private final LinkedHashMap<String, Fragment> mTitleFragmentList = new LinkedHashMap<String, Fragment>();


	public ViewPagerAdapterLinkedHashMapImpl(FragmentManager fm) {
		super(fm);
	}

	public ViewPagerAdapterLinkedHashMapImpl(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) getEntry(position).getValue();
	}

	@Override
	public int getCount() {
		return mTitleFragmentList.size();
	}

	public void addFragment(Fragment fragment, String key) {

		// Reusing a key replaces the fragment but keeps its original position.
		mTitleFragmentList.put(key, fragment);

	}

	public Fragment getFragmentByTitle(String key) {
		return mTitleFragmentList.get(key);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return (String) getEntry(position).getKey();
	}

	/**
	 * Copies the entry set to an array on every call, so each lookup costs linear time; a position
	 * outside 0 to getCount() - 1 throws.
	 */
	public Map.Entry<String, Fragment> getEntry(int position) {
		return (Map.Entry<String, Fragment>) mTitleFragmentList.entrySet().toArray()[position];
	}

}
