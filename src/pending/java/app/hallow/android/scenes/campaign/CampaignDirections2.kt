/*
 * Builds navigation directions to the campaign update details destination. The companion Factory's
 * create wraps a campaign and one of its posts in a private data class that implements
 * NavDirections. That class returns the action id from b() and packs both arguments into a new
 * Bundle from a(), under the keys "campaign" and "campaignUpdate". Each argument is stored as
 * Parcelable if its class implements Parcelable, otherwise as Serializable. If neither applies,
 * a() throws UnsupportedOperationException.
 */
package app.hallow.android.scenes.campaign

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignPost
import androidx.navigation.NavDirections
import java.io.Serializable

abstract class CampaignDirections2 {

    companion object Factory {
        fun create(
            campaign: Campaign,
            campaignUpdate: CampaignPost
        ) : NavDirections {
            return ActionToCampaignUpdateDetails(campaign, campaignUpdate)
        }
    }

    /**
     * As a data class, two instances holding equal campaigns and posts compare equal.
     */
    private data class ActionToCampaignUpdateDetails(
        val campaign: Campaign,
        val campaignUpdate: CampaignPost
    ) : NavDirections {
        override fun b() : Int {
            return R.id.action_to_campaign_update_details
        }

        override fun a() : Bundle {
            val result = Bundle()
            // The check uses the declared class, not the runtime object, so Parcelable is chosen
            // when a type implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(Campaign::class.java)) {
                @Suppress("UNCHECKED_CAST") result.putParcelable("campaign", this.campaign as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Campaign::class.java)) {
                @Suppress("UNCHECKED_CAST") result.putSerializable("campaign", this.campaign as Serializable)
            } else {
                throw UnsupportedOperationException(Campaign::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(CampaignPost::class.java)) {
                @Suppress("UNCHECKED_CAST") result.putParcelable("campaignUpdate", this.campaignUpdate as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CampaignPost::class.java)) {
                @Suppress("UNCHECKED_CAST") result.putSerializable("campaignUpdate", this.campaignUpdate as Serializable)
            } else {
                throw UnsupportedOperationException(CampaignPost::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
    }

}
