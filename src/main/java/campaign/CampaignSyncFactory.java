package campaign;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.EventLogger;

import app.community.home.CommunityScreenStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The field names do not describe what each provider yields, and only position matters. The create
 * arguments must supply EventLogger, UserRepository, ContentRepository and
 * CommunityScreenStateHolder, in that order.
 */
public final class CampaignSyncFactory implements Factory {
    private final Provider sessionProvider;

    private final Provider repositoryProvider;

    private final Provider preferencesProvider;

    private final Provider dispatcherProvider;

    private CampaignSyncFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.sessionProvider = provider;
        this.repositoryProvider = provider2;
        this.preferencesProvider = provider3;
        this.dispatcherProvider = provider4;
    }

    public static CampaignSyncFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new CampaignSyncFactory(provider, provider2, provider3, provider4);
    }

    public static CampaignListViewModel newInstance(EventLogger eventLogger, UserRepository userRepository, ContentRepository contentRepository, CommunityScreenStateHolder communityScreenStateHolder) {
        return new CampaignListViewModel(eventLogger, userRepository, contentRepository, communityScreenStateHolder);
    }

    @Override
    public CampaignListViewModel get() {
        // Each call reads all four providers again and builds a fresh CampaignListViewModel. A
        // provider of the wrong type fails here with ClassCastException.
        return newInstance((EventLogger) this.sessionProvider.get(), (UserRepository) this.repositoryProvider.get(), (ContentRepository) this.preferencesProvider.get(), (CommunityScreenStateHolder) this.dispatcherProvider.get());
    }
}
