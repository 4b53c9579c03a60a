/*
 * Repository that serves products, categories, add-on groups and the catalog from a local Realm
 * store through ProductDao, and refreshes the catalog, the add-on groups and the product list from
 * the remote API. Most methods pass straight through to the DAO and return live-updating results
 * or objects. Each of the three network-backed methods builds an anonymous NetworkBoundResource
 * whose hooks load the cached rows, decide whether to call the API, convert the response and write
 * it back through the DAO. These methods need the business id, token, API service and executors
 * that only the preference-based constructor sets. getCatalog and getAddOnGroups share one hourly
 * rate limiter, and a failure in either resets it.
 */
package io.jalrivik.pos.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.AppExecutors;
import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.dao.ProductDao;
import io.jalrivik.pos.data.domain.AddOnData;
import io.jalrivik.pos.data.domain.AddOnGroupData;
import io.jalrivik.pos.data.domain.CatalogData;
import io.jalrivik.pos.data.domain.CategoryData;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.VariantData;
import io.jalrivik.pos.data.model.product.Product;
import io.jalrivik.pos.data.preferences.PreferenceProvider;
import io.jalrivik.pos.data.response.AddOnGroupResponse;
import io.jalrivik.pos.data.response.CatalogResponse;
import io.jalrivik.pos.data.viewModel.livemodel.RealmLiveObject;
import io.jalrivik.pos.data.viewModel.livemodel.RealmLiveResults;
import io.jalrivik.pos.util.RateLimiter;
import io.jalrivik.pos.util.converters.AddOnGroupResponseToDataConverter;
import io.jalrivik.pos.util.converters.CatalogResponseToDataConverter;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class ProductRepository {

    /**
     * Business id and merchant token are read once, at construction. With the Realm-only
     * constructor they stay null, and that is what the network methods check before running.
     */
    private String businessId;
    private String token;
    private ProductDao productDao;
    private PreferenceProvider preferenceProvider;
    /**
     * One limiter with a one-hour window serves both getCatalog and getAddOnGroups, and either
     * one's failure resets it, so the two fetches share its state. Each call hands it
     * preferenceProvider.
     */
    private RateLimiter catalogCallRateLimiter = new RateLimiter(1, TimeUnit.HOURS);
    private String TAG = ProductRepository.class.getSimpleName();
    private RetrofitJalrivikApiService retrofitJalrivikApiService;
    private AppExecutors appExecutors;

    /**
     * Full constructor: reads the business id, the formatted token and the service URL from
     * preferences, then builds the Retrofit service for that URL. It calls
     * getBusinessInfo().getId(), so preferences must already hold business info.
     */
    public ProductRepository(PreferenceProvider preferenceProvider, Realm realm) {
        this.preferenceProvider = preferenceProvider;
        productDao = new ProductDao(realm);
        businessId = preferenceProvider.getBusinessInfo().getId();
        token = preferenceProvider.getFormattedMerchantToken();
        retrofitJalrivikApiService = RetrofitJalrivikApiRestClient.getRetrofitInstance(preferenceProvider.getServiceURL()).create(RetrofitJalrivikApiService.class);
        appExecutors = AppExecutors.getInstance();
    }

    /**
     * DAO-only constructor for local reads and status changes. businessId, token, the API service,
     * the executors and preferenceProvider all stay null, so getCatalog, getAddOnGroups and
     * getProductList throw NullPointerException from their guard.
     */
    public ProductRepository(Realm realm) {
        productDao = new ProductDao(realm);
    }

    public RealmLiveResults<ProductData> getProductForCategory(String categoryId) {

        return productDao.getProductListForCategory(categoryId);
    }

    public RealmLiveResults<ProductData> getProductForTag(String tagId) {

        return productDao.getProductListForTagId(tagId);
    }

    public RealmLiveResults<ProductData> getProductForCategoryAndTag(String categoryId, String tagId) {

        return productDao.getProductListForCategoryAndTag(categoryId, tagId);
    }

    public RealmLiveResults<ProductData> getActiveProducts() {

        return productDao.getActiveProducts();
    }

    public RealmLiveResults<ProductData> getAllProducts() {
        return productDao.getAllProducts();
    }

    /**
     * Status setters hand back the DAO's live result set for the caller to observe; the repository
     * adds nothing around the write.
     */
    public RealmLiveResults<ProductData> setProductStatus(String productId, boolean status) {
        return productDao.setProductStatus(productId, status);
    }

    public RealmLiveResults<CategoryData> setCategoryStatus(String categoryId, boolean status) {
        return productDao.setCategoryStatus(categoryId, status);
    }

    public RealmLiveResults<AddOnGroupData> setAddOnGroupStatus(String addOnGroupId, boolean status) {
        return productDao.setAddOnGroupStatus(addOnGroupId, status);
    }

    public RealmLiveResults<AddOnGroupData> setAddOnTypeStatus(String addOnGroupId, String addOnTypeId, boolean status) {
        return productDao.setAddOnTypeStatus(addOnGroupId, addOnTypeId, status);
    }

    public RealmLiveObject<AddOnData> getAddOnGroupById(String addOnGroupId) {
        return productDao.getAddOnGroupById(addOnGroupId);
    }

    public LiveData<Resource<RealmResults<CatalogData>>> getCatalog(boolean isCatalogUpdate) {
        // Guard for the Realm-only constructor; the explicit NullPointerException fires before any
        // resource is built.
        if (businessId == null || token == null)
            throw new NullPointerException("Please use the constructor with businessid and token to use this method ");

        return new NetworkBoundResource<CatalogData, CatalogResponse>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull CatalogResponse response, @NonNull CatalogData catalogData) {
                // The removed set is computed before addProducts writes, while the DAO still
                // reports the products stored earlier.
                Set<String> removedProductList = getRemovedProductList(response);
                productDao.addProducts(catalogData, removedProductList);
            }

            @NonNull
            @Override
            protected RealmLiveResults<CatalogData> loadFromDb() {
                return productDao.getCatalog();
            }

            @NonNull
            @Override
            protected Call<CatalogResponse> createCall() {
                return retrofitJalrivikApiService.getBusinessCatalog(token, businessId);
            }

            @Override
            protected boolean shouldFetchFromNetwork(@Nullable RealmResults<CatalogData> data) {
                // Fetch when the cache is null or empty, when the limiter allows it, or when the
                // caller forces an update. The || chain short-circuits, so the limiter is not
                // consulted for an empty cache. It is still consulted on a forced update, because
                // the flag is checked last.
                return data == null || data.isEmpty() || catalogCallRateLimiter.shouldFetch(preferenceProvider) || isCatalogUpdate;
            }

            @Override
            protected void onFetchFailed() {
                super.onFetchFailed();
                // The limiter is shared, so resetting it here also affects the next getAddOnGroups
                // decision.
                catalogCallRateLimiter.reset(preferenceProvider);
            }

            @Override
            protected CatalogData processResponse(@NonNull Response<CatalogResponse> response) {
                CatalogResponse catalogResponse = response.body();
                CatalogResponseToDataConverter catalogResponseToDataConverter = new CatalogResponseToDataConverter();
                CatalogData catalogData = catalogResponseToDataConverter.convert(catalogResponse);
                // The converted catalog is stamped with this repository's business id from
                // preferences.
                catalogData.setBusinessId(businessId);
                return catalogData;
            }
        }.getAsLiveData();
    }

    /**
     * Same flow as getCatalog, applied to add-on groups, but with no removal step: only the
     * converted groups are handed to addAddOnGroups.
     */
    public LiveData<Resource<RealmResults<AddOnGroupData>>> getAddOnGroups(boolean isAddOnUpdate){
        if (businessId == null || token == null)
            throw new NullPointerException("Please use the constructor with businessid and token to use this method ");

        return new NetworkBoundResource<AddOnGroupData, AddOnGroupResponse>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull AddOnGroupResponse response, @NonNull AddOnGroupData catalogData) {
                productDao.addAddOnGroups(catalogData);
            }

            @NonNull
            @Override
            protected RealmLiveResults<AddOnGroupData> loadFromDb() {
                return productDao.getAddOns();
            }

            @NonNull
            @Override
            protected Call<AddOnGroupResponse> createCall() {
                return retrofitJalrivikApiService.getAddOnGroup(token, businessId);
            }

            @Override
            protected boolean shouldFetchFromNetwork(@Nullable RealmResults<AddOnGroupData> data) {
                // Uses the catalog limiter, so a catalog fetch and an add-on fetch draw on the
                // same window.
                return data == null || data.isEmpty() || catalogCallRateLimiter.shouldFetch(preferenceProvider) || isAddOnUpdate;
            }

            @Override
            protected void onFetchFailed() {
                super.onFetchFailed();
                catalogCallRateLimiter.reset(preferenceProvider);
            }

            @Override
            protected AddOnGroupData processResponse(@NonNull Response<AddOnGroupResponse> response) {
                AddOnGroupResponse catalogResponse = response.body();
                AddOnGroupResponseToDataConverter catalogResponseToDataConverter = new AddOnGroupResponseToDataConverter();
                AddOnGroupData catalogData = catalogResponseToDataConverter.convert(catalogResponse);
                catalogData.setBusinessId(businessId);
                return catalogData;
            }
        }.getAsLiveData();
    }

    /**
     * Returns the ids of stored products that are absent from the response. With stored A, B, C
     * and a response of B, C, D, removeAll leaves {A}. Duplicate ids collapse in the sets, and an
     * empty response marks every stored product as removed.
     */
    private Set<String> getRemovedProductList(CatalogResponse catalogResponse) {
        Set<String> productIdList = Stream.of(catalogResponse.getProducts()).map(Product::getProductId).collect(Collectors.toSet());

        Set<String> existingProductList = Stream.of(productDao.getProductsNonLive()).map(ProductData::getProductId).collect(Collectors.toSet());
        existingProductList.removeAll(productIdList);
        return existingProductList;
    }

    public RealmLiveResults<CatalogData> getCatalogCache() {
        return productDao.getCatalog();
    }

    public RealmLiveResults<CategoryData> getCategoryCache() {
        return productDao.getCategories();
    }

    public RealmLiveResults<AddOnGroupData> getAddOnCache() {
        return productDao.getAddOns();
    }

    public RealmLiveResults<AddOnData> findAddOnByName(String name) {
        return productDao.findAddOnByName(name);
    }

    /**
     * Refreshes products from the catalog endpoint but shows only active products from the DB.
     */
    public LiveData<Resource<RealmResults<ProductData>>> getProductList(boolean isProductUpdate) {
        if (businessId == null || token == null)
            throw new NullPointerException("Please use the constructor with businessid and token to use this method ");

        return new NetworkBoundResource<ProductData, CatalogResponse>(appExecutors) {

            @Override
            protected void saveCallResult(@NonNull CatalogResponse response, @NonNull ProductData productList) {
                // Conversion is done here from the raw response, not from the second argument,
                // because processResponse below yields null.
                CatalogData catalogData = new CatalogResponseToDataConverter().convert(response);
                catalogData.setBusinessId(businessId);
                Set<String> removedProductList = getRemovedProductList(response);
                productDao.addProducts(catalogData, removedProductList);
            }

            @Override
            protected RealmLiveResults<ProductData> loadFromDb() {
                return productDao.getActiveProducts();
            }

            @NonNull
            @Override
            protected Call<CatalogResponse> createCall() {
                return retrofitJalrivikApiService.getBusinessCatalog(token, businessId);
            }

            @Override
            protected boolean shouldFetchFromNetwork(@Nullable RealmResults<ProductData> data) {
                // The network is used only when the caller asks for an update. An empty cache
                // alone does not trigger a fetch, and the rate limiter is not consulted.
                return isProductUpdate;
            }

            @Override
            protected ProductData processResponse(@NonNull Response<CatalogResponse> response) {
                return null;
            }
        }.getAsLiveData();
    }

    public RealmLiveResults<ProductData> getProductListWithPromoDiscount() {
        return productDao.getProductListWithPromoDiscount();
    }

    public RealmLiveResults<VariantData> getVariantForId(String variantId) {
        return productDao.getVariantForId(variantId);
    }

    public void resetProductPromoDiscount() {
        productDao.resetProductPromoDiscount();
    }

    public RealmLiveObject<ProductData> getProductForId(String productId) {
        return productDao.getProductForId(productId);
    }

    /**
     * Returns a plain object, unlike getProductForId, which returns a live wrapper.
     */
    public ProductData getNonLiveProductForId(String productId) {
        return productDao.getNonLiveProductForId(productId);
    }

    public RealmLiveResults<ProductData> findByName(String name) {
        return productDao.findByName(name);
    }

    public RealmLiveResults<CategoryData> findCategoryByName(String name) {
        return productDao.findCategoryByName(name);
    }
}
