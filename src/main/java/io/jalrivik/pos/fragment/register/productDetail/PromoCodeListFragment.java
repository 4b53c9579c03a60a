/*
 * Presents a non-cancelable side dialog that lists the business's active promo plans and hands the
 * chosen code back to the fragment that opened it. When the view is created, it starts an async
 * fetch using the business id, service URL and merchant token from the context helpers. The result
 * callback either shows an empty-state view or builds a single-column list. Tapping a plan stores
 * its code and enables the add button, which forwards that code to the target fragment's
 * applyPromoCode and closes the dialog.
 */
package io.jalrivik.pos.fragment.register.productDetail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.promoCode.PromoCodeListActivity;
import io.jalrivik.pos.adapter.promoCode.PromoCodeListAdapter;
import io.jalrivik.pos.async.PromoPlansAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.data.response.PromoPlansResponse;
import io.jalrivik.pos.data.viewModel.register.productDetail.SharedCartViewModel;
import io.jalrivik.pos.databinding.PromoCodeFragmentBinding;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.GridSpacingItemDecoration;
import io.jalrivik.pos.util.helper.PromoCodeHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;

import java.util.Objects;

public class PromoCodeListFragment extends DialogFragment {
    PromoCodeFragmentBinding promoCodeFragmentBinding;
    private PromoCodeListAdapter promoCodeListAdapter;
    /**
     * Code of the last tapped plan. It stays null until a list item is clicked, and each later
     * click replaces it.
     */
    private String selectedPromoCode;
    /**
     * Target fragment cast to the listener in onCreate; it receives the chosen code when the add
     * button is pressed.
     */
    private OnApplyOrderChangeListener callback;
    private SharedCartViewModel sharedCartViewModel;

    public PromoCodeListFragment() {
    }

    public static PromoCodeListFragment newInstance() {
        PromoCodeListFragment promoCodeListFragment = new PromoCodeListFragment();
        Bundle args = new Bundle();
        promoCodeListFragment.setArguments(args);
        return promoCodeListFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the hosting activity, so any other fragment in that activity
        // that asks for SharedCartViewModel gets the same instance.
        sharedCartViewModel = ViewModelProviders.of(getActivity()).get(SharedCartViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        promoCodeFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.promo_code_fragment, container, false);

        // Dock the dialog to the end edge at full height
        Window window = getDialog().getWindow();
        Objects.requireNonNull(window);
        window.setGravity(Gravity.END);
        // With both flags off, back presses and taps outside the dialog do not close it; only the
        // close button or the add button dismiss it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return promoCodeFragmentBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so callback is set before either button listener can fire. A
        // target fragment that does not implement the listener fails here with a
        // ClassCastException rather than later, on click.
        try {
            callback = (OnApplyOrderChangeListener) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        promoCodeFragmentBinding.promoDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });


        // The fetch starts each time the view is created, and the list stays hidden behind the
        // loading view until a response arrives.
        loadPromoPlans();
        promoCodeFragmentBinding.addPromocodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.applyPromoCode(selectedPromoCode);
                dismiss();
            }
        });


    }

    private void loadPromoPlans() {

        PromoPlansAsyncTask promoPlansAsyncTask = new PromoPlansAsyncTask(ContextHelper.getBusinessInfo(getContext()).getId(), ServiceURLHelper.getInstance(getContext()).getServiceURL(), ContextHelper.getJalrivikMerchantToken(getContext()), new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object promoPlansResponseObject) {
                // The response can arrive after the dialog has been dismissed. Since getString and
                // the binding need an attached fragment, late results are dropped.
                if (!isAdded()) {
                    return;
                }
                if (promoPlansResponseObject instanceof PromoPlansResponse) {
                    PromoPlansResponse promoPlansResponse = (PromoPlansResponse) promoPlansResponseObject;

                    // isEmpty short-circuits, so filtering is skipped when the server returned
                    // nothing. A list with plans but none ACTIVE also shows the empty view; for
                    // example, three expired plans give a filtered size of 0.
                    if (promoPlansResponse.getPromoPlans().isEmpty() || PromoCodeHelper.getFilteredPromoPlan(PromoCodeListActivity.PromoTypeForList.ACTIVE, promoPlansResponse).size() == 0) {
                        promoCodeFragmentBinding.promoLoading.setVisibility(View.GONE);
                        promoCodeFragmentBinding.emptyPromoList.setVisibility(View.VISIBLE);
                    } else {
                        promoCodeListAdapter = new PromoCodeListAdapter(PromoCodeHelper.getFilteredPromoPlan(PromoCodeListActivity.PromoTypeForList.ACTIVE, promoPlansResponse), getActivity());
                        promoCodeFragmentBinding.promoLoading.setVisibility(View.GONE);
                        promoCodeFragmentBinding.promoContent.setVisibility(View.VISIBLE);
                        // A span count of 1 gives a single column. The decoration adds 10 dp
                        // between items, converted to pixels for the current screen density, with
                        // its edge flag on.
                        GridLayoutManager promoListGridLayoutManager = new GridLayoutManager(getContext(), 1);
                        promoCodeFragmentBinding.promoList.setLayoutManager(promoListGridLayoutManager);
                        promoCodeFragmentBinding.promoList.addItemDecoration(new GridSpacingItemDecoration(1, Common.dpToPx(10, getContext()), true));
                        promoCodeFragmentBinding.promoList.setItemAnimator(new DefaultItemAnimator());
                        promoCodeFragmentBinding.promoList.setAdapter(promoCodeListAdapter);
                        promoCodeListAdapter.setOnItemClickListner(new PromoCodeListAdapter.onItemClickListner() {
                            @Override
                            public void onClick(PromoPlan promoPlan) {
                                // Selecting a plan only records its code and enables the add
                                // button; nothing is sent to the caller until that button is
                                // pressed.
                                selectedPromoCode = promoPlan.getPromoCode();
                                promoCodeFragmentBinding.addPromocodeBtn.setEnabled(true);
                            }
                        });
                    }
                } else {
                    // A result of any other type, including null, is treated as a failed load and
                    // reported with the same toast as onError.
                    UIHelper.showToast(getString(R.string.promo_code_unable_to_get_txt), getActivity());

                }
            }

            @Override
            public void onError(Exception exception) {
                if (!isAdded()) {
                    return;
                }
                UIHelper.showToast(getString(R.string.promo_code_unable_to_get_txt), getActivity());
            }

            @Override
            public void onComplete(Object result) {

            }
        });

        promoPlansAsyncTask.execute();
    }

    /**
     * Returns null if no plan has been tapped yet.
     */
    public String getSelectedPromoCode() {
        return selectedPromoCode;
    }
}
