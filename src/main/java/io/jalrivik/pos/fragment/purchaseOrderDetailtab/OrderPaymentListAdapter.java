/*
 * A RecyclerView adapter that binds one row per payment entry, in the order of the list it is
 * given. Each row shows the amount, plus a date and time parsed in the business timezone. Three
 * independent channel checks (cash, terminal, online) then set the label, icon and masked card; a
 * later check overwrites what an earlier one set. A final refund check shows the status and the
 * summed refund amounts. The order (for its currency), the business and the context are shared by
 * all rows.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import org.apache.commons.lang.StringUtils;

public class OrderPaymentListAdapter extends RecyclerView.Adapter<OrderPaymentListAdapter.ViewHolder> {

    private List<PaymentEntry> paymentEntryList;
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private Business business;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView purchaseTimeText;
        private TextView purchaseDateText;

        private TextView paymentTypeText;
        private TextView maskedCardNumberText;
        private TextView paymentAmountText;

        private TextView tenderDueAmountText;

        private ImageView paymentTypeIcon;
        private TextView paymentStatusTextView;

        private TextView refundAmountTextView;

        /**
         * Looks up the child views once for each inflated row; update reuses them every time the
         * row is recycled.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            purchaseTimeText = itemView.findViewById(R.id.purchaseTimeTextView);
            purchaseDateText = itemView.findViewById(R.id.purchaseDateTextView);
            paymentTypeText = itemView.findViewById(R.id.paymentTypeTextView);
            maskedCardNumberText = itemView.findViewById(R.id.maskedCardNumberTextView);
            paymentAmountText = itemView.findViewById(R.id.paymentAmountTextView);
            tenderDueAmountText = itemView.findViewById(R.id.tenderDueAmountTextView);
            paymentTypeIcon = itemView.findViewById(R.id.paymentTypeIconImageView);
            paymentStatusTextView = itemView.findViewById(R.id.paymentStatusTextView);
            refundAmountTextView = itemView.findViewById(R.id.refundAmountTextView);
        }

        /**
         * Rows are recycled, so each branch sets visibility explicitly in both directions rather
         * than relying on the layout defaults.
         */
        public void update(PaymentEntry paymentEntry) {

            // Every amount in a row is formatted with the order's currency, not a currency held by
            // the entry.
            paymentAmountText.setText(Common.formatPriceWithCurrencyCode(paymentEntry.getAmount(),purchaseOrderSingleResponse.getCurrency()));

            // Parsed with the business timezone, matching the sort order the tab applied to this
            // list.
            Date paidDate = DateTimeUtil.getDateFromString(paymentEntry.getCreatedDate(), business.getTimezone());
            purchaseTimeText.setText(DateTimeUtil.getHumanReadableTime(paidDate));
            purchaseDateText.setText(DateTimeUtil.getHumanReadableDate(paidDate));

            // The cash branch requires non-null cash payment details and hides the masked card
            // number, which cash has none of.
            if (PaymentHelperUtil.isCashPayment(paymentEntry.getPaymentChannel())) {
                String tenderDueBalance = context.getString(R.string.tender_balance_amount, Common.formatPriceWithCurrencyCode(paymentEntry.getCashPaymentDetails().getTenderDueBalance(), purchaseOrderSingleResponse.getCurrency()));
                tenderDueAmountText.setText(tenderDueBalance);
                paymentTypeText.setText(context.getString(R.string.order_details_payment_cash));
                paymentTypeIcon.setImageResource(R.drawable.ic_payment_method_cash);
                maskedCardNumberText.setVisibility(View.GONE);
                tenderDueAmountText.setVisibility(View.VISIBLE);
            } else {
                tenderDueAmountText.setVisibility(View.GONE);
            }

            // Only exact "PREPAID" from the terminal processor gives the gift card label and icon;
            // any other or empty processor gets the card label and icon.
            if (PaymentHelperUtil.isTerminalPayment(paymentEntry.getPaymentChannel())) {

                TerminalPaymentDetails terminalPaymentDetails = paymentEntry.getTerminalPaymentDetails();
                if (StringUtils.isEmpty(terminalPaymentDetails.getMaskedCardNumber())) {
                    maskedCardNumberText.setVisibility(View.GONE);
                } else {
                    maskedCardNumberText.setVisibility(View.VISIBLE);
                    maskedCardNumberText.setText(terminalPaymentDetails.getMaskedCardNumber());
                }

                if (!StringUtils.isEmpty(terminalPaymentDetails.getProcessor()) && terminalPaymentDetails.getProcessor().equals("PREPAID")) {
                    paymentTypeText.setText(context.getString(R.string.order_details_payment_gift_card_txt));
                    paymentTypeIcon.setImageResource(R.drawable.ic_payment_method_gift_card);
                } else {
                    paymentTypeText.setText(context.getString(R.string.order_details_payment_card_txt));
                    paymentTypeIcon.setImageResource(R.drawable.ic_payment_method_card);
                }
            } else {
                maskedCardNumberText.setVisibility(View.GONE);
            }

            // The online check runs after the terminal check and overwrites the label; it sets no
            // icon of its own.
            if (PaymentHelperUtil.isOnlinePayment(paymentEntry.getPaymentChannel())) {
                paymentTypeText.setText(context.getString(R.string.order_details_payment_card_online_txt));
                OnlinePaymentDetails onlinePaymentDetails = paymentEntry.getOnlinePaymentDetails();

                if(StringUtils.isEmpty(onlinePaymentDetails.getMaskedCardNumber())) {
                    maskedCardNumberText.setVisibility(View.GONE);
                } else {
                    maskedCardNumberText.setVisibility(View.VISIBLE);
                    maskedCardNumberText.setText(onlinePaymentDetails.getMaskedCardNumber());
                }
            }

            // Must come after the cash check because it hides the tender due text that the cash
            // branch may have shown.
            if (isPaymentRefunded(paymentEntry)) {
                tenderDueAmountText.setVisibility(View.GONE);
                paymentStatusTextView.setVisibility(View.VISIBLE);
                refundAmountTextView.setVisibility(View.VISIBLE);

                String paymentStatusText = getPaymentRefundStatusText(paymentEntry.getPaymentStatus());
                paymentStatusTextView.setText(paymentStatusText);

                // Each refund is converted to BigDecimal through its string form, so 0.1 + 0.2
                // sums to exactly 0.3 instead of a binary rounding result; with no refund entries
                // the total is ZERO. getPaymentRefundEntries must not be null.
                BigDecimal refundAmount = Stream.of(paymentEntry.getPaymentRefundEntries())
                        .map(refundEntry -> new BigDecimal(String.valueOf(refundEntry.getRefundAmount())))
                        .reduce(BigDecimal::add)
                        .orElse(BigDecimal.ZERO);

                // The minus sign is added by hand to the positively formatted amount, so a refund
                // of 2.50 shows as "-" followed by the formatted 2.50.
                String refundAmountText = "-" + Common.formatPriceWithCurrencyCode(refundAmount.doubleValue(), purchaseOrderSingleResponse.getCurrency());
                refundAmountTextView.setText(refundAmountText);
            } else {
                paymentStatusTextView.setVisibility(View.GONE);
                refundAmountTextView.setVisibility(View.GONE);
            }
        }
    }

    public OrderPaymentListAdapter(List<PaymentEntry> paymentEntryList, PurchaseOrderSingleResponse purchaseOrderSingleResponse, Business business, Context context) {
        this.paymentEntryList = paymentEntryList;
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
        this.business = business;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_payment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binds the entry at the same position in the list given to the constructor.
        holder.update(this.paymentEntryList.get(position));
    }

    @Override
    public int getItemCount() {
        return paymentEntryList.size();
    }

    // every refund status currently shows the same text
    private String getPaymentRefundStatusText(String paymentStatus) {
        return context.getString(R.string.refund_gift_card_purchase);
    }

    /**
     * Only the exact statuses REFUNDED and PARTIALLY_REFUNDED count as refunded; the status must
     * not be null.
     */
    private boolean isPaymentRefunded(PaymentEntry paymentEntry) {
        String paymentStatus = paymentEntry.getPaymentStatus();
        return paymentStatus.equals("REFUNDED") || paymentStatus.equals("PARTIALLY_REFUNDED");
    }
}
