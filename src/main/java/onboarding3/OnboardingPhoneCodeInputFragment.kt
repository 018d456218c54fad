/*
 * Adapts the shared phone-code fragment for onboarding. On successful verification it closes the
 * keyboard and then hands the auth response to onCodeVerified, while back presses call onBack.
 */
package onboarding3

import app.hallow.android.extensions.addBackPressHandler
import app.hallow.android.extensions.hideSoftKeyboard
import android.os.Bundle
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.scenes.auth.PhoneCodeInputFragment

class OnboardingPhoneCodeInputFragment : PhoneCodeInputFragment() {

    private var enableResend: Boolean = false

    var onCodeVerified: (AuthResponse) -> Unit = { authResponse ->
        // no-op default
    }
    var onBack: () -> Unit = { }

    override fun onAuthSuccess(authResponse: AuthResponse) {
        // The keyboard is hidden before the callback runs, so it is already closed when the host
        // moves on.
        hideSoftKeyboard()
        onCodeVerified(authResponse)
    }

    /**
     * enableResend is never assigned in this class, so this always returns false.
     */
    override fun shouldShowToolbar(): Boolean = enableResend

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBackPressHandler {
            onBack()
            true
        }
    }
}
