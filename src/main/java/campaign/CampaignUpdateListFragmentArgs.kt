/*
 * Rebuilds the update list screen's single navigation argument from a Bundle and rejects it unless
 * a non-null CampaignDetailModel is present.
 */
package campaign

import android.os.Bundle
import android.os.Parcelable

import app.hallow.android.models.CampaignDetailModel

import androidx.navigation.NavArgs

import java.io.Serializable

data class CampaignUpdateListFragmentArgs(
    val campaignDetailModel: CampaignDetailModel,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignUpdateListFragmentArgs {
            // Set first so that a parcelled CampaignDetailModel is read with this class's loader.
            bundle.classLoader = CampaignUpdateListFragmentArgs::class.java.classLoader
            val campaignDetailModel : CampaignDetailModel?
            if (bundle.containsKey("campaignDetailModel")) {
                // The Parcelable/Serializable check guards the cast; a type that is neither makes
                // this throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CampaignDetailModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(CampaignDetailModel::class.java)) {
                    campaignDetailModel = bundle.get("campaignDetailModel") as CampaignDetailModel?
                } else {
                    throw UnsupportedOperationException(CampaignDetailModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value fails with its own message, distinct
                // from the missing-key error below, so the constructor always receives a non-null
                // model.
                if (campaignDetailModel == null) {
                    throw IllegalArgumentException("Argument \"campaignDetailModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"campaignDetailModel\" is missing and does not have an android:defaultValue")
            }
            return CampaignUpdateListFragmentArgs(campaignDetailModel)
        }
    }

}
