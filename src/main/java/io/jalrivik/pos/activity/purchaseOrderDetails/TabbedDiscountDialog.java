/*
 * Shows a non-cancelable dialog with two tabs for discounting a purchase order: a promo-code tab
 * and a manual amount or percentage tab. The order totals and an optional access token come in
 * through the argument bundle, and the order itself is read from the hosting
 * PurchaseOrderSingleViewActivity in onCreate. On accept, a selected promo code is sent through
 * the activity-scoped SharedCartViewModel, and the result refreshes the activity and a Bluetooth
 * auxiliary screen. With no promo code selected, the manual values are passed to the host's
 * OnDiscountAddedListener. The host must be that activity type and must also implement the
 * listener.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.viewModel.register.productDetail.SharedCartViewModel;
import io.jalrivik.pos.fragment.purchaseOrder.list.NewOrderFragment;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.model.BusinessManagerPayload;

import java.util.ArrayList;
import java.util.List;

public class TabbedDiscountDialog extends DialogFragment {
    /**
     * Bundle keys shared by newInstance and onCreate, so each argument is written and read under
     * the same key.
     */
    private static String totalAmountKey = "TotalAmount";
    private static String discountPercentageKey = "DiscountPercentage";
    private static String discountAmountKey = "DiscountKey";
    private static String tempAccessTokenKey = "AccessToken";
    TabLayout tabLayout;
    ViewPager viewPager;
    private double totalAmount;
    private double discountPercentage;
    private double discountAmount;
    /**
     * Token passed in by the caller; when non-null, dismissing the dialog shows a toast naming the
     * current session user.
     */
    private String tempAccessToken;
    View rootview;
    private OnDiscountAddedListener callback;
    private ManualDiscountFragment manualDiscountFragment;
    private PromoDiscountFragment promoDiscountFragment;
    private SharedCartViewModel sharedCartViewModel;
    /**
     * Host activity cached in onCreate; it supplies the order, the Bluetooth service and the
     * refresh callback used after a promo is applied.
     */
    PurchaseOrderSingleViewActivity activity;
    /**
     * Order being discounted, taken from activity.salesOrder; it decides whether a promo code may
     * be added.
     */
    PurchaseOrderSingleResponse purchaseOrderSingleResponse;

    /**
     * Packs the values into arguments rather than fields, so they are read back through
     * getArguments() in onCreate.
     */
    public static TabbedDiscountDialog newInstance(double totalAmount, double discountPercentage, double discountAmount, String accessToken) {

        TabbedDiscountDialog fragment = new TabbedDiscountDialog();
        Bundle args = new Bundle();
        args.putDouble(totalAmountKey, totalAmount);
        args.putDouble(discountPercentageKey, discountPercentage);
        args.putDouble(discountAmountKey, discountAmount);
        args.putString(tempAccessTokenKey, accessToken);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        totalAmount = getArguments().getDouble(totalAmountKey);
        discountPercentage = getArguments().getDouble(discountPercentageKey);
        discountAmount = getArguments().getDouble(discountAmountKey);
        tempAccessToken = getArguments().getString(tempAccessTokenKey);
        // Casting here means any other host activity fails with ClassCastException as soon as the
        // dialog is created.
        activity = (PurchaseOrderSingleViewActivity) getActivity();
        purchaseOrderSingleResponse = activity.salesOrder;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this dialog shares the cart view model instance with the host
        // screen.
        sharedCartViewModel = ViewModelProviders.of(getActivity()).get(SharedCartViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement OnDiscountAddedListener, since the manual-discount
            // path calls it directly.
            callback = (OnDiscountAddedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnPromoDateRangeSelectionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.purchase_order_single_screen_add_purchase_level_promo_dialog, container, false);
        tabLayout = rootview.findViewById(R.id.tabLayout);
        viewPager = rootview.findViewById(R.id.masterViewPager);
        DiscountAdapter discountAdapter = new DiscountAdapter(getChildFragmentManager());
        // Only the manual tab receives the order; the promo tab gets just the amounts.
        manualDiscountFragment = ManualDiscountFragment.createInstance(totalAmount, discountPercentage, discountAmount, purchaseOrderSingleResponse);
        promoDiscountFragment = PromoDiscountFragment.createInstance(totalAmount, discountPercentage, discountAmount);
        // Portrait uses scrollable tabs so narrow screens can fit the headers; landscape uses
        // fixed tabs.
        if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Insertion order sets tab order, so promo is the first tab and manual the second.
        discountAdapter.addFragment(getString(R.string.tabbed_discount_promo_header), promoDiscountFragment);
        discountAdapter.addFragment(getString(R.string.tabbed_discount_manual_header), manualDiscountFragment);

        // Both calls stop the back key and outside taps from closing the dialog, so only the two
        // buttons or onPause can dismiss it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setAdapter(discountAdapter);
        tabLayout.setupWithViewPager(viewPager);
        Button acceptButton = rootview.findViewById(R.id.addDiscountAccept);
        Button cancelButton = rootview.findViewById(R.id.addDiscountCancel);

        // This only turns the button on when both existing values are positive, for example 10.0
        // and 5.0; otherwise it keeps whatever state the layout gives it.
        if (discountAmount > 0 && discountPercentage > 0) {
            acceptButton.setEnabled(true);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the keyboard is best effort; any failure is ignored so the dialog still
                // closes.
                try {
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    IBinder iBinder = rootview.getWindowToken();
                    inputManager.hideSoftInputFromWindow(iBinder, 0);
                }catch (Exception e) {

                }
                dismiss();
            }
        });

        acceptButton.setOnClickListener(v -> {
            try {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                IBinder iBinder = rootview.getWindowToken();
                inputManager.hideSoftInputFromWindow(iBinder, 0);
            }catch (Exception e) {

            }
            // Both buttons are disabled at once so a second tap cannot send another request while
            // this one is handled.
            acceptButton.setEnabled(false);
            cancelButton.setEnabled(false);
            String edittedDiscount = manualDiscountFragment.getEdittedDiscount();
            String ediitedDiscountPercentage = manualDiscountFragment.getEdiitedDiscountPercentage();
            String selectedPromoCode = promoDiscountFragment.getSelectedPromoCode();
            // A selected promo code takes priority over any manual values typed in the other tab.
            if (selectedPromoCode != null) {
                // A promo is accepted only when the order has no discounts yet; a null or empty
                // discount list counts as none.
                if(purchaseOrderSingleResponse == null || purchaseOrderSingleResponse.getDiscounts() == null || purchaseOrderSingleResponse.getDiscounts().isEmpty()) {
                    // The request is sent only when the order exists and has at least one purchase
                    // entry.
                    if (purchaseOrderSingleResponse != null && purchaseOrderSingleResponse.getPurchaseEntries().size() != 0) {
                        showLoading();
                        addPromoCode(selectedPromoCode, purchaseOrderSingleResponse);
                    }
                } else {
                    getDialog().dismiss();
                    UIHelper.showDialog(String.format(getString(R.string.tabbed_discount_error_txt)), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE);
                }
            } else {
                // The host performs the manual discount and receives the view and dialog so it can
                // update or close them itself.
                callback.applyDiscount(tempAccessToken, edittedDiscount, ediitedDiscountPercentage, rootview, getDialog());

            }
        });
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A non-null token means the dialog was opened under a temporary access token, so
                // the user is told which session user is active again.
                if (tempAccessToken != null) {
                    UIHelper.showToast(String.format(getString(R.string.user_switched_back_to_txt) + "%s", UserSessionHelper.getInstance(getActivity()).getUserSession().getUsername()), getActivity());
                }
            }
        });
        return rootview;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog never outlives a pause; it is dismissed first, and the style and tab mode are
        // then set again.
        dismiss();
        int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.DialogStyle;
        setStyle(style, theme);
        if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

    }

    /**
     * Swaps the promo tab's normal content for its loading view; addPromoCode undoes this on
     * success or failure.
     */
    private void showLoading() {
        LinearLayout moreContent = promoDiscountFragment.promoCodeFragmentBinding.findViewById(R.id.moreContent);
        LinearLayout loadingContent = promoDiscountFragment.promoCodeFragmentBinding.findViewById(R.id.loadingContent);
        moreContent.setVisibility(View.GONE);
        loadingContent.setVisibility(View.VISIBLE);
    }

    private void addPromoCode(String selectedPromoCode, PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        // The promo request starts only after the old-reservation check emits, and it runs again
        // each time that outer LiveData emits.
        sharedCartViewModel.checkForOldReservationAndRemove().observe(getViewLifecycleOwner(), removeOldReservation -> {
            sharedCartViewModel.applyPromoDiscount(selectedPromoCode, purchaseOrderSingleResponse).observe(getViewLifecycleOwner(), response -> {
                if (response.isSuccessful()) {
                    // Marks the order list as needing a refresh, because the order's totals have
                    // changed.
                    NewOrderFragment.setAllowRefresh(true);
                    Gson gson = new Gson();
                    List<BusinessManagerPayload.AdditionalInfo> appAdditionalInfoList = new ArrayList<>();
                    BusinessManagerPayload.AdditionalInfo appAdditionalInfo = new BusinessManagerPayload.AdditionalInfo();
                    // The updated order travels as JSON under the SALES_ORDER_OBJECT id inside a
                    // LINE_ITEMS_DISPLAY payload.
                    appAdditionalInfo.setId("SALES_ORDER_OBJECT");
                    appAdditionalInfo.setValue(gson.toJson(response.body));
                    appAdditionalInfoList.add(appAdditionalInfo);
                    BusinessManagerPayload businessManagerPayload = new BusinessManagerPayload(BusinessManagerPayload.PayloadType.LINE_ITEMS_DISPLAY, appAdditionalInfoList);
                    String payload = gson.toJson(businessManagerPayload);
                    // The payload is written only when the service is bound, present and reports a
                    // live connection; otherwise the auxiliary screen is skipped without error.
                    if (activity.isBluetoothServiceBound && activity.bluetoothService != null && activity.bluetoothService.getConnectivityStatus()) {
                        activity.bluetoothService.writeToAuxiliaryScreen(payload);
                    }
                    LinearLayout loadingContent = promoDiscountFragment.promoCodeFragmentBinding.findViewById(R.id.loadingContent);
                    loadingContent.setVisibility(View.GONE);
                    getDialog().dismiss();
                    // Holds the one status returned by the server; valueOf throws
                    // IllegalArgumentException if that string matches no OrderStatus constant.
                    List<PurchaseOrderStatus.OrderStatus> orderStatusList = new ArrayList<PurchaseOrderStatus.OrderStatus>() {{
                        add(PurchaseOrderStatus.OrderStatus.valueOf(response.body.getPurchaseStatus()));
                    }};
                    // Redraws the purchase view using the business id, service URL, merchant
                    // token, age-verification flag and the updated order.
                    PurchaseOrderHelper.updatePurchaseView((PurchaseOrderSingleViewActivity) activity, ContextHelper.getBusinessInfo(activity).getBusinessId(),
                            ServiceURLHelper.getInstance((AppCompatActivity) activity).getServiceURL(),
                            ContextHelper.getJalrivikMerchantToken(activity), orderStatusList, BusinessHelper.getInstance(activity).isAgeVerificationEnabled(), response.body);
                    // Hands the new order to the activity; the false flag is passed as given.
                    activity.onPurchaseOrderLoaded(response.body, false);
                    UIHelper.showToast(getResources().getString(R.string.bill_calculation_success_txt), getContext(), UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_LONG);

                } else {
                    // On failure the loading view is hidden and the normal promo content is shown
                    // again before the dialog closes.
                    LinearLayout loadingContent = promoDiscountFragment.promoCodeFragmentBinding.findViewById(R.id.loadingContent);
                    loadingContent.setVisibility(View.GONE);

                    LinearLayout moreContent = promoDiscountFragment.promoCodeFragmentBinding.findViewById(R.id.moreContent);
                    moreContent.setVisibility(View.VISIBLE);
                    getDialog().dismiss();
                    String errorMsg = "";
                    // Only three codes have their own text; any other code leaves errorMsg empty,
                    // so the dialog shows just the generic prefix message.
                    switch(response.errorResponse.getCode()) {
                        case "EAP0110":
                            errorMsg = getString(R.string.EAP0110_error_message);
                            break;
                        case "EAP0112":
                            errorMsg = getString(R.string.EAP0112_error_message);
                            break;
                        case "E1001":
                            errorMsg = getString(R.string.E1001_error_message);
                            break;
                    }
                    UIHelper.showDialog(String.format(getString(R.string.promo_discount_error_while_adding_txt) + "%s", errorMsg), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE);
                }
            });
        });
    }

}
