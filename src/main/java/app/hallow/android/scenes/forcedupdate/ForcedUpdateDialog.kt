/*
 * Shows a full-screen dialog that blocks the app behind an update prompt, built from a
 * ForcedUpdateContext that newInstance stores in the fragment arguments. The prompt's button runs
 * the debounced action, which calls openBrowser to open the context's buttonDeeplink in the
 * default browser's package. Back presses are swallowed, and the navigation bar is tinted to the
 * background colour.
 */
package app.hallow.android.scenes.forcedupdate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import adapters.applyDialogBackground
import adapters.isAtLeastP
import adapters.isAtLeastTiramisu
import adapters.isDark
import adapters.setLightNavigationBar
import adapters.showToast
import app.hallow.android.R
import app.hallow.android.models.ForcedUpdateContext
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.utilities.debounceAction
import forcedupdate.ForcedUpdateScreen
import java.util.Locale

class ForcedUpdateDialog : FullScreenComposeDialog() {
    companion object {
        /**
         * The bundle key must match the one the forcedUpdateContext getter reads, or that getter
         * throws.
         */
        fun newInstance(forcedUpdateContext: ForcedUpdateContext): ForcedUpdateDialog {
            val fragment = ForcedUpdateDialog()
            fragment.arguments = bundleOf("forcedUpdateContext" to forcedUpdateContext)
            return fragment
        }
    }

    /**
     * Wraps openBrowser with debounceAction and is handed to ForcedUpdateScreen as its button
     * action.
     */
    private val dialogState = debounceAction(this) {
        openBrowser()
    }

    private fun emptyAction() {}

    /**
     * Re-reads the argument on each access, using the typed getParcelable from API 33 and the
     * deprecated overload with a cast below it; a missing or wrongly typed argument throws through
     * !!.
     */
    private val forcedUpdateContext: ForcedUpdateContext
        get() {
            return if (isAtLeastTiramisu()) {
                requireArguments().getParcelable("forcedUpdateContext", ForcedUpdateContext::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                (requireArguments().getParcelable<Parcelable>("forcedUpdateContext") as? ForcedUpdateContext)!!
            }
        }

    /**
     * Only the first character of manufacturer and model is title-cased, so on SDK 34 with
     * manufacturer "xyz" and model "abc1" the label ends "(OS 34) Xyz Abc1".
     */
    private val deviceLabel
        get() = "v13.1.2 (OS ${Build.VERSION.SDK_INT}) ${Build.MANUFACTURER.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(Locale.US) else char.toString() }} ${Build.MODEL.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(Locale.US) else char.toString() }}"

    private fun openBrowser() {
        val defaultBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://fakesubdomain.example"))
        val packageManager = requireContext().packageManager
        // The fixed URL only finds which app handles web links, preferring a default match, else
        // the first one; with no match the package stays null and the deeplink is not tied to one
        // app.
        val resolveInfos = packageManager.queryIntentActivities(defaultBrowserIntent, 0)
        val defaultResolveInfo = resolveInfos.firstOrNull { it.isDefault } ?: resolveInfos.firstOrNull()
        val defaultBrowserPackageName = defaultResolveInfo?.activityInfo?.packageName
        try {
            val openAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse(forcedUpdateContext.buttonDeeplink)).setPackage(defaultBrowserPackageName)
            startActivity(openAppIntent)
        } catch (e: ActivityNotFoundException) {
            showToast(R.string.no_browser_found_message)
        }
    }

    @Composable
    override fun DialogContent() {
        // Swallow back presses so the update prompt cannot be dismissed.
        BackHandler {
            emptyAction()
        }

        ForcedUpdateScreen(
            forcedUpdateContext,
            deviceLabel,
            dialogState,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.get().trackScreenViewed("force_update")
    }

    override fun onResume() {
        super.onResume()
        applyDialogBackground()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        val background = requireContext().getColor(R.color.background)
        dialog?.window?.setLightNavigationBar(background.isDark())
        dialog?.window?.navigationBarColor = background
        // The divider colour attribute exists only from API 28, hence the version check.
        if (isAtLeastP()) dialog?.window?.navigationBarDividerColor = background
    }
}
