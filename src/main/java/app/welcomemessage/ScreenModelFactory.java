package app.welcomemessage;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.utilities.ToastPresenter;

import y30.k_2;

/**
 * The caller supplies the a1_2 handle at creation time. The three providers supply everything
 * else.
 */
public final class ScreenModelFactory {
    private final k_2 firstProvider;
    private final k_2 secondProvider;
    private final k_2 thirdProvider;

    private ScreenModelFactory(k_2 firstProvider, k_2 secondProvider, k_2 thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static WelcomeMessageViewModel newScreenModel(a1_2 handle, SettingsStore settingsStore, v30.a_2 lazyDependency, ToastPresenter toastPresenter) {
        return new WelcomeMessageViewModel(handle, settingsStore, lazyDependency, toastPresenter);
    }

    public static ScreenModelFactory newInstance(k_2 firstProvider, k_2 secondProvider, k_2 thirdProvider) {
        return new ScreenModelFactory(firstProvider, secondProvider, thirdProvider);
    }

    public WelcomeMessageViewModel create(a1_2 handle) {
        // The second provider goes through y30.d_2.b as v30.a_2 and is not read with get() here.
        // The other two are read on every call.
        return newScreenModel(handle, (SettingsStore) this.firstProvider.get(), y30.d_2.b(this.secondProvider), (ToastPresenter) this.thirdProvider.get());
    }
}
