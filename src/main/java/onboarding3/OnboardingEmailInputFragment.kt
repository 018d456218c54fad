/*
 * Adapts the shared email-entry fragment for onboarding. Each navigation hook of the base class
 * becomes a settable callback, so the host decides where sign-up, password login, phone entry and
 * back presses lead. Every callback does nothing until a host assigns it.
 */
package onboarding3

import app.hallow.android.extensions.addBackPressHandler
import android.os.Bundle
import app.hallow.android.scenes.auth.EmailInputFragment

class OnboardingEmailInputFragment : EmailInputFragment() {

    private var isNewAccount: Boolean = false

    var onEmailSubmitted: (String, Boolean) -> Unit = { emailInput, isNew ->
        // no-op default
    }
    var onEmailChecked: (String, Boolean) -> Unit = { email, isNew -> }
    var onUsePhone: () -> Unit = { }
    var onDismiss: () -> Unit = { }

    override fun navigateToSignUp(emailInput: String, isNew: Boolean) {
        onEmailSubmitted(emailInput, isNew)
    }

    override fun navigateToPasswordLogin(emailInput: String, isNew: Boolean) {
        onEmailChecked(emailInput, isNew)
    }

    /**
     * isNewAccount is never assigned in this class, so this property always returns false.
     */
    override val toolbarEnabled: Boolean get() = isNewAccount

    override fun navigateToPhoneInput() {
        onUsePhone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBackPressHandler {
            onDismiss()
            true
        }
    }
}
