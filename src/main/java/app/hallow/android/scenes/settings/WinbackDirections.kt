package app.hallow.android.scenes.settings

import app.hallow.android.R
import eb.IdOnlyAction
import eb.NavDirections

/**
 * Argument-free navigation out of the winback screen.
 */
abstract class WinbackDirections {
	companion object {
		fun toCancellations(): NavDirections = IdOnlyAction(R.id.action_winback_to_cancellations)
	}
}
