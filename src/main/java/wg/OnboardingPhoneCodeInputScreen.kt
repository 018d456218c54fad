package wg

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.compose.foundation.layout.imePadding
import app.hallow.android.api.responses.AuthResponse
import onboarding3.OnboardingPhoneCodeInputFragment

/**
 * Hosts [OnboardingPhoneCodeInputFragment] for the given phone number. The onboarding flags are
 * passed as fragment arguments, and the continue and back callbacks are set on the fragment.
 */
@Composable
fun OnboardingPhoneCodeInputScreen(
    phone: String,
    isNew: Boolean,
    communityId: Int?,
    hasHadTrial: Boolean?,
    onContinue: (AuthResponse) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // onUpdate runs again on recomposition, so the fragment always calls the latest onContinue and
    // onBack lambdas.
    AndroidFragment<OnboardingPhoneCodeInputFragment>(
        modifier = modifier.imePadding(),
        arguments =
            bundleOf(
                "isNew" to isNew,
                "phone" to phone,
                "accountCreationStepsOnly" to true,
            ).apply {
                // Nullable flags are only put when present, so the fragment can tell a missing
                // value apart from a default 0 or false.
                communityId?.let { putInt("communityId", it) }
                hasHadTrial?.let { putBoolean("hasHadTrial", it) }
            },
        onUpdate = {
            it.onCodeVerified = onContinue
            it.onBack = onBack
        },
    )
}
