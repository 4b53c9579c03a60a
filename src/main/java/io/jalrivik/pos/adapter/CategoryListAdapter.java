/*
 * Shows categories as striped rows, each with a name and a switch for whether the category is
 * active. updateList fills the backing list, and binding wires each switch. A user toggle sends a
 * one-entry patch that replaces "/active" through the Retrofit service, and the switch stays
 * disabled while the call runs. On success the switch is re-enabled and the registered
 * OnSwitchCheckedChangedListener is told. On an error response or a network failure the switch is
 * flipped back and an error toast is shown.
 */
package io.jalrivik.pos.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.domain.CategoryData;
import io.jalrivik.pos.data.model.product.Category;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryListViewHolder> {

    /**
     * Taken from the fragment's activity; used for resources and the helper lookups, and cast to
     * Activity when the error toast is shown.
     */
    private final Context ctx;
    private final LayoutInflater lInflater;
    private final RetrofitJalrivikApiService retrofitJalrivikApiService;
    /**
     * Rows owned by the adapter; their contents change only through updateList.
     */
    private final List<CategoryData> categories = new ArrayList<>();
    private OnSwitchCheckedChangedListener onSwitchCheckedChangedListener;

    public CategoryListAdapter(Fragment frg, int total) {
        this.ctx = frg.getActivity();
        this.lInflater = LayoutInflater.from(ctx);
        // Built once per adapter from the service URL that ServiceURLHelper holds for this
        // context.
        this.retrofitJalrivikApiService = RetrofitJalrivikApiRestClient
                .getRetrofitInstance(ServiceURLHelper.getInstance(ctx).getServiceURL())
                .create(RetrofitJalrivikApiService.class);
    }

    @Override
    public CategoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryListViewHolder(lInflater.inflate(R.layout.category_list_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryListViewHolder holder, int position) {
        final CategoryData category = categories.get(position);
        // Holders are recycled, so each bind puts the row view and the loading view back into
        // their normal state.
        holder.backGroundView.setVisibility(View.VISIBLE);
        holder.loadingView.setVisibility(View.GONE);
        holder.categoryName.setText(category.getName());

        // The old listener is detached before setChecked so that restoring a recycled row's state
        // does not fire the previous row's lambda and send a request.
        holder.visibilitySwitch.setOnCheckedChangeListener(null);
        holder.visibilitySwitch.setChecked(category.isActive());
        // Rows 0, 2, 4, … get the a1 background and rows 1, 3, … get a2.
        if (position % 2 == 0) {
            holder.backGroundView.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a1));
        } else {
            holder.backGroundView.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a2));
        }
        holder.visibilitySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The switch is disabled while a request is in flight and while revert flips it back,
            // so only a user toggle on an enabled switch sends a request. The position is read
            // when the toggle happens, not when the row was bound.
            if (buttonView.isEnabled()) {
                updateCategoryStatus(category.getCategoryId(), isChecked, holder.visibilitySwitch,
                        holder.getAdapterPosition());
            }
        });
    }

    /**
     * Replaces all rows with the given ones; a null list leaves the adapter empty.
     */
    public void updateList(List<CategoryData> newList) {
        categories.clear();
        if (newList != null) {
            categories.addAll(newList);
        }
    }

    public void setOnSwitchCheckedChangedListener(OnSwitchCheckedChangedListener listener) {
        this.onSwitchCheckedChangedListener = listener;
    }

    /**
     * Sends the new active state for one category, using the merchant token as a Bearer header and
     * the business id from ContextHelper, then routes the outcome back to the switch.
     */
    private void updateCategoryStatus(String categoryId, boolean active, SwitchCompat visibilitySwitch,
                                      int position) {
        String token = "Bearer " + ContextHelper.getJalrivikMerchantToken(ctx);
        Call<Category> call = retrofitJalrivikApiService.updateCategoryActiveStatus(
                ContextHelper.getBusinessInfo(ctx).getId(), categoryId, token, activePatch(active));
        // Disabling first blocks further toggles until the callback runs, and makes the listener
        // ignore the toggle that revert may perform.
        visibilitySwitch.setEnabled(false);
        call.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                // Retrofit counts only 2xx codes as successful; the listener then gets the
                // category id, the new state and the position captured at toggle time.
                if (response.isSuccessful()) {
                    visibilitySwitch.setEnabled(true);
                    if (onSwitchCheckedChangedListener != null) {
                        onSwitchCheckedChangedListener.onCheckChanged(categoryId, active, position);
                    }
                } else {
                    revert(visibilitySwitch);
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                revert(visibilitySwitch);
            }
        });
    }

    /**
     * Flips the switch back while it is still disabled, so the guarded listener sends nothing;
     * only then is it re-enabled and the error toast shown.
     */
    private void revert(SwitchCompat visibilitySwitch) {
        visibilitySwitch.toggle();
        visibilitySwitch.setEnabled(true);
        UIHelper.showToast(ctx.getString(R.string.category_list_visibility_error_txt), (Activity) ctx);
    }

    /**
     * Builds a single-entry list: op "replace", path "/active", value the requested state.
     */
    private static List<PatchItemEntry> activePatch(boolean active) {
        PatchItemEntry patchItemEntry = new PatchItemEntry();
        patchItemEntry.setOp("replace");
        patchItemEntry.setPath("/active");
        patchItemEntry.setValue(active);
        List<PatchItemEntry> request = new ArrayList<>(1);
        request.add(patchItemEntry);
        return request;
    }

    /**
     * Called only after the server has accepted a visibility change.
     */
    public interface OnSwitchCheckedChangedListener {
        void onCheckChanged(String categoryId, boolean active, int position);
    }

    static class CategoryListViewHolder extends RecyclerView.ViewHolder {
        final TextView categoryName;
        final LinearLayout backGroundView;
        final LinearLayout loadingView;
        final SwitchCompat visibilitySwitch;

        CategoryListViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.categoryListItemNameTxt);
            backGroundView = itemView.findViewById(R.id.backGroundView);
            loadingView = itemView.findViewById(R.id.loadingView);
            visibilitySwitch = itemView.findViewById(R.id.visibilitySwitch);
        }
    }
}
