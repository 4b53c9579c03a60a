/*
 * Shows the business's active promo plans in a two-column grid and records the promo code the user
 * taps. Once the view exists, a background task fetches the plans using the business id, service
 * URL and merchant token. A non-empty active list replaces the loading view with the grid. Tapping
 * a plan stores its code for getSelectedPromoCode and enables the accept button of a parent
 * TabbedDiscountDialog, while load errors and unexpected responses show a toast.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.promoCode.PromoCodeListActivity;
import io.jalrivik.pos.adapter.promoCode.PromoCodeListAdapter;
import io.jalrivik.pos.async.PromoPlansAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.data.response.PromoPlansResponse;
import io.jalrivik.pos.data.viewModel.register.productDetail.SharedCartViewModel;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.GridSpacingItemDecoration;
import io.jalrivik.pos.util.helper.PromoCodeHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;

public class PromoDiscountFragment extends Fragment {

    private Button applyPromBtn;
    /**
     * Root view from onCreateView; the load callback searches it for the loading, content and list
     * views.
     */
    View promoCodeFragmentBinding;
    private PromoCodeListAdapter promoCodeListAdapter;
    /**
     * Code of the last tapped plan; null until a plan is tapped, and each tap replaces it.
     */
    private String selectedPromoCode;

    private SharedCartViewModel sharedCartViewModel;


    public static PromoDiscountFragment createInstance(double totalAmount, double discountPercentage, double discountAmount) {
        return new PromoDiscountFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the host activity, so other fragments of that activity obtain the same
        // instance.
        sharedCartViewModel = ViewModelProviders.of(getActivity()).get(SharedCartViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        promoCodeFragmentBinding = inflater.inflate(R.layout.purchase_order_single_scren_full_promo_container_dialog, container, false);
        return promoCodeFragmentBinding;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hides the keyboard when this tab becomes visible, for example after typing in another
        // tab; both the fragment's window and the focused view's window are tried.
        if (isVisibleToUser) {
            // Any exception is swallowed, such as when the view does not exist yet or no view has
            // focus, so the tab still shows.
            try {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs on each view creation, so recreating the view fetches the plans again.
        loadPromoPlans();
    }

    private void loadPromoPlans() {
        PromoPlansAsyncTask promoPlansAsyncTask = null;

        // The task needs the business id, service URL and merchant token from the context, so
        // getContext() must be non-null when this runs.
        promoPlansAsyncTask = new PromoPlansAsyncTask(ContextHelper.getBusinessInfo(getContext()).getId(),
                ServiceURLHelper.getInstance(getContext()).getServiceURL(),
                ContextHelper.getJalrivikMerchantToken(getContext()),
                new AsyncCompleteCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        // Any other result type is treated as a failure and shows the same toast
                        // as onError.
                        if (data instanceof PromoPlansResponse) {
                            PromoPlansResponse promoPlansDetails = (PromoPlansResponse) data;
                            // An empty list, or one with no active plans, leaves the loading view
                            // showing and sets up no grid.
                            if (!promoPlansDetails.getPromoPlans().isEmpty()) {
                                // Show only the active promo plans
                                if (PromoCodeHelper.getFilteredPromoPlan(PromoCodeListActivity.PromoTypeForList.ACTIVE, promoPlansDetails).size() != 0) {
                                    // The active filter runs a second time here to build the
                                    // adapter's list.
                                    promoCodeListAdapter = new PromoCodeListAdapter(PromoCodeHelper.getFilteredPromoPlan(PromoCodeListActivity.PromoTypeForList.ACTIVE, promoPlansDetails), getActivity());
                                    promoCodeFragmentBinding.findViewById(R.id.loadingContent).setVisibility(View.GONE);
                                    promoCodeFragmentBinding.findViewById(R.id.moreContent).setVisibility(View.VISIBLE);
                                    // Two columns, matching the span count given to the spacing
                                    // decoration, with a 10 dp gap converted to pixels.
                                    GridLayoutManager gridLayoutManagerPromoList = new GridLayoutManager(getContext(), 2);
                                    RecyclerView promoListRecyclerView;
                                    promoListRecyclerView = promoCodeFragmentBinding.findViewById(R.id.promoList);
                                    promoListRecyclerView.setLayoutManager(gridLayoutManagerPromoList);
                                    promoListRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, Common.dpToPx(10, getContext()), true));
                                    promoListRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                    promoListRecyclerView.setAdapter(promoCodeListAdapter);
                                    promoCodeListAdapter.setOnItemClickListner(new PromoCodeListAdapter.onItemClickListner() {
                                        @Override
                                        public void onClick(PromoPlan promoPlan) {
                                            // A later tap overwrites the earlier choice, and the
                                            // accept button stays enabled.
                                            selectedPromoCode = promoPlan.getPromoCode();

                                            TabbedDiscountDialog parentFrag = (TabbedDiscountDialog) getParentFragment();
                                            if (parentFrag != null) {
                                                applyPromBtn = parentFrag.rootview.findViewById(R.id.addDiscountAccept);
                                                applyPromBtn.setEnabled(true);
                                            }

                                        }
                                    });
                                }
                            }

                        } else {
                            UIHelper.showToast(getString(R.string.promo_code_unable_to_get_txt), getActivity());
                        }
                    }

                    @Override
                    public void onComplete(Object data) {
                    }

                    @Override
                    public void onError(Exception e) {
                        // Shows the same toast as an unexpected response; the loading view stays
                        // in place.
                        UIHelper.showToast(getString(R.string.promo_code_unable_to_get_txt), getActivity());
                    }
                });
        // Starts the task; the results come back through the callback above.
        promoPlansAsyncTask.execute();
    }

    public String getSelectedPromoCode() {
        // Returns null when no plan has been tapped.
        return selectedPromoCode;
    }
}
