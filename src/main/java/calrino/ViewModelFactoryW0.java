/*
 * Builds a CalriNoViewModel for a SavedStateHandle supplied by the caller. The CommunityRepository
 * comes from the first provider, and the second provider is wrapped in DoubleCheck.lazy so it is
 * resolved only on first use. ViewModelProviderW0 calls createViewModel.
 */
package calrino;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CommunityRepository;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ViewModelFactoryW0 {
    private final Provider repositoryProvider;
    private final Provider handleProvider;

    private ViewModelFactoryW0(Provider provider, Provider provider2) {
        this.repositoryProvider = provider;
        this.handleProvider = provider2;
    }

    public static ViewModelFactoryW0 create(Provider provider, Provider provider2) {
        return new ViewModelFactoryW0(provider, provider2);
    }

    public static CalriNoViewModel newInstance(CommunityRepository communityRepository, SavedStateHandle handle, Lazy lazyDependency) {
        return new CalriNoViewModel(communityRepository, handle, lazyDependency);
    }

    public CalriNoViewModel createViewModel(SavedStateHandle handle) {
        // A new Lazy wrapper is made on every call, so each view model caches its own value rather
        // than sharing one.
        return newInstance((CommunityRepository) this.repositoryProvider.get(), handle, DoubleCheck.lazy(this.handleProvider));
    }
}
