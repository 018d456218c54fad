/*
 * Opens a campaign's options menu starting from only its id. The campaign details are fetched
 * first, and the loaded campaign then goes to a CampaignActions built from the same injected
 * repositories and tracker.
 */
package optionsmenu

import app.feed.CampaignActions
import app.hallow.android.api.CampaignRepository
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.EventLogger
import app.navigation.BaseSceneFragment
import dagger.Lazy
import javax.inject.Inject
import nl.komponents.kovenant.ui.successUi

/** Opens a campaign's options menu by its id: loads the campaign, then hands on to [CampaignActions]. */
class CampaignOptionsMenuStateCoordinator @Inject constructor(
    userRepository: Lazy<UserRepository>,
    private val campaignRepository: Lazy<CampaignRepository>,
    tracker: Lazy<EventLogger>,
) {
    /**
     * One CampaignActions is created per coordinator and reused by every show call.
     */
    private val campaignActions = CampaignActions(userRepository, campaignRepository, tracker)

    fun show(fragment: BaseSceneFragment, campaignId: Long, onCampaignUpdated: (CampaignDetailModel) -> Unit) {
        // Only a successful load opens the menu, on the UI thread. A failed load shows nothing and
        // does not call onCampaignUpdated.
        campaignRepository.get().getCampaignDetails(campaignId).successUi { model ->
            campaignActions.showCampaignOptions(fragment, model.campaign, onRefreshData = onCampaignUpdated)
        }
    }
}
