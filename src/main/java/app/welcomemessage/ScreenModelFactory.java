package app.welcomemessage;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.utilities.ToastPresenter;

import dagger.internal.Provider;

/**
 * The caller supplies the SavedStateHandle at creation time. The three providers supply everything
 * else.
 */
public final class ScreenModelFactory {
    private final Provider settingsStoreProvider;
    private final Provider trackerProvider;
    private final Provider toastPresenterProvider;

    private ScreenModelFactory(Provider settingsStoreProvider, Provider trackerProvider, Provider toastPresenterProvider) {
        this.settingsStoreProvider = settingsStoreProvider;
        this.trackerProvider = trackerProvider;
        this.toastPresenterProvider = toastPresenterProvider;
    }

    public static WelcomeMessageViewModel newScreenModel(SavedStateHandle savedStateHandle, SettingsStore settingsStore, dagger.Lazy tracker, ToastPresenter toastPresenter) {
        return new WelcomeMessageViewModel(savedStateHandle, settingsStore, tracker, toastPresenter);
    }

    public static ScreenModelFactory newInstance(Provider settingsStoreProvider, Provider trackerProvider, Provider toastPresenterProvider) {
        return new ScreenModelFactory(settingsStoreProvider, trackerProvider, toastPresenterProvider);
    }

    public WelcomeMessageViewModel create(SavedStateHandle savedStateHandle) {
        // The second provider goes through DoubleCheck.lazy as dagger.Lazy and is not read with get() here.
        // The other two are read on every call.
        return newScreenModel(savedStateHandle, (SettingsStore) this.settingsStoreProvider.get(), dagger.internal.DoubleCheck.lazy(this.trackerProvider), (ToastPresenter) this.toastPresenterProvider.get());
    }
}
