/*
 * Rebuilds this screen's navigation arguments from a Bundle. The "campaign" and "campaignUpdate"
 * keys must both be present and non-null, otherwise an IllegalArgumentException is thrown. An
 * UnsupportedOperationException is thrown when the model type is neither Parcelable nor
 * Serializable.
 */
package campaign

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignPost
import androidx.navigation.NavArgs
import java.io.Serializable

data class CampaignUpdateDetailsFragmentArgs(
  val campaign: Campaign,
  val campaignUpdate: CampaignPost
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CampaignUpdateDetailsFragmentArgs {
      // Sets the class loader first so the bundle can unmarshal the app's model classes when get
      // is called.
      bundle.classLoader = CampaignUpdateDetailsFragmentArgs::class.java.classLoader
      val __campaign : Campaign?
      if (bundle.containsKey("campaign")) {
        // The check is made on the declared class, not on the stored value, so a value of the
        // wrong type only fails at the cast on the next line.
        if (Parcelable::class.java.isAssignableFrom(Campaign::class.java) ||
            Serializable::class.java.isAssignableFrom(Campaign::class.java)) {
          __campaign = bundle.get("campaign") as Campaign?
        } else {
          throw UnsupportedOperationException(Campaign::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__campaign == null) {
          throw IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue")
      }
      // Follows the same presence, type and non-null rules as campaign, checked in that order.
      val __campaignUpdate : CampaignPost?
      if (bundle.containsKey("campaignUpdate")) {
        if (Parcelable::class.java.isAssignableFrom(CampaignPost::class.java) ||
            Serializable::class.java.isAssignableFrom(CampaignPost::class.java)) {
          __campaignUpdate = bundle.get("campaignUpdate") as CampaignPost?
        } else {
          throw UnsupportedOperationException(CampaignPost::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__campaignUpdate == null) {
          throw IllegalArgumentException("Argument \"campaignUpdate\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"campaignUpdate\" is missing and does not have an android:defaultValue")
      }
      // Both values are non-null here, because every other path has already thrown.
      return CampaignUpdateDetailsFragmentArgs(__campaign, __campaignUpdate)
    }
  }
}
