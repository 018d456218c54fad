/*
 * Shows a full-screen dialog about the community passed in its arguments. Get-started records that
 * community as waitlisted and selected, closes the dialog, and then runs the caller's onGetStarted
 * callback. Remind-me-later and close only dismiss it. All three clicks go through debounceAction.
 * onCreate reads the community from the arguments, and if it is missing the dialog dismisses
 * itself.
 */
package app.hallow.android.scenes.community.evlevel

import adapters.applyDialogBackground
import adapters.isAtLeastTiramisu
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import app.hallow.android.models.community.Community
import app.hallow.android.repositories.SessionStore
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.utilities.debounceAction
import evlevel.EvleVelDialogContent
import javax.inject.Inject

class EvleVelDialog : FullScreenComposeDialog() {
    companion object {
        fun newInstance(
            community: Community,
            onGetStarted: () -> Unit,
        ) = EvleVelDialog().apply {
            arguments = bundleOf(
                "ARG_COMMUNITY" to community
            )
            // The callback is kept on the instance rather than in the arguments bundle, so an
            // instance rebuilt from its arguments alone keeps the noOp default.
            this.onGetStarted = onGetStarted
        }
    }

    @Inject
    lateinit var settingsRepository: SessionStore

    /**
     * Assigned in onCreate only when the argument parses to a Community.
     */
    private lateinit var community: Community

    var onGetStarted: () -> Unit = ::noOp

    private val onGetStartedClick = debounceAction(this) {
        completeOnboarding()
    }

    private val onCancelClick = debounceAction(this) {
        dismissOnCancel()
    }

    private val onDismiss = debounceAction(this) {
        dismissDialog()
    }

    @Composable
    override fun DialogContent() {
        EvleVelDialogContent(
            community = community,
            onGetStartedClick = onGetStartedClick,
            onRemindMeLaterClick = onCancelClick,
            onCloseClick = onDismiss
        )
    }

    private fun completeOnboarding() {
        // Adds this community's id to the ids already stored as waitlisted.
        settingsRepository.waitlistedCommunityIds = settingsRepository.waitlistedCommunityIds + community.id
        // The selected reference is stored as the id's string form. For example, id 7 is stored as
        // "7".
        settingsRepository.selectedCommunityReference = community.id.toString()
        dismissAllowingStateLoss()
        // The caller's callback runs only after dismissal has been requested and both settings
        // have been written.
        onGetStarted()
    }

    private fun noOp() = Unit

    private fun dismissOnCancel() {
        dismissAllowingStateLoss()
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parsedCommunity = arguments?.let {
            // On API 33 and above the typed getParcelable is used. Older versions use the untyped
            // call with a safe cast, which yields null for a value of another type.
            if (isAtLeastTiramisu())
                it.getParcelable("ARG_COMMUNITY", Community::class.java)
            else
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("ARG_COMMUNITY") as? Community
        }
        if (parsedCommunity != null) {
            community = parsedCommunity
        } else {
            // A missing or wrongly typed argument closes the dialog instead of showing it.
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The background is applied both on resume and when window transitions are set.
        applyDialogBackground()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }
}
