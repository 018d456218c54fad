package app.welcomemessage;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

public final class ScreenModelProviderFactory implements ViewModelCreator {
    private final ScreenModelFactory factory;

    ScreenModelProviderFactory(ScreenModelFactory screenModelFactory) {
        this.factory = screenModelFactory;
    }

    @Override
    public WelcomeMessageViewModel createViewModel(a1_2 handle) {
        // Passes straight to the factory, so each call builds a new view model.
        return this.factory.create(handle);
    }

    /**
     * Wraps a new instance with y30.f_2.a and returns it as k_2.
     */
    public static k_2 create(ScreenModelFactory screenModelFactory) {
        return f_2.a(new ScreenModelProviderFactory(screenModelFactory));
    }
}
