package campaign;

import app.hallow.android.api.CampaignRepository;
import app.hallow.android.scenes.campaign.CreateCampaignUpdateViewModel;

import y30.e_2;
import y30.k_2;

/**
 * Builds a CreateCampaignUpdateViewModel from a single provider. Each get() call constructs a new
 * view model and never reuses an earlier one.
 */
public final class CampaignPresenterFactory implements e_2 {
    private final k_2 repositoryProvider;

    private CampaignPresenterFactory(k_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CampaignPresenterFactory create(k_2 repositoryProvider) {
        return new CampaignPresenterFactory(repositoryProvider);
    }

    public static CreateCampaignUpdateViewModel newInstance(CampaignRepository campaignRepository) {
        return new CreateCampaignUpdateViewModel(campaignRepository);
    }

    @Override
    public CreateCampaignUpdateViewModel get() {
        // The provider must yield a CampaignRepository; otherwise this cast throws
        // ClassCastException.
        return newInstance((CampaignRepository) repositoryProvider.get());
    }
}
