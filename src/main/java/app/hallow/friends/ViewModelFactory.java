package app.hallow.friends;

import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;

import friendrequests.FriendRequestsViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new FriendsViewModel from three providers.
 */
public final class ViewModelFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    private ViewModelFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static FriendsViewModel newViewModel(FriendRequestsViewModel friendRequestsViewModel, UserRepository userRepository, SettingsStore settingsStore) {
        return new FriendsViewModel(friendRequestsViewModel, userRepository, settingsStore);
    }

    /**
     * The constructor is private, so instances come only from here.
     */
    public static ViewModelFactory newInstance(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        return new ViewModelFactory(firstProvider, secondProvider, thirdProvider);
    }

    @Override
    public FriendsViewModel get() {
        // Providers are read in constructor order: friend requests, user repository, settings. A
        // different order fails at these casts.
        return newViewModel((FriendRequestsViewModel) this.firstProvider.get(), (UserRepository) this.secondProvider.get(), (SettingsStore) this.thirdProvider.get());
    }
}
