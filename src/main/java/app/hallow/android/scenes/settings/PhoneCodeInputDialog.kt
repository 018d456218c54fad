/*
 * Full-screen dialog that takes a verification code for a phone number stored in its arguments and
 * sends both to the user repository's updatePhone. Typed changes and the continue button both feed
 * one debouncer, which calls submitCode. submitCode rejects codes shorter than six characters,
 * then sets the loading flag while the request runs. On success it shows a toast, runs the
 * registered callback and dismisses; on failure it shows an error dialog. Callers create it
 * through newInstance and register the callback with setOnCodeVerified before the request
 * finishes.
 */
package app.hallow.android.scenes.settings

import app.hallow.android.extensions.addBackPressHandler
import adapters.alwaysOnFragmentUi
import adapters.applyDialogBackground
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.failOnFragmentUi
import app.hallow.android.extensions.hideSoftKeyboard
import app.hallow.android.extensions.runOnActivityUiThread
import adapters.setAdjustPan
import adapters.setThrottledClickListener
import adapters.showErrorDialog
import adapters.showToast
import adapters.successOnFragmentUi
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.api.requests.PhoneNumberRequest
import app.hallow.android.databinding.FragmentPhoneCodeInputBinding
import app.hallow.android.models.User
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.ui.FullScreenViewModelDialog
import app.hallow.android.utilities.debounceValue
import java.util.concurrent.TimeUnit
import nl.komponents.kovenant.ui.successUi

class PhoneCodeInputDialog : FullScreenViewModelDialog(R.layout.fragment_phone_code_input) {

    private val binding by lazyViewLifecycle(FragmentPhoneCodeInputBinding::bind)

    lateinit var authRepository: AuthRepository
    lateinit var userRepository: UserRepository

    private var loading: Boolean = false

    /**
     * A no-op default, so finishVerification can call it even when no callback was registered.
     */
    private var onCodeVerified: () -> Unit = {}

    /**
     * Read from the arguments on every access; the !! throws if the dialog was built without
     * newInstance setting ARG_PHONE.
     */
    private val phone
        get() = arguments?.getString(ARG_PHONE)!!

    private val codeDebouncer = debounceValue { code: String -> submitCode(code) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The handler gets the same loading flag the toolbar back button checks.
        addBackPressHandler { loading }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        hideSoftKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setListener(::onCodeChanged)

        binding.toolbar.setOnBackClickListener {
            // Back is ignored while updatePhone is pending, so the dialog stays open until the
            // request finishes.
            if (!loading) {
                dismissAllowingStateLoss()
            }
        }

        binding.continueButton.setOnClickListener {
            codeDebouncer(binding.codeInput.getCode())
        }

        // Resend is throttled to one tap per 10 000 ms. The toast appears before the request is
        // made, whatever its result.
        binding.resendButton.setThrottledClickListener(TimeUnit.SECONDS.toMillis(10)) {
            showToast(R.string.code_resent)

            authRepository.signupWithPhoneNumber(PhoneNumberRequest(phone))
        }
    }

    private fun onCodeChanged(code: String?) {
        // The !! throws if the binding reports a null code.
        codeDebouncer(code!!)
    }

    private fun submitCode(code: String) {
        // For example, " 12345 " trims to 5 characters, so the prompt toast shows and no request
        // is sent.
        if (code.trim().length < 6) {
            showToast(R.string.phone_input_no_phone_code_prompt)
            return
        }

        setLoading(true)

        userRepository.updatePhone(phone, code)
            .alwaysOnFragmentUi(this) {
                setLoading(false)
            }
            .successUi { showPhoneAddedToast(it) }
            .successOnFragmentUi(this, this::finishVerification)
            .failOnFragmentUi(this, this::showError)

    }

    private fun showPhoneAddedToast(user: User) {
        showToast(R.string.sms_added_to_account_toast)
    }

    /**
     * The flag and the binding are both changed inside the posted block, so they stay in step on
     * the UI thread.
     */
    private fun setLoading(isLoading: Boolean) = runOnActivityUiThread {
        loading = isLoading
        binding.setIsLoading(isLoading)
    }

    private fun finishVerification(user: User) {
        // The callback runs before the dismiss, while the dialog is still attached.
        onCodeVerified()

        dismissAllowingStateLoss()
    }

    private fun showError(e: Exception) = showErrorDialog(e)

    override fun setWindowTransitions() {
        super.setWindowTransitions()

        dialog?.window?.setAdjustPan()
        applyDialogBackground()
    }

    fun setOnCodeVerified(callback: () -> Unit) {
        this.onCodeVerified = callback
    }

    companion object {
        private const val ARG_PHONE = "ARG_PHONE"

        /**
         * Creates a new [PhoneCodeInputDialog] with the given arguments set.
         */
        fun newInstance(
            phone: String,
        ): PhoneCodeInputDialog {
            val args = Bundle().apply {
                putString(ARG_PHONE, phone)
            }

            return PhoneCodeInputDialog().apply {
                arguments = args
            }
        }
    }
}
