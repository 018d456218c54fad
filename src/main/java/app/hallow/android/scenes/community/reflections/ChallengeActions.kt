/*
 * Builds the navigation directions to the challenge day selection screen. The factory, shared
 * through the companion's FACTORY, returns a private NavDirections whose Bundle holds the prayer,
 * collection and community challenge ids under fixed keys.
 */
package app.hallow.android.scenes.community.reflections

import android.os.Bundle
import app.hallow.android.R.id as ViewIds
import androidx.navigation.NavDirections

public abstract class ChallengeActions private constructor() {
  public companion object {
    public val FACTORY: ChallengeActionsFactory = ChallengeActionsFactory()
  }

  private data class ActionToChallengeDaySelection(
    val prayerId: Int,
    val collectionId: Int,
    val communityChallengeId: Long,
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("prayerId", this.prayerId)
        result.putInt("collectionId", this.collectionId)
        // Stored as a Long, unlike the two Int ids, so the receiver must read this key as a Long.
        result.putLong("communityChallengeId", this.communityChallengeId)
        return result
      }

    override val actionId: Int = ViewIds.action_to_challenge_day_selection
  }

  public class ChallengeActionsFactory {
    public fun actionToChallengeDaySelection(
      prayerId: Int,
      collectionId: Int,
      communityChallengeId: Long,
    ): NavDirections = ActionToChallengeDaySelection(prayerId, collectionId, communityChallengeId)
  }
}
