/*
 * Supports choosing products and variants for a promo code. It loads products and the catalog
 * through a ProductRepository that shares this view model's Realm, and it edits each variant
 * type's promo discount percentage and its selection flag in Realm transactions. The usual flow is
 * to mark variant types as selected, one at a time or all at once, and then call
 * addPromoDiscountForSelectedVariants to give every marked type the percentage and clear its mark.
 * getSelectedProducts rebuilds an existing plan's products as detached copies, and the Realm is
 * closed in onCleared.
 */
package io.jalrivik.pos.data.viewModel.promocode;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import io.jalrivik.pos.data.domain.CatalogData;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.VariantData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.model.PromoEligibleProduct;
import io.jalrivik.pos.data.model.PromoEligibleVariant;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.data.preferences.PreferenceProvider;
import io.jalrivik.pos.data.repository.ProductRepository;
import io.jalrivik.pos.data.repository.Resource;
import io.jalrivik.pos.data.viewModel.livemodel.RealmLiveResults;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

public class PromoProductListResponseViewModel extends AndroidViewModel {
    private static final String TAG = PromoProductListResponseViewModel.class.getSimpleName();
    /**
     * Opened on the thread that builds the view model; every transaction here runs on it, so all
     * calls must come from that thread.
     */
    private final Realm realm;
    private final ProductRepository productRepository;

    public PromoProductListResponseViewModel(@NonNull Application application) {
        super(application);
        realm = Realm.getDefaultInstance();
        PreferenceProvider preferenceProvider = new PreferenceProvider(application.getApplicationContext());
        productRepository = new ProductRepository(preferenceProvider,realm);
    }

    public LiveData<Resource<RealmResults<ProductData>>> getProductListResponse(boolean shouldForceRefresh){
        return productRepository.getProductList(shouldForceRefresh);
    }

    public RealmLiveResults<ProductData> getProductListWithPromoDiscount() {
        return productRepository.getProductListWithPromoDiscount();
    }

    public LiveData<Resource<RealmResults<CatalogData>>> getCatalog() {
        // Always forces a refresh, unlike getProductListResponse, which leaves the choice to the
        // caller.
        return productRepository.getCatalog(true);
    }

    @Override
    protected void onCleared() {
        realm.close();
        super.onCleared();
    }


    /**
     * All changes are made in one transaction. For example, with 15 passed in and variant types A
     * (marked) and B (unmarked), A becomes 15 and is unmarked, while B keeps its old percentage.
     */
    public void addPromoDiscountForSelectedVariants(double promoDiscountPercentage) {
        // Only products in the repository's active list at the time of the call are visited.
        RealmResults<ProductData> products = (RealmResults<ProductData>) productRepository.getActiveProducts().getValue();
        realm.beginTransaction();
        for (ProductData product : products ) {
            RealmList<VariantTypeData> variantTypes = product.getVariants().getTypes();
            for(VariantTypeData variantType : variantTypes){
                if(variantType.isVariantSelectedToConfigureDiscount()){
                    variantType.setPromoDiscountPercentage(promoDiscountPercentage);
                    // Clearing the mark means a later call with a different percentage leaves
                    // these variant types alone unless they are marked again.
                    variantType.setVariantSelectedToConfigureDiscount(false);
                }
            }
        }
        realm.commitTransaction();
    }

    /**
     * variantTypeData must be a managed object of this Realm for the change to be saved.
     */
    public void markVariantTypeAsSelectedToConfigurePromo(boolean status, VariantTypeData variantTypeData) {
        Log.d(TAG, "product added to promo config list");
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                variantTypeData.setVariantSelectedToConfigureDiscount(status);
            }
        };
        realm.executeTransaction(transaction);
    }

    /**
     * Marks every variant type of every active product in a single transaction.
     */
    public void markAllVariantAsSelected() {
        RealmResults<ProductData> products = (RealmResults<ProductData>) productRepository.getActiveProducts().getValue();
        realm.beginTransaction();
        for (ProductData product : products ) {
            RealmList<VariantTypeData> variantTypes = product.getVariants().getTypes();
            for(VariantTypeData variantType : variantTypes){
                variantType.setVariantSelectedToConfigureDiscount(true);
            }
        }
        realm.commitTransaction();
    }

    /**
     * Reverses markAllVariantAsSelected over the same active products, also in one transaction.
     */
    public void markAllVariantAsDeSelected() {
        RealmResults<ProductData> products = (RealmResults<ProductData>) productRepository.getActiveProducts().getValue();
        realm.beginTransaction();
        for (ProductData product : products ) {
            RealmList<VariantTypeData> variantTypes = product.getVariants().getTypes();
            for(VariantTypeData variantType : variantTypes){
                variantType.setVariantSelectedToConfigureDiscount(false);
            }
        }
        realm.commitTransaction();
    }

    /**
     * Products are matched by id and variants by SKU, both ignoring case. If the plan lists
     * product P with SKU s1 at 10, and P has s1 and s2, the result holds a copy of P with only s1,
     * set to 10.0. Results follow the plan's product order. A product matched twice, or a SKU
     * listed twice, appears twice.
     */
    public RealmList<ProductData> getSelectedProducts(RealmResults<ProductData> products, PromoPlan promoPlanToEdit) {
        RealmList<ProductData> selectedProducts = new RealmList<>();
        for(PromoEligibleProduct promoEligibleProduct : promoPlanToEdit.getPromoCriteria().getEligibleProducts()){
            for(ProductData product : products){
                if(product.getProductId().equalsIgnoreCase(promoEligibleProduct.getProductId())){
                    // work on a detached copy so the stored product keeps all its variants
                    ProductData productFromRealm = realm.copyFromRealm(product);
                    RealmList<VariantTypeData> activeVariants = new RealmList<>();
                    for(PromoEligibleVariant promoEligibleVariant : promoEligibleProduct.getVariants()){
                        for(VariantTypeData variantTypeData : productFromRealm.getVariants().getTypes()){
                            if(promoEligibleVariant.getSku().equalsIgnoreCase(variantTypeData.getSku())){
                                // Setting a value on the detached copy needs no transaction and
                                // leaves the stored variant unchanged.
                                variantTypeData.setPromoDiscountPercentage(promoEligibleVariant.getPercentage().doubleValue());
                                activeVariants.add(variantTypeData);
                            }
                        }
                    }
                    // Variant types not listed in the plan are dropped from the copy only.
                    productFromRealm.getVariants().setTypes(activeVariants);
                    selectedProducts.add(productFromRealm);
                }
            }
        }
        return selectedProducts;
    }

    /**
     * Sets every type of the given variant to zero in one transaction; the variant must be managed
     * by this Realm.
     */
    public void removePromoDiscountFromVariantTypes(VariantData variant) {
        Log.d(TAG, "add Promo Discount Called");
        realm.beginTransaction();
        for (VariantTypeData variantTypeData : variant.getTypes()) {
            variantTypeData.setPromoDiscountPercentage(0);
        }
        realm.commitTransaction();
    }

    /**
     * Sets a single managed variant type to zero in its own transaction.
     */
    public void removePromoDiscountFromVariantType(VariantTypeData variantType) {
        Log.d(TAG, "add Promo Discount Called");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                variantType.setPromoDiscountPercentage(0);
            }
        });
    }

    /**
     * Writes the given percentage to one managed variant type; its selection flag is not touched.
     */
    public void addPromoDiscount(double promopValue, VariantTypeData variantType) {
        Log.d(TAG, "add Promo Discount Called");
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                variantType.setPromoDiscountPercentage(promopValue);
            }
        };
        realm.executeTransaction(transaction);

    }

    public RealmLiveResults<VariantData> getVariant(String productID) {
        return productRepository.getVariantForId(productID);
    }

    /**
     * The reset itself is done by the repository, on this view model's Realm.
     */
    public void resetPromoDiscount() {
        productRepository.resetProductPromoDiscount();
    }
}
