/*
 * Shows a list of products, each row with its name, the price of its first variant type and a
 * switch that turns the product on or off on the server. Flipping the switch calls
 * onEnableProductClick or onDisableProductClick, which send an asynchronous PATCH through the
 * Retrofit service. On success the registered listener is told the new status; on an error
 * response or a failed call the switch is flipped back and a toast is shown. Rows come from the
 * products list, which only updateList replaces. setOnSwitchCheckedChangedListener must be called
 * before any request succeeds, because the listener is used without a null check.
 */
package io.jalrivik.pos.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.register.ProductDiffCallback;
import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.domain.PriceData;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.model.product.Product;
import io.jalrivik.pos.data.model.product.Variant;
import io.jalrivik.pos.data.model.product.VariantType;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.util.Common;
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

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListViewHolder> {

    String TAG = "ProductListAdapter";

    Context ctx;
    LayoutInflater lInflater;
    Fragment frg;

    int total;

    /**
     * Built once in the constructor, so the service URL read there stays fixed for the adapter's
     * lifetime.
     */
    private RetrofitJalrivikApiService retrofitJalrivikApiService;

    OnVisibilitySwitchCheckedChangedListener onVisibilitySwitchCheckedChangedListener;

    /**
     * Backing list for every row; getItemCount and revertVisibilitySwitch both read it, and
     * updateList changes it in place.
     */
    RealmList<ProductData> products = new RealmList<>();


    /**
     * The fragment must be attached when this runs, since getActivity() is null otherwise and ctx
     * is used right away to get the inflater and the service URL.
     */
    public ProductListAdapter(Fragment frg, int total) {
        ctx = frg.getActivity();
        this.frg = frg;
        this.total = total;
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        retrofitJalrivikApiService = RetrofitJalrivikApiRestClient
                .getRetrofitInstance(ServiceURLHelper.getInstance(ctx).getServiceURL())
                .create(RetrofitJalrivikApiService.class);
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = lInflater.inflate(R.layout.product_list_item, parent, false);
        return new ProductListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(final ProductListViewHolder holder, final int position) {

        if (position >= products.size()) {

            //Show a blank row if it is tail
            holder.backGroundView.setVisibility(View.GONE);

        } else {

            final ProductData product = products.get(position);
            // Only the first variant type is used, so each product needs at least one type or
            // get(0) throws.
            VariantTypeData variantType = product.getVariants().getTypes().get(0);
            PriceData priceData = variantType.getPrice();
            holder.backGroundView.setVisibility(View.VISIBLE);
            holder.loadingView.setVisibility(View.GONE);

            holder.productName.setText(product.getName());
            holder.productListItemPriceText.setText
                    (Common.formatPriceWithoutCurrency(priceData.getAmount().doubleValue(), priceData.getCurrency().getCode()));

            // The old listener is detached before setChecked so that binding a recycled row does
            // not fire the previous row's listener and send a PATCH for the wrong product.
            holder.visibilitySwitch.setOnCheckedChangeListener(null);

            holder.visibilitySwitch.setChecked(product.isActive());

            // Alternates the row background by position: row 0 gets a1, row 1 gets a2, row 2 gets
            // a1 again.
            if (position % 2 == 0) {
                holder.backGroundView.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a1));
            } else {
                holder.backGroundView.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a2));
            }

            //Handle visibility changed clicked
            holder.visibilitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // A disabled switch is skipped because revertVisibilitySwitch disables it
                    // before toggling, so its programmatic flip back does not start a new request.
                    if (buttonView.isEnabled()) {
                        if (isChecked) {
                            ProductListAdapter.this.onEnableProductClick(product, holder, position);
                        } else {
                            ProductListAdapter.this.onDisableProductClick(product, holder, position);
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
     * Sends an active=true patch for the product, using the merchant token as a Bearer header and
     * the business id from ContextHelper. The callback runs later, so the position reported on
     * success is the one captured when the row was bound.
     */
    private void onEnableProductClick(ProductData product, ProductListViewHolder holder, int position) {

        final SwitchCompat visibilitySwitch = holder.getVisibilitySwitch();

        List<PatchItemEntry> patchProductVisibilityRequest = this.generateProductVisibilityPatchRequest(true);
        String token = "Bearer " + ContextHelper.getJalrivikMerchantToken(ctx);
        final int finalPosition = position;

        Call<Product> call = retrofitJalrivikApiService.updateProductActiveStatus(
                ContextHelper.getBusinessInfo(ctx).getId(),
                product.getProductId(),
                token,
                patchProductVisibilityRequest
        );

        call.enqueue(new Callback<Product>() {//asynchronous

            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {


                // Any non-2xx status counts as a rejection, and the switch goes back to its state
                // before the tap.
                if (!response.isSuccessful()) {

                    revertVisibilitySwitch(holder, product);
                    UIHelper.showToast(ProductListAdapter.this.ctx.getString(R.string.product_list_visibility_error_txt), (Activity) ProductListAdapter.this.ctx);

                } else {
                    //Notify the listener of the new status
                    ProductListAdapter.this.onVisibilitySwitchCheckedChangedListener.onCheckChanged(product.getProductId(), true, finalPosition);
                }
            }

            // Called when no response arrives at all, for example on a network error; it is
            // handled the same way as a rejection.
            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                revertVisibilitySwitch(holder, product);
                UIHelper.showToast(ProductListAdapter.this.ctx.getString(R.string.product_list_visibility_error_txt), (Activity) ProductListAdapter.this.ctx);
            }
        });
    }

    /**
     * Flips the switch back only if the holder still shows the same product. By the time the
     * callback runs, the row may have been recycled for another product or removed (NO_POSITION),
     * and toggling it then would change an unrelated row.
     */
    private void revertVisibilitySwitch(ProductListViewHolder holder, ProductData product) {
        int current = holder.getAdapterPosition();
        if (current == RecyclerView.NO_POSITION || current >= products.size()
                || !products.get(current).getProductId().equals(product.getProductId())) {
            return;
        }
        SwitchCompat visibilitySwitch = holder.getVisibilitySwitch();
        boolean wasEnabled = visibilitySwitch.isEnabled();
        // Disabling around toggle() makes the onCheckedChanged guard ignore the flip; the earlier
        // enabled state is then restored. For example, a switch turned on whose request failed
        // goes back to off without sending a disable request.
        visibilitySwitch.setEnabled(false);
        visibilitySwitch.toggle();
        visibilitySwitch.setEnabled(wasEnabled);
    }

    /**
     * Returns a one-element patch list with a single replace operation on /active that sets it to
     * the given flag.
     */
    private List<PatchItemEntry> generateProductVisibilityPatchRequest(boolean enable) {

        List<PatchItemEntry> patchRequest = new ArrayList<>(1);

        PatchItemEntry patchItemEntry = new PatchItemEntry();
        patchItemEntry.setOp("replace");
        patchItemEntry.setPath("/active");
        patchItemEntry.setValue(enable);
        patchRequest.add(patchItemEntry);

        return patchRequest;
    }


    private SwitchCompat disableVisibilitySwitch(ProductListViewHolder holder) {

        SwitchCompat visibilitySwitch = holder.getVisibilitySwitch();
        visibilitySwitch.setEnabled(false);
        return visibilitySwitch;
    }


    /**
     * Mirrors onEnableProductClick with active=false and passes the bind-time position to the
     * listener on success.
     */
    private void onDisableProductClick(ProductData product, ProductListViewHolder holder, final int position) {

        final SwitchCompat visibilitySwitch = holder.getVisibilitySwitch();

        List<PatchItemEntry> patchProductVisibilityRequest = this.generateProductVisibilityPatchRequest(false);
        String token = "Bearer " + ContextHelper.getJalrivikMerchantToken(ctx);


        Call<Product> call = retrofitJalrivikApiService.updateProductActiveStatus(
                ContextHelper.getBusinessInfo(ctx).getId(),
                product.getProductId(),
                token,
                patchProductVisibilityRequest
        );

        call.enqueue(new Callback<Product>() {//asynchronous

            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {

                if (!response.isSuccessful()) {
                    revertVisibilitySwitch(holder, product);
                    UIHelper.showToast(ProductListAdapter.this.ctx.getString(R.string.product_list_visibility_error_txt), (Activity) ProductListAdapter.this.ctx);
                } else {
                    //Notify the listener of the new status
                    ProductListAdapter.this.onVisibilitySwitchCheckedChangedListener.onCheckChanged(product.getProductId(), false, position);
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                revertVisibilitySwitch(holder, product);
                UIHelper.showToast(ProductListAdapter.this.ctx.getString(R.string.product_list_visibility_error_txt), (Activity) ProductListAdapter.this.ctx);
            }
        });

    }

    /**
     * Returns the lowest price among the variant types; shows the "and above"
     * arrow when there is more than one type.
     */
    private String getItemPrice(Variant variant, ImageView priceAndAboveArrow) {

        // Starts from the first type's amount as a string and then keeps the lowest amount found.
        // Amounts 12.5, 9.0 and 15 give "9.0". The result is String.valueOf output, not a price
        // formatted by Common.
        String itemPrice = String.valueOf(variant.getTypes().get(0).getPrice().getAmount());

        if (variant.getTypes().size() > 1) {

            for (VariantType variantType : variant.getTypes()) {
                // The current minimum is kept as text, so it is parsed back to a float for each
                // comparison.
                if (variantType.getPrice().getAmount() < Float.parseFloat(itemPrice)) {
                    itemPrice = String.valueOf(variantType.getPrice().getAmount());
                }
            }

            // More than one type means prices differ per type, so the arrow marks the shown amount
            // as a starting price; with one type it stays hidden.
            priceAndAboveArrow.setVisibility(View.VISIBLE);
        } else {
            priceAndAboveArrow.setVisibility(View.GONE);
        }

        return itemPrice;
    }

    public void setOnSwitchCheckedChangedListener(OnVisibilitySwitchCheckedChangedListener onVisibilitySwitchCheckedChangedListener) {
        this.onVisibilitySwitchCheckedChangedListener = onVisibilitySwitchCheckedChangedListener;
    }

    public interface OnVisibilitySwitchCheckedChangedListener {

        /**
         * Called only after the server accepted the change, with the product id, the new active
         * status and the row position from bind time.
         */
        void onCheckChanged(String productId, boolean activeStatus, int postion);
    }

    /**
     * Replaces the rows with the new results and sends RecyclerView fine-grained change events
     * instead of a full refresh.
     */
    public void updateList(RealmResults<ProductData> newList) {

        RealmList<ProductData> tmpNewList = new RealmList<>();
        // Copies the results into a separate list first, so the diff compares two distinct lists
        // rather than the backing list with itself.
        tmpNewList.addAll(newList.subList(0, newList.size()));
        // The diff must be computed before products is cleared, because ProductDiffCallback reads
        // the old contents. It runs on the calling thread.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ProductDiffCallback(this.products, tmpNewList));
        this.products.clear();
        this.products.addAll(tmpNewList);

        // Dispatching after the swap means the insert and remove events match the new
        // getItemCount.
        result.dispatchUpdatesTo(this);
    }

    /**
     * Looks up each child view once when the row is created, so binding only sets values on them.
     */
    public class ProductListViewHolder extends RecyclerView.ViewHolder {

        TextView productName;
        TextView productListItemPriceText;
        LinearLayout backGroundView;
        LinearLayout loadingView;
        SwitchCompat visibilitySwitch;
        ImageView priceAndAboveArrow;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.productListItemNameTxt);
            productListItemPriceText = (TextView) itemView.findViewById(R.id.productListItemPriceText);
            backGroundView = (LinearLayout) itemView.findViewById(R.id.backGroundView);
            loadingView = (LinearLayout) itemView.findViewById(R.id.loadingView);
            visibilitySwitch = (SwitchCompat) itemView.findViewById(R.id.visibilitySwitch);
            priceAndAboveArrow = (ImageView) itemView.findViewById(R.id.priceAndAboveArrow);
        }

        /**
         * Used by the click handlers and revertVisibilitySwitch to reach the row's switch.
         */
        public SwitchCompat getVisibilitySwitch() {
            return visibilitySwitch;
        }
    }


}
