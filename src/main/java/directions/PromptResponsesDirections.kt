/*
 * Builds the global navigation action to prompt responses, packing its three ids into a Bundle.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import app.hallow.android.R

/** The global action to a prayer's prompt responses within a community (and, when known, its community challenge). */
class PromptResponsesDirections private constructor() {
    /**
     * As a data class, two actions are equal when their action id and all three values match.
     */
    private data class ActionGlobalPromptResponses(
        val prayerId: Int,
        val communityId: Int,
        val communityChallengeId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_prompt_responses

        /**
         * A getter, so each read builds a new Bundle. The key strings are the names a receiver
         * must look up.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("prayerId", prayerId)
                putInt("communityId", communityId)
                putLong("communityChallengeId", communityChallengeId)
            }
    }

    companion object {
        /**
         * Callers without a community challenge get -1L in its place.
         */
        fun actionGlobalPromptResponses(prayerId: Int, communityId: Int, communityChallengeId: Long = -1L): NavDirections =
            ActionGlobalPromptResponses(prayerId, communityId, communityChallengeId)
    }
}
