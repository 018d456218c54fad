/*
 * Dagger factory that builds a FriendsViewModel from three providers. newInstance stores the
 * providers. Each get() then pulls one value from every provider and passes them, cast to their
 * concrete types, to newViewModel, which calls the constructor.
 */
package app.hallow.friends;

import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;

import friendrequests.FriendRequestsViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewModelFactory implements Factory {
    private final Provider friendRequestsViewModelProvider;
    private final Provider userRepositoryProvider;
    private final Provider settingsStoreProvider;

    /**
     * Private, so instances are made only through newInstance.
     */
    private ViewModelFactory(Provider friendRequestsViewModelProvider, Provider userRepositoryProvider, Provider settingsStoreProvider) {
        this.friendRequestsViewModelProvider = friendRequestsViewModelProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    /**
     * Builds the view model directly from ready-made dependencies with no provider involved, so
     * callers that already hold the dependencies can use it.
     */
    public static FriendsViewModel newViewModel(FriendRequestsViewModel friendRequestsViewModel, UserRepository userRepository, SettingsStore settingsStore) {
        return new FriendsViewModel(friendRequestsViewModel, userRepository, settingsStore);
    }

    public static ViewModelFactory newInstance(Provider friendRequestsViewModelProvider, Provider userRepositoryProvider, Provider settingsStoreProvider) {
        return new ViewModelFactory(friendRequestsViewModelProvider, userRepositoryProvider, settingsStoreProvider);
    }

    @Override
    public FriendsViewModel get() {
        // Reads the providers in constructor-argument order and returns a new FriendsViewModel on
        // every call. A provider that yields the wrong type fails here with ClassCastException.
        return newViewModel((FriendRequestsViewModel) this.friendRequestsViewModelProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (SettingsStore) this.settingsStoreProvider.get());
    }
}
