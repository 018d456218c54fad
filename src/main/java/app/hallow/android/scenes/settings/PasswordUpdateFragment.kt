/*
 * Lets the signed-in user request a password reset for the email held by UserRepository. When the
 * view is created, passwordInput is filled with that email. Both the enter key and the submit
 * button run one debounceAction that calls sendPasswordReset. That method shows loading on the
 * button, calls forgotPassword, and then, on the fragment UI, stops loading and shows either a
 * success dialog or an error dialog. The pre-text opens the update-email deeplink, and the toolbar
 * back button pops the back stack.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.repositories.UserRepository
import androidx.lifecycle.lifecycleScope
import app.hallow.android.utilities.debounceAction
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import adapters.alwaysOnFragmentUi
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.failOnFragmentUi
import app.hallow.android.extensions.handleDeeplink
import adapters.resetScene
import adapters.setDebouncedClickListener
import adapters.setOnEnterListener
import adapters.showErrorDialog
import adapters.successOnFragmentUi
import databinding.FragmentPasswordUpdateBinding
import dialog.AlertDialogBuilder
import javax.inject.Inject

class PasswordUpdateFragment : InjectedBaseScene(R.layout.fragment_password_update, NavigationBarVisibility.HIDDEN) {

    @Inject
    lateinit var userRepository: UserRepository

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only when the view is first created.
        resetScene()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userEmail = getUserEmail()
        // When there is no user email, leaving the screen is requested, but the setup below still
        // runs in this case.
        if (userEmail == null) {
            popBackStack()
        }

        binding.toolbar.setOnBackClickListener { handleBack() }

        binding.preText.setDebouncedClickListener { openUpdateEmail() }

        binding.passwordInput.setText(userEmail)
        // Enter and the submit button share submitCallback, so a reset can only be started through
        // the same debounced action.
        binding.passwordInput.setOnEnterListener { submitCallback() }

        binding.submitButton.setOnClickListener { onSubmitClick() }
    }

    private fun getUserEmail(): String? {
        return userRepository.getUser()?.email
    }

    private fun sendPasswordReset() {
        val fragment = this
        // The reset goes to the repository user's current email, read again at submit time. Edits
        // in passwordInput are not used, and with no user nothing is sent.
        val userEmail = getUserEmail() ?: return

        // Loading starts before the request. alwaysOnFragmentUi stops it on either outcome, and
        // then the success or failure handler picks which dialog to show.
        binding.submitButton.startLoading()
        userRepository.forgotPassword(userEmail)
            .alwaysOnFragmentUi(fragment, ::hideLoading)
            .successOnFragmentUi(fragment, ::showResetSuccessDialog)
            .failOnFragmentUi(fragment, ::showResetError)
    }

    private fun hideLoading() {
        binding.submitButton.stopLoading()
    }

    private fun showResetSuccessDialog(isSuccess: Boolean) {
        val builder = AlertDialogBuilder(requireContext()).apply {
            setMessage(text = getString(R.string.reset_pw_completion))
            setPositiveButton(text = getString(R.string.general_word_ok))
        }
        builder.show()
    }

    private fun showResetError(it: Exception) {
        showErrorDialog(it)
    }

    private fun handleBack() {
        popBackStack()
    }

    private fun openUpdateEmail() {
        handleDeeplink(Deeplink.getUpdateEmailDeeplink())
    }

    private val binding by lazyViewLifecycle<FragmentPasswordUpdateBinding> { FragmentPasswordUpdateBinding.bind(it) }

    /**
     * Created when the fragment is constructed and bound to lifecycleScope. It is shared by the
     * enter listener and onSubmitClick.
     */
    private val submitCallback = debounceAction(lifecycleScope) { sendPasswordReset() }
    private fun onSubmitClick() {
        submitCallback()
    }
}
