/*
 * Holds the payment state for one sales order: the amount still due, the amount of the next
 * payment, the selected split option and the payment methods the business allows. setSalesOrder
 * must run first, because every other method reads the stored order. It publishes the due amount,
 * the next amount and the method list through LiveData. Split options are built from the pending
 * amount, and choosing one through updateSplitAmount overwrites the next amount.
 * performCashPayment turns the amounts into a cash request and returns the service's LiveData
 * response.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails.payments;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.preferences.PreferenceProvider;
import io.jalrivik.pos.data.request.AddPaymentRequest;
import io.jalrivik.pos.data.response.AddPaymentResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.retrofit2.ApiResponse;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.DeviceSerialUtil;
import io.jalrivik.pos.util.GiftCardUtil;
import io.jalrivik.pos.util.helper.BusinessHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaymentsViewModel extends AndroidViewModel {
    private MutableLiveData<List<ChargingMethod>> availablePaymentMethods = new MutableLiveData<>();
    private MutableLiveData<List<SplitPaymentOption>> availableSplitPaymentOptions = new MutableLiveData<>();
    /**
     * Amount to charge in the next payment: either a split share or the whole pending amount.
     */
    private MutableLiveData<Double> nextPaymentAmount = new MutableLiveData<>();
    /**
     * Option last chosen through updateSplitAmount. It is read again when the order is replaced,
     * so a split share can carry over to the new pending amount.
     */
    private MutableLiveData<SplitPaymentOption> selectedSplitMethod = new MutableLiveData<>();
    private MutableLiveData<Double> paymentDueAmount = new MutableLiveData<>();
    private BusinessHelper businessHelper;
    private PurchaseOrderSingleResponse salesOrder;
    private PreferenceProvider preferenceProvider;
    private RetrofitJalrivikApiService retrofitJalrivikApiService;

    public PaymentsViewModel(@NonNull Application application) {
        super(application);
        this.businessHelper = BusinessHelper.getInstance(application);
        preferenceProvider = new PreferenceProvider(application.getApplicationContext());
        // The service base URL is read from preferences once, at construction, and kept for the
        // life of this instance.
        retrofitJalrivikApiService = RetrofitJalrivikApiRestClient.getRetrofitInstance(preferenceProvider.getServiceURL()).create(RetrofitJalrivikApiService.class);
    }

    public void setSalesOrder(PurchaseOrderSingleResponse salesOrder) {
        this.salesOrder = salesOrder;
        // The order is stored before anything else because initialiseChargingMethods reads
        // this.salesOrder. The amounts are then published before the method list.
        updatePaymentAmounts(salesOrder);
        initialiseChargingMethods();
    }

    private void updatePaymentAmounts(PurchaseOrderSingleResponse salesOrder) {
        double pendingAmount = salesOrder.getPendingAmount();
        paymentDueAmount.setValue(pendingAmount);
        SplitPaymentOption selectedSplitMethod = this.selectedSplitMethod.getValue();
        if (selectedSplitMethod != null) {
            if (selectedSplitMethod.getNumberOfSplitWays() > 0) {
                double splitPaymentAmount = Double.parseDouble(selectedSplitMethod.getValue());
                // A split share is kept only while at least two shares remain. For example,
                // pending 30 with a share of 10 gives 20 <= 30, so 10 is charged; pending 15 gives
                // 20 > 15, so the full 15 is charged instead of leaving 5. The full-amount option
                // (1 way) falls to the pending amount whenever that amount is positive.
                if ((2 * splitPaymentAmount) <= pendingAmount) {
                    nextPaymentAmount.setValue(splitPaymentAmount);
                } else {
                    nextPaymentAmount.setValue(pendingAmount);
                }
            } else {
                nextPaymentAmount.setValue(pendingAmount);
            }
        } else {
            nextPaymentAmount.setValue(pendingAmount);
        }
    }

    public LiveData<List<ChargingMethod>> getAvailablePaymentMethods() {
        return availablePaymentMethods;
    }

    public LiveData<Double> getNextPaymentAmount() {
        return nextPaymentAmount;
    }

    public LiveData<SplitPaymentOption> getSelectedSplitMethod() {
        return selectedSplitMethod;
    }

    public LiveData<Double> getPaymentDueAmount() {
        return paymentDueAmount;
    }

    public void setPaymentDueAmount(MutableLiveData<Double> paymentDueAmount) {
        this.paymentDueAmount = paymentDueAmount;
    }

    public PurchaseOrderSingleResponse getSalesOrder() {
        return salesOrder;
    }

    public LiveData<ApiResponse<AddPaymentResponse>> performCashPayment(double customerPaymentAmount, double tenderAmount) {
        AddPaymentRequest moneyRequest = getCashPaymentRequest(customerPaymentAmount, tenderAmount, salesOrder);
        // Posts the request for the stored order's transaction, using the merchant token and
        // business id from preferences. The caller observes the returned LiveData for the outcome.
        return retrofitJalrivikApiService.makePayment(preferenceProvider.getFormattedMerchantToken(), preferenceProvider.getBusinessInfo().getId(), salesOrder.getTransactionId(), moneyRequest);
    }

    private AddPaymentRequest getCashPaymentRequest(Double customerPaymentAmount, Double tenderAmount, PurchaseOrderSingleResponse salesOrder) {
        AddPaymentRequest pr = new AddPaymentRequest();
        AddPaymentRequest.CashTender cashTender = new AddPaymentRequest.CashTender();
        cashTender.setTenderAmount(tenderAmount.floatValue());
        // Change owed to the customer: tendering 50 against a payment of 42.5 gives a balance of
        // 7.5. All amounts are sent as floats.
        Double tenderedBalance = tenderAmount - customerPaymentAmount;
        cashTender.setTenderBalance(tenderedBalance.floatValue());
        pr.setCashTender(cashTender);
        pr.setAmount(customerPaymentAmount.floatValue());
        // A missing user id is sent as an empty string.
        pr.setEmployeeId(salesOrder.getUserId() != null ? salesOrder.getUserId() : "");
        pr.setPaymentChannel("cash");
        pr.setRefundable(true);
        pr.setDeviceId(DeviceSerialUtil.getDeviceSerial(getApplication().getApplicationContext()));
        // The order's tip amount is attached only when the order carries a tip.
        if (salesOrder.getTip() != null) {
            pr.setTipAmount(salesOrder.getTip().getAmount());
        }
        return pr;
    }

    public List<SplitPaymentOption> getSplitPaymentOptions() {
        double pendingAmount = salesOrder.getPendingAmount();
        List<SplitPaymentOption> splitPaymentOptions = new ArrayList<>();
        // Entries are added in reverse display order and flipped at the end, giving 2, 3 and 4
        // ways, then the full amount, a custom amount and custom ways. The two custom entries
        // carry marker strings instead of numbers, and -1 ways.
        splitPaymentOptions.add(new SplitPaymentOption(getApplication().getString(R.string.custom_split_ways_string), getApplication().getString(R.string.custom_string), "CUSTOM_SPLIT_WAYS", -1));
        splitPaymentOptions.add(new SplitPaymentOption(getApplication().getString(R.string.split_amount), getApplication().getString(R.string.custom_string), "CUSTOM", -1));
        // The full amount uses 1 way, so updatePaymentAmounts treats it as a split with a single
        // share.
        splitPaymentOptions.add(new SplitPaymentOption(Common.formatPriceWithCurrencyCode(pendingAmount, salesOrder.getCurrency()), getApplication().getString(R.string.full_amount_text), String.valueOf(pendingAmount), 1));
        // For a pending amount of 100, 4 ways gives 25.0, 3 ways gives 33.33 and 2 ways gives
        // 50.0.
        Stream.of(4, 3, 2).forEach(r -> {
            double splitValue = getSplitValue(pendingAmount, r);
            splitPaymentOptions.add(new SplitPaymentOption(getApplication().getString(R.string.split_payment_ways, String.valueOf(r)),
                    null, String.valueOf(splitValue), r));
        });
        Collections.reverse(splitPaymentOptions);
        return splitPaymentOptions;
    }

    private double getSplitValue(double pendingAmount, Integer r) {
        // Going through String.valueOf keeps the digits the double prints rather than its binary
        // expansion. The quotient is cut to two places with DOWN, so 100 / 3 gives 33.33, and
        // three shares cover 99.99, leaving 0.01 for a last payment.
        BigDecimal amountPerCustomer = new BigDecimal(String.valueOf(pendingAmount)).divide(new BigDecimal(String.valueOf(r)), 2, RoundingMode.DOWN);
        return amountPerCustomer.doubleValue();
    }

    private void initialiseChargingMethods() {
        // Methods are listed in the fixed order cash, card, gift card. The list is empty when the
        // business enables none of them.
        List<ChargingMethod> chargingMethodList = new ArrayList<>();

        if (businessHelper.isCashPaymentEnabled()) {
            chargingMethodList.add(ChargingMethod.CASH);
        }

        if (businessHelper.isCardPresentPaymentEnabled()) {
            chargingMethodList.add(ChargingMethod.CARD);
        }

        // Gift card is left out for any order that GiftCardUtil.isGiftCardOrder reports true for.
        if (businessHelper.isGiftCardsEnabled() && !GiftCardUtil.isGiftCardOrder(this.salesOrder)) {
            chargingMethodList.add(ChargingMethod.GIFT_CARD);
        }

        availablePaymentMethods.setValue(chargingMethodList);
    }

    public void updateSplitAmount(SplitPaymentOption splitPaymentOption) {
        // Numbered options are recomputed from the current pending amount, and the new share is
        // written back into the passed option. For pending 60 and 4 ways, the value becomes 15.0.
        if (splitPaymentOption.getNumberOfSplitWays() > 0) {
            splitPaymentOption.setValue(String.valueOf(getSplitValue(salesOrder.getPendingAmount(),
                    splitPaymentOption.getNumberOfSplitWays())));
        }
        selectedSplitMethod.setValue(splitPaymentOption);
        // The option's value must parse as a number here. The two custom entries hold marker
        // strings, so they need a numeric value set before this call.
        nextPaymentAmount.setValue(Double.valueOf(splitPaymentOption.value));
    }

    public void updateSplitAmount(Double splitPaymentAmount) {
        // A typed amount is wrapped as an unnamed option with -1 ways. It is charged now but not
        // carried over when the order is next set.
        selectedSplitMethod.setValue(new SplitPaymentOption(null, null,
                String.valueOf(splitPaymentAmount), -1));
        nextPaymentAmount.setValue(splitPaymentAmount);
    }

    /**
     * Payment methods the screen can offer, each tied to a label string resource and an icon
     * drawable resource.
     */
    public enum ChargingMethod {
        CASH(R.string.cash_txt, R.drawable.ic_payment_method_cash),
        CARD(R.string.card_txt, R.drawable.ic_payment_method_card),
        GIFT_CARD(R.string.gift_card_txt, R.drawable.ic_payment_method_gift_card);

        private final int stringResourceId;
        private final int imageResourceId;

        ChargingMethod(int stringResourceId, int imageResourceId) {
            this.stringResourceId = stringResourceId;
            this.imageResourceId = imageResourceId;
        }

        public int getStringResourceId() {
            return this.stringResourceId;
        }

        public int getImageResourceId() {
            return this.imageResourceId;
        }
    }

    /**
     * One choice in the split list. value is the amount as a string for numbered options, or a
     * marker for the custom ones. numberOfSplitWays is the share count: 1 for the full amount and
     * -1 for custom or typed amounts.
     */
    public static class SplitPaymentOption {
        private String displayString;
        private String displaySubString;
        private String value;
        private int numberOfSplitWays = -1;

        public SplitPaymentOption(String displayString, String displaySubString, String value, int numberOfSplitWays) {
            this.displayString = displayString;
            this.displaySubString = displaySubString;
            this.value = value;
            this.numberOfSplitWays = numberOfSplitWays;
        }

        public String getDisplayString() {
            return displayString;
        }

        public String getDisplaySubString() {
            return displaySubString;
        }

        public void setDisplaySubString(String displaySubString) {
            this.displaySubString = displaySubString;
        }

        public String getValue() {
            return value;
        }

        public int getNumberOfSplitWays() {
            return numberOfSplitWays;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
