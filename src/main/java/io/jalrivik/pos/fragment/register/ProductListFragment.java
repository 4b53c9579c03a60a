/*
 * Shows the product grid for the current category and tag selection and adds tapped products to
 * the shared cart. It observes the selection pair in the activity-scoped
 * RegisterProductListViewModel and, on each change, switches its product query to match. Each
 * query result replaces the grid adapter while keeping the scroll position. Taps go to
 * SharedCartViewModel unless a promo code is already in the cart.
 */
package io.jalrivik.pos.fragment.register;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.register.RegisterProductsAdapter;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.viewModel.register.RegisterProductListViewModel;
import io.jalrivik.pos.data.viewModel.register.RegisterProductListViewModelFactory;
import io.jalrivik.pos.data.viewModel.register.productDetail.SharedCartViewModel;
import io.jalrivik.pos.databinding.ProductListFragmentBinding;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.realm.RealmResults;

public class ProductListFragment extends Fragment {
    ProductListFragmentBinding productListFragmentBinding;
    private RegisterProductListViewModel registerProductListViewModel;
    private SharedCartViewModel sharedCartViewModel;
    /**
     * The query being observed now, kept so its observers can be removed before switching to
     * another query.
     */
    private LiveData<RealmResults<ProductData>> currentProductsLiveData;

    private static final String TAG = "ProductListFragment";

    public ProductListFragment() {
    }

    public static ProductListFragment newInstance() {
        ProductListFragment fragment = new ProductListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        productListFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.product_list_fragment, container, false);
        return productListFragmentBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedCartViewModel = ViewModelProviders.of(getActivity())
                .get(SharedCartViewModel.class);

        RegisterProductListViewModelFactory registerProductListViewModelFactory = new RegisterProductListViewModelFactory(getActivity().getApplication());
        registerProductListViewModel = ViewModelProviders.of(getActivity(), registerProductListViewModelFactory)
                .get(RegisterProductListViewModel.class);

        // Runs on each change of the pair that CategoryTagListFragment sets, and once at start if
        // a value is already there.
        registerProductListViewModel.getSelectedCategoryAndTag().observe(getViewLifecycleOwner(), selectedCategoryAndTag -> {
            loadSelectedTagOrCategory(registerProductListViewModel, selectedCategoryAndTag);
        });
    }

    private void loadSelectedTagOrCategory(RegisterProductListViewModel registerProductListViewModel, Pair<String, String> selectedCategoryAndTag) {
        String selectedCategoryId = selectedCategoryAndTag.first;
        String selectedTagId = selectedCategoryAndTag.second;

        // Removing the old observers stops the previous query's results from redrawing the grid
        // alongside the new one.
        if (currentProductsLiveData != null)
            currentProductsLiveData.removeObservers(getViewLifecycleOwner());

        // An empty id means unset: ("c1","t1") uses the category-and-tag query, ("c1","") the
        // category query, ("","t1") the tag query, and ("","") all active products.
        if (!selectedCategoryId.equalsIgnoreCase("") && !selectedTagId.equalsIgnoreCase("")) {
            (currentProductsLiveData = registerProductListViewModel.getProductForCategoryAndTag(selectedCategoryId, selectedTagId))
                    .observe(getViewLifecycleOwner(), products -> {
                        updateUI(products);
                    });
        } else if (!selectedCategoryId.equalsIgnoreCase("")) {
            (currentProductsLiveData = registerProductListViewModel.getProductForCategory(selectedCategoryId))
                    .observe(getViewLifecycleOwner(), products -> {
                        updateUI(products);
                    });
        } else if (!selectedTagId.equalsIgnoreCase("")) {
            (currentProductsLiveData = registerProductListViewModel.getProductForTag(selectedTagId))
                    .observe(getViewLifecycleOwner(), products -> {
                        updateUI(products);
                    });
        } else {
            (currentProductsLiveData = registerProductListViewModel.getActiveProducts()).observe(getViewLifecycleOwner(), products -> {
                updateUI(products);
            });
        }
    }

    private void updateUI(RealmResults<ProductData> products) {
        // The shimmer placeholder hides only once a non-empty list arrives; an empty result leaves
        // it showing.
        if (products != null && products.size() > 0)
            productListFragmentBinding.shimmerViewContainer.setVisibility(View.GONE);

        RegisterProductsAdapter adapter = new RegisterProductsAdapter(getActivity(), product -> {
            // While a promo is applied, adding items is blocked and a failure dialog asks the user
            // to remove the promo code.
            if(!sharedCartViewModel.isPromoAdded()) {
                // The product goes to the cart as a base product with no add-ons only when this
                // call returns true.
                if (registerProductListViewModel.setSelectedProductDataIfNotBase(product)) {
                    sharedCartViewModel.addBaseProductWithNoAddonsToCart(product);
                }
            }else {
                UIHelper.showDialog(getString(R.string.product_list_unable_to_add_item_header_txt),
                        getString(R.string.product_list_remove_promo_code_txt),
                        getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.okay_text));
            }
        });
        adapter.updateList(products);

        // The cast expects a GridLayoutManager on the RecyclerView. Its state is saved before
        // setAdapter and restored after, so a re-emitting query keeps the scroll position.
        GridLayoutManager layoutManager = (GridLayoutManager) productListFragmentBinding.productRecyclerView.getLayoutManager();
        Parcelable recyclerViewState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
        productListFragmentBinding.productRecyclerView.setAdapter(adapter);

        if (recyclerViewState != null)
            layoutManager.onRestoreInstanceState(recyclerViewState);
    }
}
