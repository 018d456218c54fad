/*
 * Rebuilds the campaign screen's navigation arguments from a Bundle. Only campaignId is required;
 * every other key falls back to a default when absent, and the result is an immutable NavArgs
 * value.
 */
package campaign

import android.os.Bundle
import android.os.Parcelable

import app.hallow.android.models.Campaign

import androidx.navigation.NavArgs

import java.io.Serializable

data class CampaignFragmentArgs(
    val campaignId: Long,
    val noteId: Long,
    val share: Boolean,
    val prompt: Boolean,
    val showNotes: Boolean,
    val createNote: Boolean,
    val donate: Boolean,
    val campaign: Campaign?,
    ) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignFragmentArgs {
            // The class loader is set before any read so that a parcelled Campaign is unmarshalled
            // with the loader that can see this app's classes.
            bundle.classLoader = CampaignFragmentArgs::class.java.classLoader
            val campaignId: Long
            // A missing campaignId is an error rather than a default, so callers must always put
            // it in the Bundle.
            if (bundle.containsKey("campaignId")) {
                campaignId = bundle.getLong("campaignId")
            } else {
                throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
            }
            // Example: a Bundle holding only campaignId = 42 yields noteId -1, all five flags
            // false and campaign null.
            val noteId : Long = if (bundle.containsKey("noteId")) bundle.getLong("noteId") else -1L
            val share : Boolean = if (bundle.containsKey("share")) bundle.getBoolean("share") else false
            val prompt : Boolean = if (bundle.containsKey("prompt")) bundle.getBoolean("prompt") else false
            val showNotes : Boolean = if (bundle.containsKey("showNotes")) bundle.getBoolean("showNotes") else false
            val createNote : Boolean = if (bundle.containsKey("createNote")) bundle.getBoolean("createNote") else false
            val donate : Boolean = if (bundle.containsKey("donate")) bundle.getBoolean("donate") else false
            val campaign : Campaign? = if (bundle.containsKey("campaign")) {
                // This type check runs only when the key is present. If Campaign were neither
                // Parcelable nor Serializable, reading it would fail with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Campaign::class.java) ||
                    Serializable::class.java.isAssignableFrom(Campaign::class.java)) {
                    bundle.get("campaign") as Campaign?
                } else {
                    throw UnsupportedOperationException(Campaign::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else null
            return CampaignFragmentArgs(campaignId, noteId, share, prompt, showNotes, createNote, donate, campaign)
        }
    }

}
