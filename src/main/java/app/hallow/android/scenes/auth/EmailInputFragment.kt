/*
 * Collects an email address and sends the user down one of several sign-in paths based on the
 * server's answer. Submitting trims the input and asks the auth repository whether the email
 * exists. The result either sends a magic link and opens its confirmation screen, or opens the
 * password screen. API errors carrying the Google or Apple account codes offer social sign-in or a
 * password reset instead. A shared isLoading flag, always written through setLoading, feeds the
 * back-press handler and blocks the toolbar back icon while a request runs. The navigation methods
 * are open, so subclasses can redirect each outcome.
 */
package app.hallow.android.scenes.auth

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import databinding.FragmentEmailInputBinding
import app.hallow.android.extensions.addBackPressHandler
import adapters.alwaysOnFragmentUi
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.disableEdgeToEdge
import adapters.failOnFragmentUi
import adapters.focusAndShowKeyboard
import adapters.getFormattedString
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.logInfo
import adapters.safeNavigate
import adapters.resetScene
import app.hallow.android.extensions.runOnActivityUiThread
import adapters.setGoneIf
import adapters.setThrottledClickListener
import adapters.setOnEnterListener
import adapters.showTitleResourceDialog
import adapters.showToast
import extensions.startAppleSignIn
import extensions.startGoogleSignIn
import extensions.startOnboarding
import adapters.successOnFragmentUi
import adapters.trackContactUsTapped
import adapters.trackEvent
import adapters.trackEventWithValues
import io.intercom.android.sdk.Intercom
import com.afollestad.materialdialogs.MaterialDialog
import me.EmailInputFragmentArgs

/**
 * The three lateinit dependencies must be assigned before any submit, help or dialog tap, since
 * the handlers read them without checks.
 */
open class EmailInputFragment : BaseSceneFragment(R.layout.fragment_email_input, NavigationBarVisibility.HIDDEN) {
    lateinit var authRepository: AuthRepository
    /**
     * Held as a dagger.Lazy, so an Intercom instance is obtained only when a help or contact-us
     * action calls get().
     */
    lateinit var intercom: dagger.Lazy<Intercom>
    /**
     * Used only to pass to startOnboarding after a Google or Apple sign-in succeeds.
     */
    lateinit var settingsRepository: SessionStore

    private val binding by lazyViewLifecycle { FragmentEmailInputBinding.inflate(it) }
    private val args by navArgs<EmailInputFragmentArgs>()

    /**
     * Subclasses can override this to false, and onViewCreated then hides the toolbar through
     * setGoneIf.
     */
    open val toolbarEnabled: Boolean = true

    /**
     * Written only inside setLoading, on the activity UI thread, and read by the back-press
     * handler and the toolbar icon.
     */
    private var isLoading = false

    /**
     * The Enter key and the continue button share this one handler, which debounceAction ties to
     * this fragment.
     */
    private val onSubmit = debounceAction(this) {
        val email = binding.emailInput.text.toString().trim()
        // Input of only spaces trims to blank, so it shows a toast and returns before any
        // tracking, loading state or network call.
        if (email.isBlank()) {
            showToast(R.string.email_input_no_email_prompt)
            return@debounceAction
        }

        trackEventWithValues("Entered Email", "screen_name" to "email_login")
        setLoading(true)

        // alwaysOnFragmentUi clears loading on both success and failure; on the magic-link path
        // this happens before sendMagicLink finishes.
        authRepository.doesEmailExist(email)
            .alwaysOnFragmentUi(this) { setLoading(false) }
            .successOnFragmentUi(this) { exists ->
                if (exists.useMagicLinkFlow) {
                    // Bundle.getBoolean yields false for an absent key, so a missing flag reads as
                    // false. The next two values stay null, not 0 or false, when their keys are
                    // absent.
                    val accountCreationStepsOnly = arguments?.getBoolean("accountCreationStepsOnly") == true
                    val communityId = arguments?.let {
                        if (it.containsKey("communityId")) it.getInt("communityId") else null
                    }
                    val hasHadTrial = arguments?.let {
                        if (it.containsKey("hasHadTrial")) it.getBoolean("hasHadTrial") else null
                    }
                    // The Boolean from sendMagicLink is negated into isNew: a true result opens
                    // confirmation with isNew false. A failure of this call has no handler here.
                    authRepository
                        .sendMagicLink(
                            email,
                            accountCreationStepsOnly,
                            communityId,
                            hasHadTrial
                        )
                        .successOnFragmentUi(this) { navigateToSignUp(email, !it) }
                } else {
                    // An email that does not exist is passed with isNew true, e.g. exists.exists
                    // == false gives navigateToPasswordLogin(email, true).
                    navigateToPasswordLogin(email, !exists.exists)
                }
            }
            .failOnFragmentUi(this) {
                // Only ApiException carries an error code to inspect; any other failure is treated
                // as a connectivity problem.
                when (it) {
                    is NetworkPromise.ApiException -> {
                        showEmailExistsError(email, it)
                    }
                    else -> showNetworkError(it)
                }
            }
    }

    /**
     * Receives the email from the social-account dialog's reset button rather than reading the
     * input field again.
     */
    private val onResetPassword = debounceValue<String>(this) { email ->
        authRepository.forgotPassword(email)
            .successOnFragmentUi(this) {
                val dialog = MaterialDialog(requireContext())
                dialog.message(null, getString(R.string.reset_pw_completion))
                dialog.positiveButton(null, getString(R.string.general_word_ok))
                dialog.show()
            }
            .failOnFragmentUi(this) {
                // A failed reset shows the exception's localized message under a generic error
                // title.
                showTitleResourceDialog(R.string.general_word_error, it.localizedMessage)
            }
    }

    override fun onSceneResumed() {
        resetScene()
    }

    /**
     * Only ONBOARDING deeplinks are claimed by this scene; every other route returns false.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return when (deeplink.route) {
            Route.ONBOARDING -> true
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent("Viewed Email Input Screen")
        // The lambda is read at press time, so it sees the current loading state rather than the
        // value at creation.
        addBackPressHandler { isLoading }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once, so returning from another screen reapplies the setting.
        disableEdgeToEdge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            setGoneIf(!toolbarEnabled)
            setOnIconClickListener {
                if (!isLoading) {
                    popBackStack()
                }
            }
            setActionText(getString(R.string.password_input_toolbar_action))
            setActionHidden(false)
            setOnActionClickListener {
                trackEvent("Tapped Email Help")
                hideSoftKeyboard()
                intercom.get().present()
            }
        }
        // A non-null email argument prefills the field; a null one leaves it as the layout sets
        // it.
        args.email?.let(binding.emailInput::setText)
        binding.emailInput.setOnEnterListener { onSubmit.invoke() }
        binding.emailInput.focusAndShowKeyboard()
        binding.continueButton.setOnClickListener { onSubmit.invoke() }
        // The phone path skips the email request entirely, and its throttled listener limits
        // repeated taps.
        binding.nextButton.setThrottledClickListener { navigateToPhoneInput() }
    }

    private fun setLoading(loading: Boolean) {
        // Posted to the activity UI thread because sign-in callbacks call this too, and the view
        // updates must run there.
        runOnActivityUiThread {
            isLoading = loading
            binding.setIsLoading(loading)
            if (loading) {
                binding.continueButton.startLoading()
            } else {
                binding.continueButton.stopLoading()
            }
        }
    }

    private fun showEmailExistsError(
        email: String,
        error: NetworkPromise.ApiException
    ) {
        // Only 1003 and 1004 lead to the social dialog: 1003 selects the Google title and button,
        // 1004 the Apple ones. Any other code shows the server message alone.
        val isGoogleAccount = error.errorCode == 1003
        val isAppleAccount = error.errorCode == 1004
        if ((!isGoogleAccount && !isAppleAccount)) {
            showTitleResourceDialog(R.string.general_word_error, error.message)
            return
        }

        val socialSignInTitle = if (isGoogleAccount) {
            R.string.email_input_sign_in_with_google
        } else {
            R.string.email_input_sign_in_with_apple
        }

        val dialog = MaterialDialog(requireContext())
        dialog.title(socialSignInTitle)
        dialog.message(null, error.message)
        // The positive button repeats the choice made above, so a 1003 error starts Google sign-in
        // and a 1004 error starts Apple sign-in.
        dialog.positiveButton(socialSignInTitle, null) { if (isGoogleAccount) signInWithGoogle() else signInWithApple() }
        // Sends a reset for the email that was submitted, through the debounced onResetPassword.
        dialog.neutralButton(R.string.reset_pw_title, null) {
            onResetPassword(email)
        }
        dialog.negativeButton(R.string.general_word_cancel)
        dialog.show()
    }

    private fun showNetworkError(throwable: Throwable) {
        // One code value is read once and reused for the breadcrumb, the dialog text and the
        // Intercom event, so all three report the same code.
        val errorCode = AppConfig.networkErrorCode()
        Bugsnag.leaveBreadcrumb("API Exception", mapOf("CODE" to errorCode), BreadcrumbType.MANUAL)
        logInfo("Does Email Exists Exception", throwable)
        val dialog = MaterialDialog(requireContext())
        dialog.title(R.string.dialog_generic_network_error_title)
        dialog.message(
            null,
            String.getFormattedString(requireContext(), R.string.dialog_vpn_network_error_message, errorCode)
        )
        dialog.negativeButton(R.string.email_input_contact_us, null) {
            val intercom = this.intercom.get()
            intercom.logEvent("API Exception", mapOf("CODE" to errorCode))
            trackContactUsTapped("Email Input")
            intercom.present()
        }
        dialog.positiveButton(R.string.general_word_ok)
        dialog.show()
    }

    /**
     * Goes through safeNavigate, while the password and phone paths call navigate directly.
     */
    open fun navigateToSignUp(emailInput: String, isNew: Boolean) {
        val action = AuthNavigation.magicLinkConfirmation(isNew = isNew, email = emailInput)
        findNavController().safeNavigate(action)
    }

    open fun navigateToPasswordLogin(emailInput: String, isNew: Boolean) {
        // Forwards the longBoardingExperiment argument unchanged to the password screen.
        val action = AuthNavigation.passwordInput(isNew = isNew, email = emailInput, longBoardingExperiment = args.longBoardingExperiment)
        findNavController().navigate(action)
    }

    private fun signInWithGoogle() {
        setLoading(true)
        // Loading is set before launch. The failure callback clears it and the success callback
        // passes to handleAuthResponse. The account-creation flag is true when either the
        // experiment argument or the bundle flag is true.
        val accountCreationStepsOnly = arguments?.getBoolean("accountCreationStepsOnly") == true
        val communityId = arguments?.let {
            if (it.containsKey("communityId")) it.getInt("communityId") else null
        }
        val hasHadTrial = arguments?.let {
            if (it.containsKey("hasHadTrial")) it.getBoolean("hasHadTrial") else null
        }
        activity?.startGoogleSignIn(
            { handleAuthResponse(it) },
            { setLoading(false) },
            args.longBoardingExperiment || accountCreationStepsOnly,
            communityId,
            hasHadTrial
        )
    }

    /**
     * Mirrors signInWithGoogle with the same argument reading and callbacks, differing only in the
     * sign-in it starts.
     */
    private fun signInWithApple() {
        setLoading(true)
        val accountCreationStepsOnly = arguments?.getBoolean("accountCreationStepsOnly") == true
        val communityId = arguments?.let {
            if (it.containsKey("communityId")) it.getInt("communityId") else null
        }
        val hasHadTrial = arguments?.let {
            if (it.containsKey("hasHadTrial")) it.getBoolean("hasHadTrial") else null
        }
        activity?.startAppleSignIn(
            { handleAuthResponse(it) },
            { setLoading(false) },
            args.longBoardingExperiment || accountCreationStepsOnly,
            communityId,
            hasHadTrial
        )
    }

    private fun handleAuthResponse(response: AuthResponse) {
        // Loading is cleared before onboarding starts, and the response's steps, new-user flag and
        // flow pass straight through.
        runOnActivityUiThread {
            setLoading(false)
            startOnboarding(
                onboardingSteps = response.onboardingSteps,
                isNew = response.isNew,
                onboardingFlow = response.onboardingFlow,
                settingsRepository = settingsRepository
            )
        }
    }

    /**
     * Open, so a subclass can change where the next button leads.
     */
    open fun navigateToPhoneInput() {
        val action = AuthNavigation.emailInputToPhoneInput()
        findNavController().navigate(action)
    }

    companion object
}
