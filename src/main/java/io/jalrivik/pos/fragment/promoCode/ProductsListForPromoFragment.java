/*
 * Shows a dialog of products whose variants can be picked for a promo discount. onCreate
 * subscribes to the view model's product list. Each update toggles the loading views, refreshes
 * the adapter and switches the button bar: accept, select all and deselect all when any variant is
 * selected, or cancel alone when none is. Accept asks for a percentage on a pin pad, applies it to
 * the selected variants through the view model and closes. The observer is registered before the
 * view exists, but LiveData delivers only once the fragment is started, after onViewCreated has
 * set the binding and adapter it uses.
 */
package io.jalrivik.pos.fragment.promoCode;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.promoCode.ProductPromoListAdapter;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.repository.Resource;
import io.jalrivik.pos.data.viewModel.promocode.PromoProductListResponseViewModel;
import io.jalrivik.pos.data.viewModel.promocode.PromoProductListResponseViewModelFactory;
import io.jalrivik.pos.databinding.ProductsListForPromoFragmentBinding;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.UIHelper;
import io.realm.RealmResults;

public class ProductsListForPromoFragment extends DialogFragment {

    private static final String TAG = ProductsListForPromoFragment.class.getSimpleName();
    /**
     * Set in onCreateView; the list observer and every click handler reach the views through it.
     */
    ProductsListForPromoFragmentBinding productsListForPromoFragmentBinding;
    private PromoProductListResponseViewModel promoProductListResponseViewModel;
    private ProductPromoListAdapter productPromoListAdapter;
    /**
     * Argument key for the flag that is passed to the view model when the product list is
     * requested.
     */
    private static final String ShouldFetchFromNetworkBundleKey = "ShouldFetchFromNetworkBundleKey";

    /**
     * Keeps the network flag in the arguments rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static ProductsListForPromoFragment newInstance(boolean shouldFetchFromNetwork) {
        ProductsListForPromoFragment productsListForPromoFragment = new ProductsListForPromoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ShouldFetchFromNetworkBundleKey, shouldFetchFromNetwork);
        productsListForPromoFragment.setArguments(bundle);
        return productsListForPromoFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists only after the dialog has been created, so the slide animation
        // is set here rather than in onCreate.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments from newInstance; a missing key reads as false.
        boolean shouldFetchFromNetwork = getArguments().getBoolean(ShouldFetchFromNetworkBundleKey);

        // Scoped to this fragment rather than the activity, so each new instance of this dialog
        // gets its own view model, built by the factory from the Application.
        promoProductListResponseViewModel = ViewModelProviders.of(this,
                new PromoProductListResponseViewModelFactory(getActivity().getApplication())).get(PromoProductListResponseViewModel.class);

        promoProductListResponseViewModel.getProductListResponse(shouldFetchFromNetwork).observe(this, new Observer<Resource<RealmResults<ProductData>>>() {
            @Override
            public void onChanged(Resource<RealmResults<ProductData>> listResource) {
                Log.d(TAG, "update detected");
                // The full loading overlay appears only while loading with nothing to show. For
                // example, LOADING with three cached products goes to the else branch, which keeps
                // the list visible and shows just the progress bar.
                if ((listResource.data == null || listResource.data.size() == 0) && listResource.status == Resource.Status.LOADING) {
                    productsListForPromoFragmentBinding.loadingLayout.setVisibility(View.VISIBLE);
                    productsListForPromoFragmentBinding.loadingProgressBar.setVisibility(View.VISIBLE);
                } else {
                    productsListForPromoFragmentBinding.loadingLayout.setVisibility(View.GONE);
                    // The spinner follows the status, and ERROR also shows a toast. Data is still
                    // applied below, so any rows delivered with an error stay visible.
                    switch (listResource.status) {
                        case SUCCESS:
                            productsListForPromoFragmentBinding.loadingProgressBar.setVisibility(View.GONE);
                            break;
                        case ERROR:
                            productsListForPromoFragmentBinding.loadingProgressBar.setVisibility(View.GONE);
                            UIHelper.showToast(getString(R.string.product_list_error_message), getContext());
                            break;
                        case LOADING:
                            productsListForPromoFragmentBinding.loadingProgressBar.setVisibility(View.VISIBLE);
                            break;
                    }
                    // With null data, the list and the button bar keep their previous state.
                    if (listResource.data != null) {
                        productPromoListAdapter.updateList(listResource.data);
                        enableButtons(listResource.data);
                    }
                }
            }
        });
        // DialogFragment reads the style when it builds the dialog, so the style must be set in
        // onCreate, before onCreateDialog runs.
        setStyle(STYLE_NO_TITLE, R.style.AddonDialog);

    }

    /**
     * Each branch sets all four buttons, so no visibility from an earlier update lingers; cancel
     * is shown only when nothing is selected.
     */
    private void enableButtons(RealmResults<ProductData> productDataList) {
        if (checkIfAtleaseASinglVariantIsSelected(productDataList)) {
            productsListForPromoFragmentBinding.acceptBtn.setVisibility(View.VISIBLE);
            productsListForPromoFragmentBinding.selectAll.setVisibility(View.VISIBLE);
            productsListForPromoFragmentBinding.deSelectAll.setVisibility(View.VISIBLE);
            productsListForPromoFragmentBinding.cancelBtn.setVisibility(View.GONE);
        } else {
            productsListForPromoFragmentBinding.acceptBtn.setVisibility(View.GONE);
            productsListForPromoFragmentBinding.deSelectAll.setVisibility(View.GONE);
            productsListForPromoFragmentBinding.selectAll.setVisibility(View.GONE);
            productsListForPromoFragmentBinding.cancelBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans every variant type of every product and stops at the first one flagged for discount;
     * an empty list, or products with no types, yields false.
     */
    private boolean checkIfAtleaseASinglVariantIsSelected(RealmResults<ProductData> productDataList) {
        for (ProductData productData : productDataList) {
            for (VariantTypeData variantTypeData : productData.getVariants().getTypes()) {
                if (variantTypeData.isVariantSelectedToConfigureDiscount()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false because the DialogFragment attaches the returned root
        // itself.
        productsListForPromoFragmentBinding = DataBindingUtil.inflate(inflater,
                R.layout.products_list_for_promo_fragment, container, false);
        return productsListForPromoFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Changes in the adapter's content do not resize the RecyclerView itself, which lets it
        // skip layout passes on updates.
        productsListForPromoFragmentBinding.productListRecyclerView.setHasFixedSize(true);
        productsListForPromoFragmentBinding.dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        productsListForPromoFragmentBinding.acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a percentage pin pad starting at 0; the callback receives the entered
                // number and whether the pad was cancelled.
                UIHelper.showPinPadDialog(getContext(), getString(R.string.product_list_set_discount_txt),
                        UIHelper.PinPadMode.PERCENTAGE, 0, new UIHelper.PinPadSelectionCompleteListener() {
                            @Override
                            public void onPinPadSelectionCompleted(double pinPadNumberPressed, boolean cancelled) {
                                if (!cancelled) {
                                    // The adapter is switched to batch-update mode before the view
                                    // model changes the data, so the flag is already set when the
                                    // changed list arrives.
                                    productPromoListAdapter.setBatchUpdateEnabled(true);
                                    promoProductListResponseViewModel.addPromoDiscountForSelectedVariants(pinPadNumberPressed);
                                }
                                // Runs on both paths, so cancelling the pin pad also closes the
                                // product list.
                                dismiss();
                            }
                        });
            }
        });

        productsListForPromoFragmentBinding.selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as accept: the adapter is flagged before the view model changes the
                // selection.
                productPromoListAdapter.setBatchUpdateEnabled(true);
                promoProductListResponseViewModel.markAllVariantAsSelected();
            }
        });

        productsListForPromoFragmentBinding.deSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productPromoListAdapter.setBatchUpdateEnabled(true);
                promoProductListResponseViewModel.markAllVariantAsDeSelected();
            }
        });

        productsListForPromoFragmentBinding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ((SimpleItemAnimator) productsListForPromoFragmentBinding.productListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        productsListForPromoFragmentBinding.productListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives the same view model instance this fragment observes.
        productPromoListAdapter = new ProductPromoListAdapter(getContext(), promoProductListResponseViewModel);
        productsListForPromoFragmentBinding.productListRecyclerView.setAdapter(productPromoListAdapter);
    }

    @Override
    public void onResume() {
        // Converts the generic_dialog_height dp value to pixels and keeps the window's current
        // width. The window is already shown when onResume runs.
        int dialogHeight = Common.dpToPx(getContext().getResources().getInteger(R.integer.generic_dialog_height), getContext());
        getDialog().getWindow().setLayout(getDialog().getWindow().getAttributes().width, dialogHeight);
        super.onResume();

    }
}
