/*
 * Builds NavDirections for the global community library action from a community id and an
 * edit-mode flag. The private action writes both values into a new Bundle on each read of
 * arguments.
 */
package zenvivia

import android.os.Bundle
import androidx.navigation.NavDirections
import app.hallow.android.R

abstract class CommunityLibraryDirections {
    private data class CommunityLibraryAction(
        val communityId: Int,
        val isEditMode: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_to_community_library

        override val arguments: Bundle
                get() {
                val result = Bundle()
                result.putInt("communityId", this@CommunityLibraryAction.communityId)
                result.putBoolean("isEditMode", this@CommunityLibraryAction.isEditMode)
                return result
            }

        override fun toString(): String =
                "ActionGlobalToCommunityLibrary(communityId=$communityId, isEditMode=$isEditMode)"
    }

    companion object Factory {
        /**
         * Neither parameter has a default, so every caller must pass both the id and the mode.
         */
        fun create(communityId: Int, isEditMode: Boolean):
                NavDirections = CommunityLibraryAction(communityId, isEditMode)
    }
}
