package fenvemex;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ThreadViewModelProvider implements ViewModelCreator {

    private final DmsViewModelsFactory factory;


    ThreadViewModelProvider(DmsViewModelsFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new creator in InstanceFactory.create and hands it back as a Provider, not as the creator itself.
     */
    public static Provider of(DmsViewModelsFactory factory) {
        return InstanceFactory.create(new ThreadViewModelProvider(factory));
    }

    @Override
    public DirectMessageThreadViewModel createViewModel(SavedStateHandle storeOwner) {
        return this.factory.createThreadViewModel(storeOwner);
    }
}
