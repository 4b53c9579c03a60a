/*
 * Previews receipt HTML in a WebView, starting from an order parsed from a fixed JSON string.
 * loadWebView renders either the payment or the kitchen template from two shared fields,
 * purchaseOrderSingleResponse and receiptType. onLoadOrderClick replaces the order with one
 * fetched through Retrofit, and onTypeRadioButtonClick switches the receipt type. Both then call
 * loadWebView again. The shown code never calls these two public handlers, and their single View
 * parameter fits layout click-handler wiring.
 */
package io.jalrivik.pos.activity.applicationSetting.labelPrinterSetting;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.annimon.stream.Optional;
import com.google.gson.Gson;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.databinding.ActivityPrinterPreviewBinding;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.ReceiptWebViewConfig;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.kitchenReceipt.KitchenReceiptContent;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.paymentReceipt.PaymentReceiptContent;
import io.jalrivik.pos.util.printer.OrderReceipt;
import io.jalrivik.pos.util.printer.paymentReceipt.KitchenReceiptHtmlGenerator;
import io.jalrivik.pos.util.printer.paymentReceipt.PaymentReceiptHtmlGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrinterPreviewActivity extends AppCompatActivity {

    ActivityPrinterPreviewBinding activityPrinterPreviewBinding;
    RetrofitJalrivikApiService retrofitJalrivikApiService;
    /**
     * The order currently rendered. It is replaced only after a successful fetch, so failed loads
     * keep the previous preview.
     */
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    BusinessHelper businessHelper;
    /**
     * Holds "PAYMENT" or "KITCHEN". loadWebView compares it case-insensitively with "PAYMENT" and
     * renders the kitchen receipt for any other value.
     */
    private String receiptType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPrinterPreviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_printer_preview);

        businessHelper = BusinessHelper.getInstance(this);
        // The default type and the checked radio button are set together so that the first render
        // matches what the screen shows.
        receiptType = "PAYMENT";
        activityPrinterPreviewBinding.paymentReceiptRadioButton.setChecked(true);
        // The API client is built against the service URL from ServiceURLHelper and is reused by
        // every order fetch.
        retrofitJalrivikApiService = RetrofitJalrivikApiRestClient.getRetrofitInstance(ServiceURLHelper.getInstance(this).getServiceURL()).create(RetrofitJalrivikApiService.class);
        // The order must be set before loadWebView, because both receipt content builders read it.
        purchaseOrderSingleResponse = getDummyResponse();
        loadWebView();
    }

    private void loadWebView() {

        // One web-view configuration is passed to whichever generator runs.
        ReceiptWebViewConfig receiptWebViewConfig = businessHelper.getPrinterWebViewConfig();
        String receiptHTML;

        if (receiptType.equalsIgnoreCase("PAYMENT")) {
            String paymentReceiptTemplate = ContextHelper.getHtmlStringFromAsserts("receipt-templates/order/payment-receipt.html", this);
            BusinessHelper businessHelper = BusinessHelper.getInstance(this);
            // The preview always uses the CASH receipt type, an empty string array and an empty
            // Optional, whatever order is loaded.
            PaymentReceiptContent paymentReceiptContent = new PaymentReceiptContent(businessHelper, purchaseOrderSingleResponse, new String[0], OrderReceipt.ReceiptType.CASH, Optional.empty(), this);
            PaymentReceiptHtmlGenerator paymentReceiptHtmlGenerator = new PaymentReceiptHtmlGenerator(paymentReceiptContent, paymentReceiptTemplate, receiptWebViewConfig);
            receiptHTML = paymentReceiptHtmlGenerator.convertHtmlTemplate();
        } else {
            String kitchenReceiptTemplate = ContextHelper.getHtmlStringFromAsserts("receipt-templates/order/kitchen-receipt.html", this);
            KitchenReceiptContent kitchenReceiptContent = new KitchenReceiptContent(businessHelper, purchaseOrderSingleResponse, this);
            KitchenReceiptHtmlGenerator kitchenReceiptHtmlGenerator = new KitchenReceiptHtmlGenerator(kitchenReceiptContent, kitchenReceiptTemplate, receiptWebViewConfig);
            receiptHTML = kitchenReceiptHtmlGenerator.convertHtmlTemplate();
        }

        // These file-URL access settings are applied only on API level 16 and later, where
        // setAllowFileAccessFromFileURLs and setAllowUniversalAccessFromFileURLs exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activityPrinterPreviewBinding.receiptPreviewWebView.getSettings().setAllowFileAccess(true);
            activityPrinterPreviewBinding.receiptPreviewWebView.getSettings().setAllowContentAccess(true);
            activityPrinterPreviewBinding.receiptPreviewWebView.getSettings().setAllowFileAccessFromFileURLs(true);
            activityPrinterPreviewBinding.receiptPreviewWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        // The WebView is measured with exact specs of 576 wide and 10 high before the HTML is
        // loaded.
        int width = 576;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY);
        activityPrinterPreviewBinding.receiptPreviewWebView.measure(widthMeasureSpec, heightMeasureSpec);
        // The HTML is loaded with empty base and history URLs, as text/html in UTF-8.
        activityPrinterPreviewBinding.receiptPreviewWebView.loadDataWithBaseURL("", receiptHTML, "text/html", "UTF-8", "");
    }

    private PurchaseOrderSingleResponse getDummyResponse() {
        // Gson maps this fixed JSON onto the response model, and fields it lacks keep their
        // defaults. A syntax error in the string would make fromJson throw while the activity is
        // being created.
        String json = "{\"subTotalAmount\":15.0,\"taxExclusiveSubTotalAmount\":15.0,\"taxInclusiveSubTotalAmount\":15.0,\"totalProductDiscountAmount\":0.0,\"additionalComments\":\"This a verrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrry  long comment hahaha\",\"collectionInfo\":{\"collectorName\":\"Jane Sample\",\"requestedCollectionTime\":\"2020-11-23T23:45:00+0530\"},\"tax\":{\"percentage\":0.0,\"amount\":0.0,\"taxTypes\":\"BUSINESS_AND_PRODUCT_TAX\"},\"discount\":{\"percentage\":0.0,\"amount\":0.0},\"serviceCharge\":{\"percentage\":0.0,\"amount\":0.0},\"deliveryCharge\":{\"amount\":0.0,\"deliveryChargeForMerchant\":0.0},\"tip\":{\"amount\":0.0},\"userId\":\"jane.sample@mail.example\",\"msisdn\":\"15550100000\",\"consumerName\":\"Jane Sample\",\"businessId\":\"BIZ_3ns1111b68d\",\"merchantId\":\"merchant@mail.example\",\"businessName\":\"Sample Diner - [Sampletown]\",\"merchantRemarks\":\"\",\"orderNumber\":\"1\",\"client\":{\"os\":\"Web - Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.183 Safari/537.36\",\"version\":\"1.28.0-RC4\"},\"additionalInfo\":[],\"requestChannel\":\"WEB_STORE\",\"dynamicEntries\":[],\"purchaseManagement\":[],\"pickupMethodSubtype\":\"IN_STORE_TO_GO\",\"notificationManagement\":[],\"taxSummary\":[],\"consumerEmail\":\"jane.sample@mail.example\",\"userRefId\":244300,\"purchaseEntries\":[{\"productName\":\"Base Product with Addon\",\"productId\":\"PRD_arh6660y6a2\",\"variantId\":\"bug6660g6a2\",\"variantDisplayId\":\"\",\"variantName\":\"[base] - [base]\",\"cartItemId\":\"0\",\"variantPrice\":0.0,\"addOns\":[{\"addOnName\":\"Addon 1\",\"addOnTypeName\":\"addon type 1\",\"addOnSubTypeId\":\"arz6660y6a2\",\"addOnSubTypeDisplaySku\":\"\",\"addOnSubTypeName\":\"[x1]\",\"addOnPrice\":5.0,\"priority\":2147483647},{\"addOnName\":\"Addon 1\",\"addOnTypeName\":\"addon type 2\",\"addOnSubTypeId\":\"bmv6660n6a2\",\"addOnSubTypeDisplaySku\":\"\",\"addOnSubTypeName\":\"[x1]\",\"addOnPrice\":10.0,\"priority\":2147483647}],\"count\":1,\"itemPrice\":15.0,\"taxPercentage\":0.0,\"taxInclusivePrice\":15.0,\"taxExclusivePrice\":15.0,\"taxTotal\":0.0,\"lineItemId\":\"16310ea36f7\",\"refundCount\":0,\"unitPrice\":15.0,\"lineItemStatus\":\"PENDING\",\"lineItemManagement\":[],\"productTaxPercentage\":0.0,\"taxSummary\":[],\"servingBatchNumber\":1,\"printed\":false}],\"purchaseDate\":\"2020-11-17T19:15:24+0000\",\"updatedDate\":\"2020-11-17T19:15:24+0000\",\"totalAmount\":15.0,\"transactionId\":\"62x10ecc6f7\",\"currency\":{\"code\":\"USD\",\"symbol\":\"$\"},\"purchaseStatus\":\"PENDING\",\"paymentStatus\":\"PAYMENT_PENDING\",\"collectionMethod\":\"PICK_UP\",\"paymentMethod\":\"CASH_ON_COLLECT\",\"refundable\":false,\"externalTransactionId\":\"03f6abc1-9e82-48f2-8031-98c4ad541fcd\"}\n";
        return new Gson().fromJson(json, PurchaseOrderSingleResponse.class);
    }

    public void onLoadOrderClick(View view) {
        String orderID = String.valueOf(activityPrinterPreviewBinding.orderIdInput.getText());
        // Only an exactly empty input is rejected. Text made only of spaces is sent to the server
        // as it is.
        if (orderID.equalsIgnoreCase("")) {
            UIHelper.showToast("Order ID is empty", this);
            return;
        }

        // The loading layout stays visible until one of the two callbacks hides it.
        activityPrinterPreviewBinding.loadingLayout.setVisibility(View.VISIBLE);
        // The request is keyed by the current business ID and the typed order ID, and is
        // authorised with the formatted merchant token.
        Call<PurchaseOrderSingleResponse> call = retrofitJalrivikApiService.getSinglePurchase(
                businessHelper.getBusiness().getId(),
                orderID,
                ContextHelper.getFormattedJalrivikMerchantToken(PrinterPreviewActivity.this));

        // The call runs asynchronously. Retrofit on Android delivers these callbacks on the main
        // thread, so they update views directly.
        call.enqueue(new Callback<PurchaseOrderSingleResponse>() {

            @Override
            public void onResponse(Call<PurchaseOrderSingleResponse> call, Response<PurchaseOrderSingleResponse> response) {
                activityPrinterPreviewBinding.loadingLayout.setVisibility(View.GONE);
                // Success needs both a 2xx status and a non-null body. Otherwise the HTTP message
                // is shown and the previous order stays on screen.
                if (response.isSuccessful() && response.body() != null) {
                    UIHelper.showToast("Order loaded successfully ", view.getContext(), UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_LONG);
                    activityPrinterPreviewBinding.loadedOrderId.setText(response.body().getTransactionId());
                    purchaseOrderSingleResponse = response.body();
                    loadWebView();
                } else {
                    UIHelper.showToast("Error occurred while fetching order " + response.message(), view.getContext());
                }
            }

            @Override
            public void onFailure(Call<PurchaseOrderSingleResponse> call, Throwable t) {
                activityPrinterPreviewBinding.loadingLayout.setVisibility(View.GONE);
                // Network or conversion failures show the throwable's message and leave the
                // current preview unchanged.
                UIHelper.showToast("Error occurred while fetching order " + t.getMessage(), view.getContext());
            }
        });
    }

    public void onTypeRadioButtonClick(View view) {
        // The handler reads the group's checked button rather than the clicked view. Text equal to
        // "payment", ignoring case, selects the payment receipt, and any other button selects the
        // kitchen receipt.
        int  selectedId = activityPrinterPreviewBinding.radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton  = (RadioButton) findViewById(selectedId);
        if(radioButton.getText().toString().equalsIgnoreCase("payment")) {
            this.receiptType = "PAYMENT";
        } else {
            this.receiptType = "KITCHEN";
        }
        loadWebView();
    }
}
