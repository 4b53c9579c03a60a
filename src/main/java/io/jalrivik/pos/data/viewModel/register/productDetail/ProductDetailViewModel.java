/*
 * Exposes one product as observable data, looked up by id through a ProductRepository that shares
 * this view model's Realm. setUp must run before getSelectedProduct, and the Realm closes when the
 * view model is cleared.
 */
package io.jalrivik.pos.data.viewModel.register.productDetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.repository.ProductRepository;
import io.realm.Realm;

public class ProductDetailViewModel extends ViewModel {

    private final Realm realm = Realm.getDefaultInstance();
    private final ProductRepository productRepository;
    private LiveData<ProductData> productDataLive;

    public ProductDetailViewModel() {
        productRepository = new ProductRepository(realm);
    }

    public LiveData<ProductData> getSelectedProduct() {
        // Returns null until setUp has been called.
        return this.productDataLive;
    }

    public void setUp(String productId) {
        // Each call replaces the LiveData, so observers attached to an earlier instance stop
        // receiving updates.
        productDataLive = productRepository.getProductForId(productId);
    }

    @Override
    protected void onCleared() {
        realm.close();
        super.onCleared();
    }
}
