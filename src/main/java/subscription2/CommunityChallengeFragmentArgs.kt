/*
 * Builds the community challenge screen's navigation arguments from a Bundle. Only
 * communityChallengeId is required: share and showDiscussions fall back to false, and
 * communityChallenge falls back to null, when their keys are absent.
 */
package subscription2

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.models.CommunityChallenge
import androidx.navigation.NavArgs
import java.io.Serializable

data class CommunityChallengeFragmentArgs(
  val communityChallengeId: Long,
  val share: Boolean,
  val showDiscussions: Boolean,
  val communityChallenge: CommunityChallenge?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CommunityChallengeFragmentArgs {
      // Sets the class loader so a stored challenge object can be unmarshalled with this app's
      // classes.
      bundle.classLoader = CommunityChallengeFragmentArgs::class.java.classLoader
      var communityChallengeId : Long
      if (bundle.containsKey("communityChallengeId")) {
        communityChallengeId = bundle.getLong("communityChallengeId")
      } else {
        // A missing id throws because this argument has no default.
        throw IllegalArgumentException("Required argument \"communityChallengeId\" is missing and does not have an android:defaultValue")
      }
      var share : Boolean
      if (bundle.containsKey("share")) {
        share = bundle.getBoolean("share")
      } else {
        share  = false
      }
      var showDiscussions : Boolean
      if (bundle.containsKey("showDiscussions")) {
        showDiscussions = bundle.getBoolean("showDiscussions")
      } else {
        showDiscussions  = false
      }
      var communityChallenge : CommunityChallenge?
      if (bundle.containsKey("communityChallenge")) {
        // Before casting, this checks at runtime that the model type is Parcelable or
        // Serializable, and throws UnsupportedOperationException otherwise.
        if(Parcelable::class.java.isAssignableFrom(CommunityChallenge::class.java) ||
            Serializable::class.java.isAssignableFrom(CommunityChallenge::class.java)) {
          // A key that is present but holds null yields a null challenge.
          communityChallenge = bundle.get("communityChallenge") as CommunityChallenge?
        } else {
          throw UnsupportedOperationException(CommunityChallenge::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        communityChallenge  = null
      }
      return CommunityChallengeFragmentArgs(communityChallengeId, share, showDiscussions,
          communityChallenge)
    }
  }
}
