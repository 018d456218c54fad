/*
 * Adapts a ViewModelFactory to the ViewModelCreator interface and exposes that adapter as a Dagger
 * provider.
 */
package intentions;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ViewModelFactoryProvider implements ViewModelCreator {

    private final ViewModelFactory factory;

    public static Provider createProvider(ViewModelFactory factory) {

        // InstanceFactory returns this single adapter on every get, while each createViewModel
        // call still builds a new view model.
        return InstanceFactory.create(new ViewModelFactoryProvider(factory));

    }

    @Override
    public IntentionsViewModel createViewModel(SavedStateHandle savedStateHandle) {

        return this.factory.createViewModel(savedStateHandle);

    }

    ViewModelFactoryProvider(ViewModelFactory factory) {

        this.factory = factory;

    }

}
