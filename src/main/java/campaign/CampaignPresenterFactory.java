/*
 * Builds CreateCampaignUpdateViewModel instances from one CampaignRepository provider. create
 * stores it, and each get() fetches the repository, casts it and constructs a new view model
 * through newInstance.
 */
package campaign;

import app.hallow.android.api.CampaignRepository;
import app.hallow.android.scenes.campaign.CreateCampaignUpdateViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignPresenterFactory implements Factory {
    private final Provider repositoryProvider;

    private CampaignPresenterFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CampaignPresenterFactory create(Provider repositoryProvider) {
        return new CampaignPresenterFactory(repositoryProvider);
    }

    public static CreateCampaignUpdateViewModel newInstance(CampaignRepository campaignRepository) {
        return new CreateCampaignUpdateViewModel(campaignRepository);
    }

    @Override
    public CreateCampaignUpdateViewModel get() {
        // A provider yielding anything but a CampaignRepository fails here with
        // ClassCastException, not at create.
        return newInstance((CampaignRepository) repositoryProvider.get());
    }
}
