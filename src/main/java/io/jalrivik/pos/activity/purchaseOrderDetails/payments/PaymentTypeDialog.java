/*
 * Presents the payment-type choice for a purchase order as a centered dialog that holds a pager of
 * PaymentTypeFragment pages: a full-payment page, a split-payment page, or both, depending on the
 * order's payment status and a business plugin flag. onCreateView decides which pages exist and
 * which amount heading is shown. PaymentTypePagerAdapter keeps titles and fragments in two
 * parallel lists and asks the WrapContentHeightViewPager to re-measure when the visible page
 * changes, so the dialog height follows the page. onResume sizes the window to a fraction of the
 * screen width, and the close button both dismisses the dialog and notifies the caller's listener.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails.payments;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.databinding.LayoutPaymentSelectionDialogBinding;
import io.jalrivik.pos.util.BusinessPlugins;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.widget.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class PaymentTypeDialog extends DialogFragment {
    public static final String TAG = "PaymentTypeDialog";
    LayoutPaymentSelectionDialogBinding layoutPaymentSelectionDialogBinding;
    /**
     * Supplied by the caller and invoked after dismiss() when the close button is pressed, so the
     * caller can react to the cancellation.
     */
    private View.OnClickListener onCancelClickListener;
    private PurchaseOrderSingleResponse salesOrder;

    public PaymentTypeDialog(View.OnClickListener onClickListener,PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        this.onCancelClickListener=onClickListener;
        this.salesOrder=purchaseOrderSingleResponse;
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater lInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutPaymentSelectionDialogBinding=DataBindingUtil.inflate(lInflater,R.layout.layout_payment_selection_dialog,null,false);
        TabLayout tabLayout=layoutPaymentSelectionDialogBinding.tabLayout;
        WrapContentHeightViewPager viewPager=layoutPaymentSelectionDialogBinding.paymentMethodPager;
        // Enum.valueOf throws IllegalArgumentException if the order's status string does not
        // exactly match a PaymentStatus constant.
        PurchaseOrderSingleResponse.PaymentStatus paymentStatus=PurchaseOrderSingleResponse.PaymentStatus.valueOf(salesOrder.getPaymentStatus());
        layoutPaymentSelectionDialogBinding.closeButton.setOnClickListener(view -> {
            dismiss();
            onCancelClickListener.onClick(view);
        });
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state; the other pages stay started.
        PaymentTypePagerAdapter paymentTypePagerAdapter = new PaymentTypePagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Hidden by default and shown only when a split page is added, so a lone full-payment page
        // appears without a tab bar.
        tabLayout.setVisibility(View.GONE);
        // A pending order shows its total amount and gets the full-payment page first, so that
        // page is the leftmost tab when both pages are present.
        if (paymentStatus==PurchaseOrderSingleResponse.PaymentStatus.PAYMENT_PENDING){
            layoutPaymentSelectionDialogBinding.priceAmountText.setText(Common.formatPriceWithCurrencyCode(salesOrder.getTotalAmount(),
                    salesOrder.getCurrency()));
            paymentTypePagerAdapter.addPaymentType(getContext().getString(R.string.payment_type_full), PaymentTypeFragment.newInstance(false));
        }
        // The split page is added for partially paid orders, and for any status when the
        // split-payments plugin is enabled. For example, a pending order with the plugin on gets
        // two tabs: full, then split.
        if (paymentStatus==PurchaseOrderSingleResponse.PaymentStatus.PAID_PARTIALLY||
                BusinessHelper.getInstance(getContext()).businessPluginCheck(BusinessPlugins.TALBEVIO_SPLIT_PAYMENTS)) {
                tabLayout.setVisibility(View.VISIBLE);
            paymentTypePagerAdapter.addPaymentType(getContext().getString(R.string.payment_type_split), PaymentTypeFragment.newInstance(true));
            // After a partial payment, the heading shows the remaining pending amount and the
            // due-amount title. The pending branch above did not run in this case, so nothing set
            // there is overwritten.
            if (paymentStatus==PurchaseOrderSingleResponse.PaymentStatus.PAID_PARTIALLY){
                layoutPaymentSelectionDialogBinding.priceAmountText.setText(Common.formatPriceWithCurrencyCode(salesOrder.getPendingAmount(),
                        salesOrder.getCurrency()));
                layoutPaymentSelectionDialogBinding.paymentTypeDialogTitle.setText(getContext().getString(R.string.cash_tender_amount_due_txt));
            }
        }
        viewPager.setAdapter(paymentTypePagerAdapter);
        // Tab labels come from the adapter's getPageTitle, so they match the titles passed to
        // addPaymentType.
        tabLayout.setupWithViewPager(viewPager);
        return layoutPaymentSelectionDialogBinding.getRoot();
    }
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        int width = size.x;
        // The dialog takes 64% of the display width and its height wraps the content. For example,
        // a 1280 px wide display gives (int) 819.2 = 819 px. This runs on every resume.
        window.setLayout((int) (width * 0.64), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touches outside the dialog do not dismiss it, so leaving it takes an explicit action
        // such as the close button.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
    }
    public static class PaymentTypePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();
        private List<String> titleList = new ArrayList<>();
        /**
         * -1 means no page has been measured yet, so the first primary item always triggers a
         * measure.
         */
        private int mCurrentPosition = -1;

        public PaymentTypePagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        /**
         * Title and fragment are appended together, so index i in both lists describes the same
         * page. Add every page before the adapter is attached to the pager.
         */
        public void addPaymentType(String title, Fragment fragment) {
            titleList.add(title);
            fragmentList.add(fragment);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            if (position != mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                if (container instanceof WrapContentHeightViewPager) {
                    WrapContentHeightViewPager pager = (WrapContentHeightViewPager) container;
                    if (fragment != null && fragment.getView() != null) {
                        mCurrentPosition = position;
                        pager.measureCurrentView(fragment.getView());
                    }
                }
            }
        }
    }
}
