/*
 * Renders one page of the payment-type dialog. A full-payment page shows a grid of payment
 * methods; a split page first shows a grid of split options, then the same payment-method grid for
 * one portion. Every page reads and writes a single PaymentsViewModel scoped to the hosting
 * activity, so the chosen split, the next payment amount and the due amount are shared with the
 * host and survive the page view being rebuilt. In the split flow, picking an option (a preset, a
 * custom amount or a custom number of ways) updates the ViewModel and switches to the pay view,
 * and the change-split button returns to the option grid. Custom choices go through a
 * CustomNumberPadDialog whose positive callback validates the entry.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails.payments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivityCommon;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.databinding.LayoutPaymentTypeBinding;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.CustomNumberPadDialog;
import io.jalrivik.pos.util.helper.GridSpacingItemDecoration;
import io.jalrivik.pos.util.helper.UIHelper;

import java.util.List;

public class PaymentTypeFragment extends Fragment {

    /**
     * Bundle key for the page kind. The flag travels in the fragment arguments so that it survives
     * the system recreating the fragment.
     */
    private static final String IS_SPLIT_PAYMENT_ARGUMENT = "IS_SPLIT_PAYMENT_ARGUMENT";
    private boolean isSplitPaymentTypeFragment = false;
    private PaymentsViewModel paymentsViewModel;
    LayoutPaymentTypeBinding layoutPaymentTypeBinding;

    public PaymentTypeFragment() {

    }

    /**
     * Creates a page for the pager. Use this instead of the constructor so the split flag is in
     * the arguments that onCreateView reads.
     */
    public static PaymentTypeFragment newInstance(boolean isSplitPayment) {
        PaymentTypeFragment paymentTypeFragment = new PaymentTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IS_SPLIT_PAYMENT_ARGUMENT, isSplitPayment);
        paymentTypeFragment.setArguments(bundle);
        return paymentTypeFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutPaymentTypeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_payment_type, null, false);
        PurchaseOrderSingleViewActivity activity = (PurchaseOrderSingleViewActivity) getActivity();
        // Scoped to the activity rather than to this fragment, so both pages and the host activity
        // share one instance.
        paymentsViewModel = ViewModelProviders.of(getActivity()).get(PaymentsViewModel.class);
        isSplitPaymentTypeFragment = getArguments().getBoolean(IS_SPLIT_PAYMENT_ARGUMENT);
        // Starts from the full-payment layout, with only the method grid visible; the split branch
        // below overrides this.
        layoutPaymentTypeBinding.paymentAmountTextView.setVisibility(View.GONE);
        layoutPaymentTypeBinding.splitPaymentOptionsLayout.setVisibility(View.GONE);
        layoutPaymentTypeBinding.changeSplitMethodButton.setVisibility(View.GONE);
        layoutPaymentTypeBinding.paymentMethodSelectionLayout.setVisibility(View.VISIBLE);
        // The method grid is built for both page kinds; on the split page it stays hidden until a
        // split is chosen. The next payment amount is read once here, so the adapter receives the
        // value current at creation.
        setupPaymentMethodList(activity, paymentsViewModel.getAvailablePaymentMethods().getValue());

        if (isSplitPaymentTypeFragment) {
            layoutPaymentTypeBinding.paymentMethodSelectionLayout.setVisibility(View.GONE);
            List<PaymentsViewModel.SplitPaymentOption> splitPaymentOptions = paymentsViewModel.getSplitPaymentOptions();
            layoutPaymentTypeBinding.paymentAmountTextView.setVisibility(View.VISIBLE);
            layoutPaymentTypeBinding.splitPaymentOptionsLayout.setVisibility(View.VISIBLE);
            // Split options are laid out three per row with 20dp spacing.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            layoutPaymentTypeBinding.splitPaymentOptionsRecyclerView.setLayoutManager(gridLayoutManager);
            layoutPaymentTypeBinding.splitPaymentOptionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
            layoutPaymentTypeBinding.splitPaymentOptionsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Common.dpToPx(20, getContext()), true));
            SplitPaymentOptionsListAdapter splitPaymentOptionsListAdapter = new SplitPaymentOptionsListAdapter(splitPaymentOptions,
                    (v) -> handleSplitPaymentSelection(v));
            layoutPaymentTypeBinding.splitPaymentOptionsRecyclerView.setAdapter(splitPaymentOptionsListAdapter);
            // Re-runs whenever the next payment amount changes, for as long as this page's view
            // exists. The amounts are compared as formatted text, so two values that format
            // identically count as equal. If next and due are both 25.00, the single-amount string
            // is used; next 10.00 against due 25.00 uses the string that names both.
            paymentsViewModel.getNextPaymentAmount().observe(getViewLifecycleOwner(), aDouble -> {
                String formattedNextPaymentAmount = Common.formatPriceWithCurrencyCode(aDouble,
                        paymentsViewModel.getSalesOrder().getCurrency());
                String formattedPaymentDueAmount = Common.formatPriceWithCurrencyCode(paymentsViewModel.getPaymentDueAmount().getValue(),
                        paymentsViewModel.getSalesOrder().getCurrency());

                if (formattedNextPaymentAmount.equals(formattedPaymentDueAmount)) {
                    layoutPaymentTypeBinding.paymentAmountTextView.setText(getString(R.string.split_payment_pay_amount, formattedNextPaymentAmount));
                } else {
                    layoutPaymentTypeBinding.paymentAmountTextView.setText(getString(R.string.split_payment_pay_amount_out_of_due_amount, formattedNextPaymentAmount, formattedPaymentDueAmount));
                }
            });
            // If the ViewModel already holds a split choice, as when the page view is rebuilt, the
            // option grid is skipped and the pay view is shown directly.
            PaymentsViewModel.SplitPaymentOption selectedSplitMethod = paymentsViewModel.getSelectedSplitMethod().getValue();
            if (selectedSplitMethod != null) {
                showPaySplitPaymentView();
            }
        }
        // Set on both page kinds, but the button is only made visible in the split pay view.
        layoutPaymentTypeBinding.changeSplitMethodButton.setOnClickListener(view -> showSplitMethodSelection());
        return layoutPaymentTypeBinding.getRoot();
    }

    private void showSplitMethodSelection() {
        layoutPaymentTypeBinding.splitPaymentOptionsLayout.setVisibility(View.VISIBLE);
        layoutPaymentTypeBinding.paymentMethodSelectionLayout.setVisibility(View.GONE);
    }

    private void showPaymentMethodSelection() {
        layoutPaymentTypeBinding.splitPaymentOptionsLayout.setVisibility(View.GONE);
        layoutPaymentTypeBinding.paymentMethodSelectionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The option's value selects the flow: CUSTOM asks for an amount, CUSTOM_SPLIT_WAYS asks for a
     * count, and any other value is a preset applied straight to the ViewModel.
     */
    private void handleSplitPaymentSelection(PaymentsViewModel.SplitPaymentOption splitPaymentOption) {
        if (splitPaymentOption.getValue().equals("CUSTOM")) {
            showCustomSplitAmountDialog();
        } else if (splitPaymentOption.getValue().equals("CUSTOM_SPLIT_WAYS")) {
            handleCustomSplitNumberSelection(splitPaymentOption);
        } else {
            paymentsViewModel.updateSplitAmount(splitPaymentOption);
            showPaySplitPaymentView();
        }
    }

    private void handleCustomSplitNumberSelection(PaymentsViewModel.SplitPaymentOption option) {

        // The cancel button accepts any entry and does nothing else.
        CustomNumberPadDialog.ActionButton negativeButton = new CustomNumberPadDialog.ActionButton(
                (str) -> true
        );
        CustomNumberPadDialog.ActionButton positiveButton = new CustomNumberPadDialog.ActionButton(
                getContext().getString(R.string.table_order_continue_btn),
                (str) -> {
                    // Decimals are disabled on this pad, so the entry is a whole count, and zero
                    // or less is rejected with a toast. A positive count is copied into a new
                    // option with the same labels and value. For example, entering 4 yields a
                    // CUSTOM_SPLIT_WAYS option with 4 ways, and the callback returns true.
                    int splitNumbers = (int) str;
                    if (splitNumbers > 0) {
                        paymentsViewModel.updateSplitAmount(
                                new PaymentsViewModel.SplitPaymentOption(
                                        option.getDisplayString(), option.getDisplaySubString(), option.getValue(), splitNumbers
                                )
                        );
                        showPaySplitPaymentView();
                        return true;
                    } else {
                        UIHelper.showToast(getString(R.string.invalid_split_ways_number), getContext(),
                                UIHelper.CustomToastType.FAILED, 0);
                        return false;
                    }
                }
        );

        AlertDialog dialog = CustomNumberPadDialog.builder(getContext())
                .headerTitle(getString(R.string.title_number_of_splits))
                .positiveButton(positiveButton)
                .negativeButton(negativeButton)
                .isDecimalsSupported(false)
                .build()
                .generateDialog();

        dialog.show();
        // Neither an outside tap nor the back key can close the pad, so the user must press one of
        // its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void showCustomSplitAmountDialog() {
        // Used here only for its currency code, which sets the pad's decimal format.
        PurchaseOrderSingleResponse responseSalesOrderList = paymentsViewModel.getSalesOrder();
        CustomNumberPadDialog.ActionButton negativeButton = new CustomNumberPadDialog.ActionButton(
                (str) -> true
        );
        CustomNumberPadDialog.ActionButton positiveButton = new CustomNumberPadDialog.ActionButton(
                getString(R.string.accept_button_text),
                (str) -> {
                    // An amount above the due amount and an amount of exactly 0 are both rejected
                    // with a toast and a false result. With 50.00 due, 60.00 is rejected while
                    // 50.00 and 20.00 are accepted; an accepted amount is stored in the ViewModel
                    // before the view switches.
                    if (str > paymentsViewModel.getPaymentDueAmount().getValue()) {
                        UIHelper.showToast(getString(R.string.invalid_split_amount_exceed_pending_amount), getContext(),
                                UIHelper.CustomToastType.FAILED, 0);
                        return false;
                    } else if (str == 0) {
                        UIHelper.showToast(getString(R.string.invalid_split_amount), getContext(),
                                UIHelper.CustomToastType.FAILED, 0);
                        return false;
                    } else {
                        paymentsViewModel.updateSplitAmount(Double.valueOf(str));
                        showPaySplitPaymentView();
                        return true;
                    }
                }
        );
        AlertDialog dialog = CustomNumberPadDialog.builder(getContext())
                .headerTitle(getContext().getString(R.string.enter_amount))
                .positiveButton(positiveButton)
                .negativeButton(negativeButton)
                .decimalFormat(Common.getDecimalFormatter(responseSalesOrderList.getCurrency().getCode()))
                .build()
                .generateDialog();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Pay view for one split portion: the method grid, the current amount and the change-split
     * button are shown, and the option grid is hidden.
     */
    private void showPaySplitPaymentView() {
        layoutPaymentTypeBinding.paymentMethodSelectionLayout.setVisibility(View.VISIBLE);
        layoutPaymentTypeBinding.changeSplitMethodButton.setVisibility(View.VISIBLE);
        layoutPaymentTypeBinding.paymentAmountTextView.setVisibility(View.VISIBLE);
        layoutPaymentTypeBinding.splitPaymentOptionsLayout.setVisibility(View.GONE);
    }

    private void setupPaymentMethodList(PurchaseOrderSingleViewActivityCommon activity,
                                        List<PaymentsViewModel.ChargingMethod> chargingMethods) {
        PaymentMethodListAdapter paymentMethodListAdapter = new PaymentMethodListAdapter(chargingMethods, activity, isSplitPaymentTypeFragment,
                paymentsViewModel.getNextPaymentAmount().getValue());
        // The span count equals the number of methods so they all sit in one row; for example,
        // four methods give four columns with 10dp gaps. GridLayoutManager requires a span count
        // of at least one, so the method list must not be empty.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), chargingMethods.size());
        layoutPaymentTypeBinding.paymentMethodsRecyclerView.setLayoutManager(gridLayoutManager);
        layoutPaymentTypeBinding.paymentMethodsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(chargingMethods.size(), Common.dpToPx(10, getContext()), true));
        layoutPaymentTypeBinding.paymentMethodsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutPaymentTypeBinding.paymentMethodsRecyclerView.setAdapter(paymentMethodListAdapter);
    }
}
