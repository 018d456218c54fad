/*
 * Shows an error snackbar with a Retry action when the screen state marks a failed payment.
 * Tapping Retry logs an analytics message and sends DonationEvent.Continue back through onAction.
 */
package app.hallow.android.scenes.community.giving

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.hallow.android.utilities.EventLogger
import components.ColorTokens
import components.SnackbarVisualsData
import app.hallow.android.utilities.AnalyticsTracker

suspend fun DonationPaymentScreenState.donationRetryErrorCoroutine(
    snackbarHostState: SnackbarHostState,
    context: Context,
    profileImageColor: Color,
    analytics: dagger.Lazy<AnalyticsTracker>,
    onAction: (DonationEvent) -> Unit
) {
    // Nothing is shown unless paymentFailed is set.
    if (!paymentFailed) return

    // Dismisses any snackbar already on screen, so the error is not queued behind it.
    snackbarHostState.currentSnackbarData?.dismiss()

    val visuals = SnackbarVisualsData(
        message = context.getString(app.hallow.android.R.string.giving_donation_error_title),
        description = context.getString(app.hallow.android.R.string.giving_donation_error_description),
        iconResId = ColorTokens.errorIconResId(),
        actionLabel = context.getString(app.hallow.android.R.string.general_word_retry),
        additionalBottomPadding = 80.dp,
        contentColor = profileImageColor,
    )

    // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so this
    // function returns only after that.
    when (snackbarHostState.showSnackbar(visuals = visuals)) {
        SnackbarResult.ActionPerformed -> {
            snackbarHostState.currentSnackbarData?.dismiss()
            (analytics.get() as EventLogger).logMessage("Tapped Retry Donation Payment Toast")
            // The retry is handed to the caller as a Continue event.
            onAction(DonationEvent.Continue)
        }

        // If the snackbar is dismissed without tapping Retry, nothing else happens.
        SnackbarResult.Dismissed -> {}
    }
}
