/*
 * Shows a RecyclerView list of option buttons, each drawn from a MoreOptionButtonItem's icon
 * resource, name and click listener. The adapter keeps a reference to the list given to its
 * constructor and edits that same list in place. updateView walks an incoming list and adds each
 * item flagged visible that is not already present, or removes each item flagged not visible, and
 * then asks the RecyclerView to rebind. Binding reads the current list by position, so its
 * contents and getItemCount always agree.
 */
package io.jalrivik.pos.adapter.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.model.ui.MoreOptionButtonItem;

import java.util.ArrayList;

public class PurchaseDetailViewMoreOptionButtonsAdapter extends RecyclerView.Adapter<PurchaseDetailViewMoreOptionButtonsAdapter.MyViewHolder> {

     private ArrayList<MoreOptionButtonItem> moreOptionButtonItems;
     Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView iconImage;
        public LinearLayout rootView;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.buttonName);
            iconImage = view.findViewById(R.id.iconImage);
            rootView = view.findViewById(R.id.rootView);
        }
    }


    public  PurchaseDetailViewMoreOptionButtonsAdapter(ArrayList<MoreOptionButtonItem> moreOptionButtonItems, Activity activity) {
        this.moreOptionButtonItems = moreOptionButtonItems;
        this.activity = activity;
    }
    /**
     * Each item's isVisibility flag decides whether it is added or removed. Membership uses
     * ArrayList's equals-based lookup, so MoreOptionButtonItem equality decides what counts as the
     * same button. notifyDataSetChanged sits inside the loop, so it runs once per item, and an
     * empty list triggers no refresh at all.
     */
    public  void updateView(ArrayList<MoreOptionButtonItem> list) {
        for (MoreOptionButtonItem item : list) {
            if(item.isVisibility()) {
                addButton(item);
            } else {
                removeButtons(item);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * An item is removed only when indexOf reports a positive index. A missing item gives -1 and
     * leaves the list unchanged.
     */
    private void  removeButtons(MoreOptionButtonItem item) {
        if(!moreOptionButtonItems.isEmpty()) {
            int index = this.moreOptionButtonItems.indexOf(item);
            if(index > 0) {
                if(moreOptionButtonItems.contains(item)) {
                    moreOptionButtonItems.remove(index);
                }
            }
        }
    }
    /**
     * The item is appended at the end only when no equal item exists, so repeated visible updates
     * never duplicate a button.
     */
    private void  addButton(MoreOptionButtonItem item) {
        if(!moreOptionButtonItems.contains(item)) {
            moreOptionButtonItems.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return moreOptionButtonItems.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_option_button_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MoreOptionButtonItem item = moreOptionButtonItems.get(position);
        // The icon is looked up by resource id through the activity's resources on every bind. The
        // id must therefore name a drawable that exists.
        holder.iconImage.setImageDrawable(activity.getResources().getDrawable(item.getIconResId()));
        holder.textView.setText(item.getName());

        // The listener goes on the row's root layout, so the whole row is clickable. A recycled
        // row gets the new item's listener, which replaces the old one.
        holder.rootView.setOnClickListener(item.getOnItemClickListener());
    }
}
