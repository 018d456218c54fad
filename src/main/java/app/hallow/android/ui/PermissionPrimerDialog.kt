/*
 * Shows a full-screen primer for one runtime permission, with its title, body and button texts
 * taken from the given string resources, and logs view and tap events tagged with screenName. The
 * enable button sends the system permission result through pendingResult to onResult and then
 * dismisses. The skip button calls onSkipped and dismisses without making a request.
 */
package app.hallow.android.ui

import adapters.applyDialogBackground
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.setDebouncedClickListener
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import app.hallow.android.R
import databinding.DialogPermissionPrimerBinding

class PermissionPrimerDialog(
    private val permission: String,
    private val screenName: String,
    @StringRes private val titleRes: Int,
    @StringRes private val descriptionRes: Int,
    @StringRes private val buttonTextRes: Int,
    @StringRes private val skipButtonTextRes: Int,
    private val onResult: (Boolean) -> Unit,
    private val onSkipped: () -> Unit
) : BaseFullScreenDialog(R.layout.dialog_permission_primer) {

    private val binding by lazyViewLifecycle(DialogPermissionPrimerBinding::bind)

    // Replaced right before the permission request is launched; the launcher delivers its result here.
    private var pendingResult: (Boolean) -> Unit = {}

    /**
     * Created in a property initializer because the Activity Result API needs registration during
     * initialization, not inside a click handler; launching later from a click is then allowed.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> pendingResult(granted) }

    override fun onResume() {
        super.onResume()
        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracker.get()
            .trackEventWithValues("Viewed Notifications Primer", "screen_name" to screenName)

        binding.titleText.setText(titleRes)
        binding.bodyText.setText(descriptionRes)
        binding.enableButton.setText(buttonTextRes)
        binding.skipButton.setText(skipButtonTextRes)

        binding.enableButton.setDebouncedClickListener {
            tracker.get()
                .trackEventWithValues("Tapped Enable Notifications", "screen_name" to screenName)
            // Set on each tap just before launch, so the granted flag reaches onResult and the
            // dialog closes only after the user answers; before the first tap, the default no-op
            // ignores any result.
            pendingResult = {
                onResult(it)
                dismissAllowingStateLoss()
            }
            permissionLauncher.launch(permission)
        }
        binding.skipButton.setDebouncedClickListener {
            tracker.get()
                .trackEventWithValues("Tapped Skip Notifications", "screen_name" to screenName)
            onSkipped()
            // dismissAllowingStateLoss lets the dialog close even after the host's state has been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }
}
