/*
 * Hosts the onboarding email fragment inside Compose. Setup values go in through its arguments
 * bundle, and the caller's lambdas are wired onto the fragment's callback properties.
 */
package onboarding3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.compose.foundation.layout.imePadding

@Composable
fun OnboardingEmailInputScreen(
    communityId: Int?,
    hasHadTrial: Boolean?,
    toMagicLinkFlow: (String, Boolean) -> Unit,
    toPasswordInputFlow: (String, Boolean) -> Unit,
    onUsePhone: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then imePadding keeps the fragment clear of the
    // on-screen keyboard.
    val fragmentModifier = Modifier
        .then(modifier)
        .imePadding()
    AndroidFragment<OnboardingEmailInputFragment>(
        modifier = fragmentModifier,
        arguments = Bundle().apply {
            putBoolean("accountCreationStepsOnly", true)
            // Optional values are stored only when non-null, so a null communityId leaves the key
            // absent rather than set.
            communityId?.let { putInt("communityId", it) }
            hasHadTrial?.let { putBoolean("hasHadTrial", it) }
        },
        onUpdate = { fragment ->
            fragment.onEmailSubmitted = toMagicLinkFlow
            fragment.onEmailChecked = toPasswordInputFlow
            fragment.onUsePhone = onUsePhone
            fragment.onDismiss = onBack
        }
    )
}
