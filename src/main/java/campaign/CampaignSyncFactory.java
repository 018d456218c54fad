/*
 * Builds CampaignListViewModel instances for Dagger. create keeps four providers, and each get()
 * asks every provider for a value, casts it to the matching constructor type and passes the
 * results to newInstance, which constructs a fresh view model. newInstance also works without a
 * factory when the caller already holds the four values.
 */
package campaign;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.EventLogger;

import app.community.home.CommunityScreenStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Only position matters. The create
 * arguments must supply EventLogger, UserRepository, ContentRepository and
 * CommunityScreenStateHolder, in that order.
 */
public final class CampaignSyncFactory implements Factory {
    private final Provider eventLoggerProvider;

    private final Provider userRepositoryProvider;

    private final Provider contentRepositoryProvider;

    private final Provider communityScreenStateHolderProvider;

    /**
     * Private, so create is the only entry point; the fields never change after this.
     */
    private CampaignSyncFactory(Provider eventLoggerProvider, Provider userRepositoryProvider, Provider contentRepositoryProvider, Provider communityScreenStateHolderProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.communityScreenStateHolderProvider = communityScreenStateHolderProvider;
    }

    public static CampaignSyncFactory create(Provider eventLoggerProvider, Provider userRepositoryProvider, Provider contentRepositoryProvider, Provider communityScreenStateHolderProvider) {
        return new CampaignSyncFactory(eventLoggerProvider, userRepositoryProvider, contentRepositoryProvider, communityScreenStateHolderProvider);
    }

    public static CampaignListViewModel newInstance(EventLogger eventLogger, UserRepository userRepository, ContentRepository contentRepository, CommunityScreenStateHolder communityScreenStateHolder) {
        return new CampaignListViewModel(eventLogger, userRepository, contentRepository, communityScreenStateHolder);
    }

    @Override
    public CampaignListViewModel get() {
        // All four providers are queried again on every call, and whatever each returns is passed
        // straight through. A value of the wrong type throws ClassCastException at its cast.
        return newInstance((EventLogger) this.eventLoggerProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (ContentRepository) this.contentRepositoryProvider.get(), (CommunityScreenStateHolder) this.communityScreenStateHolderProvider.get());
    }
}
