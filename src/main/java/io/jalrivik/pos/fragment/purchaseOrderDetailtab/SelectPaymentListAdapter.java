/*
 * Lists a purchase order's payment entries in a RecyclerView, newest first. For each entry it
 * shows a method label and icon, the masked card number when there is one, the amount in the
 * order's currency, and any refunded total. Taps are passed to the supplied consumer. The
 * constructor sorts the entries once by creation date, parsed in the business's timezone. Each
 * row's ViewHolder.update then reads the adapter's shared context, currency and callback to fill
 * the row.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.response.OnlinePaymentDetails;
import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.TerminalPaymentDetails;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.DateTimeUtil;
import io.jalrivik.pos.util.PaymentHelperUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.lang.StringUtils;

public class SelectPaymentListAdapter extends RecyclerView.Adapter<SelectPaymentListAdapter.ViewHolder> {
    private List<PaymentEntry> paymentEntryList;
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private Business business;
    private Context context;
    private Consumer<PaymentEntry> onPaymentSelected;

    public SelectPaymentListAdapter(List<PaymentEntry> paymentEntryList, PurchaseOrderSingleResponse purchaseOrderSingleResponse, Business business, Context context, Consumer<PaymentEntry> onPaymentSelected) {
        // The comparator compares the second date to the first, which reverses the order, so an
        // entry created at 12:00 comes before one created at 10:00. The adapter keeps this sorted
        // result, so adapter positions index the sorted order and not the caller's list.
        this.paymentEntryList = Stream.of(paymentEntryList).sorted((o1, o2) -> {
            Date createdDate = io.jalrivik.pos.util.DateTimeUtil.getDateFromString(o1.getCreatedDate(), business.getTimezone());
            Date createdDate2 = DateTimeUtil.getDateFromString(o2.getCreatedDate(), business.getTimezone());
            return createdDate2.compareTo(createdDate);

        }).toList();
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
        this.business = business;
        this.context = context;
        this.onPaymentSelected = onPaymentSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_payment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position refers to the sorted list built in the constructor.
        PaymentEntry paymentEntry = paymentEntryList.get(position);
        holder.update(paymentEntry);
    }

    @Override
    public int getItemCount() {
        return paymentEntryList.size();
    }

    private String getPaymentRefundStatusText(String paymentStatus) {
        return context.getString(R.string.refund_gift_card_purchase);
    }

    /**
     * Only the exact, case-sensitive strings REFUNDED and PARTIALLY_REFUNDED count as refunded.
     * Any other status hides the refund views in update.
     */
    private boolean isPaymentRefunded(PaymentEntry paymentEntry) {
        String paymentStatus = paymentEntry.getPaymentStatus();

        return paymentStatus.equals("REFUNDED") || paymentStatus.equals("PARTIALLY_REFUNDED");
    }

    /**
     * The holder is an inner class so that update can reach the adapter's context, business, order
     * currency and selection callback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutWrapper;
        private TextView paymentTypeText;
        private TextView maskedCardNumberText;
        private TextView paymentAmountText;
        private ImageView paymentTypeIcon;
        private TextView paymentStatusTextView;
        private TextView refundAmountTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutWrapper = itemView.findViewById(R.id.layoutWrapper);
            paymentTypeText = itemView.findViewById(R.id.paymentTypeTextView);
            maskedCardNumberText = itemView.findViewById(R.id.maskedCardNumberTextView);
            paymentAmountText = itemView.findViewById(R.id.paymentAmountTextView);
            paymentTypeIcon = itemView.findViewById(R.id.paymentTypeIconImageView);
            paymentStatusTextView = itemView.findViewById(R.id.paymentStatusTextView);
            refundAmountTextView = itemView.findViewById(R.id.refundAmountTextView);
        }

        public void update(PaymentEntry paymentEntry) {
            // The listener is replaced on every bind, so a recycled row reports the entry it
            // currently shows rather than the one it was first bound to.
            layoutWrapper.setOnClickListener(view -> onPaymentSelected.accept(paymentEntry));
            paymentAmountText.setText(Common.formatPriceWithCurrencyCode(paymentEntry.getAmount(), purchaseOrderSingleResponse.getCurrency()));
            final String paymentChannel = paymentEntry.getPaymentChannel();
            DateTimeUtil.getDateFromString(paymentEntry.getCreatedDate(), business.getTimezone());
            if (PaymentHelperUtil.isCashPayment(paymentChannel)) {
                paymentTypeText.setText(context.getString(R.string.order_details_payment_cash));
                paymentTypeIcon.setImageResource(R.drawable.ic_payment_method_cash);
                maskedCardNumberText.setVisibility(View.GONE);
            }

            // Rows are recycled, so the else branch hides the masked number for every non-terminal
            // channel. Without it, a cash or online row could keep a card number left over from an
            // earlier terminal row.
            if (PaymentHelperUtil.isTerminalPayment(paymentChannel)) {
                TerminalPaymentDetails details = paymentEntry.getTerminalPaymentDetails();

                if (StringUtils.isEmpty(details.getMaskedCardNumber())) {
                    maskedCardNumberText.setVisibility(View.GONE);
                } else {
                    maskedCardNumberText.setVisibility(View.VISIBLE);
                    maskedCardNumberText.setText(details.getMaskedCardNumber());
                }

                // A processor equal to PREPAID is labelled as a gift card. An empty or any other
                // processor is labelled as a card.
                if(!StringUtils.isEmpty(details.getProcessor()) && details.getProcessor().equals("PREPAID")){
                    paymentTypeText.setText(context.getString(R.string.order_details_payment_gift_card_txt));
                    paymentTypeIcon.setImageResource(R.drawable.ic_payment_method_gift_card);
                }else{
                    paymentTypeText.setText(context.getString(R.string.order_details_payment_card_txt));
                    paymentTypeIcon.setImageResource(R.drawable.ic_payment_method_card);
                }



            } else {
                maskedCardNumberText.setVisibility(View.GONE);
            }

            // This block runs after the terminal check has hidden the masked number, so an online
            // entry with a masked number shows it again. It also overrides the label set earlier.
            if (PaymentHelperUtil.isOnlinePayment(paymentChannel)) {
                paymentTypeText.setText(context.getString(R.string.order_details_payment_card_online_txt));
                OnlinePaymentDetails onlinePaymentDetails = paymentEntry.getOnlinePaymentDetails();

                if (StringUtils.isEmpty(onlinePaymentDetails.getMaskedCardNumber())) {
                    maskedCardNumberText.setVisibility(View.GONE);
                } else {
                    maskedCardNumberText.setVisibility(View.VISIBLE);
                    maskedCardNumberText.setText(onlinePaymentDetails.getMaskedCardNumber());
                }
            }


            if (isPaymentRefunded(paymentEntry)) {
                paymentStatusTextView.setVisibility(View.VISIBLE);
                refundAmountTextView.setVisibility(View.VISIBLE);
                // Both refund statuses get the same label text here.
                String s = getPaymentRefundStatusText(paymentEntry.getPaymentStatus());

                paymentStatusTextView.setText(s);

                // Each refund amount goes through String.valueOf into a BigDecimal so the sum is
                // decimal-exact: 0.1 plus 0.2 gives 0.3, not 0.30000000000000004. An empty refund
                // list falls back to zero.
                double refundAmount = Stream.of(paymentEntry.getPaymentRefundEntries())
                        .map(e -> new BigDecimal(String.valueOf(e.getRefundAmount())))
                        .reduce(BigDecimal::add)
                        .orElse(BigDecimal.ZERO).doubleValue();

                // A minus sign is prefixed to the formatted total, giving "-" followed by the
                // currency-formatted amount.
                refundAmountTextView.setText("-".concat(Common.formatPriceWithCurrencyCode(refundAmount, purchaseOrderSingleResponse.getCurrency())));

            } else {
                paymentStatusTextView.setVisibility(View.GONE);
                refundAmountTextView.setVisibility(View.GONE);
            }
        }

    }
}
