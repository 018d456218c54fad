/*
 * Hosts the onboarding phone fragment in Compose with an empty arguments bundle and maps the
 * caller's lambdas onto the fragment's callbacks.
 */
package onboarding3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import app.hallow.android.api.responses.OtpResponse
import androidx.compose.foundation.layout.imePadding

@Composable
fun OnboardingPhoneInputScreen(
    onContinue: (OtpResponse, String) -> Unit,
    onUseEmail: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val fragmentModifier = Modifier
        .then(modifier)
        .imePadding()
    // The fragment's onBack fires on its switch-to-email action, so it receives onUseEmail. The
    // system back press goes through onDismiss, so that receives the caller's onBack.
    AndroidFragment<OnboardingPhoneInputFragment>(
        modifier = fragmentModifier,
        arguments = Bundle.EMPTY,
        onUpdate = { fragment ->
            fragment.onOtpVerified = onContinue
            fragment.onBack = onUseEmail
            fragment.onDismiss = onBack
        }
    )
}
