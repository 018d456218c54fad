/*
 * Shows one WelnetorCitation in a full-screen dialog. newInstance stores the citation under
 * ARG_CITATION, and DialogContent reads it back on each composition and passes it to
 * ShowCitationScreen. Back dismisses the dialog, allowing state loss, and tapping a source opens
 * its URL through openUrl.
 */
package app.hallow.android.scenes.welnetor

import adapters.applyDialogBackground
import adapters.isAtLeastTiramisu
import adapters.openUrl
import android.os.Parcelable
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import app.hallow.android.api.responses.WelnetorCitation
import app.hallow.android.ui.FullScreenComposeDialog
import welnetor.ShowCitationScreen

class CitationDialog : FullScreenComposeDialog() {
    @Composable
    override fun DialogContent() {
        val bundle = requireArguments()
        // Tiramisu and later use the typed getParcelable, while older releases use the deprecated
        // untyped one with a safe cast. Either way, a missing or wrongly typed value makes !!
        // throw a NullPointerException.
        val citationState = (if (isAtLeastTiramisu()) {
            bundle.getParcelable("ARG_CITATION", WelnetorCitation::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("ARG_CITATION") as? WelnetorCitation
        })!!
        val modifier = Modifier.systemBarsPadding()
        ShowCitationScreen(
            citation = citationState,
            onBack = { dismissAllowingStateLoss() },
            onSourceClick = { url -> openUrl(requireContext(), url) },
            modifier = modifier
        )
    }

    override fun onResume() {
        super.onResume()
        applyDialogBackground()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }

    companion object {
        fun newInstance(citation: WelnetorCitation): CitationDialog {
            val dialog = CitationDialog()
            dialog.arguments = bundleOf("ARG_CITATION" to citation)
            return dialog
        }
    }
}
