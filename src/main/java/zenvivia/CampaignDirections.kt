/*
 * Builds the navigation request for the global campaign action. actionCampaign takes a required
 * campaign id plus optional values and wraps them in a private NavDirections. That wrapper's
 * arguments getter packs every value into a fresh Bundle on each read. It compares and hashes by
 * all eight values, so two requests built from the same inputs are equal.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.Campaign
import java.io.Serializable

public abstract class CampaignDirections {
  public companion object CampaignDirectionsFactory {
    /**
     * Only campaignId is required: noteId defaults to -1L, each flag to false and campaign to
     * null, so actionCampaign(5L) yields a request with noteId -1 and all flags off.
     */
    public fun actionCampaign(
      campaignId: Long,
      noteId: Long = -1L,
      share: Boolean = false,
      prompt: Boolean = false,
      showNotes: Boolean = false,
      createNote: Boolean = false,
      donate: Boolean = false,
      campaign: Campaign? = null,
    ): NavDirections = CampaignAction(campaignId, noteId, share, prompt, showNotes, createNote,
        donate, campaign)

    private class CampaignAction(
      private val campaignId: Long,
      private val noteId: Long,
      private val share: Boolean,
      private val prompt: Boolean,
      private val showNotes: Boolean,
      private val createNote: Boolean,
      private val donate: Boolean,
      private val campaign: Campaign?,
    ) : NavDirections {
      override val actionId: Int = R.id.action_global_campaign

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // The receiving side reads each value back by these exact key strings, so renaming a key
          // here means the value is no longer found under the expected name.
          result.putLong("campaignId", this.campaignId)
          result.putLong("noteId", this.noteId)
          result.putBoolean("share", this.share)
          result.putBoolean("prompt", this.prompt)
          result.putBoolean("showNotes", this.showNotes)
          result.putBoolean("createNote", this.createNote)
          result.putBoolean("donate", this.donate)
          // The branch depends only on the declared Campaign class, so it is the same on every
          // call. A null campaign is stored as a null entry. If Campaign is neither Parcelable nor
          // Serializable, no campaign key is written.
          if (Parcelable::class.java.isAssignableFrom(Campaign::class.java)) {
            result.putParcelable("campaign", ((campaign) as Parcelable?))
          } else if (Serializable::class.java.isAssignableFrom(Campaign::class.java)) {
            result.putSerializable("campaign", ((campaign) as Serializable?))
          }
          return result
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignAction) return false
        if (campaignId != other.campaignId) return false
        if (noteId != other.noteId) return false
        if (share != other.share) return false
        if (prompt != other.prompt) return false
        if (showNotes != other.showNotes) return false
        if (createNote != other.createNote) return false
        if (donate != other.donate) return false
        if (campaign != other.campaign) return false
        return true
      }

      override fun hashCode(): Int {
        var result = campaignId.hashCode()
        // Each step multiplies the running total by 31 before adding the next field's hash. The
        // default noteId -1L hashes to 0, because Long.hashCode xors its equal high and low 32-bit
        // halves.
        result = 31 * result + (noteId.hashCode())
        result = 31 * result + (share.hashCode())
        result = 31 * result + (prompt.hashCode())
        result = 31 * result + (showNotes.hashCode())
        result = 31 * result + (createNote.hashCode())
        result = 31 * result + (donate.hashCode())
        result = 31 * result + (campaign?.hashCode() ?: 0)
        return result
      }

      override fun toString(): String {
        return "ActionGlobalCampaign" + 
            "(campaignId=$campaignId," +
            " noteId=$noteId," +
            " share=$share," +
            " prompt=$prompt," +
            " showNotes=$showNotes," +
            " createNote=$createNote," +
            " donate=$donate," +
            " campaign=$campaign)"
      }
    }
  }
}
