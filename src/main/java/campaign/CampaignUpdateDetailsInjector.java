/*
 * Assigns the given CampaignRepository to the fragment's campaignRepository field; a later call
 * replaces the earlier repository.
 */
package campaign;

import app.hallow.android.api.CampaignRepository;
import app.hallow.android.scenes.campaign.CampaignUpdateDetailsFragment;

public abstract class CampaignUpdateDetailsInjector {
    public static void injectRepository(CampaignUpdateDetailsFragment campaignUpdateDetailsFragment, CampaignRepository campaignRepository) {
        campaignUpdateDetailsFragment.campaignRepository = campaignRepository;
    }
}
