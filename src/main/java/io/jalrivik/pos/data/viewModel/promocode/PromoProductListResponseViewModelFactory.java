/*
 * Builds PromoProductListResponseViewModel with the Application it needs, which the default
 * NewInstanceFactory cannot pass in.
 */
package io.jalrivik.pos.data.viewModel.promocode;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class PromoProductListResponseViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private Application application;

    public PromoProductListResponseViewModelFactory(Application application){
        this.application = application;
    }

    @NonNull
    @Override
    public<T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The cast is unchecked and modelClass is ignored, so callers must request only
        // PromoProductListResponseViewModel.
        return (T) new PromoProductListResponseViewModel(application);
    }
}
