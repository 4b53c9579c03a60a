/*
 * Shows one product's detail screen, where the user builds a cart line item and adds it to the
 * cart or updates it. A per-product view model loads the product; its variants and add-ons are
 * then pushed into an activity-scoped SharedCartViewModel, which holds the cart and the
 * in-progress draft line item. The fragment observes the shared cart and relabels the add-to-cart
 * button with the draft item's total and count. Back and a successful add both pop the back stack
 * and clear the shared add-on selection.
 */
package io.jalrivik.pos.fragment.register.productDetail;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.snackbar.Snackbar;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.PriceData;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.model.register.AddonHybrid;
import io.jalrivik.pos.data.model.register.Cart.CartData;
import io.jalrivik.pos.data.model.register.Cart.LineItemData;
import io.jalrivik.pos.data.viewModel.register.productDetail.ProductDetailViewModel;
import io.jalrivik.pos.data.viewModel.register.productDetail.ProductDetailViewModelFactory;
import io.jalrivik.pos.data.viewModel.register.productDetail.SharedCartViewModel;
import io.jalrivik.pos.databinding.ProductDetailFragmentBinding;
import io.jalrivik.pos.util.Common;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailFragment extends Fragment {

    private SharedCartViewModel sharedCartViewModel;
    private ProductDetailViewModel productDetailViewModel;

    /**
     * Bundle key under which newInstance stores the product id that onActivityCreated reads back.
     */
    private static final String ARG_PRODUCT_ID = "productId";
    ProductDetailFragmentBinding productDetailFragmentBinding;
    private Snackbar snackbar;

    /**
     * Use this factory so that the arguments bundle carrying the product id is always present;
     * onActivityCreated reads it without a null check.
     */
    public static ProductDetailFragment newInstance(String productId) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_ID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because the observers and click handlers set up later all
        // write through it.
        productDetailFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.product_detail_fragment, container, false);
        return productDetailFragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final String selectedProductId = getArguments().getString(ARG_PRODUCT_ID);
        final ProductDetailFragment fragment = this;

        // The factory hands the product id to the view model, so each product gets a view model
        // keyed to this fragment.
        productDetailViewModel = ViewModelProviders.of(this, new ProductDetailViewModelFactory(selectedProductId)).get(ProductDetailViewModel.class);
        productDetailViewModel.getSelectedProduct().observe(getViewLifecycleOwner(), product -> fragment.updateUI(product));

        // Scoped to the activity, not the fragment, so the cart, the edit mode and the add-on
        // selection are shared with the other register screens.
        sharedCartViewModel = ViewModelProviders.of(getActivity()).get(SharedCartViewModel.class);
        sharedCartViewModel.getShowMessageProductDetailFragmentEvent().observe(getViewLifecycleOwner(), message -> fragment.showMessage(message));
        sharedCartViewModel.getCartLiveData().observe(getViewLifecycleOwner(), cartData -> fragment.updateCart(cartData));


        // The listeners are attached after the shared view model is assigned, because every
        // handler calls into it.
        setUpOnclickListeners();
    }

    /**
     * Edit mode decides whether the button reads as an update or an add; the cart numbers shown
     * are the same in both cases.
     */
    private void updateCart(CartData cartData) {
        if(sharedCartViewModel.getEditMode().getValue())
            updateCartBtnNameAndCount(cartData, getString(R.string.update_cart_txt));
        else
            updateCartBtnNameAndCount(cartData, getString(R.string.add_to_cart_txt));
    }

    /**
     * Uses the first DRAFT line item, the one being built here. The total is unit amount × count,
     * e.g. 2.50 × 3 = 7.50, formatted with the unit price's currency into the button text's format
     * placeholder. With a null cart, or no draft item, the button and count keep their previous
     * text.
     */
    private void updateCartBtnNameAndCount(CartData cartData, String addToCartBtnTxt) {
        if(cartData != null) {
            Stream.of(cartData.getLineItems()).filter(lineItemData -> {
                return lineItemData.getLineItemStatus().equals(LineItemData.LineItemStatusForCart.DRAFT);
            }).findFirst().ifPresent(lineItem -> {
                PriceData priceData = lineItem.getUnitPrice();
                double totalPrice = priceData.getAmount() * lineItem.getCount();
                productDetailFragmentBinding.addToCartBtn.setText(String.format(addToCartBtnTxt, Common.formatPriceWithCurrencyCode(totalPrice, priceData.getCurrency())));
                productDetailFragmentBinding.lineItemCount.setText(String.valueOf(lineItem.getCount()));
            });
        }
    }

    /**
     * A single snackbar is built on first use and reused afterwards, so repeated messages replace
     * the text instead of stacking new snackbars.
     */
    private void showMessage(String message) {
        if (snackbar == null) {
            buildSnackbar(message);
        } else {
            snackbar.setText(message);
        }
        snackbar.show();
    }

    /**
     * Colours come from the theme's colorPrimary and colorOnPrimary attributes, with fixed colour
     * resources as fallbacks when the attributes are not set.
     */
    private void buildSnackbar(String message) {
        snackbar = Snackbar.make(productDetailFragmentBinding.getRoot(), message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor((MaterialColors.getColor(getActivity(), R.attr.colorPrimary, getActivity().getResources().getColor(R.color.theme_v2_100_percent_opacity))));
        TextView textView = (TextView) sbView.findViewById(io.jalrivik.pos.R.id.snackbar_text);
        textView.setTextColor(MaterialColors.getColor(getActivity(), R.attr.colorOnPrimary, getActivity().getResources().getColor(R.color.white)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getActivity().getResources().getDimension(R.dimen.font_normal_60));
    }

    /**
     * A null product, for example before loading finishes, leaves the screen untouched.
     */
    private void updateUI(ProductData productData) {
        if (productData != null) {
            productDetailFragmentBinding.productName.setText(productData.getName());
            updateSharedVariantViewModel(productData);
        }
    }


    /**
     * The selection list is built in order: when the product is not a base product, its variants
     * first as one combined entry, then one entry per add-on. The product is passed too, so the
     * shared model knows what it configures.
     */
    private void updateSharedVariantViewModel(ProductData productData) {
        List<AddonHybrid> addonHybridList = new ArrayList<AddonHybrid>();
        if (!Common.isBaseProduct(productData))
            addonHybridList.add(new AddonHybrid(productData.getVariants()));
        addonHybridList.addAll(Stream.of(productData.getAddOns()).map(AddonHybrid::new).collect(Collectors.toList()));
        sharedCartViewModel.setAddonHybridTypes(addonHybridList, productData);
    }

    /**
     * Leaving by back and by a successful add both clear the shared add-on selection after
     * popping, so the next product starts empty.
     */
    private void setUpOnclickListeners() {
        productDetailFragmentBinding.backButton.setOnClickListener(view -> {
            getFragmentManager().popBackStack();
            sharedCartViewModel.clearAddonHybridTypes();
        });
        productDetailFragmentBinding.cartCountPositive.setOnClickListener(view -> sharedCartViewModel.increaseLineItemCount());
        productDetailFragmentBinding.cartCountNegative.setOnClickListener(view -> sharedCartViewModel.decreaseLineItemCount());
        productDetailFragmentBinding.addToCartBtn.setOnClickListener(view -> {
            // addLineItemToCart returning false keeps the user on this screen; only success pops
            // the back stack.
            if (sharedCartViewModel.addLineItemToCart()) {
                getFragmentManager().popBackStack();
                sharedCartViewModel.clearAddonHybridTypes();
            }
        });

    }
}
