/*
 * Holds the register screen's product-list state. It opens one Realm instance for the view model's
 * lifetime and hands it to a ProductRepository. Catalog, category, tag and active-product queries
 * are forwarded to that repository. Two observable values track the current selection: a
 * category/tag pair, seeded with two empty strings, and the chosen product id. The Realm is closed
 * in onCleared, so Realm-backed results obtained through it should not be used after the view
 * model is cleared.
 */
package io.jalrivik.pos.data.viewModel.register;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.jalrivik.pos.data.domain.CatalogData;
import io.jalrivik.pos.data.domain.CategoryData;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.preferences.PreferenceProvider;
import io.jalrivik.pos.data.repository.ProductRepository;
import io.jalrivik.pos.data.repository.Resource;
import io.jalrivik.pos.data.viewModel.livemodel.RealmLiveResults;
import io.jalrivik.pos.util.Common;
import io.realm.Realm;
import io.realm.RealmResults;

public class RegisterProductListViewModel extends AndroidViewModel {

    /**
     * Opened on the thread that constructs the view model and shared with the repository;
     * onCleared is the only place it is closed.
     */
    private final Realm realm = Realm.getDefaultInstance();
    private final ProductRepository productRepository;
    private final MutableLiveData<Pair<String, String>> selectedTagAndCategory;
    private final MutableLiveData<String> selectedProductId;

    public RegisterProductListViewModel(Application application) {
        super(application);
        // The application context is used rather than an activity context, so the preferences
        // outlive any single screen.
        PreferenceProvider preferenceProvider = new PreferenceProvider(application.getApplicationContext());
        productRepository = new ProductRepository(preferenceProvider, realm);
        selectedTagAndCategory = new MutableLiveData<>();
        selectedProductId = new MutableLiveData<>();
        // Seeding with ("", "") means observers get a value as soon as they subscribe and never
        // see null from this field. Pair order is whatever setSelectedCategoryAndTag is given.
        selectedTagAndCategory.setValue(new Pair<String, String>("", ""));
    }

    /**
     * The flag is passed through unchanged; what a refresh means is up to the repository.
     */
    public LiveData<Resource<RealmResults<CatalogData>>> getProductListResponse(boolean isRefreshFund) {
        return productRepository.getCatalog(isRefreshFund);
    }

    public RealmLiveResults<ProductData> getProductForCategory(String category) {
        return productRepository.getProductForCategory(category);
    }

    public RealmLiveResults<ProductData> getProductForTag(String tag) {
        return productRepository.getProductForTag(tag);
    }

    public RealmLiveResults<ProductData> getProductForCategoryAndTag(String category, String tag) {
        return productRepository.getProductForCategoryAndTag(category, tag);
    }

    @Override
    protected void onCleared() {
        // Closing Realm before super.onCleared invalidates every live result produced from this
        // instance.
        realm.close();
        super.onCleared();
    }

    public LiveData<Pair<String, String>> getSelectedCategoryAndTag() {
        return selectedTagAndCategory;
    }

    public void setSelectedCategoryAndTag(Pair<String, String> categoryAndTag) {
        // Uses setValue, so the call has to happen on the main thread, as LiveData requires.
        selectedTagAndCategory.setValue(categoryAndTag);
    }

    public RealmLiveResults<ProductData> getActiveProducts() {
        return productRepository.getActiveProducts();
    }

    public RealmLiveResults<CatalogData> getCatalogCache() {
        return productRepository.getCatalogCache();
    }

    public RealmLiveResults<CategoryData> getCategoryCache() {
        return productRepository.getCategoryCache();
    }

    public LiveData<String> getSelectedProductData() {
        return selectedProductId;
    }

    /**
     * Returns true without publishing anything when the product is a base product with no add-ons.
     * Otherwise it publishes the product id to observers and returns false. For example, a base
     * product with 0 add-ons gives true, while a base product with 2 add-ons publishes its id and
     * gives false.
     */
    public boolean setSelectedProductDataIfNotBase(ProductData productData) {
        // Both conditions must hold to skip publishing. A non-base product is always published,
        // whatever its add-on count.
        if (Common.isBaseProduct(productData) && productData.getAddOns().size() == 0) {
            return true;
        }
        selectedProductId.setValue(productData.getProductId());
        return false;
    }
}
