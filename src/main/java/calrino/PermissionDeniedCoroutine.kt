/*
 * Starts a coroutine that dismisses any visible snackbar, then shows a long message saying the
 * permission was denied. The app settings open only if the user taps the snackbar's action.
 */
package calrino

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.hallow.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import adapters.openAppSettings

/**
 * Tells the user that the camera permission was denied and offers to open the app settings.
 */
internal fun CoroutineScope.PermissionDeniedCoroutine(context: Context, snackbarHostState: SnackbarHostState) {
    launch {
        snackbarHostState.currentSnackbarData?.dismiss()
        val message = context.getString(R.string.app_permission_denied)
        val actionLabel = context.getString(R.string.general_phrase_open_settings)
        val result = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Long,
        )
        // showSnackbar suspends until the snackbar is dismissed or its action is tapped. Only the
        // action result opens the settings.
        if (result == SnackbarResult.ActionPerformed) {
            context.openAppSettings()
        }
    }
}
