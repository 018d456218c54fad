/*
 * Shows an intention in a full-screen dialog and lets the user share it along with a link to its
 * prayer. newInstance packs the intention, the prayer and an optional referrer name into the
 * arguments. onCreate reads the intention back and dismisses the dialog at once if there is none.
 * onViewCreated passes the intention to the binding, makes its close click run the share action
 * and makes its intention click dismiss the dialog. Sharing reads the prayer from the arguments,
 * logs analytics and hands the combined text to shareText.
 */
package app.hallow.android.ui

import adapters.SdkVersion
import adapters.applyDialogBackground
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.extensions.shareText
import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.models.Intention
import app.hallow.android.models.Prayer
import app.hallow.android.utilities.debounceValue
import app.hallow.android.utilities.EntityAndContent
import databinding.FullScreenIntentionDialogBinding

class FullScreenIntentionDialog : BaseFullScreenDialog(R.layout.dialog_full_screen_intention) {

    private val binding by lazyViewLifecycle(FullScreenIntentionDialogBinding::inflate)

    /**
     * Each call passes the intention it receives to shareIntention, routed through debounceValue,
     * and the binding's close-click handler receives it.
     */
    private val shareAction = debounceValue(this) { intention: Intention ->
        shareIntention(this, intention)
    }

    /**
     * Stays null until onCreate. It remains null only when the arguments lack an intention, and in
     * that case the dialog dismisses itself.
     */
    private var intention: Intention? = null

    /**
     * Shares the intention text together with a link to the prayer.
     */
    private fun shareIntention(fragment: FullScreenIntentionDialog, intention: Intention) {
        // With no arguments, or no prayer among them, the method does nothing: it logs nothing and
        // shares nothing.
        val args = arguments
        if (args != null) {
            // The typed getParcelable exists only on Tiramisu and later. Older versions use the
            // untyped call with a safe cast, so a value of the wrong type yields null instead of
            // throwing.
            val prayer = if (SdkVersion.isAtLeastTiramisu()) {
                args.getParcelable("ARG_PRAYER", Prayer::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable("ARG_PRAYER") as? Prayer
            }
            prayer?.let {
                // Logs a plain message and then a "Tapped Share" event. The event carries the
                // prayer id under both "Prayer" and "prayer".
                fragment.tracker
                    .get()
                    .logMessage("Share Intention")
                fragment.tracker
                    .get()
                    .trackEventWithValues(
                        "Tapped Share",
                        ("Prayer" to prayer.id),
                        ("prayer" to prayer.id),
                        ("screen_name" to "post_prayer"),
                        ("content_shared" to "intention")
                    )
                // Builds the shared text as the intention text, then a newline, then whatever
                // sharePrayer returns for the prayer id, the URL, the referrer name (possibly
                // null) and the intention id.
                val text = intention.text + "\n" + EntityAndContent.sharePrayer(
                    requireContext(),
                    prayer.id,
                    prayer.shareableUrl,
                    arguments?.getString("ARG_REFERRER_NAME"),
                    intention.id
                )
                fragment.shareText(text = text)
            }
        }
    }

    private fun dismissDialog(fragment: FullScreenIntentionDialog) {
        fragment.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intention = arguments?.let {
            if (SdkVersion.isAtLeastTiramisu()) {
                it.getParcelable("ARG_INTENTION", Intention::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("ARG_INTENTION") as? Intention
            }
        }

        // Dismisses the dialog when no intention was found; onViewCreated may still run and pass
        // null to the binding.
        intention ?: dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Applies the dialog background again on each resume, as well as in setWindowTransitions.
        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setIntention(intention)
        binding.setOnCloseClicked(shareAction)
        binding.setOnIntentionClicked { dismissDialog(this) }
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }

    /**
     * A dialog created with the plain constructor has no arguments, so onCreate dismisses it
     * straight away; newInstance supplies the arguments it needs.
     */
    companion object Factory {
        fun newInstance(intention: Intention, prayer: Prayer, referrerName: String?) =
            FullScreenIntentionDialog()
                .apply {
                    val argumentsBundle = Bundle()
                    argumentsBundle.putParcelable("ARG_INTENTION", intention)
                    argumentsBundle.putParcelable("ARG_PRAYER", prayer)
                    argumentsBundle.putString("ARG_REFERRER_NAME", referrerName)
                    arguments = argumentsBundle
                }
    }
}
