/*
 * Full-screen dialog that collects a verification code, confirms an account merge and submits it
 * through UserRepository. The binding's verify callback and the verify button both feed the
 * entered code to the debounced phoneNumberVerification. It rejects codes shorter than six
 * characters and otherwise asks for confirmation. Confirming calls submitCode, which sets
 * isLoading while mergeAccount runs. That flag is read by the back-press handler lambda and by
 * onDismissRequested, which ignores close requests while it is true.
 */
package app.hallow.android.scenes.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.hallow.android.extensions.addBackPressHandler
import adapters.alwaysOnFragmentUi
import adapters.applyDialogBackground
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.failOnFragmentUi
import app.hallow.android.extensions.hideSoftKeyboard
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.utilities.runDelayed
import app.hallow.android.extensions.runOnActivityUiThread
import adapters.setAdjustPan
import adapters.showErrorDialog
import adapters.showToast
import adapters.addStringValues
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.repositories.UserRepository
import app.hallow.android.ui.FullScreenViewModelDialog
import app.hallow.android.utilities.debounceValue
import dagger.Lazy
import databinding.MergeCodeInputFragmentBinding as FragmentMergeCodeInputBinding
import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import nl.komponents.kovenant.ui.successUi

class MergeAccountCodeInputDialog : FullScreenViewModelDialog(R.layout.fragment_merge_code_input) {
    private val binding: FragmentMergeCodeInputBinding by lazyViewLifecycle { FragmentMergeCodeInputBinding.inflate(it) }

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Wrapped in dagger Lazy, so the Intercom instance is only obtained when the help button is
     * tapped.
     */
    @Inject
    lateinit var intercom: Lazy<Intercom>

    /**
     * True while a merge request is in flight; it is only written inside setLoading.
     */
    private var isLoading = false

    companion object {
        /**
         * The code may be null, in which case no prefill happens, and the ARG_CODE key must match
         * the read in onViewCreated.
         */
        fun newInstance(code: String?): MergeAccountCodeInputDialog {
            val fragment = MergeAccountCodeInputDialog()
            val args = Bundle()
            args.putString("ARG_CODE", code)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lambda reads isLoading at the moment of each back press, so the current request
        // state counts, not the state at registration.
        addBackPressHandler { isLoading }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addStringValues("Viewed Screen", "screen_name" to "merge_accounts_verification")
        // Uses the same debounced callback as the verify button, so both entry points share one
        // debounce.
        binding.setOnVerifyClick(phoneNumberVerification)

        val code = arguments?.getString("ARG_CODE")

        // fill in the code passed in the arguments after a short delay
        if (code != null) {
            // The prefill runs 250 ms after view creation, and an absent code skips it entirely.
            runDelayed(250) {
                binding.codeInput.setCode(code)
            }
        }
        binding.toolbarLayout.setOnBackClickListener {
            onDismissRequested()
        }
        binding.verifyButton.setOnClickListener {
            onSubmitClicked(it)
        }
    }

    /**
     * The debounced handler wraps the code check and the confirmation dialog, so rapid repeated
     * verify taps go through debounceValue before reaching them.
     */
    private val phoneNumberVerification: (String) -> Unit = debounceValue(this) { code: String ->
        // trim the entered code and require at least six characters
        val sanitizedCode = code.trim()

        // Length is checked after trimming. For example, " 12345 " becomes "12345" with length 5
        // and is rejected with a toast, while "123456" passes.
        if (sanitizedCode.length < 6) {
            showToast(R.string.phone_input_no_phone_code_prompt)
            return@debounceValue
        }

        AlertDialogBuilder(requireContext())
            .title(R.string.account_merge_are_you_sure)
            .message(R.string.merge_account_warning)
            .positiveButton(R.string.merge_account_warning_confirmation) {
                // Only this button starts the request, and sanitizedCode is captured, so later
                // edits to the input do not change what is sent.
                submitCode(sanitizedCode)
            }
            .neutralButton(R.string.merge_account_warning_get_help) {
                addStringValues("Tapped Merge Accounts Help")

                // hide the keyboard when opening the intercom activity
                hideSoftKeyboard()

                // Help opens Intercom without dismissing this fragment, so the code input is still
                // there afterwards.
                intercom.get().present()
            }
            .negativeButton(R.string.general_word_cancel) {
                // Cancel closes the whole fragment, not just the confirmation dialog.
                this@MergeAccountCodeInputDialog.dismissAllowingStateLoss()
            }
            .show()
    }

    private fun submitCode(code: String) {
        // Set before the request starts, so back and close presses are ignored while it runs.
        setLoading(true)
        userRepository.mergeAccount(code)
            .alwaysOnFragmentUi(this) {
                // Runs on both success and failure, so the loading state is always cleared when
                // the request settles.
                setLoading(false)
            }
            .successUi {
                // With multiple subscriptions the user picks between subscription settings and Me;
                // otherwise a success toast is shown and Me opens directly.
                if (it.hasMultipleSubscriptions) {
                    AlertDialogBuilder(requireContext())
                        .title(R.string.account_merge_mult_subs_title)
                        .message(R.string.account_merge_mult_subs_description)
                        .negativeButton(R.string.account_merge_mult_subs_title_button_view) {
                            handleDeeplink(Deeplink.getSubscriptionSettingsDeeplink())
                        }
                        .positiveButton(R.string.account_merge_mult_subs_title_button_ok) {
                            handleDeeplink(Deeplink.getMeDeeplink())
                        }
                        .show()
                } else {
                    showToast(R.string.general_word_success_exclamation)
                    handleDeeplink(Deeplink.getMeDeeplink())
                }
            }
            .failOnFragmentUi(this) {
                // The error is shown in a dialog and this input stays open, so another code can be
                // tried.
                showErrorDialog(it)
            }
    }

    private fun onDismissRequested() {
        // Same guard the back-press handler applies, so the toolbar back does nothing mid-request.
        if (this.isLoading) return
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hides the keyboard on any dismissal, including the toolbar back and the cancel button.
        hideSoftKeyboard()
    }

    private fun setLoading(isLoading: Boolean) {
        // The flag and the verifying view state are updated together on the activity UI thread,
        // keeping them in step.
        runOnActivityUiThread {
            this.isLoading = isLoading
            binding.setVerifying(isLoading)
        }
    }

    private fun onSubmitClicked(view: View) {
        // Reads the code from the input view at click time and passes it through the same
        // debounced handler.
        phoneNumberVerification(binding.codeInput.getCode())
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        // Runs after the base transitions, adding keyboard pan behaviour and the dialog background
        // on top of them.
        dialog?.window?.setAdjustPan()
        applyDialogBackground()
    }
}
