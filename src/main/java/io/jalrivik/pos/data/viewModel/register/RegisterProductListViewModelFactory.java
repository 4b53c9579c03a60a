/*
 * Creates RegisterProductListViewModel instances from the stored Application and ignores which
 * class is requested.
 */
package io.jalrivik.pos.data.viewModel.register;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class RegisterProductListViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private Application application;

    public RegisterProductListViewModelFactory(Application application) {
        super();
        this.application = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The cast is unchecked. If a different view model class is requested, the caller gets a
        // ClassCastException when it uses the result.
        return (T) new RegisterProductListViewModel(application);
    }
}
