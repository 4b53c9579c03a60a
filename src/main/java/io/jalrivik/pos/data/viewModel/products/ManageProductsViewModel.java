/*
 * Gives product-management screens the catalog, add-on groups, categories and products by passing
 * each call to one ProductRepository. That repository is built on this view model's own Realm
 * instance, so its queries, its status writes and the live results it returns all run on that
 * Realm. The Realm is opened when the view model is created and closed in onCleared, after which
 * results from it should not be used.
 */
package io.jalrivik.pos.data.viewModel.products;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import io.jalrivik.pos.data.domain.AddOnData;
import io.jalrivik.pos.data.domain.AddOnGroupData;
import io.jalrivik.pos.data.domain.CatalogData;
import io.jalrivik.pos.data.domain.CategoryData;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.preferences.PreferenceProvider;
import io.jalrivik.pos.data.repository.ProductRepository;
import io.jalrivik.pos.data.repository.Resource;
import io.jalrivik.pos.data.viewModel.livemodel.RealmLiveObject;
import io.jalrivik.pos.data.viewModel.livemodel.RealmLiveResults;
import io.realm.Realm;
import io.realm.RealmResults;

public class ManageProductsViewModel extends AndroidViewModel {
    /**
     * Owned by this view model for its whole lifetime and shared with the repository.
     */
    private final Realm realm;
    private final ProductRepository productRepository;
    public ManageProductsViewModel(@NonNull Application application) {
        super(application);
        // Realm instances are bound to the thread that opens them, so this view model must be
        // created and used on that thread.
        realm = Realm.getDefaultInstance();
        PreferenceProvider preferenceProvider = new PreferenceProvider(application.getApplicationContext());
        // The repository gets the same Realm, so it must not close it; closing is left to
        // onCleared.
        productRepository = new ProductRepository(preferenceProvider,realm);
    }

    @Override
    protected void onCleared() {
        // Closed before super.onCleared so the Realm is released exactly once, when the view model
        // is discarded.
        realm.close();
        super.onCleared();
    }

    /**
     * The shouldForceRefresh flag is passed through unchanged; the result arrives wrapped in a
     * Resource that the repository fills.
     */
    public LiveData<Resource<RealmResults<CatalogData>>> getProductListResponse(boolean shouldForceRefresh){
        return productRepository.getCatalog(shouldForceRefresh);
    }
    public LiveData<Resource<RealmResults<AddOnGroupData>>> getAddOnGroupResponse(boolean shouldForceRefresh){
        return productRepository.getAddOnGroups(shouldForceRefresh);
    }

    public RealmLiveResults<ProductData> getAllProducts() {
        return productRepository.getAllProducts();
    }

    /**
     * The status setters pass straight to the repository and return whatever live results it hands
     * back; the write and the returned query both use this view model's Realm.
     */
    public RealmLiveResults<ProductData> setProductStatus(String productId, boolean status){
        return productRepository.setProductStatus(productId, status);
    }
    public RealmLiveResults<CategoryData> setCategoryStatus(String categoryId, boolean status){
        return productRepository.setCategoryStatus(categoryId, status);
    }

    public RealmLiveResults<AddOnGroupData> setAddOnGroupStatus(String addOnId, boolean status){
        return productRepository.setAddOnGroupStatus(addOnId, status);
    }
    public RealmLiveResults<AddOnGroupData> setAddOnTypeStatus(String addOnId, String typeId, boolean status){
        return productRepository.setAddOnTypeStatus(addOnId, typeId,  status);
    }
    public RealmLiveObject<AddOnData> getAddOnGroupById(String addOnId){
        return productRepository.getAddOnGroupById(addOnId);
    }

    /**
     * Filtering is done entirely by the repository; the live results update as the Realm data
     * changes.
     */
    public RealmLiveResults<ProductData> filterProductsByName(String query) {
        return productRepository.findByName(query);
    }
    public RealmLiveResults<CategoryData> getCategoryCache() {
        return productRepository.getCategoryCache();
    }
    public RealmLiveResults<AddOnGroupData> getAddOnCache() {
        return productRepository.getAddOnCache();
    }
    public RealmLiveResults<AddOnData> filterAddOnByName(String query) {
        return productRepository.findAddOnByName(query);
    }
    public RealmLiveResults<CategoryData> filterCategoryByName(String query) {
        return productRepository.findCategoryByName(query);
    }
}
