/*
 * Adapts ViewModelFactoryW0 to the ViewModelCreator interface by forwarding each SavedStateHandle
 * straight to the factory.
 */
package calrino;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ViewModelProviderW0 implements ViewModelCreator {
    private final ViewModelFactoryW0 factory;

    ViewModelProviderW0(ViewModelFactoryW0 viewModelFactoryW0) {
        this.factory = viewModelFactoryW0;
    }

    public static Provider create(ViewModelFactoryW0 viewModelFactoryW0) {
        // InstanceFactory returns this same adapter on every get, so all callers share one
        // instance.
        return InstanceFactory.create(new ViewModelProviderW0(viewModelFactoryW0));
    }

    @Override
    public CalriNoViewModel createViewModel(SavedStateHandle handle) {
        return this.factory.createViewModel(handle);
    }
}
