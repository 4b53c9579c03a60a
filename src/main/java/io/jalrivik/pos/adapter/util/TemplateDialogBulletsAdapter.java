/*
 * Shows a list of strings as bullet rows, parsing each string as HTML so that markup in it appears
 * as styled text.
 */
package io.jalrivik.pos.adapter.util;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

import java.util.List;

public class TemplateDialogBulletsAdapter extends RecyclerView.Adapter<TemplateDialogBulletsAdapter.MyViewHolder> {
    Activity activity;
    private List<String> itemList;

    public TemplateDialogBulletsAdapter(List<String> itemList, Activity activity) {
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
                .inflate(R.layout.template_selection_bullet_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The single-argument Html.fromHtml treats the whole string as HTML. A plain-text item
        // containing "<" or "&" is therefore read as markup or as an entity, not shown literally.
        holder.textView.setText(Html.fromHtml(itemList.get(position)));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.textView);
        }
    }
}
