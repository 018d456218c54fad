package fenvemex;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

public final class ThreadViewModelProvider implements ViewModelCreator {

    private final DmsViewModelsFactory factory;


    ThreadViewModelProvider(DmsViewModelsFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new creator in f_2.a and hands it back as a k_2, not as the creator itself.
     */
    public static k_2 of(DmsViewModelsFactory factory) {
        return f_2.a(new ThreadViewModelProvider(factory));
    }

    @Override
    public DirectMessageThreadViewModel createViewModel(a1_2 storeOwner) {
        return this.factory.createThreadViewModel(storeOwner);
    }
}
