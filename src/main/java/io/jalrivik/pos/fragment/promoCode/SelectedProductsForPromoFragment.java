/*
 * Shows the products that already carry a promo discount and lets the user add more or confirm.
 * onCreate observes the discounted product list of the activity-scoped view model and switches
 * between an empty state and the list. Both add buttons open ProductsListForPromoFragment on top;
 * the empty-state button asks it to fetch from the network. Accept tells the host activity through
 * OnProductSelectionConfirmListener before closing, and onAttach requires the host to implement
 * that listener.
 */
package io.jalrivik.pos.fragment.promoCode;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.promoCode.SelectedProductPromoListAdapter;
import io.jalrivik.pos.data.viewModel.promocode.PromoProductListResponseViewModel;
import io.jalrivik.pos.databinding.SelectedProductsForPromoFragmentBinding;
import io.jalrivik.pos.util.Common;
import io.realm.RealmList;

public class SelectedProductsForPromoFragment extends DialogFragment {

    /**
     * Tag under which the product list dialog is shown, so that a copy already open can be found
     * and dismissed first.
     */
    private static final String PRODUCTS_LIST_FOR_PROMO_FRAGMENT_TAG = "PRODUCTS_LIST_FOR_PROMO_FRAGMENT_TAG";
    private static final String TAG = SelectedProductsForPromoFragment.class.getSimpleName();

    SelectedProductsForPromoFragmentBinding selectedProductsForPromoFragmentBinding;
    private SelectedProductPromoListAdapter selectedProductPromoListAdapter;
    private PromoProductListResponseViewModel promoProductListResponseViewModel;
    /**
     * The host activity, cast in onAttach; the accept button calls it.
     */
    private ProductPromoFunction.OnProductSelectionConfirmListener onProductSelectionConfirmListener;

    /**
     * The arguments are an empty bundle because this dialog takes no parameters.
     */
    public static SelectedProductsForPromoFragment newInstance() {
        SelectedProductsForPromoFragment selectedProductsForPromoFragment = new SelectedProductsForPromoFragment();
        Bundle bundle = new Bundle();
        selectedProductsForPromoFragment.setArguments(bundle);
        return selectedProductsForPromoFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Casting at attach time makes a host that lacks the listener fail at once, with a message
        // naming the interface, instead of later on accept.
        try {
            onProductSelectionConfirmListener = (ProductPromoFunction.OnProductSelectionConfirmListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ProductPromoFunction.OnProductSelectionConfirmListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the activity's store without a factory, so this dialog shares its instance
        // with the other screens that use the activity scope.
        promoProductListResponseViewModel = ViewModelProviders.of(getActivity()).get(PromoProductListResponseViewModel.class);
        // Registered before the view exists; LiveData delivers only once the fragment is started,
        // and by then the binding and adapter are set.
        promoProductListResponseViewModel.getProductListWithPromoDiscount().observe(this, productDataList -> {
            Log.d(TAG, "update detected " + SelectedProductsForPromoFragment.class.getSimpleName());
            // A non-empty list hides the empty view, shows the add-another button and the list,
            // and passes the list to the adapter. An empty list does the reverse and leaves the
            // adapter's rows as they were, only hidden.
            if (productDataList.size() > 0) {
                Log.d(TAG, String.valueOf(productDataList.size()));
                if (productDataList.size() > 0) {
                    selectedProductsForPromoFragmentBinding.emptyView.emptyRootView.setVisibility(View.GONE);
                    selectedProductsForPromoFragmentBinding.addAnotherProductButton.setVisibility(View.VISIBLE);
                    selectedProductsForPromoFragmentBinding.selectedProductListRecyclerView.setVisibility(View.VISIBLE);
                    selectedProductPromoListAdapter.updateList(productDataList);
                } else {
                    selectedProductsForPromoFragmentBinding.emptyView.emptyRootView.setVisibility(View.VISIBLE);
                    selectedProductsForPromoFragmentBinding.addAnotherProductButton.setVisibility(View.GONE);
                    selectedProductsForPromoFragmentBinding.selectedProductListRecyclerView.setVisibility(View.GONE);
                }
            } else {
                selectedProductsForPromoFragmentBinding.emptyView.emptyRootView.setVisibility(View.VISIBLE);
                selectedProductsForPromoFragmentBinding.addAnotherProductButton.setVisibility(View.GONE);
                selectedProductsForPromoFragmentBinding.selectedProductListRecyclerView.setVisibility(View.GONE);
            }
        });

        // Must be set before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AddonDialog);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses DialogAnimation rather than the slide animation that the product and variant
        // dialogs use.
        getDialog().getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        selectedProductsForPromoFragmentBinding = DataBindingUtil.inflate(inflater,
                R.layout.selected_products_for_promo_fragment, container, false);

        // Wired here because the empty-state layout is part of the binding that was just inflated.
        selectedProductsForPromoFragmentBinding.emptyView.addInitialProductButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first product pick asks the list dialog to fetch from the network.
                showProductSelectionFragment(true);
            }
        });

        selectedProductsForPromoFragmentBinding.addAnotherProductButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Later picks pass false and do not request a network fetch.
                showProductSelectionFragment(false);
            }
        });
        return selectedProductsForPromoFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectedProductsForPromoFragmentBinding.selectedProductListRecyclerView.setHasFixedSize(true);
        selectedProductsForPromoFragmentBinding.dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        selectedProductsForPromoFragmentBinding.acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host is notified before dismiss, while this fragment is still attached.
                onProductSelectionConfirmListener.onProductSelectionConfirmed();
                dismiss();
            }
        });

        selectedProductsForPromoFragmentBinding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        selectedProductsForPromoFragmentBinding.selectedProductListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts with an empty RealmList; the observer supplies rows through updateList.
        selectedProductPromoListAdapter = new SelectedProductPromoListAdapter(new RealmList<>(), getContext(), promoProductListResponseViewModel);
        selectedProductsForPromoFragmentBinding.selectedProductListRecyclerView.setAdapter(selectedProductPromoListAdapter);
    }

    @Override
    public void onResume() {
        // dialog height comes from the generic_dialog_height resource
        int dialogHeight = Common.dpToPx(getContext().getResources().getInteger(R.integer.generic_dialog_height), getContext());
        // Only the height is forced; the window keeps the width it already has.
        getDialog().getWindow().setLayout(getDialog().getWindow().getAttributes().width, dialogHeight);
        super.onResume();
    }

    /**
     * Opens the product list dialog through a back-stacked transaction, so Back returns here. Any
     * dialog already registered under the tag is dismissed first so that two copies are never
     * open, and show() commits the transaction.
     */
    private void showProductSelectionFragment(boolean fetchFromNetwork) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        DialogFragment productsListForPromoFragmentDialog = (DialogFragment)
                getFragmentManager().findFragmentByTag(PRODUCTS_LIST_FOR_PROMO_FRAGMENT_TAG);
        if (productsListForPromoFragmentDialog != null) {
            productsListForPromoFragmentDialog.dismiss();
        }
        fragmentTransaction.addToBackStack(null);
        ProductsListForPromoFragment.newInstance(fetchFromNetwork).show(fragmentTransaction, PRODUCTS_LIST_FOR_PROMO_FRAGMENT_TAG);
    }
}
