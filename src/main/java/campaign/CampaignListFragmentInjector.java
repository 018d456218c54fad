/*
 * Assigns the given SectionItemActionRouter to the list fragment's
 * campaignListSectionItemActionHandler field, overwriting whatever it held.
 */
package campaign;

import app.hallow.android.scenes.campaign.CampaignListFragment;

public abstract class CampaignListFragmentInjector {
    public static void injectListDependency(CampaignListFragment campaignListFragment, SectionItemActionRouter sectionItemActionRouter) {
        campaignListFragment.campaignListSectionItemActionHandler = sectionItemActionRouter;
    }
}
