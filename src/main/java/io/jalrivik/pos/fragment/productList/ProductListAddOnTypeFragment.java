/*
 * Shows the add-on types of one add-on group for the product list screen, and lets the user filter
 * them by name, switch each type's visibility, watch a sync-status label and upload a picked image
 * for a selected product. onCreateView binds the views, builds the view model and starts observing
 * the add-on group sync response; that response only drives the sync label. The group's content
 * arrives separately: setAddOnData observes one group by id, and updateUI stores it in addOnGroup
 * and fills the list. The search text watcher and search() filter that stored group. The image
 * flow runs from onActivityResult through showImageDialog to an upload task built from
 * selectedProduct and business.
 */
package io.jalrivik.pos.fragment.productList;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.ProductListActivity;
import io.jalrivik.pos.adapter.AddOnTypeListAdapter;
import io.jalrivik.pos.async.productManagement.AddProductImageAsyncTask;
import io.jalrivik.pos.data.domain.AddOnData;
import io.jalrivik.pos.data.domain.AddOnGroupData;
import io.jalrivik.pos.data.domain.AddOnTypeData;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.product.Product;
import io.jalrivik.pos.data.repository.Resource;
import io.jalrivik.pos.data.viewModel.products.ManageProductsViewModel;
import io.jalrivik.pos.data.viewModel.products.MangeProductsViewModelFactory;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ImageUploadHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.widget.RalewayTextView;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ProductListAddOnTypeFragment extends Fragment implements View.OnClickListener {

    private final String TAG = "ProductListAddOnTypeFragment";
    AddOnTypeListAdapter addOnTypeListAdapter;
    RecyclerView addonList;
    RalewayTextView addOnGroupText;
    LinearLayout messageLayout;
    TextView messageTxt;
    LinearLayout loadingLayout;
    TextView syncStatusText;
    LinearLayout addonListLayout;
    AppCompatEditText addonTypeNameInputText;
    TextView priceText;
    private String token;
    private Business business;
    private ShimmerFrameLayout shimmerFrameLayout;
    private ManageProductsViewModel productListViewModel;
    /**
     * The group last delivered to updateUI; it stays null until setAddOnData's observer first
     * fires, and the search watcher returns early while it is null.
     */
    private AddOnData addOnGroup;
    private Button retryBtn;
    private ImageButton refreshButton;
    /**
     * Set from outside through setSelectedProduct; the pick callback and the upload URL both read
     * it.
     */
    private Product selectedProduct = null;
    /**
     * Kept so that setAddOnData can detach the previous group's observer before it observes a new
     * group; otherwise updates from an older group would keep calling updateUI and replace the
     * group on screen.
     */
    private LiveData<AddOnData> addOnGroupLiveData;

    private final String EMPTY_TEXT = "";
    Activity activity;

    public ProductListAddOnTypeFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because onCreateView uses it for the business info, the token and the view
        // model's Application, and onCreate always runs before onCreateView.
        activity = getActivity();
    }

    public static ProductListAddOnTypeFragment newInstance() {
        return new ProductListAddOnTypeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.product_list_add_on_type_fragment, container, false);

        messageLayout = view.findViewById(R.id.addonListMessageLayout);
        messageTxt = view.findViewById(R.id.addonListMessageViewText);
        loadingLayout = view.findViewById(R.id.addonListLoadingLayout);
        addonList = view.findViewById(R.id.addonList);
        addonListLayout = view.findViewById(R.id.addonListLayout);

        addonTypeNameInputText = view.findViewById(R.id.addonTypeNameInputText);
        syncStatusText = view.findViewById(R.id.syncStatusText);
        priceText = view.findViewById(R.id.productListPriceHeaderText);

        addOnGroupText = view.findViewById(R.id.addOnGroupText);


        shimmerFrameLayout = view.findViewById(R.id.shimmerLayout);
        // The shimmer runs until addAddOnListToAdapter stops it, which happens only when the first
        // non-empty group is shown; an empty group leaves it running.
        shimmerFrameLayout.startShimmer();

        refreshButton = view.findViewById(R.id.refreshButton);
        retryBtn = view.findViewById(R.id.retryBtn);

        // Both buttons share this fragment's onClick, which reloads with authBypass set to true.
        refreshButton.setOnClickListener(this);
        retryBtn.setOnClickListener(this);

        business = ContextHelper.getBusinessInfo(activity);
        token = ContextHelper.getJalrivikMerchantToken(activity);

        // Scoped to this fragment, so the same view model instance serves every later call to
        // setAddOnData and the visibility switch.
        productListViewModel = ViewModelProviders.of(this, new MangeProductsViewModelFactory(activity.getApplication())).get(ManageProductsViewModel.class);

        // The first load passes authBypass false; the refresh and retry buttons pass true.
        getAddOnsFromNetworkAndUpdateView(false);


        addonTypeNameInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence constraint, int start, int before, int count) {
                // Typing does nothing until a group has arrived and the adapter exists; the
                // adapter is built only for a non-empty group.
                if (addOnGroup == null || addOnTypeListAdapter == null) {
                    return;
                }
                // Text made only of whitespace, such as "  ", trims to empty and restores the full
                // list instead of filtering.
                if (constraint.toString().trim().isEmpty()) {

                    updateAddOnTypeListAfterSearch(addOnGroup.getTypes());
                } else {
                    updateAddOnTypeListAfterSearch(search(constraint));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    private void getAddOnsFromNetworkAndUpdateView(final boolean authBypass) {
        // The observer is bound to this fragment's lifecycle, so it stops when the fragment is
        // destroyed.
        productListViewModel.getAddOnGroupResponse(authBypass).observe(this, addOnTypeListResource -> onUIUpdateReceived(addOnTypeListResource));
    }

    /**
     * Only the status is read here; the RealmResults payload is ignored, because the group content
     * comes through setAddOnData.
     */
    private void onUIUpdateReceived(Resource<RealmResults<AddOnGroupData>> addOnTypeListResource) {


        if (addOnTypeListResource != null) {
            Log.d(TAG, addOnTypeListResource.status.name());
        }

        // SUCCESS shows a label that fades out, ERROR shows a label that stays up, and LOADING
        // shows a warning label until the next status arrives.
        switch (addOnTypeListResource.status) {
            case SUCCESS:
                hideSyncViewAfterSetSuccess();
                break;

            case ERROR:
                showErrorInSync();
                break;

            case LOADING:
                showSyncing();
                break;
        }

        if (addOnGroup != null) {
            // Re-apply the current search text so the filter runs on the refreshed data
            int cursorPos = addonTypeNameInputText.getSelectionStart();
            // Setting the same text fires onTextChanged again, so the current filter is re-run;
            // the cursor is saved first and restored after, so typing continues at the same place.
            addonTypeNameInputText.setText(addonTypeNameInputText.getText());
            addonTypeNameInputText.setSelection(cursorPos);
        }
    }

    /**
     * The success label is shown and then faded; the listener sets it to GONE at the end so it no
     * longer takes up layout space.
     */
    private void hideSyncViewAfterSetSuccess() {
        syncStatusText.setVisibility(View.VISIBLE);
        syncStatusText.setText(R.string.product_list_activity_sync_success);
        syncStatusText.setTextColor(getResources().getColor(R.color.success_label));

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_medium);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                syncStatusText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        syncStatusText.startAnimation(anim);
    }

    private void showErrorInSync() {
        syncStatusText.setVisibility(View.VISIBLE);
        syncStatusText.setText(R.string.product_list_activity_unable_to_sync);
        syncStatusText.setTextColor(getResources().getColor(R.color.error_label));
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_fast);
        syncStatusText.startAnimation(anim);
    }

    private void showSyncing() {
        syncStatusText.setVisibility(View.VISIBLE);
        syncStatusText.setText(R.string.product_list_activity_syncing);
        syncStatusText.setTextColor(getResources().getColor(R.color.warning_label));
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_fast);
        syncStatusText.startAnimation(anim);
    }

    /**
     * Called by the group LiveData each time the group changes. An empty or null type list shows
     * the empty message and hides the list. The first non-empty list builds the adapter, and later
     * ones refresh the existing adapter with the whole group.
     */
    private void updateUI(AddOnData addOnGroupData) {
        this.addOnGroup = addOnGroupData;
        addOnGroupText.setText(addOnGroupData.getName());
        if (addOnGroupData.getTypes() == null || addOnGroupData.getTypes().size() == 0) {
            messageTxt.setText(activity.getString(R.string.product_list_screen_empty_addon));
            messageLayout.setVisibility(View.VISIBLE);
            addonList.setVisibility(View.GONE);
        } else {
            if (addOnTypeListAdapter == null) {
                addAddOnListToAdapter(addOnGroupData.getTypes());
            } else {
                messageLayout.setVisibility(View.GONE);
                addonList.setVisibility(View.VISIBLE);
                addOnTypeListAdapter.updateList(addOnGroup);
                addOnTypeListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requires a built adapter; the only caller, the text watcher, checks for this first.
     */
    private void updateAddOnTypeListAfterSearch(RealmList<AddOnTypeData> searchData) {
        addOnTypeListAdapter.updateList(searchData);
        addOnTypeListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the adapter once, sized from the list and given the currency code. The casts require
     * this fragment to be hosted by ProductListActivity.
     */
    private void addAddOnListToAdapter(RealmList<AddOnTypeData> addOnList) {

        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);

        messageLayout.setVisibility(View.GONE);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        addOnTypeListAdapter = new AddOnTypeListAdapter(this, addOnList.size(), ((ProductListActivity) getActivity()).getCurrencyCode());
        addOnTypeListAdapter.updateList(addOnGroup);
        addonList.setLayoutManager(linearLayout);
        addOnTypeListAdapter.setOnVisibilitySwitchCheckedChangedListener(new AddOnTypeListAdapter.OnVisibilitySwitchCheckedChangedListener() {
            @Override
            public void onCheckChanged(boolean isChecked, String groupId, int orderPosition) {
                // The id of the currently stored group and the id reported by the adapter go to
                // the view model together with the new state; the list then scrolls to the
                // reported position.
                productListViewModel.setAddOnTypeStatus(addOnGroup.getId(), groupId, isChecked);
                addonList.smoothScrollToPosition(orderPosition);
            }
        });
        addonList.setAdapter(addOnTypeListAdapter);
        addonList.setVisibility(View.VISIBLE);
        // With a currency code of "USD" the header reads "Price (USD)"; with no code, the layout's
        // own text stays.
        if (((ProductListActivity) getActivity()).getCurrencyCode() != null) {
            priceText.setText("Price (" + ((ProductListActivity) getActivity()).getCurrencyCode() + ")");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage reads the picker result; a failure shows a toast, and on success only the
        // first picked file is used.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                UIHelper.showToast(getString(R.string.product_list_image_error_txt), getActivity());
            }

            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                Log.d(TAG, selectedProduct.toString());
                showImageDialog(imageFiles.get(0));
            }
        });

    }

    private void showImageDialog(final File imageFiles) {

        // The decoded bitmap is passed to the helper with bounds of 1024 by 1024, then compressed
        // as PNG, which is lossless so the quality argument has no effect. NO_WRAP keeps the
        // Base64 text on one line with no line breaks.
        final Bitmap bitmap = ImageUploadHelper.resize(BitmapFactory.decodeFile(imageFiles.getAbsolutePath()),
                1024, 1024);
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        final String base64ImageString = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final View dialogView = layoutInflater.inflate(R.layout.template_confirm_dialog, null);
        builder.setView(dialogView);
        final AlertDialog selectedImageDialog = builder.create();

        final LinearLayout close = dialogView.findViewById(R.id.confirmTemplateDialogClose);
        final ImageView confirmImageView = dialogView.findViewById(R.id.confirmTemplateImage);
        final TextView confirmMessageTextView = dialogView.findViewById(R.id.confirmTemplateMessage);
        final TextView collectionDialogTitle = dialogView.findViewById(R.id.confirmTemplateDialogTitle);
        final Button acceptImageBtn = dialogView.findViewById(R.id.confirmTemplateAcceptBtn);
        final Button discardImageBtn = dialogView.findViewById(R.id.confirmTemplateRejectBtn);

        discardImageBtn.setText(R.string.cancel_button_text);
        acceptImageBtn.setText(R.string.confirm_button_text);
        collectionDialogTitle.setText(getString(R.string.product_list_screen_image_upload_header_txt));
        confirmImageView.setVisibility(View.VISIBLE);
        confirmImageView.setImageBitmap(bitmap);

        // The width and height text is built but the view is hidden right after, so it never
        // appears.
        confirmMessageTextView.setText(String.format(getString(R.string.width_text) + " %s " +
                getString(R.string.height_text) + "%s", bitmap.getWidth(), bitmap.getHeight()));
        confirmMessageTextView.setVisibility(View.GONE);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedImageDialog.dismiss();
            }
        });

        Log.d(TAG, base64ImageString);
        acceptImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path carries the business id and the selected product id; the task receives
                // the service base URL as a separate argument.
                final String url = String.format("/mgmt/merchants/businesses/%s/products/%s/upload-image", business.getId(), selectedProduct.getProductId());

                selectedProduct.getImages().size();

                // The upload runs in the async task, which is also handed the dialog, its view and
                // the token.
                new AddProductImageAsyncTask(getActivity(), dialogView, token,
                        ServiceURLHelper.getInstance(getActivity()).getServiceURL(),
                        base64ImageString, selectedImageDialog, url).execute("");
            }
        });

        discardImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedImageDialog.dismiss();
            }
        });

        selectedImageDialog.show();
    }

    /**
     * Must be called before an image pick completes, because both the pick callback and the upload
     * read this field.
     */
    public void setSelectedProduct(Product selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    /**
     * The match is a case-insensitive substring test on the trimmed text; for example, " Chee"
     * matches "Extra cheese". The result is a new, unmanaged RealmList that holds the same type
     * objects.
     */
    private RealmList<AddOnTypeData> search(final CharSequence constraint) {

        RealmList<AddOnTypeData> addOnList = new RealmList<>();
        for (AddOnTypeData addonType : addOnGroup.getTypes()) {
            if (addonType.getName().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                addOnList.add(addonType);
            }
        }

        return addOnList;
    }

    /**
     * Any click from either button triggers the same reload.
     */
    @Override
    public void onClick(View v) {
        getAddOnsFromNetworkAndUpdateView(true);
    }


    /**
     * Must run after onCreateView, because it uses the view model and the search field created
     * there.
     */
    public void setAddOnData(AddOnData addonGroupData) {
        if (addOnGroupLiveData != null) {
            addOnGroupLiveData.removeObservers(this);
        }
        addOnGroupLiveData = productListViewModel.getAddOnGroupById(addonGroupData.getId());
        addOnGroupLiveData.observe(this, addOnGroupData -> updateUI(addOnGroupData));
        // Clearing the field resets the filter; the watcher then shows the full list of the group
        // it currently holds, and the new group replaces that list when its LiveData delivers.
        addonTypeNameInputText.setText(EMPTY_TEXT);
    }

}
