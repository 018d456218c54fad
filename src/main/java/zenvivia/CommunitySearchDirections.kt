/*
 * Builds NavDirections for the global community search action from an optional query and two
 * flags. Factory.create defaults all three values. The private action copies them into a new
 * Bundle each time arguments is read.
 */
package zenvivia

import android.os.Bundle
import androidx.navigation.NavDirections
import app.hallow.android.R

abstract class CommunitySearchDirections {
    private data class CommunitySearchAction(
        val query: String?,
        val fromCommunityTab: Boolean,
        val isOnboardingFlow: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_community_search

        override val arguments: Bundle
                get() {
                val result = Bundle()
                // A null query is stored as a null entry under "query", not omitted.
                result.putString("query", this@CommunitySearchAction.query)
                result.putBoolean("fromCommunityTab", this@CommunitySearchAction.fromCommunityTab)
                result.putBoolean("isOnboardingFlow", this@CommunitySearchAction.isOnboardingFlow)
                return result
            }

        override fun toString(): String =
                "ActionGlobalCommunitySearch(query=$query, fromCommunityTab=$fromCommunityTab, isOnboardingFlow=$isOnboardingFlow)"
    }

    companion object Factory {
        /**
         * fromCommunityTab defaults to true, so a caller starting search from anywhere else must
         * pass false.
         */
        fun create(
            query: String? = null,
            fromCommunityTab: Boolean = true,
            isOnboardingFlow: Boolean = false
        ): NavDirections = CommunitySearchAction(query, fromCommunityTab, isOnboardingFlow)
    }
}
