package calrino;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.CommunityRepository;

import v30.a_2;

import y30.d_2;
import y30.k_2;

public final class ViewModelFactoryW0 {
    private final k_2 repositoryProvider;
    private final k_2 handleProvider;

    private ViewModelFactoryW0(k_2 provider, k_2 provider2) {
        this.repositoryProvider = provider;
        this.handleProvider = provider2;
    }

    public static ViewModelFactoryW0 create(k_2 provider, k_2 provider2) {
        return new ViewModelFactoryW0(provider, provider2);
    }

    public static CalriNoViewModel newInstance(CommunityRepository communityRepository, a1_2 handle, a_2 lazyDependency) {
        return new CalriNoViewModel(communityRepository, handle, lazyDependency);
    }

    /**
     * The handle comes from the caller, and handleProvider feeds only the third argument. The
     * repository is fetched anew on every call.
     */
    public CalriNoViewModel createViewModel(a1_2 handle) {
        return newInstance((CommunityRepository) this.repositoryProvider.get(), handle, d_2.b(this.handleProvider));
    }
}
