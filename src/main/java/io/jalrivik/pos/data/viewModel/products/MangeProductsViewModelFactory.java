/*
 * Builds ManageProductsViewModel with the Application it needs, which the default
 * NewInstanceFactory cannot supply.
 */
package io.jalrivik.pos.data.viewModel.products;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class MangeProductsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private Application application;

    public MangeProductsViewModelFactory(Application application){
        this.application = application;
    }

    @NonNull
    @Override
    public<T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The cast is unchecked and modelClass is never consulted, so callers must ask only for
        // ManageProductsViewModel.
        return (T) new ManageProductsViewModel(application);
    }
}
