/*
 * Wraps a prayer id, a community id and a community challenge id into directions for the global
 * reflection question action.
 */
package zenvivia

import android.os.Bundle
import app.hallow.android.R
import androidx.navigation.NavDirections

abstract class GlobalReflectionDirections {
  companion object {
    fun newActionGlobalReflectionQuestion(
      prayerId: Int,
      communityId: Int,
      communityChallengeId: Long
    ): NavDirections = ActionGlobalReflectionQuestion(prayerId, communityId, communityChallengeId)
  }

  /**
   * All three values are primitives, so reading arguments cannot hit a type-check failure. The
   * challenge id is stored with putLong while the other two use putInt, so the receiver must read
   * it as a long.
   */
  private data class ActionGlobalReflectionQuestion(
    val prayerId: Int,
    val communityId: Int,
    val communityChallengeId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_reflection_question

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("prayerId", this.prayerId)
        result.putInt("communityId", this.communityId)
        result.putLong("communityChallengeId", this.communityChallengeId)
        return result
      }
  }
}
