/*
 * Inflates the shared business-list layout as an empty tab and reports this fragment's tag to the
 * hosting BusinessListActivity.
 */
package io.jalrivik.pos.fragment.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.BusinessListActivity;

public class ManagedByMerchantFragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_business_list, container, false);
        // The instance is retained across configuration changes, so each recreated view reports
        // the same tag again.
        setRetainInstance(true);
        ((BusinessListActivity) getActivity()).setMangedMerchantFragmentTag(getTag());
        return rootView;
    }
}
