/*
 * Shows the business's product catalogue as a searchable list, reports network sync progress, and
 * lets the user upload a photo for one product. When the view is created, the fragment reads the
 * business and token and builds the view model. It then starts a catalogue fetch whose LOADING,
 * SUCCESS and ERROR states drive the sync label. A separate observation of locally stored products
 * builds the adapter the first time and refreshes it later. Each search keystroke swaps in a new
 * filtered observation. A picked image goes through onActivityResult and showImageDialog, and is
 * uploaded for whichever product was last passed to setSelectedProduct.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.ProductListActivity;
import io.jalrivik.pos.adapter.ProductListAdapter;
import io.jalrivik.pos.async.productManagement.AddProductImageAsyncTask;
import io.jalrivik.pos.data.domain.CatalogData;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.VariantTypeData;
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

public class ProductListProductFragment extends Fragment implements View.OnClickListener {

    private final String TAG = "ProductListProductFragment";

    Activity activity;

    RecyclerView productList;
    LinearLayout messageLayout;
    TextView messageTxt;
    LinearLayout loadingLayout;
    LinearLayout productListLayout;
    AppCompatEditText productNameInputText;
    TextView syncStatusText;
    TextView priceText;
    private ShimmerFrameLayout shimmerFrameLayout;
    private ImageButton refreshButton;
    private Button retryBtn;
    private ManageProductsViewModel productListViewModel;
    private Business business;
    private String token;
    /**
     * Stays null until setSelectedProduct is called, yet the picker callback and the upload button
     * both dereference it, so it must be set before the image picker returns.
     */
    private Product selectedProduct = null;
    /**
     * Null until the first non-empty product list arrives; updateUI uses that null to choose
     * first-time setup over a plain refresh, and search results are ignored while it is null.
     */
    ProductListAdapter productListAdapter;
    /**
     * Holds the filtered results for the latest query so the next keystroke can detach them;
     * otherwise every earlier query would keep pushing its results into the list.
     */
    private RealmLiveResults searchLiveResults;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because onCreateView passes it to ContextHelper and to the view model
        // factory.
        activity = getActivity();
    }

    public static ProductListProductFragment newInstance() {
        return new ProductListProductFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_list_product_fragment, container, false);
        this.messageLayout = view.findViewById(R.id.productListMessageLayout);
        this.messageTxt = view.findViewById(R.id.productListMessageViewText);
        this.loadingLayout = view.findViewById(R.id.productListLoadingLayout);
        this.productList = view.findViewById(R.id.productList);
        this.productListLayout = view.findViewById(R.id.productListLayout);
        this.productNameInputText = view.findViewById(R.id.productNameInputText);
        this.syncStatusText = view.findViewById(R.id.syncStatusText);
        this.priceText = view.findViewById(R.id.productListPriceHeaderText);
        this.shimmerFrameLayout = view.findViewById(R.id.shimmerLayout);
        // The shimmer placeholder runs until addProductListToAdapter stops it, which happens only
        // when a non-empty product list first arrives.
        this.shimmerFrameLayout.startShimmer();
        this.refreshButton = view.findViewById(R.id.refreshButton);
        this.retryBtn = view.findViewById(R.id.retryBtn);
        // Refresh and retry share this fragment as listener, so onClick does not check which view
        // was tapped; both trigger a forced reload.
        this.refreshButton.setOnClickListener(this);
        this.retryBtn.setOnClickListener(this);
        this.business = ContextHelper.getBusinessInfo(activity);
        this.token = ContextHelper.getJalrivikMerchantToken(activity);
        // Scoped to this fragment, so the view model and its live data are kept for as long as
        // this fragment's ViewModelStore is.
        productListViewModel = ViewModelProviders.of(this, new MangeProductsViewModelFactory(activity.getApplication())).get(ManageProductsViewModel.class);
        // The fetch with reload false only feeds the sync label; the rows themselves come from the
        // getAllProducts observation on the next line.
        getProductsFromNetworkAndUpdateView(false);
        productListViewModel.getAllProducts().observe(this, products -> updateUI(products));
        productNameInputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes this fragment's observers from the previous query's results before a new
                // query is observed.
                if (searchLiveResults != null) {
                    searchLiveResults.removeObservers(ProductListProductFragment.this);
                }
                // The query is trimmed, so "  tea " searches for "tea"; clearing the field or
                // typing only spaces passes an empty string.
                RealmLiveResults realmLiveResults = productListViewModel.filterProductsByName(s.toString().trim());
                searchLiveResults = realmLiveResults;
                realmLiveResults.observe(ProductListProductFragment.this, (Observer<RealmResults>) results -> updateProductListAfterSearch(results));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    /**
     * Each call registers a fresh observer, tied to this fragment's lifecycle, on the LiveData
     * returned for this request; reload true asks the view model to fetch again.
     */
    private void getProductsFromNetworkAndUpdateView(boolean reload) {
        LiveData<Resource<RealmResults<CatalogData>>> responseLiveData =  productListViewModel.getProductListResponse(reload);
        responseLiveData.observe(this, response -> {
            onUIUpdateReceived(response);
        });
    }

    private void onUIUpdateReceived(Resource<RealmResults<CatalogData>> response) {
        if(response != null) {
            Log.d(TAG, response.status.name());
        }
        // LOADING shows the amber syncing label, SUCCESS shows the green label and fades it out,
        // and ERROR leaves the red label on screen.
        switch (response.status) {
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
     * The label is hidden inside onAnimationEnd because a view animation does not change
     * visibility; without the listener the success text would reappear once the fade finished.
     */
    private void hideSyncViewAfterSetSuccess() {
        syncStatusText.setVisibility(View.VISIBLE);
        syncStatusText.setText(R.string.register_activity_sync_success);
        syncStatusText.setTextColor(getResources().getColor(R.color.success_label));
        Animation animationO = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_medium);
        animationO.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                syncStatusText.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        syncStatusText.startAnimation(animationO);
    }

    /**
     * Unlike the success case, the error label fades in and stays visible until a later status
     * replaces it.
     */
    private void showErrorInSync() {
        syncStatusText.setVisibility(View.VISIBLE);
        syncStatusText.setText(R.string.register_activity_unable_to_sync);
        syncStatusText.setTextColor(getResources().getColor(R.color.error_label));
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_fast);
        syncStatusText.startAnimation(animation);
    }

    private void showSyncing() {
        syncStatusText.setVisibility(View.VISIBLE);
        syncStatusText.setText(R.string.register_activity_syncing);
        syncStatusText.setTextColor(getResources().getColor(R.color.warning_label));
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_fast);
        syncStatusText.startAnimation(animation);
    }

    /**
     * A null or empty list only changes the message text, leaving the shimmer running. The first
     * non-empty list creates the adapter and sets the price header. Later lists just replace the
     * adapter's data.
     */
    private void updateUI(RealmResults<ProductData> products) {
        if (products != null && products.size() != 0) {
            if (productListAdapter == null) {
                addProductListToAdapter(products);
                // The currency comes from the first variant type of the first product, so all rows
                // are assumed to share it; for example "JPY" becomes "¥", while "USD" stays "USD".
                String currencyCode = ((VariantTypeData)products.get(0).getVariants().getTypes().get(0)).getPrice().getCurrency().getCode();
                String currencySymbol = currencyCode.equals("JPY")? "¥" : currencyCode;
                String productPriceHeaderText = activity.getResources().getText(R.string.price_caption_text).toString() + " (" + currencySymbol+ ")";
                // Set only on the first non-empty list, so the header and the currency code handed
                // to the activity keep the first currency seen; the header reads as the caption
                // followed by " (USD)" for the code USD.
                priceText.setText(productPriceHeaderText);
                ((ProductListActivity) (getActivity())).setCurrencyCode(currencyCode);
            } else {
                // updateList only swaps the data; notifyDataSetChanged is what makes the
                // RecyclerView redraw.
                productListAdapter.updateList(products);
                productListAdapter.notifyDataSetChanged();
            }
        } else {
            String message = activity.getString(R.string.product_list_screen_empty_product);
            messageTxt.setText(message);
        }
    }

    /**
     * Filtered results that arrive before the adapter exists are dropped.
     */
    private void updateProductListAfterSearch(RealmResults<ProductData> products) {
        if (productListAdapter == null) {
            return;
        }
        productListAdapter.updateList(products);
        productListAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the placeholder and the message, and builds the adapter with the initial product count
     * before attaching a vertical layout manager.
     */
    private void addProductListToAdapter(RealmResults<ProductData> products) {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        productListAdapter = new ProductListAdapter(this, products.size());
        productListAdapter.updateList(products);
        productList.setLayoutManager(mLayoutManager);
        productListAdapter.setOnSwitchCheckedChangedListener(new ProductListAdapter.OnVisibilitySwitchCheckedChangedListener() {
            @Override
            public void onCheckChanged(String productId, boolean  isChecked, int position) {
                // Stores the toggled visibility through the view model, then scrolls so the
                // toggled row stays in view.
                productListViewModel.setProductStatus(productId, isChecked);
                productList.smoothScrollToPosition(position);
            }
        });
        productList.setAdapter(productListAdapter);
        productList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage reads the picker or camera result; errors raise a toast, and a success opens
        // the confirmation dialog.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                UIHelper.showToast(getString(R.string.product_list_image_error_txt),getActivity());
            }
            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                Log.d(TAG, selectedProduct.toString());
                // Only the first picked file is used, even if several are returned.
                showImageDialog(imageFiles.get(0));
            }

        });
    }

    /**
     * Decodes the file and resizes it with 1024 by 1024 bounds. It then encodes the bitmap as PNG,
     * where the quality value 100 is ignored because PNG is lossless. NO_WRAP yields a single
     * Base64 line without newlines for the request body.
     */
    private void showImageDialog(File imageFile) {
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        bitmap = ImageUploadHelper.resize(bitmap, 1024, 1024);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        final String base64ImageString = Base64.encodeToString(byteArray,Base64.NO_WRAP);

        LayoutInflater factory = LayoutInflater.from(getActivity());
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        final View dialogview = factory.inflate(R.layout.template_confirm_dialog, null);
        dialogBuilder.setView(dialogview);
        final AlertDialog selectedImageDialog = dialogBuilder.create();
        LinearLayout closeLayout = dialogview.findViewById(R.id.confirmTemplateDialogClose);
        ImageView selectedImgView = dialogview.findViewById(R.id.confirmTemplateImage);
        TextView messageView = dialogview.findViewById(R.id.confirmTemplateMessage);
        TextView titleView = dialogview.findViewById(R.id.confirmTemplateDialogTitle);
        Button acceptButton = dialogview.findViewById(R.id.confirmTemplateAcceptBtn);
        Button cancelButton = dialogview.findViewById(R.id.confirmTemplateRejectBtn);
        cancelButton.setText(R.string.cancel_button_text);
        acceptButton.setText(R.string.confirm_button_text);
        titleView.setText(getString(R.string.product_list_screen_image_upload_header_txt));

        selectedImgView.setVisibility(View.VISIBLE);
        selectedImgView.setImageBitmap(bitmap);
        // The width and height text is filled in but then hidden on the next line, so only the
        // preview image and the title show.
        messageView.setText(String.format(getString(R.string.width_text)+" %s "+getString(R.string.height_text)+"%s", bitmap.getWidth(), bitmap.getHeight()));
        messageView.setVisibility(View.GONE);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedImageDialog.dismiss();
            }
        });
        Log.d(TAG, base64ImageString);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time from the current selectedProduct; for business id "b1" and
                // product id "p9" this gives
                // "/mgmt/merchants/businesses/b1/products/p9/upload-image".
                String url = String.format("/mgmt/merchants/businesses/%s/products/%s/upload-image", business.getId(), selectedProduct.getProductId());
                selectedProduct.getImages().size();
                // The base service URL and the relative path are passed separately, along with the
                // token, the encoded image, the dialog and its view; execute is given an empty
                // string argument.
                new AddProductImageAsyncTask(getActivity(), dialogview, token, ServiceURLHelper.getInstance(getActivity()).getServiceURL(), base64ImageString, selectedImageDialog, url).execute("");
            }
        });
        // Cancel and the close area only dismiss the dialog, so nothing is sent.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedImageDialog.dismiss();
            }
        });
        selectedImageDialog.show();
    }

    /**
     * Must be called before the image picker result arrives, because the upload uses this
     * product's id.
     */
    public void setSelectedProduct(Product selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    @Override
    public void onClick(View v) {
        // Both buttons force a reload, so the view model fetches again rather than reusing the
        // earlier response.
        getProductsFromNetworkAndUpdateView(true);
    }
}
