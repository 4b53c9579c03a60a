/*
 * Lets the user choose between a percentage discount on the whole order and discounts on specific
 * products for a promo plan, and reports each choice to the hosting context. The host must
 * implement both listener interfaces, which onAttach checks by casting. When given a
 * pre-configured plan, onCreateView restores it: a total-amount criterion becomes a FULL_ORDER
 * choice with that percentage; otherwise each eligible variant's percentage is written to Realm
 * through ProductDao, and the product count decides between SPECIFIC_PRODUCT and NONE. The fields
 * selectedPromoType and selectedTotalOrderDiscount hold the choice, and every change goes through
 * updateSelectedPromo, which redraws the labels and notifies the host.
 */
package io.jalrivik.pos.fragment.promoCode.configure;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.dao.ProductDao;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.model.PromoEligibleProduct;
import io.jalrivik.pos.data.model.PromoEligibleVariant;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.data.model.PromoTotalAmount;
import io.jalrivik.pos.databinding.ConfigurePromoTypeFragmentBinding;
import io.jalrivik.pos.fragment.promoCode.ProductPromoFunction;
import io.jalrivik.pos.fragment.promoCode.SelectedProductsForPromoFragment;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.UIHelper;
import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigDecimal;

public class ConfigurePromoTypeFragment extends DialogFragment {
    private static final String TAG = "ConfigurePromoTypeFragment";
    /**
     * Argument key under which newInstance(PromoPlan) stores the plan and onCreateView reads it
     * back.
     */
    private static final String PRE_CONFIGURED_PROMO_PLAN = "PRE_CONFIGURED_PROMO_PLAN";
    private ConfigurePromoTypeFragmentBinding configurePromoTypeFragmentBinding;
    /**
     * Plan being edited, or null for a new promo; choosing a full-order discount rewrites its
     * criteria in place.
     */
    private PromoPlan promoPlanFromExtra;
    /**
     * Whole-order percentage; it is also the starting value shown in the pin pad.
     */
    private double selectedTotalOrderDiscount = 0.0;
    private PromoType selectedPromoType = PromoType.NONE;
    private OnPromoTypeSelectionListener onPromoTypeSelectionListener;
    private ProductPromoFunction.OnProductSelectionConfirmListener onProductSelectionConfirmListener;
    /**
     * Tag used to find an already showing product selection dialog so it can be dismissed before a
     * new one is shown.
     */
    private final String SELECTED_PRODUCTS_FOR_PROMO_FRAGMENT_TAG = "SELECTED_PRODUCTS_FOR_PROMO_FRAGMENT_TAG";

    public enum PromoType {
        FULL_ORDER, SPECIFIC_PRODUCT, NONE
    }

    /**
     * Arguments are set but hold no plan, so onCreateView sees a null plan and shows the NONE
     * state.
     */
    public static ConfigurePromoTypeFragment newInstance() {
        ConfigurePromoTypeFragment fragment = new ConfigurePromoTypeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static ConfigurePromoTypeFragment newInstance(PromoPlan promoPlan) {
        ConfigurePromoTypeFragment fragment = new ConfigurePromoTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable(PRE_CONFIGURED_PROMO_PLAN, promoPlan);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A host missing either listener fails here at attach time with a ClassCastException, instead
     * of with a null listener later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            onPromoTypeSelectionListener = (OnPromoTypeSelectionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnPromoNameEnteredListener");
        }

        try {
            onProductSelectionConfirmListener = (ProductPromoFunction.OnProductSelectionConfirmListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onProductSelectionConfirmListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before any updateSelectedPromo call, because that method changes
        // these views.
        configurePromoTypeFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.configure_promo_type_fragment, container, false);
        if (getArguments() != null) {
            promoPlanFromExtra = (PromoPlan) getArguments().getSerializable(PRE_CONFIGURED_PROMO_PLAN);
            if (promoPlanFromExtra != null) {
                Log.d(TAG, "extra not null");
                if (promoPlanFromExtra.getPromoCriteria().getTotalAmount() != null) {
                    Log.d(TAG, "getTotalAmount not null");
                    // Example: a plan with a 15 percent total gives selectedTotalOrderDiscount
                    // 15.0 and type FULL_ORDER; updateSelectedPromo then also clears the plan's
                    // eligible products.
                    selectedTotalOrderDiscount = promoPlanFromExtra.getPromoCriteria().getTotalAmount().getPercentage().doubleValue();
                    selectedPromoType = PromoType.FULL_ORDER;
                    updateSelectedPromo();
                } else {
                    Log.d(TAG, "getTotalAmount null");
                    // The restored product discounts are written to Realm first, so the host's
                    // confirm callback below sees them in storage. This branch assumes
                    // getEligibleProducts() is non-null.
                    updateSelectedProductPromoToRealm(promoPlanFromExtra);
                    // Counts products, not variants: two eligible products give SPECIFIC_PRODUCT,
                    // zero give NONE.
                    setProductPromoUpdated(promoPlanFromExtra.getPromoCriteria().getEligibleProducts().size());
                    onProductSelectionConfirmListener.onProductSelectionConfirmed();
                }
            } else {
                updateSelectedPromo();
            }
        } else {
            updateSelectedPromo();
        }

        configurePromoTypeFragmentBinding.productPromoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transaction is added to the back stack, so Back closes the product dialog.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment selectedProductsForPromoFragment = getFragmentManager().findFragmentByTag(SELECTED_PRODUCTS_FOR_PROMO_FRAGMENT_TAG);
                if (selectedProductsForPromoFragment != null) {
                    DialogFragment fragmentToRemove = (DialogFragment) selectedProductsForPromoFragment;
                    fragmentToRemove.dismiss();
                }

                fragmentTransaction.addToBackStack(null);
                DialogFragment selectedProductForPromoFragment = SelectedProductsForPromoFragment.newInstance();
                selectedProductForPromoFragment.show(fragmentTransaction, SELECTED_PRODUCTS_FOR_PROMO_FRAGMENT_TAG);
            }
        });

        configurePromoTypeFragmentBinding.orderPromoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the pin pad in percentage mode, prefilled with the current discount. A
                // cancel leaves the type and discount unchanged.
                UIHelper.showPinPadDialog(getContext(), getResources().getString(R.string.promo_code_discount_pin_title),
                        UIHelper.PinPadMode.PERCENTAGE, selectedTotalOrderDiscount, new UIHelper.PinPadSelectionCompleteListener() {
                            @Override
                            public void onPinPadSelectionCompleted(double value, boolean isCanceled) {
                                if (!isCanceled) {
                                    selectedTotalOrderDiscount = value;
                                    selectedPromoType = PromoType.FULL_ORDER;
                                    updateSelectedPromo();
                                }
                            }
                        });
            }
        });

        return configurePromoTypeFragmentBinding.getRoot();
    }

    /**
     * Matches each eligible product to an active product by id, ignoring case. Within a match, it
     * pairs each eligible variant with the product's variant types by SKU, also ignoring case, and
     * stores the variant's percentage through addPromoDiscount. Items without a match are skipped.
     * If there are no active products, nothing is written.
     */
    private void updateSelectedProductPromoToRealm(PromoPlan promoPlan) {
        ProductDao productDao = new ProductDao(Realm.getDefaultInstance());
        // The value held by getActiveProducts() is cast to RealmResults so it can be iterated
        // directly.
        RealmResults<ProductData> productDataRealmResults = (RealmResults<ProductData>) productDao.getActiveProducts().getValue();
        if (!productDataRealmResults.isEmpty() && productDataRealmResults.get(0) != null) {
            for (PromoEligibleProduct promoEligibleProduct : promoPlan.getPromoCriteria().getEligibleProducts()) {
                for (ProductData productData : productDataRealmResults) {
                    if (productData.getProductId().equalsIgnoreCase(promoEligibleProduct.getProductId())) {
                        for (PromoEligibleVariant promoEligibleVariant : promoEligibleProduct.getVariants()) {
                            for (VariantTypeData variantTypeData : productData.getVariants().getTypes()) {
                                if (promoEligibleVariant.getSku().equalsIgnoreCase(variantTypeData.getSku())) {
                                    productDao.addPromoDiscount(promoEligibleVariant.getPercentage().doubleValue(), variantTypeData);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets all four views to their default visibility first, so switching types never leaves a
     * stale label visible. The switch then reveals only the chosen type's label. Every call ends
     * by notifying the host, including for NONE.
     */
    private void updateSelectedPromo() {
        configurePromoTypeFragmentBinding.fullOrderDiscountPercentageSubHeading.setVisibility(View.VISIBLE);
        configurePromoTypeFragmentBinding.specificProductsSubheading.setVisibility(View.VISIBLE);
        configurePromoTypeFragmentBinding.specificProductPromoDiscountSelectedLabel.setVisibility(View.GONE);
        configurePromoTypeFragmentBinding.fullOrderDiscountPercentageLabel.setVisibility(View.GONE);
        switch (selectedPromoType) {
            case FULL_ORDER:
                configurePromoTypeFragmentBinding.fullOrderDiscountPercentageSubHeading.setVisibility(View.GONE);
                configurePromoTypeFragmentBinding.fullOrderDiscountPercentageLabel.setVisibility(View.VISIBLE);
                configurePromoTypeFragmentBinding.orderPromoDiscountAmount.setText(String.format(getString(R.string.promo_code_whole_order_txt),
                        Common.formatPrice(selectedTotalOrderDiscount)));
                // Editing a plan: a full-order discount sets the total amount and drops eligible
                // products, so the plan never carries both criteria.
                if (promoPlanFromExtra != null) {
                    promoPlanFromExtra.getPromoCriteria().setTotalAmount(new PromoTotalAmount(new BigDecimal(selectedTotalOrderDiscount)));
                    promoPlanFromExtra.getPromoCriteria().setEligibleProducts(null);
                }
                break;
            case SPECIFIC_PRODUCT:
                configurePromoTypeFragmentBinding.specificProductPromoDiscountSelectedLabel.setVisibility(View.VISIBLE);
                configurePromoTypeFragmentBinding.specificProductsSubheading.setVisibility(View.GONE);
                break;
            case NONE:
                // NONE keeps the reset defaults, with both subheadings visible and both labels
                // hidden.
                configurePromoTypeFragmentBinding.fullOrderDiscountPercentageLabel.setVisibility(View.GONE);
                break;
        }
        // For SPECIFIC_PRODUCT and NONE, the discount passed is the last whole-order value, not a
        // product discount.
        onPromoTypeSelectionListener.onPromoTypeSelectionCompleted(selectedPromoType, selectedTotalOrderDiscount);
    }

    /**
     * Called with the number of selected products; any positive count means SPECIFIC_PRODUCT, and
     * zero or less means NONE. It redraws and notifies the host.
     */
    public void setProductPromoUpdated(int noOfProductsUpdated) {
        if (noOfProductsUpdated > 0) {
            selectedPromoType = PromoType.SPECIFIC_PRODUCT;
        } else {
            selectedPromoType = PromoType.NONE;
        }
        updateSelectedPromo();
    }

    /**
     * Replaces the plan without redrawing, so the views update only on the next
     * updateSelectedPromo call.
     */
    public void setPromoPlanFromExtra(PromoPlan promoPlanFromExtra) {
        this.promoPlanFromExtra = promoPlanFromExtra;
    }

    /**
     * Implemented by the host to receive the type and whole-order percentage after each change.
     */
    public interface OnPromoTypeSelectionListener {
        void onPromoTypeSelectionCompleted(PromoType promoType, double discount);
    }
}
