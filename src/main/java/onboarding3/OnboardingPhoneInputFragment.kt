/*
 * Adapts the shared phone-number fragment for onboarding by forwarding its hooks to callbacks. The
 * OTP response and entered number go to onOtpVerified, a switch to email goes to onBack, and the
 * system back press goes to onDismiss.
 */
package onboarding3

import app.hallow.android.extensions.addBackPressHandler
import android.os.Bundle
import app.hallow.android.api.responses.OtpResponse
import app.hallow.android.scenes.auth.PhoneInputFragment

class OnboardingPhoneInputFragment : PhoneInputFragment() {

    private var allowDismiss: Boolean = false

    var onOtpVerified: (OtpResponse, String) -> Unit = { otpResponse, phone ->
        // no-op default
    }
    var onBack: () -> Unit = { }
    var onDismiss: () -> Unit = { }

    override fun navigateToOtpVerification(otpResponse: OtpResponse, phoneInput: String) {
        onOtpVerified(otpResponse, phoneInput)
    }

    override fun openEmailEntry() {
        onBack()
    }

    /**
     * allowDismiss is never assigned in this class, so this property always returns false.
     */
    override val isToolbarVisible: Boolean get() = allowDismiss

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBackPressHandler {
            onDismiss()
            true
        }
    }
}
