/*
 * Builds a MemberHomeViewModel for a SavedStateHandle supplied by the caller and takes the other
 * four dependencies from injected providers. of only stores the providers.
 * createNotificationViewModel resolves them and hands them, with the handle, to newInstance, which
 * calls the view model constructor directly. NotificationProvider wraps one of these factories so
 * a ViewModelCreator can reach it.
 */
package app.community.home;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.ThrottledRefresher;

import dagger.internal.Provider;

public final class NotificationFactory {

    /**
     * These are raw Providers, so only the casts in createNotificationViewModel fix their element
     * types. A provider that yields the wrong type fails there with ClassCastException, not when
     * the factory is built.
     */
    private final Provider userRepositoryProvider;
    private final Provider contentRepositoryProvider;
    private final Provider throttledRefresherProvider;
    private final Provider communityScreenStateHolderProvider;

    /**
     * Private, so instances come only through of. The providers are not null-checked and nothing
     * is resolved until a view model is requested.
     */
    private NotificationFactory(Provider userRepositoryProvider, Provider contentRepositoryProvider, Provider throttledRefresherProvider, Provider communityScreenStateHolderProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.throttledRefresherProvider = throttledRefresherProvider;
        this.communityScreenStateHolderProvider = communityScreenStateHolderProvider;
    }

    public static NotificationFactory of(Provider userRepositoryProvider, Provider contentRepositoryProvider, Provider throttledRefresherProvider, Provider communityScreenStateHolderProvider) {
        return new NotificationFactory(userRepositoryProvider, contentRepositoryProvider, throttledRefresherProvider, communityScreenStateHolderProvider);
    }

    /**
     * The SavedStateHandle is the fourth argument here, between the ThrottledRefresher and the
     * CommunityScreenStateHolder. Keep this in step with the MemberHomeViewModel constructor.
     */
    public static MemberHomeViewModel newInstance(UserRepository userRepository, ContentRepository contentRepository, ThrottledRefresher throttledRefresher, SavedStateHandle savedStateHandle, CommunityScreenStateHolder communityScreenStateHolder) {
        return new MemberHomeViewModel(userRepository, contentRepository, throttledRefresher, savedStateHandle, communityScreenStateHolder);
    }

    /**
     * All four providers are resolved on each call.
     */
    public final MemberHomeViewModel createNotificationViewModel(SavedStateHandle savedStateHandle) {
        // The handle is not taken from a provider; it passes straight into the fourth slot.
        // Whether get() returns a shared or a fresh object is up to each provider.
        return newInstance((UserRepository) this.userRepositoryProvider.get(), (ContentRepository) this.contentRepositoryProvider.get(), (ThrottledRefresher) this.throttledRefresherProvider.get(), savedStateHandle, (CommunityScreenStateHolder) this.communityScreenStateHolderProvider.get());
    }
}
