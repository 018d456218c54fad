package campaign;

import app.hallow.android.api.CampaignRepository;
import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.campaign.CreateCampaignViewModel;
import app.hallow.android.utilities.SegmentAnalyticsTracker;

import app.community.home.CommunityScreenStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Six providers are matched to constructor arguments by position only, and the field names do not
 * say what they hold. For example, zoneProvider, the third create argument, must yield a
 * CollectionRepository. sessionProvider, the sixth, must yield a CommunityScreenStateHolder.
 */
public final class CampaignDetailsFactory implements Factory {
    private final Provider userProvider;

    private final Provider repositoryProvider;

    private final Provider zoneProvider;

    private final Provider preferencesProvider;

    private final Provider analyticsProvider;

    private final Provider sessionProvider;

    private CampaignDetailsFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.userProvider = provider;
        this.repositoryProvider = provider2;
        this.zoneProvider = provider3;
        this.preferencesProvider = provider4;
        this.analyticsProvider = provider5;
        this.sessionProvider = provider6;
    }

    public static CampaignDetailsFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new CampaignDetailsFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static CreateCampaignViewModel newInstance(UserRepository userRepository, CampaignRepository campaignRepository, CollectionRepository collectionRepository, ContentRepository contentRepository, SegmentAnalyticsTracker segmentAnalyticsTracker, CommunityScreenStateHolder communityScreenStateHolder) {
        return new CreateCampaignViewModel(userRepository, campaignRepository, collectionRepository, contentRepository, segmentAnalyticsTracker, communityScreenStateHolder);
    }

    @Override
    public CreateCampaignViewModel get() {
        // Every field shares the type k_2, so reordering the create parameters without reordering
        // these casts still compiles. It then fails at runtime with ClassCastException.
        return newInstance((UserRepository) this.userProvider.get(), (CampaignRepository) this.repositoryProvider.get(), (CollectionRepository) this.zoneProvider.get(), (ContentRepository) this.preferencesProvider.get(), (SegmentAnalyticsTracker) this.analyticsProvider.get(), (CommunityScreenStateHolder) this.sessionProvider.get());
    }
}
