/*
 * Shows the types of a single variant in a dialog that reuses the product list layout with its own
 * title. onCreate asks the activity-scoped view model for the variant by id and feeds the first
 * result to the adapter. Accept passes each type and discount held in selectedVariantAndDiscounts
 * to the view model, then closes. The loading views of the shared layout are hidden, because this
 * screen has no loading state.
 */
package io.jalrivik.pos.fragment.promoCode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.promoCode.ProductVariantPromoListAdapter;
import io.jalrivik.pos.data.domain.VariantData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.viewModel.promocode.PromoProductListResponseViewModel;
import io.jalrivik.pos.data.viewModel.promocode.PromoProductListResponseViewModelFactory;
import io.jalrivik.pos.databinding.ProductsListForPromoFragmentBinding;
import io.jalrivik.pos.util.Common;
import io.realm.RealmList;

import java.util.HashMap;
import java.util.Map;

public class VariantListForPromoFragment extends DialogFragment {

    /**
     * Public tag for callers that show this dialog; this class does not use it itself.
     */
    public static final String VARIANT_LIST_FOR_PROMO_FRAGMENT_TAG = "VARIANT_LIST_FOR_PROMO_FRAGMENT_TAG";
    private static final String TAG = VariantListForPromoFragment.class.getSimpleName();
    /**
     * Argument key for the variant id that newInstance stores.
     */
    private static final String VARIANT_ID = "VARIANT_ID";
    /**
     * Binding type of the shared product list layout, so fields such as productListRecyclerView
     * and acceptBtn keep their product list names here.
     */
    ProductsListForPromoFragmentBinding productsListForPromoFragmentBinding;
    private PromoProductListResponseViewModel promoProductListResponseViewModel;
    private ProductVariantPromoListAdapter productVariantPromoListAdapter;
    // discounts applied per variant when the accept button is pressed
    private HashMap<VariantTypeData, Double> selectedVariantAndDiscounts;

    /**
     * Stores the id in the arguments so it survives recreation of the fragment.
     */
    public static VariantListForPromoFragment newInstance(String variantId) {
        VariantListForPromoFragment variantListForPromoFragment = new VariantListForPromoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(VARIANT_ID, variantId);
        variantListForPromoFragment.setArguments(bundle);
        return variantListForPromoFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String variantId = getArguments().getString(VARIANT_ID);

        // Activity scope with the factory, so this dialog shares one view model instance with the
        // other fragments of the activity that use the activity scope.
        promoProductListResponseViewModel = ViewModelProviders.of(getActivity(),
                new PromoProductListResponseViewModelFactory(getActivity().getApplication())).get(PromoProductListResponseViewModel.class);

        // Only element 0 is used, cast to VariantData; the null check drops any result that
        // arrives before onViewCreated has built the adapter.
        promoProductListResponseViewModel.getVariant(variantId).observe(this, variantData -> {
            if(productVariantPromoListAdapter != null) {
                productVariantPromoListAdapter.updateList((VariantData) variantData.get(0));
            }
        });

        // Created fresh in each onCreate, so no entries carry over from an earlier instance.
        selectedVariantAndDiscounts = new HashMap<>();

        setStyle(STYLE_NO_TITLE, R.style.AddonDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        productsListForPromoFragmentBinding = DataBindingUtil.inflate(inflater,
                R.layout.products_list_for_promo_fragment, container, false);
        return productsListForPromoFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the title of the shared layout with the variant prompt.
        productsListForPromoFragmentBinding.dialogTitle.setText(R.string.variant_list_choose_txt);
        productsListForPromoFragmentBinding.dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        productsListForPromoFragmentBinding.acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // HashMap order is unspecified, so discounts are applied to the types in no fixed
                // order; an empty map applies nothing and the dialog just closes.
                for (Map.Entry<VariantTypeData, Double> variantDiscountPair :
                        selectedVariantAndDiscounts.entrySet()) {

                    promoProductListResponseViewModel.addPromoDiscount(variantDiscountPair.getValue(), variantDiscountPair.getKey());
                }
                dismiss();
            }
        });

        productsListForPromoFragmentBinding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The loading views of the shared layout are hidden here, and nothing in this class shows
        // them again.
        productsListForPromoFragmentBinding.loadingProgressBar.setVisibility(View.GONE);
        productsListForPromoFragmentBinding.loadingLayout.setVisibility(View.GONE);

        productsListForPromoFragmentBinding.productListRecyclerView.setHasFixedSize(true);
        productsListForPromoFragmentBinding.productListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts from an empty RealmList, and the observer registered in onCreate
        // fills it.
        productVariantPromoListAdapter = new ProductVariantPromoListAdapter(new RealmList<>(), getContext(), new OnVariantSelectionListener() {
            @Override
            public void onVariantSelectionCompleted(VariantTypeData variantTypeData) {

            }
        });
        productsListForPromoFragmentBinding.productListRecyclerView.setAdapter(productVariantPromoListAdapter);
    }

    @Override
    public void onResume() {
        // Same sizing as the other promo dialogs: generic_dialog_height in dp, converted to
        // pixels, with the current width kept.
        int dialogHeight = Common.dpToPx(getContext().getResources().getInteger(R.integer.generic_dialog_height), getContext());
        getDialog().getWindow().setLayout(getDialog().getWindow().getAttributes().width, dialogHeight);
        super.onResume();
    }

    /**
     * Callback type that ProductVariantPromoListAdapter takes for reporting a chosen variant type.
     */
    public interface OnVariantSelectionListener {
        void onVariantSelectionCompleted(VariantTypeData variantTypeData);
    }
}
