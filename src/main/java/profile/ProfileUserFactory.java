package profile;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.community.profiles.user.ProfileViewModel;
import app.hallow.android.utilities.UserPolicyStateHolder;

import intentions.RefreshScheduler;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Holds the fixed dependencies; only the saved-state handle varies per build call, so this is not
 * a no-argument factory.
 */
public final class ProfileUserFactory {
    private final k_2<CommunityRepository> communityRepositoryProvider;
    private final k_2<IntentionsRepository> intentionsRepositoryProvider;
    private final k_2<FriendsRepository> activityRepositoryProvider;
    private final k_2<UserRepository> groupRepositoryProvider;
    /**
     * Raw type: its value goes through d_2.b instead of get(), as the fifth create argument.
     */
    private final k_2 authProvider;
    /**
     * Despite the name, this supplies the RefreshScheduler, passed seventh, after the saved-state
     * handle.
     */
    private final k_2<RefreshScheduler> friendRepositoryProvider;
    private final k_2<UserPolicyStateHolder> utilitiesProvider;

    private ProfileUserFactory(
        k_2<CommunityRepository> communityRepositoryProvider,
        k_2<IntentionsRepository> intentionsRepositoryProvider,
        k_2<FriendsRepository> activityRepositoryProvider,
        k_2<UserRepository> groupRepositoryProvider,
        k_2 authProvider,
        k_2<RefreshScheduler> friendRepositoryProvider,
        k_2<UserPolicyStateHolder> utilitiesProvider) {

        this.communityRepositoryProvider = communityRepositoryProvider;
        this.intentionsRepositoryProvider = intentionsRepositoryProvider;
        this.activityRepositoryProvider = activityRepositoryProvider;
        this.groupRepositoryProvider = groupRepositoryProvider;
        this.authProvider = authProvider;
        this.friendRepositoryProvider = friendRepositoryProvider;
        this.utilitiesProvider = utilitiesProvider;
    }

    /**
     * The only way to construct this class; the constructor is private.
     */
    public static ProfileUserFactory of(
        k_2<CommunityRepository> communityRepositoryProvider,
        k_2<IntentionsRepository> intentionsRepositoryProvider,
        k_2<FriendsRepository> activityRepositoryProvider,
        k_2<UserRepository> groupRepositoryProvider,
        k_2 authProvider,
        k_2<RefreshScheduler> friendRepositoryProvider,
        k_2<UserPolicyStateHolder> utilitiesProvider
    ) {
        return new ProfileUserFactory(
            communityRepositoryProvider,
            intentionsRepositoryProvider,
            activityRepositoryProvider,
            groupRepositoryProvider,
            authProvider,
            friendRepositoryProvider,
            utilitiesProvider);
    }

    /**
     * Static: usable with explicit dependencies without an instance of this class.
     */
    public static ProfileViewModel create(
        CommunityRepository communityRepository,
        IntentionsRepository intentionsRepository,
        FriendsRepository friendsRepository,
        UserRepository userRepository,
        a_2 analyticsTracker,
        a1_2 savedStateHandle,
        RefreshScheduler refreshScheduler,
        UserPolicyStateHolder userPolicyStateHolder
    ) {
        return new ProfileViewModel(
            communityRepository,
            intentionsRepository,
            friendsRepository,
            userRepository,
            analyticsTracker,
            savedStateHandle,
            refreshScheduler,
            userPolicyStateHolder
        );
    }

    /**
     * Each call makes a new ProfileViewModel; argument order must match create, where
     * savedStateHandle sits sixth between the tracker and the scheduler.
     */
    public ProfileViewModel build(a1_2 savedStateHandle) {
        return create(
            communityRepositoryProvider.get(),
            intentionsRepositoryProvider.get(),
            activityRepositoryProvider.get(),
            groupRepositoryProvider.get(),
            d_2.b(authProvider),
            savedStateHandle,
            friendRepositoryProvider.get(),
            utilitiesProvider.get()
        );
    }

}
