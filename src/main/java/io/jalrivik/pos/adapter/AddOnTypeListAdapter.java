/*
 * Lists the types of one add-on. Each row shows the type name, the price of its first subtype
 * formatted without a currency symbol, and a switch for that subtype's active state. Toggling a
 * switch notifies the OnVisibilitySwitchCheckedChangedListener at once. It then sends a request
 * that replaces the add-on's /addons list with the converted types of addOnData. If the request is
 * unsuccessful or fails, the switch is flipped back while disabled, the listener is told the
 * previous state and a toast is shown. Data arrives through three updateList overloads, which all
 * diff old against new. Only the AddOnData overload sets addOnData, which the switch handlers
 * read.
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

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.Gson;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.register.inventory.AddOnTypeDiffCallback;
import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.domain.AddOnData;
import io.jalrivik.pos.data.domain.AddOnSubTypeData;
import io.jalrivik.pos.data.domain.AddOnTypeData;
import io.jalrivik.pos.data.model.product.AddOn;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.converters.AddonTypeToAddonTypeDataConverter;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOnTypeListAdapter extends RecyclerView.Adapter<AddOnTypeListAdapter.AddOnListViewHolder> {
    String currencyCode;
    String TAG = "AddOnTypeListAdapter";
    /**
     * Backing list, cleared and refilled in place by every updateList overload.
     */
    RealmList<AddOnTypeData> addonTypes = new RealmList<>();
    Context ctx;
    Fragment frg;
    /**
     * The add-on whose types are shown. Only updateList(AddOnData) sets it, and both switch
     * handlers and the request builder read it, so that overload must run before any switch is
     * toggled.
     */
    AddOnData addOnData;
    int total;
    LayoutInflater lInflater;
    OnVisibilitySwitchCheckedChangedListener onVisibilitySwitchCheckedChangedListener;
    private Gson gson = new Gson();
    private RetrofitJalrivikApiService retrofitJalrivikApiService;

    /**
     * currencyCode is passed to the price formatter for every row. The context is the fragment's
     * activity, so the fragment must be attached here.
     */
    public AddOnTypeListAdapter(Fragment frg, int total, String currencyCode) {
        this.ctx = frg.getActivity();
        this.frg = frg;
        this.total = total;
        this.lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        retrofitJalrivikApiService = RetrofitJalrivikApiRestClient.getRetrofitInstance(ServiceURLHelper.getInstance(
                ctx).getServiceURL()).create(RetrofitJalrivikApiService.class);
        this.currencyCode = currencyCode;
    }

    @Override
    public AddOnListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = lInflater.inflate(R.layout.addon_type_list_item, parent, false);
        return new AddOnListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return addonTypes.size();
    }

    /**
     * Copies the query results into a RealmList, the type the diff callback and backing list take,
     * then follows the same order as the other overloads: diff, clear, refill, dispatch.
     */
    public void updateList(RealmResults<AddOnTypeData> _addonTypes) {
        RealmList<AddOnTypeData> newList = new RealmList<>();
        newList.addAll(_addonTypes.subList(0, _addonTypes.size()));
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AddOnTypeDiffCallback(addonTypes, newList));
        this.addonTypes.clear();
        this.addonTypes.addAll(newList);
        diffResult.dispatchUpdatesTo(this);
    }

    public void updateList(RealmList<AddOnTypeData> _addonTypes) {
        // Diff before clear() so the old contents are compared with the new; dispatch after addAll
        // so the RecyclerView sees the new rows when notified.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AddOnTypeDiffCallback(addonTypes, _addonTypes));
        this.addonTypes.clear();
        this.addonTypes.addAll(_addonTypes);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Also keeps addOnData for later requests. The add-on's types are copied into a new list, so
     * the backing list is a separate list from the add-on's own.
     */
    public void updateList(AddOnData addOnData) {
        this.addOnData = addOnData;
        RealmList<AddOnTypeData> newList = new RealmList<>();
        newList.addAll(addOnData.getTypes().subList(0, addOnData.getTypes().size()));
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AddOnTypeDiffCallback(addonTypes, newList));
        this.addonTypes.clear();
        this.addonTypes.addAll(newList);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(AddOnListViewHolder holder, int position) {
        if (position >= addonTypes.size()) {
            holder.backGroundView.setVisibility(View.GONE);
        } else {
            final AddOnTypeData addOnType = addonTypes.get(position);
            holder.backGroundView.setVisibility(View.VISIBLE);
            holder.loadingView.setVisibility(View.GONE);
            holder.addOnName.setText(addOnType.getName());
            // Only the first subtype is read: its amount, converted to double, gives the displayed
            // price, and its active flag sets the switch.
            AddOnSubTypeData addOnSubTypeData = (AddOnSubTypeData) addOnType.getSubTypes().first();
            if (addOnSubTypeData != null) {
                String formattedPrice = Common.formatPriceWithoutCurrency(addOnSubTypeData.getPrice().getAmount().doubleValue(), currencyCode);
                holder.addOnPrice.setText(formattedPrice);
            } else {
                // Shown when first() returns null.
                holder.addOnPrice.setText("-");
            }
            // Dropping the old listener before setChecked keeps a recycled holder from sending a
            // request for the type it showed earlier.
            holder.visibilitySwitch.setOnCheckedChangeListener(null);
            holder.visibilitySwitch.setChecked(addOnSubTypeData.isActive());
            // Alternating backgrounds: even positions get a1, odd positions get a2, e.g. rows 0,
            // 1, 2 get a1, a2, a1.
            if (position % 2 == 0)
                holder.backGroundView.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a1));
            else
                holder.backGroundView.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a2));

            holder.visibilitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Changes made while the switch is disabled, such as the rollback in the
                    // request callbacks, are skipped so they do not start another request.
                    if (buttonView.isEnabled()) {
                        if (isChecked) {
                            onEnableAddOnTypeClick(addOnType, holder, position);
                        } else {
                            onDisableAddOnTypeClick(addOnType, holder, position);
                        }
                    }
                }
            });

            holder.backGroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Optimistic enable: the listener hears true before the request is sent, then true again on
     * success or false on rollback. E.g. turning row 3 on calls onCheckChanged(true, id, 3); if
     * the request fails, the switch turns off and onCheckChanged(false, id, 3) follows.
     */
    private void onEnableAddOnTypeClick(AddOnTypeData addOnType, AddOnListViewHolder holder, int position) {
        SwitchCompat visibilitySwitch = holder.getVisibilitySwitch();
        onVisibilitySwitchCheckedChangedListener.onCheckChanged(true, addOnType.getId(), position);
        // The body is built after the listener call, so any change the listener makes to the types
        // of addOnData is part of what is sent.
        List<PatchItemEntry> request = generateCategoryVisibilityPatchRequest();
        String authToken = "Bearer " + ContextHelper.getJalrivikMerchantToken(ctx);
        // The id sent is the parent add-on's, not the type's: the whole add-on is updated through
        // its types list.
        Call<AddOn> addOnCall = retrofitJalrivikApiService.updateAddOnActiveStatus(ContextHelper.getBusinessInfo(ctx).getId(),
                addOnData.getId(),
                authToken,
                request);
        addOnCall.enqueue(new Callback<AddOn>() {
            @Override
            public void onResponse(Call<AddOn> call, Response<AddOn> response) {
                if (!response.isSuccessful()) {
                    // Disabled around toggle() so onCheckedChanged ignores the flip; the toggle
                    // rolls back only the switch's look, and the listener call below reports the
                    // restored state.
                    visibilitySwitch.setEnabled(false);
                    visibilitySwitch.toggle();
                    visibilitySwitch.setEnabled(true);
                    onVisibilitySwitchCheckedChangedListener.onCheckChanged(false, addOnType.getId(), position);
                    UIHelper.showToast(ctx.getString(R.string.addon_list_visibility_error_txt), (Activity) ctx);
                } else {
                    onVisibilitySwitchCheckedChangedListener.onCheckChanged(true, addOnType.getId(), position);
                }
            }

            @Override
            public void onFailure(Call<AddOn> call, Throwable t) {
                visibilitySwitch.setEnabled(false);
                visibilitySwitch.toggle();
                visibilitySwitch.setEnabled(true);
                onVisibilitySwitchCheckedChangedListener.onCheckChanged(false, addOnType.getId(), position);
                UIHelper.showToast(ctx.getString(R.string.addon_list_visibility_error_txt), (Activity) ctx);
            }
        });
    }

    /**
     * One replace entry on /addons. Its value is every type of addOnData, each passed through
     * AddonTypeToAddonTypeDataConverter and collected into an ArrayList.
     */
    private List<PatchItemEntry> generateCategoryVisibilityPatchRequest() {
        List<PatchItemEntry> requestList = new ArrayList<>();

        PatchItemEntry patchItemEntry = new PatchItemEntry();
        patchItemEntry.setOp("replace");
        patchItemEntry.setPath("/addons");
        patchItemEntry.setValue(Stream.of(addOnData.getTypes()).map(data -> new AddonTypeToAddonTypeDataConverter().convert(data)).collect(Collectors.toCollection(ArrayList::new)));
        requestList.add(patchItemEntry);

        return requestList;
    }

    /**
     * Disables the switch and returns it for chaining.
     */
    private SwitchCompat disableVisibilitySwitch(AddOnListViewHolder holder) {
        SwitchCompat visibilitySwitch = holder.getVisibilitySwitch();
        visibilitySwitch.setEnabled(false);
        return visibilitySwitch;
    }

    /**
     * Optimistic disable, the mirror of onEnableAddOnTypeClick: the listener hears false at once,
     * false again on success, and true when the request is rolled back.
     */
    private void onDisableAddOnTypeClick(AddOnTypeData addOnType, AddOnListViewHolder holder, int position) {
        SwitchCompat visibilitySwitch = holder.getVisibilitySwitch();
        onVisibilitySwitchCheckedChangedListener.onCheckChanged(false, addOnType.getId(), position);
        List<PatchItemEntry> request = generateCategoryVisibilityPatchRequest();
        String authToken = "Bearer " + ContextHelper.getJalrivikMerchantToken(ctx);
        Call<AddOn> addOnCall = retrofitJalrivikApiService.updateAddOnActiveStatus(ContextHelper.getBusinessInfo(ctx).getId(),
                addOnData.getId(),
                authToken,
                request);
        addOnCall.enqueue(new Callback<AddOn>() {
            @Override
            public void onResponse(Call<AddOn> call, Response<AddOn> response) {
                if (!response.isSuccessful()) {
                    visibilitySwitch.setEnabled(false);
                    visibilitySwitch.toggle();
                    visibilitySwitch.setEnabled(true);
                    onVisibilitySwitchCheckedChangedListener.onCheckChanged(true, addOnType.getId(), position);
                    UIHelper.showToast(ctx.getString(R.string.addon_list_visibility_error_txt), (Activity) ctx);
                } else {
                    onVisibilitySwitchCheckedChangedListener.onCheckChanged(false, addOnType.getId(), position);
                }
            }

            @Override
            public void onFailure(Call<AddOn> call, Throwable t) {
                visibilitySwitch.setEnabled(false);
                visibilitySwitch.toggle();
                visibilitySwitch.setEnabled(true);
                onVisibilitySwitchCheckedChangedListener.onCheckChanged(true, addOnType.getId(), position);
                UIHelper.showToast(ctx.getString(R.string.addon_list_visibility_error_txt), (Activity) ctx);
            }
        });
    }

    public void setOnVisibilitySwitchCheckedChangedListener(OnVisibilitySwitchCheckedChangedListener onVisibilitySwitchCheckedChangedListener) {
        this.onVisibilitySwitchCheckedChangedListener = onVisibilitySwitchCheckedChangedListener;
    }

    /**
     * Called with the new or restored active state, the type id and the row position.
     */
    public interface OnVisibilitySwitchCheckedChangedListener {
        void onCheckChanged(boolean active, String addonTypeId, int position);
    }

    /**
     * Holds the views of one type row, looked up once when the row is inflated.
     */
    public class AddOnListViewHolder extends RecyclerView.ViewHolder {
        TextView addOnName;
        TextView addOnPrice;
        LinearLayout backGroundView;
        LinearLayout loadingView;
        SwitchCompat visibilitySwitch;

        public AddOnListViewHolder(View itemView) {
            super(itemView);
            addOnName = itemView.findViewById(R.id.addonTypeListItemNameTxt);
            addOnPrice = itemView.findViewById(R.id.addonTypeListItemPriceText);

            backGroundView = itemView.findViewById(R.id.backGroundView);
            loadingView = itemView.findViewById(R.id.loadingView);
            visibilitySwitch = itemView.findViewById(R.id.visibilitySwitch);
        }

        public SwitchCompat getVisibilitySwitch() {
            return visibilitySwitch;
        }
    }
}
