package campaign;

import app.hallow.android.api.CampaignRepository;
import app.hallow.android.scenes.campaign.CreateNoteOfEncouragementViewModel;

import y30.e_2;
import y30.k_2;

/**
 * Builds a CreateNoteOfEncouragementViewModel from a single provider. Every get() call constructs
 * a new instance.
 */
public final class CampaignUpdatesFactory implements e_2 {
    private final k_2 repositoryProvider;

    private CampaignUpdatesFactory(k_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CampaignUpdatesFactory create(k_2 repositoryProvider) {
        return new CampaignUpdatesFactory(repositoryProvider);
    }

    public static CreateNoteOfEncouragementViewModel newInstance(CampaignRepository campaignRepository) {
        return new CreateNoteOfEncouragementViewModel(campaignRepository);
    }

    @Override
    public CreateNoteOfEncouragementViewModel get() {
        // The provider must yield a CampaignRepository; otherwise this cast throws
        // ClassCastException.
        return newInstance((CampaignRepository) repositoryProvider.get());
    }
}
