/*
 * Dagger Factory for SharingAndActivityViewModel. It keeps providers for the community, friends
 * and user repositories and the settings store; each get call asks every provider for a value and
 * passes the four results to newInstance, so every get yields a new view model even if the
 * providers hand back shared instances. create builds the factory, while the static newInstance
 * lets callers construct the view model from dependencies they already hold.
 */
package sharing;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Raw Factory type; get narrows its return to SharingAndActivityViewModel by covariance.
 */
public final class RepositoryViewModelFactory implements Factory
{
    private final Provider<CommunityRepository> communityRepositoryProvider;
    private final Provider<FriendsRepository> friendsRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<SettingsStore> settingsStoreProvider;
    
    private RepositoryViewModelFactory(final Provider<CommunityRepository> communityRepositoryProvider, final Provider<FriendsRepository> friendsRepositoryProvider, final Provider<UserRepository> userRepositoryProvider, final Provider<SettingsStore> settingsStoreProvider) {
        this.communityRepositoryProvider = communityRepositoryProvider;
        this.friendsRepositoryProvider = friendsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }
    
    public static RepositoryViewModelFactory create(final Provider<CommunityRepository> communityRepositoryProvider, final Provider<FriendsRepository> friendsRepositoryProvider, final Provider<UserRepository> userRepositoryProvider, final Provider<SettingsStore> settingsStoreProvider) {
        return new RepositoryViewModelFactory(communityRepositoryProvider, friendsRepositoryProvider, userRepositoryProvider, settingsStoreProvider);
    }
    
    public static SharingAndActivityViewModel newInstance(final CommunityRepository communityRepository, final FriendsRepository friendsRepository, final UserRepository userRepository, final SettingsStore settingsStore) {
        return new SharingAndActivityViewModel(communityRepository, friendsRepository, userRepository, settingsStore);
    }
    
    @Override
    public SharingAndActivityViewModel get() {
        // Arguments evaluate left to right, so providers are queried in declaration order and one
        // that throws stops construction before the later ones run.
        return newInstance(this.communityRepositoryProvider.get(), this.friendsRepositoryProvider.get(), this.userRepositoryProvider.get(), this.settingsStoreProvider.get());
    }
}
