/*
 * Shows SubscriptionExpiredScreen full screen inside a dialog. Dismissing closes the dialog.
 * Confirming runs a deep-link sign-in against the subscribe URI while a loading flag is shown.
 */
package app.hallow.android.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.AppConfig
import adapters.applyDialogBackground
import javax.inject.Inject
import kotlinx.coroutines.launch

class SubscriptionExpiredDialog : FullScreenComposeDialog() {

    companion object {
        fun newInstance() = SubscriptionExpiredDialog()
    }

    /**
     * Field-injected; it must be set before the confirm action runs, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var userRepository: UserRepository

    @Composable
    override fun DialogContent() {
        val isLoading = remember { mutableStateOf(false) }
        // Both callbacks are remembered with this dialog as the key, so recompositions pass the
        // same lambda objects.
        SubscriptionExpiredScreen(
            onDismiss = remember(this) { ::dismissAllowingStateLoss },
            onConfirm = remember(this) {
                {
                    isLoading.value = true
                    // lifecycleScope ties the sign-in to the fragment's lifecycle, so it is
                    // cancelled when the fragment is destroyed. requireContext throws if the
                    // dialog is detached when it runs.
                    lifecycleScope.launch {
                        userRepository.signInWithDeepLink(
                            requireContext(),
                            deepLink = AppConfig.subscribeUri,
                            uri = AppConfig.subscribeUri
                        )
                        isLoading.value = false
                    }
                }
            },
            isLoading = isLoading.value,
            modifier = Modifier.fillMaxSize()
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

}
