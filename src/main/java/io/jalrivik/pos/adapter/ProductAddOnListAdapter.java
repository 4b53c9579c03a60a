/*
 * Shows each add-on as one text row in a RecyclerView, in the form "name - type name". A null list
 * is treated as empty.
 */
package io.jalrivik.pos.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.AddOns;

import java.util.List;

public class ProductAddOnListAdapter extends RecyclerView.Adapter<ProductAddOnListAdapter.AddonListViewHolder> {
    private Context ctx;
    private List<AddOns> addonList;
    private LayoutInflater lInflater;

    public ProductAddOnListAdapter(List<AddOns> addonList, Context ctx) {
        this.ctx = ctx;
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.addonList = addonList;
    }

    @Override
    public AddonListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = lInflater.inflate(R.layout.addon_list_item, parent, false);
        return new AddonListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AddonListViewHolder holder, final int position) {
        AddOns addOns = addonList.get(position);
        Log.i("AddonListAdapter", "Addon " + addOns.getAddOnName());
        // For example, a name of "Cheese" with a type name of "Extra" gives "Cheese - Extra". A
        // null field appears as "null", because %s formats null that way.
        String addonValue = String.format("%s - %s", addOns.getAddOnName(), addOns.getAddOnTypeName());
        holder.addon.setText(addonValue);
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder is never called on a null list.
        return (addonList != null) ? addonList.size(): 0;
    }

    public class AddonListViewHolder extends RecyclerView.ViewHolder{
        TextView addon;

        public AddonListViewHolder(View view) {
            super(view);
            addon = view.findViewById(R.id.addon);
        }
    }
}
