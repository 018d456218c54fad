/*
 * Assigns the given CampaignActions to the fragment's campaignOptionsMenuStateCoordinator field,
 * replacing any earlier value.
 */
package campaign;

import app.hallow.android.scenes.campaign.CampaignFragment;

import app.feed.CampaignActions;

public abstract class CampaignFragmentInjector {
    public static void injectFragmentDependency(CampaignFragment campaignFragment, CampaignActions campaignActions) {
        campaignFragment.campaignOptionsMenuStateCoordinator = campaignActions;
    }
}
