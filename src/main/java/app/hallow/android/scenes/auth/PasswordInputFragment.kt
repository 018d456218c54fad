/*
 * Collects a password for the email in the navigation arguments and, depending on isNew, registers
 * a new account or logs in through AuthRepository, then starts onboarding from the response. The
 * enter key and the submit button both run one debounced submit action. A loading flag is set
 * before each request, blocks back navigation, and is cleared when the request ends either way.
 * The toolbar action opens a help dialog that offers Intercom contact and, for existing accounts,
 * a password reset email. Optional community and trial values are read directly from the
 * fragment's arguments bundle.
 */
package app.hallow.android.scenes.auth

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.responses.AuthResponse
import databinding.PasswordInputBinding as FragmentPasswordInputBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.debounceAction
import app.hallow.android.extensions.addBackPressHandler
import adapters.alwaysOnFragmentUi
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.disableEdgeToEdge
import adapters.failOnFragmentUi
import adapters.focusAndShowKeyboard
import adapters.getFormattedString
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.resetScene
import app.hallow.android.extensions.runOnActivityUiThread
import adapters.setGoneIf
import adapters.setOnEnterListener
import adapters.showErrorDialog
import adapters.showTitleResourceDialog
import adapters.showToast
import extensions.startOnboarding
import adapters.successOnFragmentUi
import adapters.trackEvent
import adapters.trackEventWithValues
import adapters.trackContactUsTapped
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import dagger.Lazy
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import me.PasswordInputFragmentArgs

/**
 * Handles both password sign-in and new account creation, chosen via the `isNew` nav argument.
 */
open class PasswordInputFragment :
        BaseSceneFragment(
            R.layout.fragment_password_input,
            NavigationBarVisibility.HIDDEN,
        ) {

    private val binding by lazyViewLifecycle<FragmentPasswordInputBinding>(FragmentPasswordInputBinding::bind)

    @Inject
    lateinit var settingsRepository: SessionStore

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var intercom: Lazy<Intercom>

    /**
     * True while an auth request is in flight; read by the back press handler and by
     * navigateBackIfIdle.
     */
    private var loading = false

    private val viewModel: PasswordInputFragmentArgs by navArgs()

    /**
     * Open so subclasses can hide the toolbar; when false, onViewCreated sets the toolbar gone.
     */
    open val isToolbarBackEnabled: Boolean = true

    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return deeplink.route == Route.ONBOARDING
    }

    override fun onSceneResumed() {
        resetScene()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEventWithValues("Viewed Password Screen", "new" to viewModel.isNew)
        // The lambda reads loading on every back press, so it follows the current request state
        // rather than the value at creation.
        addBackPressHandler { loading }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        disableEdgeToEdge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding's enabled flag is driven by isNew here, not by the loading state.
        binding.setEnabled(viewModel.isNew)

        binding.toolbar.setGoneIf(!isToolbarBackEnabled)
        binding.toolbar.setOnBackClickListener(::navigateBackIfIdle)
        binding.toolbar.apply {
            setActionText(getString(R.string.password_input_toolbar_action))
            setActionHidden(false)
            setOnActionClickListener(::onHelpTapped)
        }

        binding.inputField.setOnEnterListener(::onInputSubmit)
        binding.inputField.focusAndShowKeyboard()

        binding.submitButton.setOnClickListener { onSubmitClicked() }
    }

    private fun navigateBackIfIdle() {
        if (!loading) {
            popBackStack()
        }
    }

    private fun onSubmitClicked() {
        submitAction()
    }

    private fun onInputSubmit() {
        submitAction()
    }

    private fun submitPassword() {
        val password = binding.inputField.text.toString().trim()
        // Trimmed before the blank check, so whitespace-only input shows the prompt toast and
        // sends nothing.
        if (password.isBlank()) {
            showToast(R.string.password_input_no_password_prompt)
            return
        }
        trackEventWithValues("Entered Password", "new" to viewModel.isNew)

        // Loading is set before the request starts. alwaysOnFragmentUi clears it on both success and
        // failure.
        setLoading(true)

        if (viewModel.isNew) {
            createAccount(password)
        } else {
            loginWithPassword(password)
        }
    }

    private fun loginWithPassword(password: String) {
        // communityId stays null unless the key exists, because getInt would otherwise return 0;
        // hasHadTrial likewise stays null instead of false when absent.
        val communityId = arguments?.takeIf { it.containsKey("communityId") }?.getInt("communityId")
        val hasHadTrial =
                if (arguments?.containsKey("hasHadTrial") == true) {
                    arguments?.getBoolean("hasHadTrial")
                } else {
                    null
                }

        // Success hands the response to handleAuthResponse, and failure shows an error dialog, the
        // same chain as in createAccount.
        authRepository
                .loginWithEmail(viewModel.email, password, communityId, hasHadTrial)
                .successOnFragmentUi(this, ::handleAuthResponse)
                .alwaysOnFragmentUi(this) { setLoading(false) }
                .failOnFragmentUi(this, ::showAuthError)
    }

    private fun createAccount(password: String) {
        // getBoolean already returns false for a missing key; the Elvis only covers a null
        // arguments bundle.
        val accountCreationStepsOnly =
                arguments?.getBoolean("accountCreationStepsOnly") ?: false
        val communityId = arguments?.takeIf { it.containsKey("communityId") }?.getInt("communityId")
        val hasHadTrial =
                if (arguments?.containsKey("hasHadTrial") == true) {
                    arguments?.getBoolean("hasHadTrial")
                } else {
                    null
                }

        authRepository
                .registerWithEmail(
                        viewModel.email,
                        password,
                        viewModel.longBoardingExperiment || accountCreationStepsOnly,
                        communityId,
                        hasHadTrial,
                )
                .successOnFragmentUi(this, ::handleAuthResponse)
                .alwaysOnFragmentUi(this) { setLoading(false) }
                .failOnFragmentUi(this, ::showAuthError)
    }

    /**
     * Open so subclasses can replace the post-auth step; the default starts onboarding with the
     * response's steps, isNew flag and flow.
     */
    open fun handleAuthResponse(authResponse: AuthResponse) {
        navigateAfterAuth(authResponse)
    }

    private fun navigateAfterAuth(response: AuthResponse) {
        startOnboarding(
                response.onboardingSteps,
                response.isNew,
                response.onboardingFlow,
                settingsRepository,
        )
    }

    private fun showAuthError(it: Exception) {
        showErrorDialog(it)
    }

    /**
     * Routes the update through the activity's UI thread, so the flag and the views change
     * together there.
     */
    private fun setLoading(isLoading: Boolean) {
        runOnActivityUiThread { updateLoadingState(isLoading) }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        loading = isLoading
        // Keeps the field, the binding's loading state and the button spinner in step.
        binding.setLoading(isLoading)
        val submitButton = binding.submitButton
        if (isLoading) {
            submitButton.startLoading()
        } else {
            submitButton.stopLoading()
        }
    }

    private fun onHelpTapped() {
        trackEvent("Tapped Password Help")
        showHelpOptions()
    }

    private fun showHelpOptions() {
        MaterialDialog(requireContext())
                .listItems(items = buildHelpOptions()) { _, position, _ ->
                    when (position) {
                        0 -> {
                            trackContactUsTapped("Password Input")
                            intercom.get().present()
                        }
                        1 -> resetPassword()
                    }
                }
                .title(R.string.password_input_toolbar_action)
                .negativeButton(R.string.general_word_cancel)
                .show()
    }

    /**
     * New accounts get one entry and existing accounts get two; the order must match the position
     * cases in showHelpOptions.
     */
    private fun buildHelpOptions() =
            if (viewModel.isNew) {
                listOf(R.string.password_input_help_option2)
            } else {
                listOf(R.string.password_input_help_option2, R.string.password_input_help_option1)
            }
                    .map { getString(it) }

    /**
     * Both submit paths and the reset choice go through these debounceAction wrappers instead of
     * calling the work directly.
     */
    private val submitAction = debounceAction(this) { submitPassword() }
    private val resetAction = debounceAction(this) { sendPasswordReset() }

    private fun resetPassword() {
        resetAction()
    }

    private fun sendPasswordReset() {
        trackEvent("Tapped Reset Password")
        // The sent confirmation dialog is shown at once, without waiting for the request; only a
        // failure adds an error dialog on top.
        authRepository.forgotPassword(viewModel.email).failOnFragmentUi(this, ::showResetError)

        showTitleResourceDialog(
                R.string.dialog_reset_password_email_sent_title,
                String.getFormattedString(
                        requireContext(),
                        R.string.dialog_reset_password_email_sent_message,
                        viewModel.email,
                ),
        )
    }

    private fun showResetError(it: Exception) {
        showErrorDialog(it)
    }
}
