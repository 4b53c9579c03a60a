/*
 * Shows the business's product categories in a list fed by the view model's category cache, with a
 * name search box and a label that reports network sync progress. onCreateView wires the views and
 * observers. The cache observer builds the adapter on the first non-empty delivery and refreshes
 * it afterwards, while search results only refresh an adapter that already exists. The refresh and
 * retry buttons both start a forced network fetch, and each Resource status it emits drives the
 * sync label. A picked image is resized, PNG-encoded to Base64, previewed in a confirm dialog and
 * uploaded for the product stored by setSelectedProduct, which the image handlers dereference.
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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.CategoryListAdapter;
import io.jalrivik.pos.async.productManagement.AddProductImageAsyncTask;
import io.jalrivik.pos.data.domain.CatalogData;
import io.jalrivik.pos.data.domain.CategoryData;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.product.Product;
import io.jalrivik.pos.data.repository.Resource;
import io.jalrivik.pos.data.viewModel.livemodel.RealmLiveResults;
import io.jalrivik.pos.data.viewModel.products.ManageProductsViewModel;
import io.jalrivik.pos.data.viewModel.products.MangeProductsViewModelFactory;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ImageUploadHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ProductListCategoryFragment extends Fragment  implements View.OnClickListener
{

    private final String TAG = "ProductListCategoryFragment";

    RecyclerView categoryList;
    LinearLayout categoryListLayout;
    TextView messageTxt;
    LinearLayout messageLayout;
    /**
     * Captured in onCreate so onCreateView can read business info and the token and build the view
     * model factory; the fragment lifecycle runs onCreate first.
     */
    Activity activity;
    LinearLayout loadingLayout;
    private ManageProductsViewModel productListViewModel;
    TextView syncStatusText;
    private ShimmerFrameLayout shimmerFrameLayout;
    private ImageButton refreshButton;
    private Button retryBtn;
    private Business business;
    private String token;
    /**
     * Product whose image gets uploaded; null until setSelectedProduct is called, yet read in
     * onImagesPicked and in the upload button handler.
     */
    private Product selectedProduct = null;
    AppCompatEditText categoryNameInputText;
    /**
     * Stays null until the cache first delivers a non-empty result; both list update paths check
     * it before use.
     */
    CategoryListAdapter categoryListAdapter;
    /**
     * Latest filtered query being observed, kept so its observer can be detached before the next
     * query starts.
     */
    private RealmLiveResults<CategoryData> searchLiveResults;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    public static ProductListCategoryFragment newInstance()
    {
        return new ProductListCategoryFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.product_list_category_fragment, container, false);

        messageLayout = view.findViewById(R.id.categoryListMessageLayout);
        messageTxt = view.findViewById(R.id.categoryListMessageViewText);
        loadingLayout = view.findViewById(R.id.categoryListLoadingLayout);
        categoryList = view.findViewById(R.id.categoryList);
        categoryListLayout = view.findViewById(R.id.categoryListLayout);
        categoryNameInputText = view.findViewById(R.id.categoryNameInputText);
        syncStatusText = view.findViewById(R.id.syncStatusText);
        shimmerFrameLayout = view.findViewById(R.id.shimmerLayout);
        // Shimmer acts as a placeholder until the first cache delivery; it is stopped either by
        // the empty-state branch of updateUI or by addCategoryListToAdapter.
        shimmerFrameLayout.startShimmer();
        refreshButton = view.findViewById(R.id.refreshButton);
        retryBtn = view.findViewById(R.id.retryBtn);
        // Both buttons share this fragment's onClick, which ignores the view id, so refresh and
        // retry behave identically.
        refreshButton.setOnClickListener(this);
        retryBtn.setOnClickListener(this);

        // Read once per view creation; business id and token are used later by the image upload.
        business = ContextHelper.getBusinessInfo(activity);
        token = ContextHelper.getJalrivikMerchantToken(activity);
        // The view model is scoped to this fragment, so it survives configuration changes while
        // the fragment does.
        productListViewModel = ViewModelProviders.of(this, new MangeProductsViewModelFactory(activity.getApplication())).get(ManageProductsViewModel.class);
        productListViewModel.getCategoryCache().observe(this, categoryData -> {
            updateUI(categoryData);
        });

        categoryNameInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Detaching the previous query first keeps a slower, older result from overwriting
                // a newer one: typing "a" then "ab" leaves only the "ab" results observed.
                if (searchLiveResults != null) {
                    searchLiveResults.removeObservers(ProductListCategoryFragment.this);
                }
                // The query is trimmed, so "  tea " filters as "tea"; an empty box sends an empty
                // string to the view model.
                RealmLiveResults<CategoryData> categoryDataList = productListViewModel.filterCategoryByName(s.toString().trim());
                searchLiveResults = categoryDataList;
                categoryDataList.observe(ProductListCategoryFragment.this,
                        categoryDatas  -> updateCategoryListAfterSearch(categoryDatas));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    /**
     * Observes the view model's fetch for the given refresh flag; the only caller, onClick, passes
     * true.
     */
    private void getProductsFromNetworkAndUpdateView(boolean isRefresh)
    {
        productListViewModel.getProductListResponse(isRefresh).observe(this, categoryDataRealmResultsResource
                -> onUIUpdateReceived(categoryDataRealmResultsResource));
    }

    private void onUIUpdateReceived(Resource<RealmResults<CatalogData>> categoryDataRealmResultsResource)
    {
        // A null resource carries no status and is skipped.
        if(categoryDataRealmResultsResource == null)
        {
            return;
        }

        Log.d(TAG, categoryDataRealmResultsResource.status.name());

        // Each Resource status maps to one label state: success, error or syncing.
        switch (categoryDataRealmResultsResource.status)
        {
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
    }

    /**
     * Shows the success text in the success colour, then fades it out and sets it to GONE when the
     * animation ends, so the label does not stay on screen.
     */
    private void hideSyncViewAfterSetSuccess()
    {
        syncStatusText.setVisibility(View.VISIBLE);
        syncStatusText.setText(R.string.register_activity_sync_success);
        syncStatusText.setTextColor(getResources().getColor(R.color.success_label));
        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_medium);
        slideUp.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                syncStatusText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        syncStatusText.startAnimation(slideUp);
    }


    /**
     * Unlike success, the error label has no end listener and stays visible until another status
     * replaces it.
     */
    private void showErrorInSync()
    {
        syncStatusText.setVisibility(View.VISIBLE);
        syncStatusText.setText(R.string.register_activity_unable_to_sync);
        syncStatusText.setTextColor(getResources().getColor(R.color.error_label));
        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_fast);
        syncStatusText.startAnimation(slideUp);
    }

    private void showSyncing()
    {
        syncStatusText.setVisibility(View.VISIBLE);
        syncStatusText.setText(R.string.register_activity_syncing);
        syncStatusText.setTextColor(getResources().getColor(R.color.warning_label));
        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_fast);
        syncStatusText.startAnimation(slideUp);
    }



    private void updateUI(RealmResults<CategoryData> realmResults)
    {
        // Non-empty results either create the adapter the first time or replace its list and
        // redraw it; null or empty results stop the shimmer and show the empty-category message
        // instead.
        if(realmResults != null && realmResults.size() != 0)
        {
            if(categoryListAdapter == null)
            {
                addCategoryListToAdapter(realmResults);
            } else {
                categoryListAdapter.updateList(realmResults);
                categoryListAdapter.notifyDataSetChanged();
            }
        } else {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            messageTxt.setText(activity.getString(R.string.product_list_screen_empty_category));
        }
    }

    private void updateCategoryListAfterSearch(RealmResults<CategoryData> categoryDatas)
    {
        // Search results that arrive before the cache has produced the adapter are dropped; an
        // empty search result clears the list rather than showing the empty message.
        if(categoryListAdapter == null)
        {
            return;
        }
        categoryListAdapter.updateList(categoryDatas);
        categoryListAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the category recycler view in the ui.
     * @param realmProduct - realm results should be notified of changes in the upstream so that the
     *                     ui can be updated.
     */
    private void addCategoryListToAdapter(RealmResults<CategoryData> realmProduct)
    {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);

        // The adapter is built with the initial result count and then given the live results so
        // later deliveries can be swapped in through updateList.
        categoryListAdapter = new CategoryListAdapter(this, realmProduct.size());
        categoryListAdapter.updateList(realmProduct);
        categoryList.setLayoutManager(layoutManager);
        // Toggling a category switch persists its status through the view model and scrolls the
        // list to that row's position.
        categoryListAdapter.setOnSwitchCheckedChangedListener((categoryId, isChecked, pos) -> {
            productListViewModel.setCategoryStatus(categoryId, isChecked);
            categoryList.smoothScrollToPosition(pos);
        });
        categoryList.setAdapter(categoryListAdapter);
        categoryList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage interprets the picker result; a picker failure only shows a toast.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(),
                new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                UIHelper.showToast(getString(R.string.product_list_image_error_txt), getActivity());
            }

            @Override
            public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type)
            {
                Log.d(TAG, selectedProduct.toString());
                // Only the first picked file is previewed and uploaded.
                showImageDialog(imagesFiles.get(0));

            }
        });
    }

    private void showImageDialog(File imageFile)
    {
        String fileName = imageFile.getAbsolutePath();
        // The file is decoded, passed to ImageUploadHelper.resize with a 1024 by 1024 bound, then
        // compressed as PNG, which is lossless, so the quality value of 100 has no effect.
        Bitmap imgBit = BitmapFactory.decodeFile(fileName);
        Bitmap newImg = ImageUploadHelper.resize(imgBit, 1024, 1024);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        newImg.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imgB = baos.toByteArray();
        // NO_WRAP yields one line with no line breaks, so the string can go into a request body as
        // a single value.
        String base64ImageString = Base64.encodeToString(imgB, Base64.NO_WRAP);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final View dialogView = inflater.inflate(R.layout.template_confirm_dialog, null);
        builder.setView(dialogView);
        final AlertDialog selectedImageDialog = builder.create();

        LinearLayout closeDialogBtn = dialogView.findViewById(R.id.confirmTemplateDialogClose);
        ImageView imageView = dialogView.findViewById(R.id.confirmTemplateImage);
        TextView imageHeightWidth = dialogView.findViewById(R.id.confirmTemplateMessage);
        TextView dialogTitle = dialogView.findViewById(R.id.confirmTemplateDialogTitle);
        Button acceptBtn = dialogView.findViewById(R.id.confirmTemplateAcceptBtn);
        Button rejectBtn = dialogView.findViewById(R.id.confirmTemplateRejectBtn);
        rejectBtn.setText(R.string.cancel_button_text);
        acceptBtn.setText(R.string.confirm_button_text);
        dialogTitle.setText(getString(R.string.product_list_screen_image_upload_header_txt));

        imageView.setVisibility(View.VISIBLE);

        imageView.setImageBitmap(newImg);
        // The width and height text is built from the resized bitmap but kept hidden by the next
        // line.
        imageHeightWidth.setText(String.format(getString(R.string.width_text)  + " %s " +  getString(R.string.height_text) + "%s", newImg.getWidth(), newImg.getHeight()));
        imageHeightWidth.setVisibility(View.GONE);

        closeDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedImageDialog.dismiss();
            }
        });

        Log.d(TAG, base64ImageString);

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is relative to the service URL handed to the task; business "b1" and
                // product "p9" give "/mgmt/merchants/businesses/b1/products/p9/upload-image".
                String url = String.format("/mgmt/merchants/businesses/%s/products/%s/upload-image", business.getId(), selectedProduct.getProductId());
                int numberOfOrder = selectedProduct.getImages().size();
                // The task receives the dialog and its view along with the token, base URL, image
                // string and path, and is started with a single empty argument.
                new AddProductImageAsyncTask(getActivity(), dialogView, token,
                        ServiceURLHelper.getInstance(getActivity()).getServiceURL(),
                        base64ImageString, selectedImageDialog, url).execute("");
            }
        });

        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedImageDialog.dismiss();
            }
        });

        selectedImageDialog.show();
    }

    /**
     * Must be called before an image result arrives, because the picker callback and the upload
     * handler both read this product.
     */
    public void setSelectedProduct(Product selectedProduct)
    {
        this.selectedProduct = selectedProduct;
    }

    /**
     * Handles the refresh and retry buttons alike by forcing a network refresh.
     */
    @Override
    public void onClick(View v) {
        getProductsFromNetworkAndUpdateView(true);
    }
}
