/*
 * Builds a ProductDetailViewModel and calls setUp with the id given at construction, so the view
 * model already has its product LiveData when returned.
 */
package io.jalrivik.pos.data.viewModel.register.productDetail;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ProductDetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private String productId;

    public ProductDetailViewModelFactory(String productId) {
        super();
        this.productId = productId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Log.d("TAG", "ProductDetailViewModel create called");
        // Requires an exact class match, so a subclass of ProductDetailViewModel is not accepted.
        if (modelClass == ProductDetailViewModel.class) {
            ProductDetailViewModel viewModel = new ProductDetailViewModel();
            viewModel.setUp(productId);
            return (T) viewModel;
        }
        // Any other requested class gets null, despite the @NonNull annotation.
        return null;
    }
}
