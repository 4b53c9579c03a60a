/*
 * Lists tax elements, each with its name, rate text and a switch that is on when the tax applies.
 * Toggling a switch sets the exempted flag directly on the TaxElement in the caller's list and
 * then tells the registered listener. No request is made here.
 */
package io.jalrivik.pos.adapter.tax;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.tax.TaxElement;

import java.util.List;

public class TaxesListAdapter extends RecyclerView.Adapter<TaxesListAdapter.TaxViewHolder> {

    /**
     * Held by reference, so switch changes alter the caller's TaxElement objects.
     */
    private final List<TaxElement> taxes;
    private final Context context;
    private onSwitchCheckedChangedListener listener;

    public TaxesListAdapter(List<TaxElement> taxes, Context context) {
        this.taxes = taxes;
        this.context = context;
    }

    public void setOnSwitchCheckedChangedListener(onSwitchCheckedChangedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TaxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.taxes_list_item, parent, false);
        return new TaxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaxViewHolder holder, int position) {
        final TaxElement taxElement = taxes.get(position);
        holder.taxName.setText(taxElement.getName());
        // Chooses the included-in-price or the plain rate string and fills in the rate via
        // String.valueOf; a rate of 7.5 is passed as "7.5".
        holder.taxRate.setText(context.getString(taxElement.isIncludedInPrice()
                ? R.string.taxes_list_rate_included : R.string.taxes_list_rate, String.valueOf(taxElement.getRate())));

        // Detaching first keeps setChecked on a recycled row from firing the previous element's
        // lambda.
        holder.taxSwitch.setOnCheckedChangeListener(null);
        // The switch is on when the tax is not exempted.
        holder.taxSwitch.setChecked(!taxElement.isExempted());
        holder.taxSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The flag is updated before the listener runs, so the listener sees the new state.
            taxElement.setExempted(!isChecked);
            if (listener != null) {
                listener.onCheckChanged(taxElement);
            }
        });
    }

    @Override
    public int getItemCount() {
        return taxes == null ? 0 : taxes.size();
    }

    public interface onSwitchCheckedChangedListener {
        void onCheckChanged(TaxElement taxElement);
    }

    static class TaxViewHolder extends RecyclerView.ViewHolder {
        final TextView taxName;
        final TextView taxRate;
        final SwitchCompat taxSwitch;

        TaxViewHolder(@NonNull View itemView) {
            super(itemView);
            taxName = itemView.findViewById(R.id.taxName);
            taxRate = itemView.findViewById(R.id.taxRate);
            taxSwitch = itemView.findViewById(R.id.taxSwitch);
        }
    }
}
