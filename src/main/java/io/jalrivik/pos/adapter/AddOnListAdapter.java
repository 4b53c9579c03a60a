/*
 * Lists add-ons in a RecyclerView, each row with a name, an alternating background and a switch
 * for the add-on's active state. Toggling a switch sends, through Retrofit, a single patch entry
 * that replaces /active for that add-on. On success the registered OnComponentClickListener is
 * told the new state. On an unsuccessful response or a network failure, the switch is flipped back
 * while disabled and a toast is shown. New data arrives through updateList, which diffs the old
 * list against the new one so the RecyclerView gets targeted updates. setOnComponentClickListener
 * must be called before any row is tapped or any request succeeds.
 */
package io.jalrivik.pos.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.register.inventory.AddOnDiffCallback;
import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.domain.AddOnData;
import io.jalrivik.pos.data.model.product.AddOn;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOnListAdapter extends RecyclerView.Adapter<AddOnListAdapter.AddOnListViewHolder> {
    String TAG = "AddOnListAdapter";
    /**
     * Backing list; updateList clears and refills it in place rather than replacing the field.
     */
    RealmList<AddOnData> addons = new RealmList<>();
    Context ctx;
    Fragment frg;
    int total;
    LayoutInflater lInflater;
    OnComponentClickListener onComponentClickListener;
    /**
     * Built once per adapter from the URL held by ServiceURLHelper, and shared by both switch
     * handlers.
     */
    private RetrofitJalrivikApiService retrofitJalrivikApiService;

    /**
     * The context is the fragment's activity, so the fragment must be attached when the adapter is
     * built; the same context is later cast to Activity to show toasts.
     */
    public AddOnListAdapter(Fragment frg, int total) {
        this.ctx = frg.getActivity();
        this.frg = frg;
        this.total = total;
        this.lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        retrofitJalrivikApiService = RetrofitJalrivikApiRestClient.getRetrofitInstance(ServiceURLHelper.getInstance(
                ctx).getServiceURL()).create(RetrofitJalrivikApiService.class);
    }

    @Override
    public AddOnListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = lInflater.inflate(R.layout.addonlist_list_item, parent, false);
        return new AddOnListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return addons.size();
    }

    public void updateList(RealmList<AddOnData> _addons) {
        // The diff must be computed before clear() so it compares the old contents with the new;
        // dispatching after addAll means the RecyclerView is notified only once the backing list
        // already holds the new rows.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AddOnDiffCallback(addons, _addons));
        this.addons.clear();
        this.addons.addAll(_addons);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(AddOnListViewHolder holder, int position) {
        // Positions past the end of the list hide the whole row instead of reading from the list.
        if (position >= addons.size()) {
            holder.backGroundView.setVisibility(View.GONE);
        } else {
            final AddOnData addOn = addons.get(position);
            holder.backGroundView.setVisibility(View.VISIBLE);
            holder.loadingView.setVisibility(View.GONE);
            holder.addOnName.setText(addOn.getName());
            // Removing the previous listener first stops setChecked from firing a listener left by
            // an earlier binding of this recycled holder, which would send a request for whatever
            // add-on the holder showed before.
            holder.visibilitySwitch.setOnCheckedChangeListener(null);
            holder.visibilitySwitch.setChecked(addOn.isActive());
            // Even positions get one background and odd positions the other, e.g. rows 0, 1, 2 get
            // a1, a2, a1.
            if (position % 2 == 0)
                holder.backGroundView.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a1));
            else
                holder.backGroundView.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a2));

            holder.visibilitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Toggles made while the switch is disabled are ignored here, which is how the
                    // rollback in the request callbacks avoids sending a second request.
                    if (buttonView.isEnabled()) {
                        if (isChecked) {
                            onEnableAddOnClick(addOn, holder, position);
                        } else {
                            onDisableAddOnClick(addOn, holder, position);
                        }
                    }
                }
            });

            holder.backGroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onComponentClickListener.onAddOnClick(addOn);
                }
            });
        }
    }

    /**
     * Asks the server to mark the add-on active for the current business, using the merchant token
     * as a bearer token. The switch already shows the new state; the listener is told only after a
     * successful response.
     */
    private void onEnableAddOnClick(AddOnData addOn, AddOnListViewHolder holder, int position) {
        SwitchCompat visibilitySwitch = holder.getVisibilitySwitch();
        List<PatchItemEntry> request = generateAddOnVisibilityPatchRequest(true);
        String authToken = "Bearer " + ContextHelper.getJalrivikMerchantToken(ctx);
        Call<AddOn> addOnCall = retrofitJalrivikApiService.updateAddOnActiveStatus(ContextHelper.getBusinessInfo(ctx).getId(),
                addOn.getId(),
                authToken,
                request);
        addOnCall.enqueue(new Callback<AddOn>() {
            @Override
            public void onResponse(Call<AddOn> call, Response<AddOn> response) {
                if (!response.isSuccessful()) {
                    // Disable, flip back, re-enable: the flip reaches onCheckedChanged, but the
                    // isEnabled check there skips it, so only the visible state is rolled back.
                    disableVisibilitySwitch(holder).toggle();
                    visibilitySwitch.setEnabled(true);
                    UIHelper.showToast(ctx.getString(R.string.addon_list_visibility_error_txt), (Activity) ctx);
                } else {
                    onComponentClickListener.onCheckChanged(addOn.getId(), true, position);
                }
            }

            @Override
            public void onFailure(Call<AddOn> call, Throwable t) {
                disableVisibilitySwitch(holder).toggle();
                visibilitySwitch.setEnabled(true);
                UIHelper.showToast(ctx.getString(R.string.addon_list_visibility_error_txt), (Activity) ctx);
            }
        });
    }

    /**
     * Builds a one-entry list, e.g. for false: op replace, path /active, value false.
     */
    private List<PatchItemEntry> generateAddOnVisibilityPatchRequest(boolean isActive) {
        List<PatchItemEntry> requestList = new ArrayList<>();

        PatchItemEntry patchItemEntry = new PatchItemEntry();
        patchItemEntry.setOp("replace");
        patchItemEntry.setPath("/active");
        patchItemEntry.setValue(isActive);
        requestList.add(patchItemEntry);

        return requestList;
    }

    /**
     * Returns the now disabled switch so callers can chain toggle() on it.
     */
    private SwitchCompat disableVisibilitySwitch(AddOnListViewHolder holder) {
        SwitchCompat visibilitySwitch = holder.getVisibilitySwitch();
        visibilitySwitch.setEnabled(false);
        return visibilitySwitch;
    }

    /**
     * Mirror of onEnableAddOnClick: sends value false and reports false to the listener on
     * success.
     */
    private void onDisableAddOnClick(AddOnData addOn, AddOnListViewHolder holder, int position) {
        SwitchCompat visibilitySwitch = holder.getVisibilitySwitch();
        List<PatchItemEntry> request = generateAddOnVisibilityPatchRequest(false);
        String authToken = "Bearer " + ContextHelper.getJalrivikMerchantToken(ctx);
        Call<AddOn> addOnCall = retrofitJalrivikApiService.updateAddOnActiveStatus(ContextHelper.getBusinessInfo(ctx).getId(),
                addOn.getId(),
                authToken,
                request);
        addOnCall.enqueue(new Callback<AddOn>() {
            @Override
            public void onResponse(Call<AddOn> call, Response<AddOn> response) {
                if (!response.isSuccessful()) {
                    disableVisibilitySwitch(holder).toggle();
                    visibilitySwitch.setEnabled(true);
                    UIHelper.showToast(ctx.getString(R.string.addon_list_visibility_error_txt), (Activity) ctx);
                } else {
                    onComponentClickListener.onCheckChanged(addOn.getId(), false, position);
                }
            }

            @Override
            public void onFailure(Call<AddOn> call, Throwable t) {
                disableVisibilitySwitch(holder).toggle();
                visibilitySwitch.setEnabled(true);
                UIHelper.showToast(ctx.getString(R.string.addon_list_visibility_error_txt), (Activity) ctx);
            }
        });
    }

    public void setOnComponentClickListener(OnComponentClickListener onComponentClickListener) {
        this.onComponentClickListener = onComponentClickListener;
    }

    /**
     * Callbacks to the host: a row tap passes the add-on; a confirmed switch change passes the
     * add-on id, the new state and the row position.
     */
    public interface OnComponentClickListener {
        void onAddOnClick(AddOnData addon);

        void onCheckChanged(String productId, boolean active, int position);
    }

    /**
     * Holds the views of one row, looked up once when the row is inflated.
     */
    public class AddOnListViewHolder extends RecyclerView.ViewHolder {
        TextView addOnName;

        LinearLayout backGroundView;
        LinearLayout loadingView;
        SwitchCompat visibilitySwitch;

        public AddOnListViewHolder(View itemView) {
            super(itemView);
            addOnName = itemView.findViewById(R.id.addonListItemNameTxt);

            backGroundView = itemView.findViewById(R.id.backGroundView);
            loadingView = itemView.findViewById(R.id.loadingView);
            visibilitySwitch = itemView.findViewById(R.id.visibilitySwitch);
        }

        public SwitchCompat getVisibilitySwitch() {
            return visibilitySwitch;
        }
    }
}
