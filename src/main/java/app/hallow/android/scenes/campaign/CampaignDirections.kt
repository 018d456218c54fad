/*
 * Builds navigation directions for the campaign screens. Each companion factory wraps its
 * arguments in a private NavDirections data class that pairs a fixed action id with a Bundle. The
 * Bundle is built fresh in the arguments getter on each read. Every object is stored under a key
 * that the destination must read back with the same name and the same Parcelable or Serializable
 * form. Nothing is checked at construction, so a type that is neither Parcelable nor Serializable
 * fails only when arguments is read.
 */
package app.hallow.android.scenes.campaign

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.CampaignPost
import app.hallow.android.models.community.Community
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to obtain these
 * directions, and callers see only the NavDirections interface.
 */
abstract class CampaignDirections private constructor() {
  private data class ActionDonationPayment(
    val community: Community,
    val campaign: Campaign
  ) : NavDirections {
    public override val actionId: Int = R.id.action_donation_payment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not the instance, so every call takes the same
        // branch. Parcelable wins when a type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Community::class.java)) {
          result.putParcelable("community", this.community as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Community::class.java)) {
          result.putSerializable("community", this.community as Serializable)
        } else {
          // This is thrown from the getter, so the failure shows up when navigation reads
          // arguments rather than when the factory is called.
          throw UnsupportedOperationException(Community::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Campaign::class.java)) {
          result.putParcelable("campaign", this.campaign as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Campaign::class.java)) {
          result.putSerializable("campaign", this.campaign as Serializable)
        } else {
          throw UnsupportedOperationException(Campaign::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // For example, actionDonationPayment(community, campaign) yields a Bundle with exactly two
        // entries, "community" and "campaign".
        return result
      }
  }

  private data class ActionToCampaignUpdateDetails(
    val campaign: Campaign,
    val campaignUpdate: CampaignPost
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_campaign_update_details

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Campaign::class.java)) {
          result.putParcelable("campaign", this.campaign as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Campaign::class.java)) {
          result.putSerializable("campaign", this.campaign as Serializable)
        } else {
          throw UnsupportedOperationException(Campaign::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(CampaignPost::class.java)) {
          // The key is "campaignUpdate", not the type name, so the update-details destination must
          // read its CampaignPost under that key.
          result.putParcelable("campaignUpdate", this.campaignUpdate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CampaignPost::class.java)) {
          result.putSerializable("campaignUpdate", this.campaignUpdate as Serializable)
        } else {
          throw UnsupportedOperationException(CampaignPost::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionToCampaignUpdatesList(
    val campaignDetailModel: CampaignDetailModel
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_campaign_updates_list

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This builds a single-entry Bundle in which the whole detail model travels under
        // "campaignDetailModel".
        if (Parcelable::class.java.isAssignableFrom(CampaignDetailModel::class.java)) {
          result.putParcelable("campaignDetailModel", this.campaignDetailModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CampaignDetailModel::class.java)) {
          result.putSerializable("campaignDetailModel", this.campaignDetailModel as Serializable)
        } else {
          throw UnsupportedOperationException(CampaignDetailModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Both objects must be non-null, as the Kotlin parameter types require, before any Bundle is
     * built.
     */
    public fun actionDonationPayment(community: Community, campaign: Campaign): NavDirections =
        ActionDonationPayment(community, campaign)

    public fun actionToCampaignUpdateDetails(campaign: Campaign, campaignUpdate: CampaignPost):
        NavDirections = ActionToCampaignUpdateDetails(campaign, campaignUpdate)

    public fun actionToCampaignUpdatesList(campaignDetailModel: CampaignDetailModel): NavDirections
        = ActionToCampaignUpdatesList(campaignDetailModel)
  }
}
