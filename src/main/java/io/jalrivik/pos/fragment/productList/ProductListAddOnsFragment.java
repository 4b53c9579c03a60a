/*
 * Shows a business's add-ons in a RecyclerView, with live filtering by name, a sync status banner
 * and a product image upload dialog. onCreateView binds the views, reads the business and token,
 * gets a ManageProductsViewModel, starts a network fetch whose Resource status drives the banner,
 * and observes the add-on cache, whose data fills the adapter. The unfiltered list is kept in
 * addOnDataList, and each text change filters it with search and pushes the result to the adapter.
 * The refresh and retry buttons force a new fetch. An EasyImage result leads to a preview dialog,
 * and confirming it starts AddProductImageAsyncTask for the product given to setSelectedProduct.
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.ProductListActivity;
import io.jalrivik.pos.adapter.AddOnListAdapter;
import io.jalrivik.pos.async.productManagement.AddProductImageAsyncTask;
import io.jalrivik.pos.data.domain.AddOnData;
import io.jalrivik.pos.data.domain.AddOnGroupData;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.product.Product;
import io.jalrivik.pos.data.repository.Resource;
import io.jalrivik.pos.data.viewModel.products.ManageProductsViewModel;
import io.jalrivik.pos.data.viewModel.products.MangeProductsViewModelFactory;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ImageUploadHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ProductListAddOnsFragment extends Fragment implements View.OnClickListener {

    private final String TAG = "ProductListAddOnsFragment";

    Activity activity;

    LinearLayout loadingLayout;
    RecyclerView addonList;
    LinearLayout messageLayout;
    TextView messageTxt;
    LinearLayout addonListLayout;
    AppCompatEditText addonNameInputText;

    AddOnListAdapter addonListAdapter;

    private ManageProductsViewModel productListViewModel;

    private String token;

    private Business business;

    /**
     * Add-ons of the first cached group, unfiltered. It is null until the first non-empty cache
     * update, and it keeps its old value when a later update is empty.
     */
    private RealmList<AddOnData> addOnDataList;

    /**
     * Set only through setSelectedProduct. It is read when an image is picked and when the upload
     * URL is built.
     */
    private Product selectedProduct = null;

    TextView syncStatusText;

    private ShimmerFrameLayout shimmerFrameLayout;
    private ImageButton refreshButton;
    private Button retryBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the context helpers and the view model factory, and cast to ProductListActivity
        // when an add-on row is clicked.
        activity = getActivity();
    }

    public static ProductListAddOnsFragment newInstance() {
        ProductListAddOnsFragment fragment = new ProductListAddOnsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_list_addons_fragment, container, false);

        //Initialization
        messageLayout = view.findViewById(R.id.addonListMessageLayout);
        messageTxt = view.findViewById(R.id.addonListMessageViewText);
        loadingLayout = view.findViewById(R.id.addonListLoadingLayout);
        addonList = view.findViewById(R.id.addonList);
        addonListLayout = view.findViewById(R.id.addonListLayout);
        addonNameInputText = view.findViewById(R.id.addonNameInputText);
        syncStatusText = view.findViewById(R.id.syncStatusText);
        shimmerFrameLayout = view.findViewById(R.id.shimmerLayout);
        // The shimmer keeps running until addAddOnListToAdapter hides it on the first non-empty
        // list.
        shimmerFrameLayout.startShimmer();
        refreshButton = view.findViewById(R.id.refreshButton);
        retryBtn = view.findViewById(R.id.retryBtn);
        // Both buttons go to this fragment's onClick, which forces a refresh whichever button was
        // pressed.
        refreshButton.setOnClickListener(this);
        retryBtn.setOnClickListener(this);

        business = ContextHelper.getBusinessInfo(activity);
        token = ContextHelper.getJalrivikMerchantToken(activity);

        MangeProductsViewModelFactory productListVMFactory = new MangeProductsViewModelFactory(activity.getApplication());
        productListViewModel = ViewModelProviders.of(this, productListVMFactory).get(ManageProductsViewModel.class);
        // There are two separate streams: the network response only updates the banner and
        // re-applies the filter, while the cache LiveData supplies the list contents.
        getAddOnGroupsFromNetworkAndUpdateView(false);
        productListViewModel.getAddOnCache().observe(this, addOnGroupData -> updateUI(addOnGroupData));

        addonNameInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Before the first list arrives, typing changes nothing.
                if (addonListAdapter == null || addOnDataList == null) {
                    return;
                }
                // Text that is empty after trimming restores the full list, so "  " shows every
                // add-on.
                if (charSequence.toString().trim().isEmpty()) {
                    updateAddOnListAfterSearch(addOnDataList);
                } else {
                    updateAddOnListAfterSearch(search(charSequence));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    private void getAddOnGroupsFromNetworkAndUpdateView(boolean forceRefresh) {
        // Each call registers another observer, with this fragment as lifecycle owner, on what
        // getAddOnGroupResponse returns. A true flag comes only from the buttons.
        productListViewModel.getAddOnGroupResponse(forceRefresh).observe(this, listResource -> onUIUpdateReceived(listResource));
    }

    private void onUIUpdateReceived(Resource<RealmResults<AddOnGroupData>> resource) {
        if(resource!=null){
            Log.d(TAG, resource.status.name());
        }
        // LOADING shows the warning-coloured syncing text, ERROR shows the error text, and SUCCESS
        // shows the success text and then fades it out.
        switch (resource.status){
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
        // Setting the text to itself fires onTextChanged, so the current filter runs again against
        // the refreshed list. The cursor is saved first and restored after, because setText moves
        // it. The old position is still within the text because the text is unchanged.
        if(addOnDataList!=null){
            int cursorPosition = addonNameInputText.getSelectionStart();
            addonNameInputText.setText(addonNameInputText.getText());
            addonNameInputText.setSelection(cursorPosition);
        }
    }

    private void hideSyncViewAfterSetSuccess() {
        syncStatusText.setVisibility(View.VISIBLE);
        syncStatusText.setText(R.string.product_list_activity_sync_success);
        syncStatusText.setTextColor(getResources().getColor(R.color.success_label));

        // When the fade-out ends, the success label becomes GONE, so it stops taking up layout
        // space. The error and syncing labels have no such listener and stay visible.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_medium);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        syncStatusText.startAnimation(fadeOutAnimation);
    }

    private void showErrorInSync() {
        syncStatusText.setVisibility(View.VISIBLE);
        syncStatusText.setText(R.string.product_list_activity_unable_to_sync);
        syncStatusText.setTextColor(getResources().getColor(R.color.error_label));
        Animation fadeInAnimationO = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_fast);
        syncStatusText.startAnimation(fadeInAnimationO);
    }

    private void showSyncing() {
        syncStatusText.setVisibility(View.VISIBLE);
        syncStatusText.setText(R.string.product_list_activity_syncing);
        syncStatusText.setTextColor(getResources().getColor(R.color.warning_label));
        syncStatusText.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_fast));
    }

    private void updateUI(RealmResults<AddOnGroupData> addOnGroupData) {
        // A null or empty result only sets the empty message, leaving the shimmer, the adapter and
        // addOnDataList as they were.
        if (addOnGroupData == null || addOnGroupData.size() == 0) {
            messageTxt.setText(activity.getString(R.string.product_list_screen_empty_addon));
            return;
        }

        // Only the add-on list of the first group is used; any further groups are ignored.
        RealmList<AddOnData> addonListData = addOnGroupData.get(0).getAddonGroupList();
        this.addOnDataList = addonListData;

        // The first non-empty result builds and attaches the adapter, and later results replace
        // its list in place.
        if (addonListAdapter == null) {
            addAddOnListToAdapter(addonListData);
        } else {
            addonListAdapter.updateList(addonListData);
            addonListAdapter.notifyDataSetChanged();
        }
    }

    private void updateAddOnListAfterSearch(RealmList<AddOnData> addonList) {
        addonListAdapter.updateList(addonList);
        addonListAdapter.notifyDataSetChanged();
    }

    private void addAddOnListToAdapter(RealmList<AddOnData> addonListData) {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        addonListAdapter = new AddOnListAdapter(ProductListAddOnsFragment.this, addonListData.size());
        addonListAdapter.updateList(addonListData);
        addonList.setLayoutManager(layoutManager);
        addonListAdapter.setOnComponentClickListener(new AddOnListAdapter.OnComponentClickListener() {
            @Override
            public void onCheckChanged(String addonListID, boolean status, int position) {
                // The toggle is saved through the view model with the row's id, and the list
                // scrolls to the toggled position.
                productListViewModel.setAddOnGroupStatus(addonListID, status);
                addonList.smoothScrollToPosition(position);
            }

            @Override
            public void onAddOnClick(AddOnData addOnData) {
                ((ProductListActivity) ProductListAddOnsFragment.this.activity).showAddOnType(addOnData);
            }
        });

        addonList.setAdapter(addonListAdapter);
        addonList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage decodes the picker result and calls one of the callbacks below; a picker error
        // only shows a toast.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                UIHelper.showToast(getString(R.string.product_list_image_error_txt), getActivity());
            }

            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                // setSelectedProduct must have been called by now, because both this log and the
                // later upload dereference selectedProduct.
                Log.d(TAG, selectedProduct.toString());
                // Only the first picked file is previewed and uploaded.
                showImageDialog(imageFiles.get(0));
            }
        });
    }


    private void showImageDialog(File image) {
        // The file is decoded, resized by ImageUploadHelper with 1024 by 1024 bounds, written as
        // PNG (a lossless format, so the quality value of 100 has no effect) and Base64-encoded
        // with NO_WRAP, giving a single line with no line breaks.
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
        Bitmap resizedBitmap = ImageUploadHelper.resize(bitmap, 1024, 1024);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        final String base64ImageString = Base64.encodeToString(byteArray, Base64.NO_WRAP);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        final View dialogView = inflater.inflate(R.layout.template_confirm_dialog, null);
        dialog.setView(dialogView);
        final AlertDialog selectedImageDialog = dialog.create();

        final LinearLayout closeLayout = dialogView.findViewById(R.id.confirmTemplateDialogClose);
        final ImageView previewImage = dialogView.findViewById(R.id.confirmTemplateImage);
        final TextView messageTxt = dialogView.findViewById(R.id.confirmTemplateMessage);
        final TextView titleTextView = dialogView.findViewById(R.id.confirmTemplateDialogTitle);
        final Button buttonView = dialogView.findViewById(R.id.confirmTemplateAcceptBtn);
        final Button cancelButtonView = dialogView.findViewById(R.id.confirmTemplateRejectBtn);

        cancelButtonView.setText(R.string.cancel_button_text);
        buttonView.setText(R.string.confirm_button_text);
        titleTextView.setText(getString(R.string.product_list_screen_image_upload_header_txt));
        previewImage.setVisibility(View.VISIBLE);
        previewImage.setImageBitmap(resizedBitmap);
        // The width and height text is built from the resized bitmap but then hidden, so only the
        // preview image is shown.
        messageTxt.setText(String.format(getString(R.string.width_text) + " %s " + getString(R.string.height_text) + "%s", resizedBitmap.getWidth(), resizedBitmap.getHeight()));
        messageTxt.setVisibility(View.GONE);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing or cancelling only dismisses the dialog, and nothing is uploaded.
                selectedImageDialog.dismiss();
            }
        });

        Log.d(TAG, base64ImageString);


        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is a path relative to the service URL that is passed separately; business
                // "b1" and product "p9" give
                // "/mgmt/merchants/businesses/b1/products/p9/upload-image".
                String uploadImageUrl = String.format("/mgmt/merchants/businesses/%s/products/%s/upload-image",
                        business.getId(), selectedProduct.getProductId());
                selectedProduct.getImages().size();
                // Confirm does not dismiss the dialog here; the task receives the dialog, its
                // view, the token, the base URL and the Base64 image.
                new AddProductImageAsyncTask(getActivity(), dialogView, token, ServiceURLHelper.getInstance(getActivity()).getServiceURL(),
                        base64ImageString, selectedImageDialog, uploadImageUrl).execute("");
            }
        });

        cancelButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedImageDialog.dismiss();
            }
        });
        selectedImageDialog.show();
    }

    /**
     * Must be called before an image pick completes, since onImagesPicked and the upload both read
     * this value.
     */
    public void setSelectedProduct(Product selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    /**
     * Matches names case-insensitively against the trimmed query, keeping the source order. For
     * example, " CHE " matches "Extra Cheese". The result is a new unmanaged RealmList, so
     * filtering never changes addOnDataList, and no match gives an empty list.
     */
    private RealmList<AddOnData> search(CharSequence constraint) {
        RealmList<AddOnData> searchedModelList = new RealmList<AddOnData>();
        for (AddOnData model : addOnDataList) {
            if (model.getName().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                searchedModelList.add(model);
            }
        }
        return searchedModelList;
    }

    @Override
    public void onClick(View view) {
        // Any click here forces a network refresh, with no check of the view's id.
        getAddOnGroupsFromNetworkAndUpdateView(true);
    }
}
