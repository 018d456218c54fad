package app.hallow.friends;

import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;

import friendrequests.FriendRequestsViewModel;

import y30.e_2;
import y30.k_2;

/**
 * Each get() builds a new FriendsViewModel from three providers.
 */
public final class ViewModelFactory implements e_2 {
    private final k_2 firstProvider;
    private final k_2 secondProvider;
    private final k_2 thirdProvider;

    private ViewModelFactory(k_2 firstProvider, k_2 secondProvider, k_2 thirdProvider) {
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
    public static ViewModelFactory newInstance(k_2 firstProvider, k_2 secondProvider, k_2 thirdProvider) {
        return new ViewModelFactory(firstProvider, secondProvider, thirdProvider);
    }

    @Override
    public FriendsViewModel get() {
        // Providers are read in constructor order: friend requests, user repository, settings. A
        // different order fails at these casts.
        return newViewModel((FriendRequestsViewModel) this.firstProvider.get(), (UserRepository) this.secondProvider.get(), (SettingsStore) this.thirdProvider.get());
    }
}
