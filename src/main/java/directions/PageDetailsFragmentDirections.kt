package directions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.hallow.android.R

/** The page details screen's action to creating a campaign (the main graph's global action). */
class PageDetailsFragmentDirections private constructor() {
    companion object {
        fun actionPageDetailsFragmentToCreateCampaignFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_create_campaign)
    }
}
