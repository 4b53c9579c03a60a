/*
 * Shows the purchase orders that match one token number, taken first from the launching intent and
 * later from a four-digit pin pad. Each search goes through fetchTokenSearchResult. It updates the
 * header, shows the loading layout and starts an async task whose callbacks either hand the
 * response to PurchaseOrderListHelper or show the error message layout. The tokenToSearch field is
 * shared by the header, the task and the pin pad callback, so it must be set before each fetch.
 * Column header visibility comes from stored filters, and defaults are saved when none are stored.
 */
package io.jalrivik.pos.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.PurchaseOrderTokenSearchAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.OrderListColumnFilters;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.databinding.ActivityPurchaseOrderListByTokenBinding;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderListHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;

public class PurchaseOrderListByTokenActivity extends AppCompatActivity {

    ActivityPurchaseOrderListByTokenBinding viewBinding;
    String tokenToSearch;
    Activity thisActivity;
    private OrderListColumnFilters orderListColumnFilters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_order_list_by_token);

        tokenToSearch = getIntent().getStringExtra(ContextHelper.TOKEN_NUMBER_INTENT);
        // A missing or empty token stops the activity at creation with a NullPointerException, so
        // every caller must put the token extra in the intent.
        if (tokenToSearch == null || tokenToSearch.equalsIgnoreCase("")) {
            throw new NullPointerException("TOKEN_NUMBER_INTENT is not provided to this activity");
        }
        thisActivity = this;
        viewBinding.searchTokenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showFourDigitDialog(thisActivity, getString(R.string.enter_token_number_txt), 0, new UIHelper.FourDigitPinPadSelectionCompleteListener() {
                    @Override
                    public void onPinPadSelectionCompleted(int pinResult, boolean isCancelled) {
                        if (!isCancelled) {
                            // pinResult is an int, so leading zeros are not kept in the token
                            // string; the new token replaces the old one before the refetch reads
                            // it.
                            tokenToSearch = String.valueOf(pinResult);
                            fetchTokenSearchResult();
                        }
                    }
                });
            }
        });

        fetchTokenSearchResult();
        orderListColumnFilters = ContextHelper.getOrderListColumnFilters(this);
        // When no filters are stored, the default setting is saved so the next read of the setting
        // finds it.
        if(orderListColumnFilters == null || orderListColumnFilters.equals("")) {
            orderListColumnFilters = OrderListColumnFilters.getDefaultSetting();
            ContextHelper.saveOrderListColumnFilters(this, orderListColumnFilters);
        }
        setColumnFilters();
    }

    /**
     * Each header is set to GONE rather than INVISIBLE when its column is off, so it takes no
     * space and the remaining headers close up.
     */
    private void setColumnFilters() {
        viewBinding.orderTypeListHeader.setVisibility(orderListColumnFilters.isOrderTypeColumnVisible() ? View.VISIBLE : View.GONE);
        viewBinding.tokenIdListHeader.setVisibility(orderListColumnFilters.isTokenIdColumnVisible() ? View.VISIBLE : View.GONE);
        viewBinding.orderIdListHeader.setVisibility(orderListColumnFilters.isOrderIdColumnVisible() ? View.VISIBLE : View.GONE);
        viewBinding.customerNameListHeader.setVisibility(orderListColumnFilters.isCustomerNameColumnVisible() ? View.VISIBLE : View.GONE);
        viewBinding.etaListHeader.setVisibility(orderListColumnFilters.isEtaColumnVisible() ? View.VISIBLE : View.GONE);
        viewBinding.paymentListHeader.setVisibility(orderListColumnFilters.isPaymentColumnVisible() ? View.VISIBLE : View.GONE);
        viewBinding.orderTotalListHeader.setVisibility(orderListColumnFilters.isOrderTotalColumnVisible() ? View.VISIBLE : View.GONE);
        viewBinding.tableNumberListHeader.setVisibility(orderListColumnFilters.isTableNumberColumnVisible() ? View.VISIBLE : View.GONE);
    }


    private void fetchTokenSearchResult() {
        setHeader();
        showLoadingView();

        // A new task object is built for every search and receives the business id, service URL,
        // current token and merchant token.
        new PurchaseOrderTokenSearchAsyncTask(
                ContextHelper.getBusinessInfo(this).getId(),
                ServiceURLHelper.getInstance(this).getServiceURL(),
                tokenToSearch,
                ContextHelper.getJalrivikMerchantToken(this), new AsyncCompleteCallback() {
            @Override
            public void onComplete(Object result) {

            }

            @Override
            public void onDataLoaded(Object result) {

                // Only a PurchaseOrderResponse is drawn; the instanceof check also rejects null,
                // and any other result leaves the views as they are.
                if (result != null && result instanceof PurchaseOrderResponse) {
                    PurchaseOrderListHelper.updateAllPurchaseListView(result, viewBinding.getRoot(), thisActivity);
                }

            }

            @Override
            public void onError(Exception e) {
                // Switches from the loading layout to the message layout and hides the list.
                showErrorMessageView(getString(R.string.purchase_order_screen_get_order_failed));
            }
        }).execute();
    }

    private void setHeader() {
        // The token is appended through a trailing %s added to the resource text, so token 42
        // yields that text followed by 42.
        String text = String.format(getString(R.string.publish_order_list_sales_orders_for_token_txt) + "%s", tokenToSearch);
        viewBinding.headerText.setText(text);
    }

    /**
     * After this method or showErrorMessageView exactly one of the three layouts is visible;
     * neither method here shows the list layout.
     */
    private void showLoadingView() {
        viewBinding.purchaseOrderListLoadingLayout.setVisibility(View.VISIBLE);
        viewBinding.purchaseOrderMessageLayout.setVisibility(View.GONE);
        viewBinding.purchaseOrderListLayout.setVisibility(View.GONE);
    }

    private void showErrorMessageView(String msg) {
        viewBinding.purchaseOrderListLoadingLayout.setVisibility(View.GONE);
        viewBinding.purchaseOrderMessageLayout.setVisibility(View.VISIBLE);
        viewBinding.purchaseOrderMessageViewText.setText(msg);
        viewBinding.purchaseOrderListLayout.setVisibility(View.GONE);
    }


    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs; it
     * simply closes the screen.
     */
    public void onPurchaseListPreviousClick(View view) {
        this.finish();
    }
}
