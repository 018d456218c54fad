/*
 * Builds the single argument-free navigation action that leads from winback to cancellations.
 */
package app.hallow.android.scenes.settings

import app.hallow.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class WinbackDirections {
	companion object {
		fun toCancellations(): NavDirections = ActionOnlyNavDirections(R.id.action_winback_to_cancellations)
	}
}
