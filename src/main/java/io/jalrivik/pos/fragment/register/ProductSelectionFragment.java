/*
 * Shows the register's product selection screen and opens a product detail view whenever a product
 * id is selected. The selection arrives through a ViewModel scoped to the host activity, so any
 * component sharing that activity and ViewModel can trigger it. Each non-null id adds a
 * ProductDetailFragment on the child fragment manager with its own back-stack entry. Back presses
 * unwind those child entries before handing control to the activity.
 */
package io.jalrivik.pos.fragment.register;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.viewModel.register.RegisterProductListViewModel;
import io.jalrivik.pos.data.viewModel.register.RegisterProductListViewModelFactory;
import io.jalrivik.pos.databinding.FragmentProductSelectionBinding;
import io.jalrivik.pos.fragment.BackableFragment;
import io.jalrivik.pos.fragment.register.productDetail.ProductDetailFragment;

public class ProductSelectionFragment extends BackableFragment {

	private static final String TAG = ProductSelectionFragment.class.getSimpleName();

	private FragmentProductSelectionBinding fragmentProductSelectionBinding;

	public static ProductSelectionFragment newInstance() {
		ProductSelectionFragment fragment = new ProductSelectionFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		RegisterProductListViewModelFactory registerProductListViewModelFactory = new RegisterProductListViewModelFactory(
				getActivity().getApplication());
		RegisterProductListViewModel registerProductListViewModel = ViewModelProviders.of(getActivity(), registerProductListViewModelFactory).
				get(RegisterProductListViewModel.class);
		// Observing with the view lifecycle owner stops delivery once this fragment's view is
		// destroyed, so no transaction is started without a view to hold it.
		registerProductListViewModel.getSelectedProductData().observe(getViewLifecycleOwner(), productId -> showProductDetailFragment(productId));
	}

	private void showProductDetailFragment(String productId) {
		// Null ids are ignored, so clearing the selection opens nothing.
		if (productId != null) {
			Log.d(TAG, productId);
			switchFragment(productId);
		}
	}

	private void switchFragment(String productId) {
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		ProductDetailFragment productDetailFragment = ProductDetailFragment.newInstance(productId);
		// Using add rather than replace keeps the selection layout underneath the detail view. The
		// back-stack entry lets onBackButtonPressed remove that detail view again.
		fragmentTransaction.add(R.id.productSelectionFragment, productDetailFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_selection, container, false);
		return view;
	}

	@Override
	public void onBackButtonPressed() {
		// With two details opened, the first two presses pop them one at a time and the third
		// press reaches the activity.
		if (getChildFragmentManager().getBackStackEntryCount() > 0) {
			getChildFragmentManager().popBackStack();
		} else {
			getActivity().onBackPressed();
		}

	}
}
