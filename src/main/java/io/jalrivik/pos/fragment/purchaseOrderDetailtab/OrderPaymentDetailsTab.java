/*
 * Renders the payment breakdown of one purchase order in a fragment. The order is put into the
 * fragment arguments by newInstance and read back in onCreateView, which also builds the tax,
 * discount and flat-fee summary adapters from it. loadPaymentView then fills the inflated layout,
 * showing or hiding delivery, tip, refund, service charge and promo rows depending on whether each
 * is present and positive. Payments appear in one of three modes: a list of payment entries, a
 * single legacy payment block, or an empty-transaction layout that also hides the main content.
 * The discount, tax and flat-fee summary lists are wired last, after the fields they may hide have
 * been filled.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.DiscountSummaryListAdapter;
import io.jalrivik.pos.adapter.FlatFeeSummaryListAdapter;
import io.jalrivik.pos.adapter.TaxSummaryListAdapter;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.CollectionMethod;
import io.jalrivik.pos.data.model.Discount;
import io.jalrivik.pos.data.model.Payment;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.DateTimeUtil;
import io.jalrivik.pos.util.helper.BusinessHelper;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Keeps the order and its three summary adapters as fields so the setTax, setFlatFee and
 * setMultipleDiscounts helpers can reach what onCreateView created.
 */
public class OrderPaymentDetailsTab extends Fragment {
    /**
     * Assigned in onCreateView from the arguments; every helper below reads it, so none of them
     * may run before onCreateView.
     */
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private TaxSummaryListAdapter taxSummaryListAdapter;
    private FlatFeeSummaryListAdapter flatFeeSummaryListAdapter;

    private DiscountSummaryListAdapter discountSummaryListAdapter;

    /**
     * Bundle key shared by newInstance and onCreateView; both must use the same key or the order
     * reads back as null.
     */
    private static final String PURCHASE_ORDER_SINGLE_RESPONSE = "PURCHASE_ORDER_SINGLE_RESPONSE";


    /**
     * Factory that stores the order as a Serializable argument; the framework keeps fragment
     * arguments when it recreates the fragment, so the order is still there after recreation.
     */
    public static OrderPaymentDetailsTab newInstance(PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        OrderPaymentDetailsTab paymentDetailsTab = new OrderPaymentDetailsTab();
        Bundle args = new Bundle();
        args.putSerializable(PURCHASE_ORDER_SINGLE_RESPONSE, purchaseOrderSingleResponse);
        paymentDetailsTab.setArguments(args);
        return paymentDetailsTab;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.payment_order_details_fragment, container, false);
        // Requires the fragment to be built through newInstance; a fragment created without
        // arguments gets a null bundle here.
        Bundle bundle = getArguments();
        this.purchaseOrderSingleResponse = (PurchaseOrderSingleResponse) bundle.getSerializable(PURCHASE_ORDER_SINGLE_RESPONSE);
        // The three adapters are created here but only attached later in setTax,
        // setMultipleDiscounts and setFlatFee, and only when their list is non-empty; each
        // receives the order currency for formatting.
        this.taxSummaryListAdapter = new TaxSummaryListAdapter(this.purchaseOrderSingleResponse.getTaxSummary(),this.purchaseOrderSingleResponse.getCurrency(),getContext());
        this.discountSummaryListAdapter = new DiscountSummaryListAdapter(this.purchaseOrderSingleResponse.getDiscounts(),this.purchaseOrderSingleResponse.getCurrency(),getContext());
        this.flatFeeSummaryListAdapter = new FlatFeeSummaryListAdapter(this.purchaseOrderSingleResponse.getFlatFeeSummary(),this.purchaseOrderSingleResponse.getCurrency(),getContext());

        // Must come after the adapters are created, because the last helpers called inside
        // loadPaymentView attach them.
        loadPaymentView(view);
        return view;
    }

    private void loadPaymentView(View view) {
        TextView subtotalText = view.findViewById(R.id.purchaseOrderSubtotalTxt);
        TextView additionalChargesText = view.findViewById(R.id.purchaseOrderAddtionalChargesTxt);
        TextView tax_label = view.findViewById(R.id.tax_label);
        TextView flatFee_label = view.findViewById(R.id.flatFee_label);
        TextView flatFeeAmountText = view.findViewById(R.id.purchaseOrderFlatFeeChargesTxt);
        RecyclerView flatFeeSummaryList = view.findViewById(R.id.flatFeeSummaryList);
        RecyclerView taxSummaryList = view.findViewById(R.id.taxSummaryList);
        RecyclerView discountsList = view.findViewById(R.id.discountsList);
        RecyclerView orderPaymentListView = view.findViewById(R.id.paymentListView);
        LinearLayout serviceChargeArea = view.findViewById(R.id.serviceChargeArea);
        TextView serviceChargesText = view.findViewById(R.id.purchaseOrderServiceChargesTxt);
        LinearLayout discountDetailsArea = view.findViewById(R.id.discountDetailsArea);
        TextView discountText = view.findViewById(R.id.purchaseOrderDiscountTxt);
        TextView deliveryChargesText = view.findViewById(R.id.purchaseOrderDeliveylChargesTxt);
        TextView discountCaptionText = view.findViewById(R.id.purchaseOrderDiscountCaption);
        TextView grandTotalText = view.findViewById(R.id.grandTotalTxt);
        TextView paymentType = view.findViewById(R.id.paymentTypeTxt);

        TextView tenderAmountText = view.findViewById(R.id.tenderAmountText);
        TextView dueBalanceText = view.findViewById(R.id.dueBalanceText);

        TextView refundTxt = view.findViewById(R.id.refundAmountTxt);
        TextView payerId = view.findViewById(R.id.payerIdText);
        LinearLayout paymentTypeArea= view.findViewById(R.id.paymentTypeArea);
        LinearLayout cashTransactionDetailView=view.findViewById(R.id.cashTransactionDetailsArea);
        LinearLayout cardTransactionDetailView = view.findViewById(R.id.cardTransactionDetailsArea);
        LinearLayout delivery_charge_area = view.findViewById(R.id.deliveryChargeLayout);
        LinearLayout contentView = view.findViewById(R.id.contentView);
        LinearLayout legacyPaymentDetailView = view.findViewById(R.id.legacyPaymentDetailView);
        LinearLayout emptyTransactionLayout = view.findViewById(R.id.emptyTransactionLayout);
        LinearLayout tipArea = view.findViewById(R.id.tipArea);
        LinearLayout refundArea = view.findViewById(R.id.refundArea);
        TextView tipAmount = view.findViewById(R.id.tipAmount);
        LinearLayout promoCodeArea = view.findViewById(R.id.promoCodeArea);
        TextView promoCodeText = view.findViewById(R.id.promoCodeText);

        subtotalText.setText(Common.formatPriceWithCurrencyCode(purchaseOrderSingleResponse.getSubTotalAmount(),purchaseOrderSingleResponse.getCurrency()));

        // Compares the collection method with the string form of DELIVER, so getCollectionMethod
        // must not be null. For delivery orders the row stays visible, but its text is set only
        // when a delivery charge exists; otherwise the layout's default text remains.
        if(purchaseOrderSingleResponse.getCollectionMethod().equals(CollectionMethod.DELIVER.toString())){
            if (purchaseOrderSingleResponse.getDeliveryCharge() != null) {
                deliveryChargesText.setText(Common.formatPriceWithCurrencyCodePositive(purchaseOrderSingleResponse.getDeliveryCharge().getAmount(),purchaseOrderSingleResponse.getCurrency()));
            }
        }else{
            delivery_charge_area.setVisibility(View.GONE);
        }

        // A tip is shown only when its amount is strictly greater than zero; a zero tip hides the
        // row like a missing one.
        if(purchaseOrderSingleResponse.getTip() != null && purchaseOrderSingleResponse.getTip().getAmount() > 0){
            tipArea.setVisibility(View.VISIBLE);
            tipAmount.setText(Common.formatPriceWithCurrencyCodePositive(purchaseOrderSingleResponse.getTip().getAmount(),purchaseOrderSingleResponse.getCurrency()));
        }else{
            tipArea.setVisibility(View.GONE);
        }

        // The refund amount is a numeric object checked through floatValue and shown with the
        // negative formatter, so a refund of 5.00 appears as a negative 5.00.
        if(purchaseOrderSingleResponse.getRefund() != null &&  purchaseOrderSingleResponse.getRefund().getAmount().floatValue() > 0){
            refundArea.setVisibility(View.VISIBLE);
            refundTxt.setText(Common.formatPriceWithCurrencyCodeNegative(purchaseOrderSingleResponse.getRefund().getAmount().doubleValue(),purchaseOrderSingleResponse.getCurrency()));
        }else{
            refundArea.setVisibility(View.GONE);
        }

        // setDiscount decides both the caption and the amount of the single discount row.
        setDiscount(purchaseOrderSingleResponse, discountDetailsArea, discountText, discountCaptionText);

        // Writes the total tax unconditionally; setTax may hide this text and its label later when
        // a per-tax breakdown exists.
        additionalChargesText.setText(Common.formatPriceWithCurrencyCodePositive(purchaseOrderSingleResponse.getTax().getAmount(),purchaseOrderSingleResponse.getCurrency()));

        grandTotalText.setText(Common.formatPriceWithCurrencyCode(purchaseOrderSingleResponse.getTotalAmount(),purchaseOrderSingleResponse.getCurrency()));

        // getServiceCharge is dereferenced without a null check, so the response must always carry
        // a service charge object.
        if (purchaseOrderSingleResponse.getServiceCharge().getAmount() > 0) {
            serviceChargesText.setText(Common.formatPriceWithCurrencyCodePositive(purchaseOrderSingleResponse.getServiceCharge().getAmount(), purchaseOrderSingleResponse.getCurrency()));
            serviceChargeArea.setVisibility(View.VISIBLE);
        } else {
            serviceChargeArea.setVisibility(View.GONE);
        }

        // The promo code row depends only on a non-empty code; the promo amount is handled
        // separately in setDiscount.
        if(purchaseOrderSingleResponse.getPromo() != null && !TextUtils.isEmpty(purchaseOrderSingleResponse.getPromo().getPromoCode())){
            promoCodeText.setText(purchaseOrderSingleResponse.getPromo().getPromoCode());
            promoCodeArea.setVisibility(View.VISIBLE);
        }else{
            promoCodeArea.setVisibility(View.GONE);
        }


        Payment payment = purchaseOrderSingleResponse.getPayment();
        // Made visible first because the empty-transaction branch below hides it again.
        contentView.setVisibility(View.VISIBLE);

        // Payment entries take priority: if any exist, the legacy payment object is ignored even
        // when it is also present.
        if (isPaymentEntriesPresent()) {
            orderPaymentListView.setVisibility(View.VISIBLE);
            emptyTransactionLayout.setVisibility(View.GONE);
            legacyPaymentDetailView.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);

            // The business timezone is used both to sort entries here and to show their dates in
            // the adapter, so both places parse dates the same way.
            Business business = BusinessHelper.getInstance(getContext()).getBusiness();

            // newest payment first
            List<PaymentEntry> paymentEntryList = Stream.of(purchaseOrderSingleResponse.getPaymentEntries()).sorted((o1, o2) -> {
                // Dates are parsed again on every comparison; the comparator relies on
                // getDateFromString returning a non-null Date.
                Date date1 = DateTimeUtil.getDateFromString(o1.getCreatedDate(), business.getTimezone());
                Date date2 = DateTimeUtil.getDateFromString(o2.getCreatedDate(), business.getTimezone());
                return date2.compareTo(date1);
            }).toList();

            OrderPaymentListAdapter orderPaymentListAdapter = new OrderPaymentListAdapter(paymentEntryList, purchaseOrderSingleResponse, business, getContext());
            orderPaymentListView.setLayoutManager(linearLayoutManager);
            orderPaymentListView.setAdapter(orderPaymentListAdapter);
        } else if (payment != null) {
            orderPaymentListView.setVisibility(View.GONE);
            emptyTransactionLayout.setVisibility(View.GONE);
            legacyPaymentDetailView.setVisibility(View.VISIBLE);
            // Only the exact lowercase channel "cash" counts as cash; every other channel value
            // falls through to the card branch.
            if (payment.getPaymentChannel().equals("cash")) {
                paymentType.setText(R.string.order_details_payment_cash_txt);
                // Tender amount and due balance are written only when present; otherwise the
                // layout's default text stays.
                if(purchaseOrderSingleResponse.getPayment().getTotalTenderAmount() != null) {
                    tenderAmountText.setText(Common.formatPriceWithCurrencyCode(purchaseOrderSingleResponse.getPayment().getTotalTenderAmount(),purchaseOrderSingleResponse.getCurrency()));
                }
                if(purchaseOrderSingleResponse.getPayment().getTenderDueBalance() != null) {
                    dueBalanceText.setText(Common.formatPriceWithCurrencyCode(purchaseOrderSingleResponse.getPayment().getTenderDueBalance(),purchaseOrderSingleResponse.getCurrency()));
                }
                cashTransactionDetailView.setVisibility(View.VISIBLE);
                cardTransactionDetailView.setVisibility(View.GONE);
            }else {
                // Case-sensitive match on the processor "PrePaid" labels the payment a gift card;
                // any other or empty processor is labelled a card.
                if(!StringUtils.isEmpty(payment.getProcessor()) && payment.getProcessor().equals("PrePaid")){
                    paymentType.setText(R.string.order_details_payment_gift_card_txt);
                }else{
                    paymentType.setText(R.string.order_details_payment_card_txt);
                }
                if(purchaseOrderSingleResponse.getPayment().getPayerId() != null) {
                    payerId.setText(purchaseOrderSingleResponse.getPayment().getPayerId());
                }
                cashTransactionDetailView.setVisibility(View.GONE);
                cardTransactionDetailView.setVisibility(View.VISIBLE);
            }
        }else{
            // With neither entries nor a legacy payment, everything except the empty-transaction
            // layout is hidden, including the totals in contentView.
            paymentTypeArea.setVisibility(View.GONE);
            cashTransactionDetailView.setVisibility(View.GONE);
            cardTransactionDetailView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            orderPaymentListView.setVisibility(View.GONE);
            legacyPaymentDetailView.setVisibility(View.GONE);
            emptyTransactionLayout.setVisibility(View.VISIBLE);
        }

        // Runs after the payment section; setTax may still hide the tax text written above.
        setMultipleDiscounts(discountsList);
        setTax(additionalChargesText,tax_label,taxSummaryList);
        setFlatFee(flatFeeAmountText,flatFee_label,flatFeeSummaryList);
    }

    /**
     * A null list and an empty list both count as no entries.
     */
    private boolean isPaymentEntriesPresent() {
        return purchaseOrderSingleResponse.getPaymentEntries() != null &&
                !purchaseOrderSingleResponse.getPaymentEntries().isEmpty();
    }

    /**
     * With a tax breakdown, the list replaces the single total row and its label; without one, the
     * list is hidden and the single total stays.
     */
    private void setTax(TextView additionalChargesText, TextView tax_label,RecyclerView taxSummaryList) {
        if (purchaseOrderSingleResponse.getTaxSummary() != null && !purchaseOrderSingleResponse.getTaxSummary().isEmpty()) {
            taxSummaryList.setAdapter(this.taxSummaryListAdapter);
            additionalChargesText.setVisibility(View.GONE);
            tax_label.setVisibility(View.GONE);
        }else{
            taxSummaryList.setVisibility(View.GONE);
        }
    }

    /**
     * The single flat-fee text and label are hidden in both branches, so flat fees appear only
     * through the summary list, and flatFeeAmountText is never given text in this class.
     */
    private void setFlatFee(TextView flatFeeAmountText,TextView flatFee_label,RecyclerView flatFeeSummaryList) {
        if(purchaseOrderSingleResponse.getFlatFeeSummary() != null && !purchaseOrderSingleResponse.getFlatFeeSummary().isEmpty()){
            flatFeeSummaryList.setAdapter(this.flatFeeSummaryListAdapter);
            flatFeeAmountText.setVisibility(View.GONE);
            flatFee_label.setVisibility(View.GONE);
        }else {
            flatFeeSummaryList.setVisibility(View.GONE);
            flatFeeAmountText.setVisibility(View.GONE);
            flatFee_label.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the discount adapter only when there are discounts; otherwise the list has no
     * adapter and shows no rows.
     */
    private void setMultipleDiscounts(RecyclerView discountsList) {
        if (purchaseOrderSingleResponse.getDiscounts() != null && !purchaseOrderSingleResponse.getDiscounts().isEmpty()) {
            discountsList.setAdapter(this.discountSummaryListAdapter);
        }else{
            discountsList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter shadows the field of the same name; both refer to the same order when called
     * from loadPaymentView. Chooses between a promo total, the product discount total and a summed
     * item-level discount.
     */
    private void setDiscount(PurchaseOrderSingleResponse purchaseOrderSingleResponse,
                             LinearLayout discountDetailsArea, TextView discountText,
                             TextView discountCaptionText) {
        // Promo branch: adds the product discount total, the order discount and the promo amount,
        // so 2.00 + 3.00 + 1.50 shows as negative 6.50 with the promo caption; getDiscount must
        // not be null here.
        if (purchaseOrderSingleResponse.getPromo() != null
                && purchaseOrderSingleResponse.getPromo().getAmount() > 00) {
            discountDetailsArea.setVisibility(View.VISIBLE);
            double promoDiscount = purchaseOrderSingleResponse.getTotalProductDiscountAmount()
                    + purchaseOrderSingleResponse.getDiscount().getAmount()
                    + purchaseOrderSingleResponse.getPromo().getAmount();
            discountText.setText(Common.formatPriceWithCurrencyCodeNegative(promoDiscount,purchaseOrderSingleResponse.getCurrency()));
            discountCaptionText.setText(R.string.order_payment_details_discount_promo_txt);
        } else {
            // Sums the discounts of purchase entries, skipping entries without one; the reduce
            // starts at 0.00, so an empty list gives 0. For entry discounts 1.00, none and 0.50
            // the sum is 1.50. getPurchaseEntries must not be null.
            double itemLevelDiscount = Stream.of(purchaseOrderSingleResponse.getPurchaseEntries())
                    .filter(purchaseEntries -> purchaseEntries.getDiscount() != null)
                    .map(PurchaseEntries::getDiscount)
                    .map(Discount::getAmount)
                    .reduce(0.00, (discountAmount, accumulatedAmount) -> discountAmount + accumulatedAmount);
            // The product discount total takes precedence; the item-level sum is used only when
            // that total is zero or less.
            if (purchaseOrderSingleResponse.getTotalProductDiscountAmount() > 0.0) {
                discountDetailsArea.setVisibility(View.VISIBLE);
                discountCaptionText.setText(R.string.order_payment_details_discount_amount_txt);
                discountText.setText(Common.formatPriceWithCurrencyCodeNegative(purchaseOrderSingleResponse.getTotalProductDiscountAmount(),purchaseOrderSingleResponse.getCurrency()));
            } else if (itemLevelDiscount > 0.0) {
                discountDetailsArea.setVisibility(View.VISIBLE);
                discountCaptionText.setText(R.string.order_payment_details_item_level_txt);
                discountText.setText(Common.formatPriceWithCurrencyCodeNegative(itemLevelDiscount,purchaseOrderSingleResponse.getCurrency()));
            } else {
                // Hidden when neither the product total nor the item-level sum is positive.
                discountDetailsArea.setVisibility(View.GONE);
            }
        }
    }
}
