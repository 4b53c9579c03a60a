/*
 * Reads and writes the product catalog, categories and add-on groups in a Realm database. Queries
 * run on the Realm held in the field and are wrapped by asLiveResult or asLiveObject into
 * RealmLiveResults or RealmLiveObject; only the two non-live methods return Realm objects
 * directly. Bulk catalog and add-on imports run in asynchronous transactions, while discount and
 * status changes run synchronously on the same Realm. Each status setter then returns a fresh live
 * query of the affected list. The promo-discount methods read and zero the discount percentage
 * stored on each variant type.
 */
package io.jalrivik.pos.data.dao;

import android.util.Log;

import com.annimon.stream.Stream;

import io.jalrivik.pos.data.domain.AddOnData;
import io.jalrivik.pos.data.domain.AddOnGroupData;
import io.jalrivik.pos.data.domain.AddOnTypeData;
import io.jalrivik.pos.data.domain.CatalogData;
import io.jalrivik.pos.data.domain.CategoryData;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.VariantData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.viewModel.livemodel.RealmLiveObject;
import io.jalrivik.pos.data.viewModel.livemodel.RealmLiveResults;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Iterator;
import java.util.Set;

public class ProductDao {
    /**
     * Every query and synchronous transaction here runs on this instance, so the DAO is tied to
     * the thread that owns this Realm.
     */
    private Realm realm;

    public ProductDao(Realm realm) {
        this.realm = realm;
    }

    /**
     * Matches through the variants.types link. A product qualifies when any of its variant types
     * has a discount above zero; for example, one type at 10.0 and another at 0.0 still qualifies.
     */
    public RealmLiveResults<ProductData> getProductListWithPromoDiscount() {
        return asLiveResult(realm.where(ProductData.class).greaterThan("variants.types.promoDiscountPercentage", 0.0).findAll());
    }

    public RealmLiveResults<CatalogData> getCatalog() {
        return asLiveResult(realm.where(CatalogData.class).findAll());
    }

    /**
     * Leaves out categories whose products list is empty and orders the rest by priority, smallest
     * first. The active flag is not filtered here.
     */
    public RealmLiveResults<CategoryData> getCategories() {
        return asLiveResult(
                realm.where(CategoryData.class)
                        .isNotEmpty("products")
                        .sort("priority", Sort.ASCENDING)
                        .findAll());
    }

    public RealmLiveResults<AddOnGroupData> getAddOns() {
        return asLiveResult(realm.where(AddOnGroupData.class).findAll());
    }

    /**
     * Case-insensitive substring match, so "che" finds an add-on named "Extra Cheese".
     */
    public RealmLiveResults<AddOnData> findAddOnByName(String text) {
        return asLiveResult(
                realm.where(AddOnData.class)
                        .contains("name", text, Case.INSENSITIVE).findAll());
    }

    public RealmLiveResults<ProductData> getActiveProducts() {
        return asLiveResult(realm.where(ProductData.class)
                .equalTo("active", true)
                .findAll());
    }

    public RealmLiveResults<ProductData> getAllProducts() {
        return asLiveResult(realm.where(ProductData.class).findAll());
    }

    public RealmLiveResults<ProductData> findByName(String text) {
        return asLiveResult(
                realm.where(ProductData.class)
                        .contains("name", text, Case.INSENSITIVE).findAll());
    }

    public RealmLiveResults<CategoryData> findCategoryByName(String text) {
        return asLiveResult(
                realm.where(CategoryData.class)
                        .contains("name", text, Case.INSENSITIVE).findAll());
    }

    /**
     * Returns the managed results directly, with no live wrapper.
     */
    public RealmResults<ProductData> getProductsNonLive() {
        return realm.where(ProductData.class).findAll();
    }

    /**
     * The async transaction passes in a background Realm. The lambda parameter shadows the field,
     * so every write here goes to that background instance. The call returns before the write
     * finishes and has no success or error callback.
     */
    public void addProducts(CatalogData productList, Set<String> productIds) {
        this.realm.executeTransactionAsync(realm -> {
            // Deletes every stored product whose productId is in productIds before inserting. A
            // listed product that is absent from productList is therefore removed, and one that is
            // present is written back fresh. Products that are not listed stay unless productList
            // overwrites them.
            Stream.of(productIds)
                    .forEach(productId -> realm
                            .where(ProductData.class)
                            .equalTo("productId", productId).findAll().deleteAllFromRealm());

            realm.insertOrUpdate(productList);
            Log.d("TAG", "realm insert from server complete");
        });
    }

    /**
     * Writes asynchronously. Because businessId is the primary key of AddOnGroupData, a group for
     * a business that is already stored replaces that row instead of adding a second one.
     */
    public void addAddOnGroups(AddOnGroupData addOnGroupData) {
        this.realm.executeTransactionAsync(realm -> {
            realm.insertOrUpdate(addOnGroupData);
            Log.d("TAG", "realm insert from server complete");
        });
    }

    /**
     * For every variant type of every product in api_result, finds the same product and SKU in
     * result_existingProducts and copies the discount fields onto it.
     */
    private void updateExistingProductPromoValues(RealmList<ProductData> result_existingProducts, RealmList<ProductData> api_result) {
        for (ProductData productData : api_result) {
            for (VariantTypeData type : productData.getVariants().getTypes()) {
                setDiscountOnApiVariantResponse(productData.getProductId(), type, result_existingProducts);
            }
        }
    }

    /**
     * Compares productId and SKU ignoring case. The promo percentage is copied only when the API
     * value is above zero, so an API value of 0 leaves an existing discount in place. The
     * selected-to-configure flag is always overwritten. Every existing product is scanned for each
     * API variant, so the cost grows with both list sizes.
     */
    private void setDiscountOnApiVariantResponse(String productId, VariantTypeData apiVariant, RealmList<ProductData> result_existingProducts) {
        for (ProductData productData : result_existingProducts) {
            if (productData.getProductId().equalsIgnoreCase(productId)) {
                for (VariantTypeData type : productData.getVariants().getTypes()) {
                    if (type.getSku().equalsIgnoreCase(apiVariant.getSku())) {
                        //updating database - if greater than zero - then the variant was set with a discount
                        if (apiVariant.getPromoDiscountPercentage() > 0)
                            type.setPromoDiscountPercentage(apiVariant.getPromoDiscountPercentage());
                        type.setVariantSelectedToConfigureDiscount(apiVariant.isVariantSelectedToConfigureDiscount());
                    }
                }
            }
        }
    }

    /**
     * Reads the discounted products before opening the transaction. It then sets the percentage of
     * every variant type of those products to 0, including types that had no discount.
     */
    public void resetProductPromoDiscount() {
        // This is a raw RealmResults, so the iterator below is an unchecked cast to ProductData.
        RealmResults value = getProductListWithPromoDiscount().getValue();
        this.realm.executeTransaction(realm1 -> {
            for (Iterator<ProductData> iterator = value.iterator(); iterator.hasNext(); ) {
                ProductData productData = iterator.next();
                for (VariantTypeData type : productData.getVariants().getTypes()) {
                    type.setPromoDiscountPercentage(0);
                }
            }});
    }

    /**
     * Writes the given percentage onto the passed variant type inside a blocking transaction on
     * this DAO's Realm.
     */
    public void addPromoDiscount(double discount, VariantTypeData type) {
        this.realm.executeTransaction(realm1 -> type.setPromoDiscountPercentage(discount));
    }

    /**
     * Returns only active products linked to the category, ordered by ascending priority.
     */
    public RealmLiveResults<ProductData> getProductListForCategory(String categoryId) {
        return asLiveResult(
                realm.where(ProductData.class)
                        .equalTo("productCategories.categoryId", categoryId)
                        .equalTo("active", true)
                        .sort("priority", Sort.ASCENDING)
                        .findAll());
    }

    public RealmLiveResults<ProductData> getProductListForTagId(String tagId) {
        return asLiveResult(
                realm.where(ProductData.class)
                        .equalTo("tags.productTagId", tagId)
                        .equalTo("active", true)
                        .sort("priority", Sort.ASCENDING)
                        .findAll());
    }

    /**
     * Both link conditions must hold: the product needs a tag with tagId and a category with
     * categoryId, and it must be active. and() is Realm's default joiner, so it does not change
     * the result.
     */
    public RealmLiveResults<ProductData> getProductListForCategoryAndTag(String categoryId, String tagId) {
        return asLiveResult(
                realm.where(ProductData.class)
                        .equalTo("tags.productTagId", tagId)
                        .and()
                        .equalTo("productCategories.categoryId", categoryId)
                        .equalTo("active", true)
                        .sort("priority", Sort.ASCENDING)
                        .findAll());
    }

    /**
     * findFirst returns null when no product has this id, and that null is wrapped as is.
     */
    public RealmLiveObject<ProductData> getProductForId(String orderItemIdRef) {
        return asLiveObject(realm.where(ProductData.class).equalTo("productId", orderItemIdRef).findFirst());
    }

    public ProductData getNonLiveProductForId(String orderItemIdRef) {
        return realm.where(ProductData.class).equalTo("productId", orderItemIdRef).findFirst();
    }

    /**
     * Returns a result list even though it filters on a single id. The list is empty when no
     * variant matches.
     */
    public RealmLiveResults<VariantData> getVariantForId(String variantId) {
        return asLiveResult(realm.where(VariantData.class).equalTo("id", variantId).findAll());
    }

    private <T extends RealmModel> RealmLiveResults<T> asLiveResult(RealmResults<T> results) {
        return new RealmLiveResults<>(results);
    }

    private <T extends RealmModel> RealmLiveObject<T> asLiveObject(T object) {
        return new RealmLiveObject<>(object);
    }

    /**
     * Deletes every object of every model class in this Realm, not only catalog data.
     */
    public void clearRealm() {
        this.realm.executeTransaction(realm -> realm.deleteAll());
    }

    /**
     * Blocks until the active flag is written; when no product has this productId, nothing
     * changes. The returned list comes from getAllProducts, so inactive products remain in it.
     */
    public RealmLiveResults<ProductData> setProductStatus(String productId, boolean status) {
        this.realm.executeTransaction(realm -> {
            ProductData productData = realm
                    .where(ProductData.class)
                    .equalTo("productId", productId)
                    .findFirst();

            if(productData != null) {
                productData.setActive(status);
                // The object is already managed, so setActive above has already stored the change
                // inside this transaction.
                realm.insertOrUpdate(productData);
            }
        });
        return getAllProducts();
    }

    /**
     * Follows the same pattern as setProductStatus, for categories. The returned getCategories
     * list filters on non-empty products, not on active, so a deactivated category still appears.
     */
    public RealmLiveResults<CategoryData> setCategoryStatus(String categoryId, boolean status) {
        this.realm.executeTransaction(realm -> {
            CategoryData categoryData = realm
                    .where(CategoryData.class)
                    .equalTo("categoryId", categoryId)
                    .findFirst();

            if(categoryData != null) {
                categoryData.setActive(status);
                realm.insertOrUpdate(categoryData);
            }
        });
        return getCategories();
    }

    /**
     * Looks up an AddOnData by id, not an AddOnGroupData, and toggles that add-on. The return
     * value is the full group list from getAddOns.
     */
    public RealmLiveResults<AddOnGroupData> setAddOnGroupStatus(String addOnId, boolean status) {
        this.realm.executeTransaction(realm -> {
            AddOnData addOnData = realm
                    .where(AddOnData.class)
                    .equalTo("id", addOnId)
                    .findFirst();

            if(addOnData != null) {
                addOnData.setActive(status);
                realm.insertOrUpdate(addOnData);
            }
        });
        return getAddOns();
    }

    /**
     * For each type of the add-on whose id equals typeId, only the first subtype gets the new
     * flag. A matching type with an empty subTypes list makes get(0) throw, and the transaction is
     * cancelled.
     */
    public RealmLiveResults<AddOnGroupData> setAddOnTypeStatus(String addOnId, String typeId, boolean status) {
        this.realm.executeTransaction(realm -> {
            AddOnData addOnData = realm
                    .where(AddOnData.class)
                    .equalTo("id", addOnId)
                    .findFirst();

            if(addOnData != null) {
                for(AddOnTypeData type : addOnData.getTypes()) {
                    if (type.getId().equals(typeId)) {
                        type.getSubTypes().get(0).setActive(status);
                    }
                }
                realm.insertOrUpdate(addOnData);
            }
        });
        return getAddOns();
    }

    /**
     * Despite the name, returns a single AddOnData by id. When none matches, null is wrapped.
     */
    public RealmLiveObject<AddOnData> getAddOnGroupById(String addOnId) {
        AddOnData addOnGroup = realm
                .where(AddOnData.class)
                .equalTo("id", addOnId)
                .findFirst();

        return asLiveObject(addOnGroup);
    }
}
