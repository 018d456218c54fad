package app.welcomemessage;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.utilities.ToastPresenter;

import dagger.internal.Provider;

/**
 * The caller supplies the a1_2 handle at creation time. The three providers supply everything
 * else.
 */
public final class ScreenModelFactory {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    private ScreenModelFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static WelcomeMessageViewModel newScreenModel(SavedStateHandle handle, SettingsStore settingsStore, dagger.Lazy lazyDependency, ToastPresenter toastPresenter) {
        return new WelcomeMessageViewModel(handle, settingsStore, lazyDependency, toastPresenter);
    }

    public static ScreenModelFactory newInstance(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        return new ScreenModelFactory(firstProvider, secondProvider, thirdProvider);
    }

    public WelcomeMessageViewModel create(SavedStateHandle handle) {
        // The second provider goes through DoubleCheck.lazy as dagger.Lazy and is not read with get() here.
        // The other two are read on every call.
        return newScreenModel(handle, (SettingsStore) this.firstProvider.get(), dagger.internal.DoubleCheck.lazy(this.secondProvider), (ToastPresenter) this.thirdProvider.get());
    }
}
