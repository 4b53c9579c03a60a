/*
 * Holds the gift card screen's state and builds requests to two services: the merchant API (create
 * a purchase order, list gift cards, patch an order's status) and the payment-terminal gateway
 * (issue, top-up, their voids and balance check). The loading flag and the card list are LiveData
 * that the screen observes. Callers update them with postValue, so any thread may call the update
 * methods. Every network method returns the service's LiveData as it is, without observing or
 * caching it. The three void fields are plain values that a caller sets and later reads back, and
 * they live as long as the ViewModel does.
 */
package io.jalrivik.pos.activity.giftcard;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.RetrofitJalrivikPGWRestClient;
import io.jalrivik.pos.data.RetrofitPGWServiceV2;
import io.jalrivik.pos.data.model.CollectionMethod;
import io.jalrivik.pos.data.model.purchase.AdditionalInfo;
import io.jalrivik.pos.data.model.purchase.AppClient;
import io.jalrivik.pos.data.model.purchase.CollectionInfo;
import io.jalrivik.pos.data.model.purchase.CustomPurchase;
import io.jalrivik.pos.data.model.purchase.PurchaseRequest;
import io.jalrivik.pos.data.preferences.PreferenceProvider;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.response.GiftCardBalanceResponse;
import io.jalrivik.pos.data.response.GiftCardItem;
import io.jalrivik.pos.data.response.GiftCardsResponse;
import io.jalrivik.pos.data.response.NewGiftCardResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;
import io.jalrivik.pos.data.retrofit2.ApiResponse;
import io.jalrivik.pos.util.Property;
import io.jalrivik.pos.util.PurchaseOrderAdditionalInfoKeys;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GiftCardsViewModel extends AndroidViewModel {

    private static final String TAG = GiftCardsViewModel.class.getSimpleName();
    /**
     * A single shared formatter gives the local time with a numeric zone offset appended, as
     * "yyyy-MM-ddTHH:mm:ss+hhmm". It stamps the collection time of each purchase request.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    private PreferenceProvider preferenceProvider;
    private RetrofitJalrivikApiService retrofitJalrivikApiService;
    private RetrofitPGWServiceV2 retrofitPGWService;
    private MutableLiveData<Boolean> isLoadingState = new MutableLiveData<>();
    private MutableLiveData<List<GiftCardItem>> giftCardItemsList = new MutableLiveData<>();
    /**
     * Starts false in the constructor. It is changed only through setInitiateGiftCardVoid.
     */
    private boolean initiateGiftCardVoid;
    // Defaults to GiftCardsActivity.CardType.ISSUE; only relevant when a gift card void is initiated
    private GiftCardsActivity.CardType voidGiftCardType;

    /**
     * Stays null until setVoidGiftCardTransactionId is called.
     */
    private String voidGiftCardTransactionId;

    public GiftCardsViewModel(Application application) {
        super(application);
        initiateGiftCardVoid = false;
        voidGiftCardType = GiftCardsActivity.CardType.ISSUE;

        preferenceProvider = new PreferenceProvider(application.getApplicationContext());
        // The base URL is read from preferences once, here. A URL changed in preferences later
        // does not reach this instance.
        retrofitJalrivikApiService = RetrofitJalrivikApiRestClient.getRetrofitInstance(preferenceProvider.getServiceURL()).create(RetrofitJalrivikApiService.class);
        // The terminal gateway always uses the fixed constant URL, not the one stored in
        // preferences.
        retrofitPGWService = RetrofitJalrivikPGWRestClient.getRetrofitInstance(Property.TERMINAL_PAYMENT_API_URL).create(RetrofitPGWServiceV2.class);

        // Both LiveData start with values (an empty list and false), so the first observer never
        // receives null.
        giftCardItemsList.setValue(Collections.emptyList());
        isLoadingState.setValue(false);
    }

    public void showLoadingView(boolean showProgressbar) {
        // postValue can run from any thread. If several values are posted before the main thread
        // handles them, only the last one reaches observers.
        isLoadingState.postValue(showProgressbar);
    }

    public void updateGiftCardList(List<GiftCardItem> newList) {
        // The whole list is replaced. Items are never merged into the old list.
        giftCardItemsList.postValue(newList);
    }

    /**
     * The mutable type is exposed, so callers can also set the value directly, not only observe
     * it.
     */
    public MutableLiveData<Boolean> getIsLoadingState() {
        return isLoadingState;
    }

    public MutableLiveData<List<GiftCardItem>> getGiftCardItemsList() {
        return giftCardItemsList;
    }

    /**
     * Perform purchase on Jalrivik Gift Card
     *
     * @param transactionAmount The amount to transact for gift card
     * @param cardType          Gift card actionType
     * @return Return a purchase information related to the new purchase
     */
    public LiveData<ApiResponse<PurchaseOrderSingleResponse>> performPurchase(double transactionAmount, GiftCardsActivity.CardType cardType) {
        PurchaseRequest purchaseRequest = generatePurchaseRequest(transactionAmount, cardType);
        // The merchant token and business id come from preferences. The body is built by
        // generatePurchaseRequest.
        return this.retrofitJalrivikApiService.purchase(
                preferenceProvider.getFormattedMerchantToken(),
                preferenceProvider.getBusinessInfo().getId(),
                purchaseRequest);
    }

    /**
     * Fetch available gift cards from Jalrivik server
     *
     * @return List of available gift cards
     */
    public LiveData<ApiResponse<GiftCardsResponse>> updateGiftCardsFromApi() {

        // Uses the fixed arguments 0 and 100 and makes no further request for more results.
        return this.retrofitJalrivikApiService.giftCards(
                preferenceProvider.getFormattedMerchantToken(),
                preferenceProvider.getBusinessInfo().getId(),
                0,
                100);
    }

    /*
     * This is to generate purchase request on Jalrivik server
     *  */
    public PurchaseRequest generatePurchaseRequest(double transactionAmount, GiftCardsActivity.CardType cardType) {

        //------ Set PurchaseOrder Additional Info. For gift card purchase
        AdditionalInfo additionalInfo = new AdditionalInfo();
        // Tags the order with the card type under the enum key's name, so the order records
        // whether it is an issue or a top-up.
        additionalInfo.setName(PurchaseOrderAdditionalInfoKeys.GIFT_CARD_PURCHASE_TYPE.name());
        additionalInfo.setValue(cardType.toString());

        // A second entry named "omitKds" with the string value "true" is added to every gift card
        // order.
        AdditionalInfo additionalInfoDontPrintOnKitchenDisplay = new AdditionalInfo();
        additionalInfoDontPrintOnKitchenDisplay.setName("omitKds");
        additionalInfoDontPrintOnKitchenDisplay.setValue(String.valueOf(true));

        List<AdditionalInfo> additionalInfoList = new ArrayList<>();
        additionalInfoList.add(additionalInfo);
        additionalInfoList.add(additionalInfoDontPrintOnKitchenDisplay);
        //----------------------------------------------

        PurchaseRequest purchaseRequest = new PurchaseRequest();
        purchaseRequest.setAdditionalInfo(additionalInfoList);
        // The payment method is always cash-on-collect and the collection method is always
        // pick-up.
        purchaseRequest.setPaymentMethod(PurchaseOrderSingleResponse.PaymentMethod.CASH_ON_COLLECT.name()); //----- setting default payment method
        purchaseRequest.setCollectionMethod(CollectionMethod.PICK_UP.name());

        //set Collection Info
        purchaseRequest.setCollectionInfo(new CollectionInfo("ANONYMOUS_USER", dateFormat.format(new Date())));

        //set client info
        String versionName = "";

        // If the package lookup fails, the stack trace is printed and the version stays "".
        try {
            versionName = getApplication().getPackageManager()
                    .getPackageInfo(getApplication().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppClient client = new AppClient();
        // Produces "Android os - <release> running on <model>" from the build constants.
        client.setOs(String.format("Android os - %s running on %s", Build.VERSION.RELEASE, Build.MODEL));
        client.setVersion(versionName);

        purchaseRequest.setClient(client);
        // The request carries exactly one line item, so the order total equals the amount entered.
        purchaseRequest.setCustomPurchases(getCustomPurchases(transactionAmount));

        // The complete request is logged at debug level before it is returned.
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Generated Purchase Request >> " + purchaseRequest.toString());

        return purchaseRequest;
    }

    /**
     * Generate custom purchase information for {@link PurchaseRequest} object
     *
     * @param transactionAmount Gift card transaction amount as entered by user
     * @return List of custom purchase references
     */
    private List<CustomPurchase> getCustomPurchases(double transactionAmount) {
        List<CustomPurchase> customPurchases = new ArrayList<>();
        CustomPurchase customPurchase = new CustomPurchase();
        customPurchase.setName("Gift Card");
        // The double is narrowed to float. For example, 25.10 becomes 25.1f, and digits beyond
        // about seven significant places are lost.
        customPurchase.setPrice((float) transactionAmount);
        // Quantity 1 keeps the line price equal to the whole transaction amount.
        customPurchase.setQuantity(1);
        customPurchases.add(customPurchase);

        return customPurchases;
    }

    /**
     * Perform card issue request on gift card payment terminal
     */
    public LiveData<ApiResponse<NewGiftCardResponse>> invokeTerminalForIssue(
            String serialNumber, String secretKey, String requestId, String tokenId) {

        // All four arguments go straight to the gateway service. Nothing is validated here.
        return this.retrofitPGWService.giftCardIssueRequest(serialNumber, secretKey, requestId, tokenId);
    }

    /**
     * Perform card issue void request on gift card payment terminal
     */
    public LiveData<ApiResponse<NewGiftCardResponse>> invokeTerminalForIssueVoid(
            String serialNumber, String secretKey, String requestId, String originalRequestId) {

        // The void names the earlier terminal request by originalRequestId.
        return this.retrofitPGWService.giftCardIssueVoidRequest(serialNumber, secretKey, requestId, originalRequestId);
    }

    /**
     * Perform card top up request on gift card payment terminal
     */
    public LiveData<ApiResponse<NewGiftCardResponse>> invokeTerminalForTopUp(
            String serialNumber, String secretKey, String requestId, String tokenId) {

        // Same argument shape as invokeTerminalForIssue, but it calls the top-up endpoint.
        return this.retrofitPGWService.giftCardTopUpRequest(serialNumber, secretKey, requestId, tokenId);
    }

    /**
     * Perform card top up void request on gift card payment terminal
     */
    public LiveData<ApiResponse<NewGiftCardResponse>> invokeTerminalForTopUpVoid(
            String serialNumber, String secretKey, String requestId, String originalRequestId) {

        // Same shape as the issue void, but it voids a top-up named by originalRequestId.
        return this.retrofitPGWService.giftCardTopUpVoidRequest(serialNumber, secretKey, requestId, originalRequestId);
    }

    /**
     * Perform card balance check request on gift card payment terminal
     */
    public LiveData<ApiResponse<GiftCardBalanceResponse>> invokeTerminalForBalanceCheck(
            String serialNumber, String secretKey, String requestId) {

        // Unlike issue and top-up, this sends no token id, only the serial number, secret key and
        // request id.
        return this.retrofitPGWService.giftCardBalanceCheckRequest(serialNumber, secretKey, requestId);
    }

    /**
     * Unlike the other API calls here, the api key and merchant id come from the caller, not from
     * preferences.
     */
    public LiveData<ApiResponse<PurchaseOrderUpdateResponse>> changeOrderStatus(String apiKey, String merchantId, String orderId, String newOrderStatus) {
        //set new update field
        PatchItemEntry entry = new PatchItemEntry();
        entry.setValue(newOrderStatus);
        // A patch entry that replaces the value at "/purchaseStatus" with newOrderStatus.
        entry.setOp("replace");
        entry.setPath("/purchaseStatus");

        // The patch array holds exactly one entry, so only the status field is changed.
        PatchItemEntry[] patches = new PatchItemEntry[1];
        patches[0] = entry;

        //call api
        return retrofitJalrivikApiService.changeOrderStatusV2(apiKey, merchantId, orderId, patches);
    }

    public boolean isInitiateGiftCardVoid() {
        return initiateGiftCardVoid;
    }

    public void setInitiateGiftCardVoid(boolean initiateGiftCardVoid) {
        this.initiateGiftCardVoid = initiateGiftCardVoid;
    }

    /**
     * Returns ISSUE unless setVoidGiftCardType has changed it.
     */
    public GiftCardsActivity.CardType getVoidGiftCardType() {
        return voidGiftCardType;
    }

    public void setVoidGiftCardType(GiftCardsActivity.CardType voidGiftCardType) {
        this.voidGiftCardType = voidGiftCardType;
    }

    /**
     * Returns null until a transaction id has been set.
     */
    public String getVoidGiftCardTransactionId() {
        return voidGiftCardTransactionId;
    }

    public void setVoidGiftCardTransactionId(String voidGiftCardTransactionId) {
        this.voidGiftCardTransactionId = voidGiftCardTransactionId;
    }
}
