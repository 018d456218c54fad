/*
 * Hosts the onboarding password fragment in Compose. It hands the fragment the email and
 * new-account flag as arguments and routes the auth result and back presses to the caller.
 */
package onboarding3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import app.hallow.android.api.responses.AuthResponse
import androidx.compose.foundation.layout.imePadding

@Composable
fun OnboardingPasswordInputScreen(
    email: String,
    isNew: Boolean,
    communityId: Int?,
    hasHadTrial: Boolean?,
    onContinue: (AuthResponse) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val fragmentModifier = Modifier
        .then(modifier)
        .imePadding()
    AndroidFragment<OnboardingPasswordInputFragment>(
        modifier = fragmentModifier,
        arguments = bundleOf(
            "isNew" to isNew,
            "email" to email
        ).apply {
            communityId?.let { putInt("communityId", it) }
            hasHadTrial?.let { putBoolean("hasHadTrial", it) }
        },
        onUpdate = { fragment ->
            fragment.onAuthenticated = onContinue
            fragment.onBack = onBack
        }
    )
}
