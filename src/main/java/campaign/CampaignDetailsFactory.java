/*
 * Builds CreateCampaignViewModel instances for Dagger. create stores six providers, and each get()
 * call pulls one value from every provider, casts it to the matching constructor parameter type
 * and passes the results to newInstance, which calls the constructor. newInstance can also be
 * called directly with ready-made values, without any providers. The factory holds nothing but the
 * providers, so every get() returns a newly constructed view model.
 */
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
 * Six providers are matched to constructor arguments by position only; each is named after the
 * value it yields.
 */
public final class CampaignDetailsFactory implements Factory {
    private final Provider userRepositoryProvider;

    private final Provider campaignRepositoryProvider;

    private final Provider collectionRepositoryProvider;

    private final Provider contentRepositoryProvider;

    private final Provider trackerProvider;

    private final Provider communityScreenStateHolderProvider;

    /**
     * Private, so instances come only from create; every field is final and set once here.
     */
    private CampaignDetailsFactory(Provider userRepositoryProvider, Provider campaignRepositoryProvider, Provider collectionRepositoryProvider, Provider contentRepositoryProvider, Provider trackerProvider, Provider communityScreenStateHolderProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.campaignRepositoryProvider = campaignRepositoryProvider;
        this.collectionRepositoryProvider = collectionRepositoryProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.trackerProvider = trackerProvider;
        this.communityScreenStateHolderProvider = communityScreenStateHolderProvider;
    }

    /**
     * Arguments must follow the field and newInstance order. Nothing is checked here, so a null
     * provider fails with NullPointerException only at the first get().
     */
    public static CampaignDetailsFactory create(Provider userRepositoryProvider, Provider campaignRepositoryProvider, Provider collectionRepositoryProvider, Provider contentRepositoryProvider, Provider trackerProvider, Provider communityScreenStateHolderProvider) {
        return new CampaignDetailsFactory(userRepositoryProvider, campaignRepositoryProvider, collectionRepositoryProvider, contentRepositoryProvider, trackerProvider, communityScreenStateHolderProvider);
    }

    /**
     * Static, so a caller that already holds the six values can build the view model without a
     * factory instance; arguments reach the constructor in the same order.
     */
    public static CreateCampaignViewModel newInstance(UserRepository userRepository, CampaignRepository campaignRepository, CollectionRepository collectionRepository, ContentRepository contentRepository, SegmentAnalyticsTracker segmentAnalyticsTracker, CommunityScreenStateHolder communityScreenStateHolder) {
        return new CreateCampaignViewModel(userRepository, campaignRepository, collectionRepository, contentRepository, segmentAnalyticsTracker, communityScreenStateHolder);
    }

    @Override
    public CreateCampaignViewModel get() {
        // Every field shares the type Provider, so reordering the create parameters without reordering
        // these casts still compiles. It then fails at runtime with ClassCastException.
        return newInstance((UserRepository) this.userRepositoryProvider.get(), (CampaignRepository) this.campaignRepositoryProvider.get(), (CollectionRepository) this.collectionRepositoryProvider.get(), (ContentRepository) this.contentRepositoryProvider.get(), (SegmentAnalyticsTracker) this.trackerProvider.get(), (CommunityScreenStateHolder) this.communityScreenStateHolderProvider.get());
    }
}
