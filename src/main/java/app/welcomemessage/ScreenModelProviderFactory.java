/*
 * Adapts a ScreenModelFactory to the ViewModelCreator interface, so a WelcomeMessageViewModel can
 * be created from a SavedStateHandle supplied at creation time. The static create wraps the
 * adapter in an InstanceFactory and hands it back as a Provider.
 */
package app.welcomemessage;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ScreenModelProviderFactory implements ViewModelCreator {
    private final ScreenModelFactory factory;

    /**
     * Package-private, so code outside this package gets instances only through create.
     */
    ScreenModelProviderFactory(ScreenModelFactory screenModelFactory) {
        this.factory = screenModelFactory;
    }

    @Override
    public WelcomeMessageViewModel createViewModel(SavedStateHandle handle) {
        // Passes the handle straight through. Each call yields a new view model built by the
        // wrapped factory.
        return this.factory.create(handle);
    }

    /**
     * Wraps a new instance with InstanceFactory.create and returns it as Provider.
     */
    public static Provider create(ScreenModelFactory screenModelFactory) {
        return InstanceFactory.create(new ScreenModelProviderFactory(screenModelFactory));
    }
}
