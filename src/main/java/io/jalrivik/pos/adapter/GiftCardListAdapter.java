/*
 * Lists gift cards with last four digits, issue time, amount, status and issue type, and reports a
 * tapped card to a listener. The constructor derives one currency from the business's currency
 * code and reuses it for every amount; the business timezone is used to parse each card's creation
 * time before it is reformatted for display. Status and type strings pick localized labels and
 * colors from resources. Cards and business info are held by reference and read on each bind.
 */
package io.jalrivik.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.response.GiftCardItem;
import io.jalrivik.pos.fragment.giftCard.OnGiftCardClickListener;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.DateTimeUtil;

import java.util.Date;
import java.util.List;

public class GiftCardListAdapter extends RecyclerView.Adapter<GiftCardListAdapter.GiftCardListViewHolder> {

    public static final String TAG = "GiftCardListAdapter";
    private Currency currency;
    Context context;
    List<GiftCardItem> giftCards;
    private OnGiftCardClickListener onGiftCardClickListener;
    private Business businessInfo;
    LayoutInflater lInflater;

    public GiftCardListAdapter(
            Context context,
            List<GiftCardItem> giftCards,
            Business businessInfo,
            OnGiftCardClickListener onGiftCardClickListener
    ) {
        this.context = context;
        this.giftCards = giftCards;
        this.businessInfo = businessInfo;
        this.onGiftCardClickListener = onGiftCardClickListener;
        lInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // java.util.Currency.getInstance throws IllegalArgumentException for a code that is not an
        // ISO 4217 code, so constructing the adapter fails for such a business; getSymbol uses the
        // device's default locale, so the same code can yield a different symbol on different
        // devices.
        String symbol = java.util.Currency.getInstance(businessInfo.getCurrency()).getSymbol();
        // Pairs the raw code with that symbol in the app's own Currency model, which is a
        // different class from java.util.Currency.
        this.currency = new Currency(businessInfo.getCurrency(), symbol);
    }

    @NonNull
    @Override
    public GiftCardListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View view = lInflater.inflate(R.layout.gift_card_list_item, viewGroup, false);
        return new GiftCardListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftCardListViewHolder holder, int pos) {
        GiftCardItem giftCard = giftCards.get(pos);
        // A null entry binds nothing, so the row's views are left as they were.
        if (giftCard != null) {
            holder.cardLastFourDigits.setText(giftCard.getLastFourDigits());

            Date date = DateTimeUtil.getDateFromString(giftCard.getCreatedDate(), businessInfo.getTimezone());
            String dateStr = DateTimeUtil.getInPresentingFormat(date);
            holder.cardIssuedDateTime.setText(dateStr);

            String formattedIssuedTotal = Common.formatPriceWithCurrencyCode(giftCard.getAmount(), currency);
            holder.issuedTotalAmount.setText(formattedIssuedTotal);

            String giftCardStatus = giftCard.getStatus();
            // Only "ISSUED" and "VOIDED" are matched; each sets the label, the label color and a
            // tint on the status image from the same color resource. Any other status changes none
            // of the three.
            switch (giftCardStatus) {
                case "ISSUED":
                    holder.cardStatus.setText(context.getString(R.string.gift_card_status_issued_text));
                    holder.cardStatus.setTextColor(context.getResources().getColor(R.color.gift_card_status_issued));
                    holder.cardStatusImage.setColorFilter(context.getResources().getColor(R.color.gift_card_status_issued));
                    break;
                case "VOIDED":
                    holder.cardStatus.setText(context.getString(R.string.gift_card_status_voided_text));
                    holder.cardStatus.setTextColor(context.getResources().getColor(R.color.gift_card_status_voided));
                    holder.cardStatusImage.setColorFilter(context.getResources().getColor(R.color.gift_card_status_voided));
                    break;
            }

            // "TOP_UP" gets the top-up label and every other type gets the issue label.
            if(giftCard.getType().equals("TOP_UP")) {
                holder.issueType.setText(context.getText(R.string.gift_card_issue_type_top_up));
            } else {
                holder.issueType.setText(context.getText(R.string.gift_card_issue_type_issue));
            }

            // The lambda captures this card, so a recycled row reports the card it was last bound
            // to.
            holder.rootView.setOnClickListener(v -> {
                onGiftCardClickListener.onGiftCardClick(giftCard);
            });
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return giftCards.size();
    }

    /**
     * Static nested class, so holders carry no reference to the adapter; rootView is the whole row
     * and serves as the click target.
     */
    public static class GiftCardListViewHolder extends RecyclerView.ViewHolder {
        TextView cardLastFourDigits;
        TextView cardIssuedDateTime;
        ImageView cardStatusImage;
        TextView cardStatus;
        TextView issuedTotalAmount;
        TextView issueType;
        View rootView;

        public GiftCardListViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cardLastFourDigits = itemView.findViewById(R.id.cardLastFourDigitsTxt);
            this.cardIssuedDateTime = itemView.findViewById(R.id.cardIssuedDateTimeLayoutTxt);
            this.cardStatusImage = itemView.findViewById(R.id.cardStatusImage);
            this.cardStatus = itemView.findViewById(R.id.cardStatus);
            this.issuedTotalAmount = itemView.findViewById(R.id.issuedAmountTotalTxt);
            this.issueType = itemView.findViewById(R.id.cardIssueTypeText);
            this.rootView = itemView;
        }
    }
}
