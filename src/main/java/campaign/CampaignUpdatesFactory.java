/*
 * Builds CreateNoteOfEncouragementViewModel instances from one CampaignRepository provider. create
 * stores it, and each get() fetches the repository, casts it and constructs a new view model
 * through newInstance.
 */
package campaign;

import app.hallow.android.api.CampaignRepository;
import app.hallow.android.scenes.campaign.CreateNoteOfEncouragementViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignUpdatesFactory implements Factory {
    private final Provider repositoryProvider;

    private CampaignUpdatesFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CampaignUpdatesFactory create(Provider repositoryProvider) {
        return new CampaignUpdatesFactory(repositoryProvider);
    }

    public static CreateNoteOfEncouragementViewModel newInstance(CampaignRepository campaignRepository) {
        return new CreateNoteOfEncouragementViewModel(campaignRepository);
    }

    @Override
    public CreateNoteOfEncouragementViewModel get() {
        // A provider yielding anything but a CampaignRepository fails here with
        // ClassCastException, not at create.
        return newInstance((CampaignRepository) repositoryProvider.get());
    }
}
