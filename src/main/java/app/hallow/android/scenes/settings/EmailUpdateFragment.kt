/*
 * Lets the user change their account email: the input is prefilled with the current user's email,
 * and submitting sends the new address through UserRepository.updateEmail. The continue button and
 * the keyboard enter action both go through the single onFinished callback to submitEmailUpdate,
 * which shows a loading state on the button while the request runs. On success a confirmation
 * dialog names the address, and closing it pops back. On failure an error dialog is shown and the
 * screen stays open.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.CoroutineHelpers
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import databinding.FragmentEmailUpdateBinding
import adapters.alwaysOnFragmentUi
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.failOnFragmentUi
import adapters.getFormattedString
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.resetScene
import app.hallow.android.extensions.runIfViewAttached
import adapters.setOnEnterListener
import adapters.setThrottledClickListener
import adapters.showConfirmDialog
import adapters.showErrorDialog
import adapters.showToast
import adapters.successOnFragmentUi
import adapters.toSpannableBuilder
import javax.inject.Inject

class EmailUpdateFragment : InjectedBaseScene(R.layout.fragment_email_update, NavigationBarVisibility.HIDDEN) {
    private val binding by lazyViewLifecycle(FragmentEmailUpdateBinding::bind)

    @Inject
    lateinit var userRepository: UserRepository

    override fun onSceneResumed() {
        resetScene()
    }

    private fun submitEmailUpdate() {
        val email = binding.emailInput.text.toString()

        // Only empty text is rejected; text made only of spaces is sent as it is.
        if (email.isEmpty()) {
            showToast(R.string.settings_email_update_please_enter_your_email)
            return
        }

        hideSoftKeyboard()

        val user = userRepository.getUser()

        // An unchanged address pops back without a request; if there is no user the comparison is
        // false and the request still goes out.
        if (user?.email == email) {
            popBackStack()
            return
        }

        binding.continueButton.startLoading()

        // alwaysOnFragmentUi stops the button's loading state on success and failure alike.
        userRepository.updateEmail(email).alwaysOnFragmentUi(this) {
            stopLoading()
        }.successOnFragmentUi(this) {
            showEmailSentDialog(email, it)
        }.failOnFragmentUi(this) {
            showError(it)
        }
    }

    private fun stopLoading() {
        binding.continueButton.stopLoading()
    }

    private fun showEmailSentDialog(email: String, it: Boolean) {
        showConfirmDialog(R.string.settings_email_sent_title, String.getFormattedString(requireContext(), R.string.settings_email_sent, email).toSpannableBuilder(email)) {
            onSentDialogDismissed()
        }
    }

    private fun onSentDialogDismissed() {
        // The dialog can be dismissed after the view is gone, so popping back runs only while the
        // view is attached.
        runIfViewAttached {
            navigateBack()
        }
    }

    private fun navigateBack() {
        popBackStack()
    }

    private fun showError(it: Exception) {
        showErrorDialog(it)
    }

    private fun onRetryClicked() {
        popBackStack()
    }

    private val onFinished = CoroutineHelpers
            .createCallback(this) {
                submitEmailUpdate()
            }

    private fun onContinueClicked(view: View) {
        onFinished.invoke()
    }

    private fun onEmailImeAction() {
        onFinished.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()

        hideSoftKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no stored user the scene pops back and returns before any listener is set or the
        // input is filled.
        val user = userRepository.getUser() ?: popBackStack().let { return }

        binding.apply {
            toolbar.setOnBackClickListener { onRetryClicked() }

            continueButton.setThrottledClickListener { onContinueClicked(it) }

            emailInput.setText(user.email)
            emailInput.setOnEnterListener { onEmailImeAction() }
        }
    }
}
