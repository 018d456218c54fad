/*
 * Builds a ProfileViewModel from seven injected sources plus a SavedStateHandle supplied at build
 * time. The static of method stores the providers. build calls get on six of them and wraps the
 * raw one in a DoubleCheck lazy. It slots the caller's handle in sixth place and forwards all
 * eight values to the static create, which calls the constructor in the same order. This class
 * implements no Factory interface; ProfileUserProvider calls build with each handle.
 */
package profile;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.community.profiles.user.ProfileViewModel;
import app.hallow.android.utilities.UserPolicyStateHolder;

import intentions.RefreshScheduler;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ProfileUserFactory {
    private final Provider<CommunityRepository> communityRepositoryProvider;
    private final Provider<IntentionsRepository> intentionsRepositoryProvider;
    /**
     * Supplies the FriendsRepository that build passes third to create.
     */
    private final Provider<FriendsRepository> activityRepositoryProvider;
    /**
     * Supplies the UserRepository, fourth in create's argument order.
     */
    private final Provider<UserRepository> groupRepositoryProvider;
    /**
     * Raw type: its value goes through DoubleCheck.lazy instead of get(), as the fifth create argument.
     */
    private final Provider authProvider;
    /**
     * Supplies the RefreshScheduler, passed seventh, after the saved state handle.
     */
    private final Provider<RefreshScheduler> friendRepositoryProvider;
    /**
     * Supplies the UserPolicyStateHolder, last in create's argument order.
     */
    private final Provider<UserPolicyStateHolder> utilitiesProvider;

    /**
     * Private; reached only through the static of method, which keeps the same seven-parameter
     * order.
     */
    private ProfileUserFactory(
        Provider<CommunityRepository> communityRepositoryProvider,
        Provider<IntentionsRepository> intentionsRepositoryProvider,
        Provider<FriendsRepository> activityRepositoryProvider,
        Provider<UserRepository> groupRepositoryProvider,
        Provider authProvider,
        Provider<RefreshScheduler> friendRepositoryProvider,
        Provider<UserPolicyStateHolder> utilitiesProvider) {

        this.communityRepositoryProvider = communityRepositoryProvider;
        this.intentionsRepositoryProvider = intentionsRepositoryProvider;
        this.activityRepositoryProvider = activityRepositoryProvider;
        this.groupRepositoryProvider = groupRepositoryProvider;
        this.authProvider = authProvider;
        this.friendRepositoryProvider = friendRepositoryProvider;
        this.utilitiesProvider = utilitiesProvider;
    }

    public static ProfileUserFactory of(
        Provider<CommunityRepository> communityRepositoryProvider,
        Provider<IntentionsRepository> intentionsRepositoryProvider,
        Provider<FriendsRepository> activityRepositoryProvider,
        Provider<UserRepository> groupRepositoryProvider,
        Provider authProvider,
        Provider<RefreshScheduler> friendRepositoryProvider,
        Provider<UserPolicyStateHolder> utilitiesProvider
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
     * Takes eight values in the constructor's order. savedStateHandle sits between the Lazy
     * tracker and the refresh scheduler, so callers must not append it at the end.
     */
    public static ProfileViewModel create(
        CommunityRepository communityRepository,
        IntentionsRepository intentionsRepository,
        FriendsRepository friendsRepository,
        UserRepository userRepository,
        Lazy analyticsTracker,
        SavedStateHandle savedStateHandle,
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
     * Each call yields a new view model bound to the given handle. Providers are queried left to
     * right, and authProvider is not queried until the Lazy is first read. A null handle is passed
     * on unchecked.
     */
    public ProfileViewModel build(SavedStateHandle savedStateHandle) {
        return create(
            communityRepositoryProvider.get(),
            intentionsRepositoryProvider.get(),
            activityRepositoryProvider.get(),
            groupRepositoryProvider.get(),
            DoubleCheck.lazy(authProvider),
            savedStateHandle,
            friendRepositoryProvider.get(),
            utilitiesProvider.get()
        );
    }

}
