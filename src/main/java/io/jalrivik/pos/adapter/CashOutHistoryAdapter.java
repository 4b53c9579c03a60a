/*
 * Shows cash-out history rows with a reformatted purchase date, the user id, the amount formatted
 * with its currency code, and backgrounds that alternate by row position.
 */
package io.jalrivik.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.response.CashOutResponse;
import io.jalrivik.pos.util.Common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CashOutHistoryAdapter extends RecyclerView.Adapter<CashOutHistoryAdapter.CashOutHistoryViewHolder> {
  String TAG = CashOutHistoryAdapter.class.getName();
  Context ctx;
  LayoutInflater lInflater;
  ArrayList<CashOutResponse> cashOutHistoryList;

  /**
   * Parses purchase dates with a numeric zone offset such as "+0530". SimpleDateFormat is not
   * thread-safe; these instances are used only from onBindViewHolder.
   */
  private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
  /**
   * Output uses a 12-hour clock with AM/PM, two spaces, then the short month and day, in the
   * default locale and time zone.
   */
  private final DateFormat dateFormatWithoutSecond = new SimpleDateFormat("hh:mm a  MMM d");

  public CashOutHistoryAdapter(ArrayList<CashOutResponse> list, Context context) {
    this.cashOutHistoryList = list;
    ctx = context;
    lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @NonNull
  @Override
  public CashOutHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v =
        lInflater.inflate(R.layout.cashout_list_item, parent, false);
    // create ViewHolder

    CashOutHistoryAdapter.CashOutHistoryViewHolder viewHolder =
        new CashOutHistoryAdapter.CashOutHistoryViewHolder(v);
    return viewHolder;
  }

  @Override
  public int getItemCount() {

    // The list must be non-null; unlike the business adapters there is no null guard here.
    return cashOutHistoryList.size();
  }

  @Override
  public void onBindViewHolder(CashOutHistoryViewHolder holder, int position) {
    final CashOutResponse cashOutResponse = cashOutHistoryList.get(position);
    String cashOutDate ;
    try {
      // A purchase date that does not match the pattern is shown as the raw string instead of
      // failing the bind.
      Date date = dateFormat.parse(cashOutResponse.getPurchaseDate());

      cashOutDate = dateFormatWithoutSecond.format(date);
    } catch (ParseException e) {
      // Date could not be parsed, just print it raw
      cashOutDate = cashOutResponse.getPurchaseDate();
    }

    holder.cashOutDate.setText(cashOutDate);

    holder.cashOutEmployee.setText(cashOutResponse.getUserId());
    // The amount is converted to double before formatting, so very large or very precise values
    // may lose digits.
    holder.cashOutAmount.setText(
        Common.formatPriceWithCurrencyCode(cashOutResponse.getAmount().doubleValue(),cashOutResponse.getCurrency()));
    // Even positions get a1 and odd positions get a2, for example rows 0 and 2 versus row 1. Both
    // branches set a background because recycled holders keep the last one.
    if ((position % 2) == 0) {
      holder.backGroundView.setBackground(
          ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a1));
    } else {
      holder.backGroundView.setBackground(
          ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a2));
    }
  }

  public class CashOutHistoryViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "ProductListViewHolder";
    TextView cashOutDate;
    TextView cashOutEmployee;
    TextView cashOutAmount;

    LinearLayout backGroundView;

    public CashOutHistoryViewHolder(View v) {
      super(v);

      cashOutAmount = (TextView) v.findViewById(R.id.cashOutAmount);
      cashOutEmployee = (TextView) v.findViewById(R.id.cashOutEmployee);
      cashOutDate = (TextView) v.findViewById(R.id.cashOutDate);
      backGroundView = (LinearLayout) v.findViewById(R.id.backGroundView);
    }
  }


}
