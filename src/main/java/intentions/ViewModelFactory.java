/*
 * Builds IntentionsViewModel instances by combining ten providers, captured once through of, with
 * a SavedStateHandle supplied on each createViewModel call. newInstance is the only place the view
 * model constructor is called. Changing that constructor therefore means updating newInstance,
 * createViewModel, the fields and the of/constructor argument order together. Apart from the
 * tracker, every dependency is resolved eagerly on each call.
 */
package intentions;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.DirectMessageRepository;
import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.UserPolicyStateHolder;

import community.filter.PostRemover;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Builds IntentionsViewModel. Fields and parameters are named after the IntentionsViewModel
 * constructor parameters they feed.
 */
public final class ViewModelFactory {

    /**
     * Must supply an IntentionsRepository, which createViewModel casts to that type.
     */
    private final Provider intentionRepositoryProvider;

    /**
     * Must supply a DirectMessageRepository.
     */
    private final Provider dmsRepositoryProvider;

    /**
     * Must supply a CommunityRepository.
     */
    private final Provider communityRepositoryProvider;

    /**
     * Must supply a UserRepository.
     */
    private final Provider userRepositoryProvider;

    /**
     * No cast is applied to this provider, so whatever it yields reaches the view model through a
     * raw Lazy.
     */
    private final Provider trackerProvider;

    /**
     * Must supply a SessionStore.
     */
    private final Provider settingsRepositoryProvider;

    /**
     * Must supply a RefreshScheduler, which is cast to that type before it is passed as postLiker.
     */
    private final Provider postLikerProvider;

    /**
     * Must supply a PostRemover.
     */
    private final Provider postRemoverProvider;

    /**
     * Must supply a kotlinx CoroutineScope.
     */
    private final Provider appScopeProvider;

    /**
     * Must supply a UserPolicyStateHolder.
     */
    private final Provider userPolicyCheckerProvider;

    /**
     * The argument order must match the private constructor. All parameters are raw Providers, so
     * swapping two still compiles but then fails at the casts in createViewModel.
     */
    public static ViewModelFactory of(Provider intentionRepositoryProvider, Provider dmsRepositoryProvider, Provider communityRepositoryProvider, Provider userRepositoryProvider, Provider trackerProvider, Provider settingsRepositoryProvider, Provider postLikerProvider, Provider postRemoverProvider, Provider appScopeProvider, Provider userPolicyCheckerProvider) {

        return new ViewModelFactory(intentionRepositoryProvider, dmsRepositoryProvider, communityRepositoryProvider, userRepositoryProvider, trackerProvider, settingsRepositoryProvider, postLikerProvider, postRemoverProvider, appScopeProvider, userPolicyCheckerProvider);

    }

    /**
     * Parameters are passed straight through in this order.
     */
    public static IntentionsViewModel newInstance(IntentionsRepository intentionRepository, DirectMessageRepository dmsRepository, CommunityRepository communityRepository, UserRepository userRepository, Lazy tracker, SessionStore settingsRepository, RefreshScheduler postLiker, SavedStateHandle savedStateHandle, PostRemover postRemover, kotlinx.coroutines.CoroutineScope appScope, UserPolicyStateHolder userPolicyChecker) {

        return new IntentionsViewModel(intentionRepository, dmsRepository, communityRepository, userRepository, tracker, settingsRepository, postLiker, savedStateHandle, postRemover, appScope, userPolicyChecker);

    }

    /**
     * Each call fetches fresh values from the providers and builds a new view model.
     * savedStateHandle goes in eighth position.
     * trackerProvider is wrapped by DoubleCheck.lazy, so it is resolved on first use
     * and then cached. A provider that yields the wrong type fails with ClassCastException.
     */
    public IntentionsViewModel createViewModel(SavedStateHandle savedStateHandle) {

        // Each provider's get is called once per view model, and the calls run left to right in
        // argument order, so providers with side effects run in that sequence.
        return newInstance((IntentionsRepository) this.intentionRepositoryProvider.get(), (DirectMessageRepository) this.dmsRepositoryProvider.get(), (CommunityRepository) this.communityRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get(), DoubleCheck.lazy(this.trackerProvider), (SessionStore) this.settingsRepositoryProvider.get(), (RefreshScheduler) this.postLikerProvider.get(), savedStateHandle, (PostRemover) this.postRemoverProvider.get(), (kotlinx.coroutines.CoroutineScope) this.appScopeProvider.get(), (UserPolicyStateHolder) this.userPolicyCheckerProvider.get());

    }

    private ViewModelFactory(Provider intentionRepositoryProvider, Provider dmsRepositoryProvider, Provider communityRepositoryProvider, Provider userRepositoryProvider, Provider trackerProvider, Provider settingsRepositoryProvider, Provider postLikerProvider, Provider postRemoverProvider, Provider appScopeProvider, Provider userPolicyCheckerProvider) {

        this.intentionRepositoryProvider = intentionRepositoryProvider;

        this.dmsRepositoryProvider = dmsRepositoryProvider;

        this.communityRepositoryProvider = communityRepositoryProvider;

        this.userRepositoryProvider = userRepositoryProvider;

        this.trackerProvider = trackerProvider;

        this.settingsRepositoryProvider = settingsRepositoryProvider;

        this.postLikerProvider = postLikerProvider;

        this.postRemoverProvider = postRemoverProvider;

        this.appScopeProvider = appScopeProvider;

        this.userPolicyCheckerProvider = userPolicyCheckerProvider;

    }

}
