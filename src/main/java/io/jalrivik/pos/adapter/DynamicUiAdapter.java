/*
 * Shows a list of key/value entries as rows, each row pairing a label text with a value text. The
 * list passed to the constructor is held by reference and read on every bind, so changes to it
 * show only after the adapter is notified.
 */
package io.jalrivik.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.response.BusinessDynamicEntries;

import java.util.List;

public class DynamicUiAdapter extends RecyclerView.Adapter<DynamicUiAdapter.DynamicListViewHolder> {

    private Context ctx;
    private List<BusinessDynamicEntries> dynamicEntries;
    /**
     * Taken from the context's system service once in the constructor and reused for every row
     * inflated.
     */
    private LayoutInflater lInflater;

    public DynamicUiAdapter(List<BusinessDynamicEntries> dynamicEntries, Context ctx) {
        this.ctx = ctx;
        this.lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dynamicEntries = dynamicEntries;
    }

    @Override
    public DynamicListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflate the layout, initialize the View Holder
        final View view = lInflater.inflate(R.layout.dynamic_list_item, viewGroup, false);
        return new DynamicListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dynamicEntries.size();
    }

    @Override
    public void onBindViewHolder(DynamicListViewHolder dynamicListViewHolder, int i) {
        BusinessDynamicEntries dynamicEntry = dynamicEntries.get(i);
        // The key fills the label and the value fills the value text; each bind overwrites both,
        // so a recycled row keeps nothing from an earlier entry.
        dynamicListViewHolder.label.setText(dynamicEntry.getKey());
        dynamicListViewHolder.value.setText(dynamicEntry.getValue());
    }

    public class DynamicListViewHolder extends RecyclerView.ViewHolder {
        TextView label,value;
        public DynamicListViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.dynamiclabel);
            value = (TextView) itemView.findViewById(R.id.dynamicvalue);
        }
    }
}
