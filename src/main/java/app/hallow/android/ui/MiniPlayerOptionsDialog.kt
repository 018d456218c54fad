/*
 * Builds the mini player menu and sends each tap to one of four callbacks set by the host. The
 * callbacks default to no-ops, so a tap does nothing until they are assigned. Every tap, matched
 * or not, is tracked and then passed to the base class.
 */
package app.hallow.android.ui

import app.hallow.android.models.view.OptionDialogModel

class MiniPlayerOptionsDialog(private val isTrackStarted: Boolean, private val showCastButton: Boolean, private val isCasting: Boolean) : OptionsDialog() {
	// Default: do nothing
	var expandPlayerAction: () -> Unit = {}
	var exitPlayerAction: () -> Unit = {}
	var shareAction: () -> Unit = {}
	var castAction: () -> Unit = {}

	override fun getOptions(): List<OptionDialogModel> {
		val castModel = OptionDialogModel.getCastModel(context, isCasting)
		// listOfNotNull drops the cast entry when it is hidden and keeps the order cast, share,
		// expand, close.
		return listOfNotNull(
			if (showCastButton) castModel else null,
			OptionDialogModel.getShareModel(context),
			OptionDialogModel.getExpandPlayerModel(context),
			OptionDialogModel.getClosePlayerModel(context, isTrackStarted)
		)
	}

	override fun onOptionSelected(option: OptionDialogModel) {
		// Ids not listed here run no callback but are still tracked as "none".
		when (option.id) {
			16 -> expandPlayerAction()
			9 -> exitPlayerAction()
			3 -> shareAction()
			29 -> castAction()
		}

		tracker.get().trackEventWithValues("Tapped Mini Player Option",
			"option" to when (option.id) {
				29 -> "cast"
				// The label depends on isTrackStarted, so it records whether a started session was
				// ended.
				9 -> if (isTrackStarted) "exit_and_end_session" else "exit_player"
				16 -> "expand_player"
				3 -> "share"
				else -> "none"
			}
		)

		super.scheduleRebuild()
		super.onOptionSelected(option)
	}
}
