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
 * Builds IntentionsViewModel. Field and parameter names do not match what they carry, so go by the
 * types and positions in createViewModel.
 */
public final class ViewModelFactory {

    private final Provider userRepositoryProvider;

    private final Provider prayerRepositoryProvider;

    private final Provider searchRepositoryProvider;

    private final Provider profileRepositoryProvider;

    private final Provider communityRepositoryProvider;

    private final Provider notificationRepositoryProvider;

    private final Provider bibleRepositoryProvider;

    private final Provider analyticsProvider;

    private final Provider coroutineScopeProvider;

    private final Provider dispatcherProvider;

    /**
     * Argument order must match the constructor, because every parameter has the same Provider
     * type.
     */
    public static ViewModelFactory of(Provider userRepositoryProvider, Provider prayerRepositoryProvider, Provider searchRepositoryProvider, Provider profileRepositoryProvider, Provider communityRepositoryProvider, Provider notificationRepositoryProvider, Provider bibleRepositoryProvider, Provider analyticsProvider, Provider coroutineScopeProvider, Provider dispatcherProvider) {

        return new ViewModelFactory(userRepositoryProvider, prayerRepositoryProvider, searchRepositoryProvider, profileRepositoryProvider, communityRepositoryProvider, notificationRepositoryProvider, bibleRepositoryProvider, analyticsProvider, coroutineScopeProvider, dispatcherProvider);

    }

    /**
     * Parameters are passed straight through in this order. Their names do not describe their
     * types.
     */
    public static IntentionsViewModel newInstance(IntentionsRepository userRepository, DirectMessageRepository prayerRepository, CommunityRepository searchRepository, UserRepository profileRepository, Lazy communityRepository, SessionStore notificationRepository, RefreshScheduler bibleRepository, SavedStateHandle analyticsProvider, PostRemover coroutineScopeProvider, kotlinx.coroutines.CoroutineScope dispatcherProvider, UserPolicyStateHolder userPolicyStateHolder) {

        return new IntentionsViewModel(userRepository, prayerRepository, searchRepository, profileRepository, communityRepository, notificationRepository, bibleRepository, analyticsProvider, coroutineScopeProvider, dispatcherProvider, userPolicyStateHolder);

    }

    /**
     * Each call fetches fresh values from the providers and builds a new view model. The
     * provider-to-type mapping is: userRepository gives IntentionsRepository, prayerRepository
     * gives DirectMessageRepository, searchRepository gives CommunityRepository, profileRepository
     * gives UserRepository, notificationRepository gives SessionStore, bibleRepository gives
     * RefreshScheduler, analytics gives PostRemover, coroutineScope gives n0_2, and dispatcher
     * gives UserPolicyStateHolder. savedStateHandle goes in eighth position.
     * communityRepositoryProvider is wrapped by DoubleCheck.lazy, so it is resolved on first use
     * and then cached. A provider that yields the wrong type fails with ClassCastException.
     */
    public IntentionsViewModel createViewModel(SavedStateHandle savedStateHandle) {

        return newInstance((IntentionsRepository) this.userRepositoryProvider.get(), (DirectMessageRepository) this.prayerRepositoryProvider.get(), (CommunityRepository) this.searchRepositoryProvider.get(), (UserRepository) this.profileRepositoryProvider.get(), DoubleCheck.lazy(this.communityRepositoryProvider), (SessionStore) this.notificationRepositoryProvider.get(), (RefreshScheduler) this.bibleRepositoryProvider.get(), savedStateHandle, (PostRemover) this.analyticsProvider.get(), (kotlinx.coroutines.CoroutineScope) this.coroutineScopeProvider.get(), (UserPolicyStateHolder) this.dispatcherProvider.get());

    }

    private ViewModelFactory(Provider userRepositoryProvider, Provider prayerRepositoryProvider, Provider searchRepositoryProvider, Provider profileRepositoryProvider, Provider communityRepositoryProvider, Provider notificationRepositoryProvider, Provider bibleRepositoryProvider, Provider analyticsProvider, Provider coroutineScopeProvider, Provider dispatcherProvider) {

        this.userRepositoryProvider = userRepositoryProvider;

        this.prayerRepositoryProvider = prayerRepositoryProvider;

        this.searchRepositoryProvider = searchRepositoryProvider;

        this.profileRepositoryProvider = profileRepositoryProvider;

        this.communityRepositoryProvider = communityRepositoryProvider;

        this.notificationRepositoryProvider = notificationRepositoryProvider;

        this.bibleRepositoryProvider = bibleRepositoryProvider;

        this.analyticsProvider = analyticsProvider;

        this.coroutineScopeProvider = coroutineScopeProvider;

        this.dispatcherProvider = dispatcherProvider;

    }

}
