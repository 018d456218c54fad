/*
 * Builds SelectIcebreakerViewModel instances whose SavedStateHandle is only supplied at creation
 * time. The factory keeps three Dagger providers; each createViewModel call asks the repository
 * and toast presenter providers for a value, wraps the config provider in DoubleCheck.lazy, and
 * hands all four to newInstance.
 */
package community.icebreaker;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.utilities.ToastPresenter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ViewModelFactory {
    private final Provider<CommunityRepository> repositoryProvider;
    private final Provider<ToastPresenter> toastPresenterProvider;
    /**
     * Raw provider: its element type is not fixed here, and it reaches the view model only as a
     * Lazy.
     */
    private final Provider configProvider;

    private ViewModelFactory(Provider<CommunityRepository> repositoryProvider, Provider<ToastPresenter> toastPresenterProvider, Provider configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.toastPresenterProvider = toastPresenterProvider;
        this.configProvider = configProvider;
    }

    public static ViewModelFactory create(Provider<CommunityRepository> repositoryProvider, Provider<ToastPresenter> toastPresenterProvider, Provider configProvider) {
        return new ViewModelFactory(repositoryProvider, toastPresenterProvider, configProvider);
    }

    public static SelectIcebreakerViewModel newInstance(CommunityRepository repository, SavedStateHandle savedStateHandle, ToastPresenter toastPresenter, Lazy config) {
        return new SelectIcebreakerViewModel(repository, savedStateHandle, toastPresenter, config);
    }

    public final SelectIcebreakerViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // A new DoubleCheck per call means config is resolved at most once per view model, on its
        // first get, not when the factory is built.
        return newInstance(this.repositoryProvider.get(), savedStateHandle, this.toastPresenterProvider.get(), DoubleCheck.lazy(this.configProvider));
    }
}
