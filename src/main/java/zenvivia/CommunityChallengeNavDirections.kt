/*
 * Builds the navigation request for the global community challenge action. The companion factory
 * wraps the id, two flags and an optional challenge in a private data class, and that class's
 * arguments getter copies them into a new Bundle on every read, keyed by property name.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.CommunityChallenge
import androidx.navigation.NavDirections
import java.io.Serializable

public class CommunityChallengeNavDirections private constructor() {
  @Suppress("ClassName")
  private data class ActionGlobalCommunityChallenge(
    public val communityChallengeId: Long,
    public val share: Boolean,
    public val showDiscussions: Boolean,
    public val communityChallenge: CommunityChallenge?
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_community_challenge

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putLong("communityChallengeId", this.communityChallengeId)
      result.putBoolean("share", this.share)
      result.putBoolean("showDiscussions", this.showDiscussions)
      // The optional challenge goes in as Parcelable if its class allows it, otherwise as
      // Serializable. If it were neither, the key would be left out entirely instead of being
      // stored as null.
      if (Parcelable::class.java.isAssignableFrom(CommunityChallenge::class.java)) {
        result.putParcelable("communityChallenge", this.communityChallenge as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CommunityChallenge::class.java)) {
        result.putSerializable("communityChallenge", this.communityChallenge as Serializable?)
      }
      return result
    }
  }

  public companion object {
    /**
     * For example, actionGlobalCommunityChallenge(7L) gives id 7, share false, showDiscussions
     * false and a null challenge.
     */
    public fun actionGlobalCommunityChallenge(
      communityChallengeId: Long,
      share: Boolean = false,
      showDiscussions: Boolean = false,
      communityChallenge: CommunityChallenge? = null
    ): NavDirections = ActionGlobalCommunityChallenge(
      communityChallengeId,
      share,
      showDiscussions,
      communityChallenge
    )
  }
}
