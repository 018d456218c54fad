/*
 * Adapts the shared password fragment for onboarding. A successful auth response goes to
 * onAuthenticated instead of the base class's own handling, and back presses go to onBack. Both
 * callbacks default to no-ops.
 */
package onboarding3

import app.hallow.android.extensions.addBackPressHandler
import android.os.Bundle
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.scenes.auth.PasswordInputFragment

class OnboardingPasswordInputFragment : PasswordInputFragment() {

    private var isForgotPasswordEnabled: Boolean = false

    var onAuthenticated: (AuthResponse) -> Unit = { authResponse ->
        // no-op default
    }
    var onBack: () -> Unit = { }

    override fun handleAuthResponse(authResponse: AuthResponse) {
        onAuthenticated(authResponse)
    }

    /**
     * isForgotPasswordEnabled is never assigned in this class, so this property always returns
     * false.
     */
    override val isToolbarBackEnabled: Boolean get() = isForgotPasswordEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBackPressHandler {
            onBack()
            true
        }
    }
}
