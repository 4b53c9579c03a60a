/*
 * Shows selectable templates, each with an image, a name and its own click listener taken from
 * TemplateSelectionModel. An image can be tinted with the theme's primary color, and a marker view
 * shows whether the item is selected. setItemSelection changes the selected flag on the model and
 * rebinds every row, so the marker always reflects the model state.
 */
package io.jalrivik.pos.adapter.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.model.TemplateSelectionModel;

import java.util.List;

public class TemplateSelectionDialogAdapter extends RecyclerView.Adapter<TemplateSelectionDialogAdapter.MyViewHolder> {
    Activity activity;
    private List<TemplateSelectionModel> itemList;


    public TemplateSelectionDialogAdapter(List<TemplateSelectionModel> itemList, Activity activity) {
        this.itemList = itemList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_selection_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        TemplateSelectionModel item = itemList.get(position);
        holder.imageView.setImageDrawable(item.getImage());
        holder.textView.setText(item.getName());
        holder.rootView.setOnClickListener(item.getOnClickListener());
        // colorPrimary is resolved from the activity's theme. When the attribute is missing,
        // MaterialColors falls back to theme_v2_100_percent_opacity.
        if (item.isTint()) {
            holder.imageView.setColorFilter(MaterialColors.getColor(activity, R.attr.colorPrimary, activity.getResources().getColor(R.color.theme_v2_100_percent_opacity)));
        } else {
            // The filter is cleared explicitly because a recycled holder may still carry the tint
            // from an earlier item.
            holder.imageView.setColorFilter(null);
        }
        if (item.isSelected()) {
            holder.selectedImageView.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the marker's layout space, unlike INVISIBLE.
            holder.selectedImageView.setVisibility(View.GONE);

        }
    }

    /**
     * Only the flag at the given position changes, and other items keep their selection. Single
     * selection therefore needs the caller to clear the previous choice. A position outside the
     * list throws IndexOutOfBoundsException.
     */
    public void setItemSelection(boolean isSelected, int position) {
        itemList.get(position).setSelected(isSelected);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public ImageView selectedImageView;
        public RelativeLayout rootView;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.textView);
            imageView = view.findViewById(R.id.imageView);
            selectedImageView = view.findViewById(R.id.selectedView);
            rootView = view.findViewById(R.id.rootView);
        }
    }
}
