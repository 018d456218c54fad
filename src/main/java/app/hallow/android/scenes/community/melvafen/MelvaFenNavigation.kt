/*
 * Builds the directions for the sharing-settings action as an argument-free
 * ActionOnlyNavDirections, used by MelvaFenFragment's manage-sharing handler.
 */
package app.hallow.android.scenes.community.melvafen

import app.hallow.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class MelvaFenNavigation {
  companion object {
    fun toSharingSettings(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_to_sharing_settings)
    }
  }
}
