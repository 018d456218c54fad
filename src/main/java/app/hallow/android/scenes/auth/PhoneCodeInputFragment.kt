/*
 * Collects a six-character SMS code for the phone number in the navigation arguments and verifies
 * it, either registering a new account or logging in depending on the isNew argument. Typed input
 * reaches onCodeEntered through a debounced callback, while the Continue button calls it directly.
 * onCodeEntered checks the length, turns loading on and calls the repository. Replies come back on
 * the fragment UI: the always callback clears loading, a failure shows an error dialog, and a
 * success hands the AuthResponse to onAuthSuccess. The shared isLoading flag blocks toolbar back
 * navigation while a request is running.
 */
package app.hallow.android.scenes.auth

import android.os.Bundle
import android.view.View
import app.hallow.android.extensions.addBackPressHandler
import adapters.alwaysOnFragmentUi
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.disableEdgeToEdge
import adapters.failOnFragmentUi
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.resetScene
import app.hallow.android.extensions.runOnActivityUiThread
import adapters.setGoneIf
import adapters.setThrottledClickListener
import adapters.showErrorDialog
import adapters.showToast
import extensions.startOnboarding
import adapters.successOnFragmentUi
import adapters.trackEvent
import adapters.trackEventWithValues
import app.hallow.android.R
import app.hallow.android.api.requests.PhoneNumberRequest
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import databinding.FragmentPhoneCodeInputBinding
import androidx.navigation.NavArgsLazy
import io.intercom.android.sdk.Intercom
import me.PhoneCodeInputFragmentArgs
import dagger.Lazy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

open class PhoneCodeInputFragment : BaseSceneFragment(R.layout.fragment_phone_code_input, NavigationBarVisibility.HIDDEN) {

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var intercom: Lazy<Intercom>

    @Inject
    lateinit var settingsRepository: SessionStore

    /**
     * Written only through applyLoading; read by onToolbarNavigate and by the back-press handler
     * lambda registered in onCreate.
     */
    private var isLoading = false

    /**
     * Supplies phone, isNew and longBoardingExperiment from the navigation arguments; throws if
     * the fragment was created without arguments.
     */
    private val viewModel by NavArgsLazy(PhoneCodeInputFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val binding by lazyViewLifecycle(FragmentPhoneCodeInputBinding::bind)
    /**
     * Constant default returned by shouldShowToolbar; subclasses change visibility by overriding
     * that method, not this field.
     */
    private val showToolbar = true

    /* Callbacks */

    private fun onCodeChanged(code: String) {
        debouncedCodeAction(code)
    }

    /**
     * onCodeChanged sends every edit through this debounceValue wrapper instead of calling
     * onCodeEntered directly.
     */
    private val debouncedCodeAction = debounceValue { code: String ->
        onCodeEntered(code)
    }

    private fun onToolbarNavigate() {
        if (!isLoading) {
            popBackStack()
        }
    }

    private fun onHelpTapped() {
        trackEvent("Tapped Phone Code Help")
        hideSoftKeyboard()
        intercom.get().present()
    }

    /**
     * Skips the debounce, so a tap verifies the current code at once.
     */
    private fun onContinueClicked(view: View) {
        onCodeEntered(binding.codeInput.getCode())
    }

    /**
     * Always calls signupWithPhoneNumber, even on the login path, and ignores its result; the
     * toast appears before any reply.
     */
    private fun onResendClicked(view: View) {
        trackEvent("Resent SMS Code")
        showToast(R.string.code_resent)
        authRepository.signupWithPhoneNumber(PhoneNumberRequest(viewModel.phone))
    }

    private fun navigateAfterAuth(response: AuthResponse) {
        startOnboarding(response.onboardingSteps, response.isNew, response.onboardingFlow, settingsRepository)
    }

    private fun verifyAccountCreationCode(code: String) {
        val accountCreationStepsOnly = arguments?.getBoolean("accountCreationStepsOnly") ?: false
        // containsKey keeps a missing key as null instead of the Bundle default, so a bundle
        // without communityId sends null, not 0.
        val communityId = if(arguments?.containsKey("communityId") == true) arguments?.getInt("communityId") else null
        val hasHadTrial = if (arguments?.containsKey("hasHadTrial") == true) arguments?.getBoolean("hasHadTrial") else null

        // Requests the longer onboarding when either the experiment flag or
        // accountCreationStepsOnly is true.
        authRepository.registerWithPhone(viewModel.phone, code, viewModel.longBoardingExperiment || accountCreationStepsOnly, communityId, hasHadTrial)
            .alwaysOnFragmentUi(this) { onVerifyFinished() }
            .successOnFragmentUi(this, ::onCreateAccountSuccess)
            .failOnFragmentUi(this, ::onCreateAccountError)
    }

    private fun onVerifyFinished() {
        setLoading(false)
    }

    private fun onCreateAccountSuccess(response: AuthResponse) {
        onAuthSuccess(response)
    }

    private fun onCreateAccountError(it: Exception) {
        showErrorDialog(it)
    }

    /* End Callbacks */

    /* Helper functions */

    private fun setLoading(isLoading: Boolean) {
        // Posts to the activity UI thread because setLoading(false) is called from repository
        // callbacks.
        runOnActivityUiThread { applyLoading(isLoading) }
    }

    private fun applyLoading(newIsLoading: Boolean) {
        isLoading = newIsLoading
        binding.setIsLoading(isLoading)
    }

    /* End Helper methods */

    /* Base Fragment */

    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return false
    }

    override fun onSceneResumed() {
        resetScene()
    }

    private fun verifyLoginCode(code: String) {
        val accountCreationStepsOnly = arguments?.getBoolean("accountCreationStepsOnly") ?: false
        val communityId = if(arguments?.containsKey("communityId") == true) arguments?.getInt("communityId") else null
        val hasHadTrial = if (arguments?.containsKey("hasHadTrial") == true) arguments?.getBoolean("hasHadTrial") else null

        // Unlike registration, passes accountCreationStepsOnly alone, without the
        // longBoardingExperiment flag.
        authRepository.loginWithPhone(viewModel.phone, code, accountCreationStepsOnly, communityId, hasHadTrial)
            .successOnFragmentUi(this, ::onLoginSuccess)
            .alwaysOnFragmentUi(this, ::onLoginFinished)
            .failOnFragmentUi(this, ::onLoginError)
    }

    private fun onLoginSuccess(response: AuthResponse) {
        onAuthSuccess(response)
    }

    private fun onLoginFinished() {
        setLoading(false)
    }

    private fun onLoginError(it: Exception) {
        showErrorDialog(it)
    }

    private fun onCodeEntered(code: String) {
        // Trims before the length check, so " 12345 " becomes "12345" (5 characters) and only the
        // prompt toast appears. There is no upper bound, so a 7-character code is sent.
        val phoneCode = code.trim().toString()

        if (phoneCode.length < 6) {
            showToast(R.string.phone_input_no_phone_code_prompt)
            return
        }

        trackEventWithValues("Entered Phone Code", "new" to viewModel.isNew)

        // Loading is turned on before the request so the always callbacks in both verify paths can
        // turn it off.
        setLoading(true)
        if (viewModel.isNew) {
            verifyAccountCreationCode(phoneCode)
        } else {
            verifyLoginCode(phoneCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent("Viewed Phone Code Input Screen")
        // The handler lambda reads isLoading at each back press, not the value from creation time.
        addBackPressHandler { isLoading }
    }

    override fun onResume() {
        super.onResume()
        disableEdgeToEdge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding's valid state is seeded from isNew, not from the typed code.
        binding.setIsValid(viewModel.isNew)
        binding.setListener(::onCodeChanged)

        binding.toolbar.setGoneIf(!shouldShowToolbar())

        binding.toolbar.apply {
            setOnBackClickListener(::onToolbarNavigate)
            setActionText(getString(R.string.password_input_toolbar_action))
            setActionHidden(false)
            setOnActionClickListener { onHelpTapped() }
        }

        binding.continueButton.setOnClickListener(::onContinueClicked)
        // TimeUnit converts 10 seconds to 10000 ms between accepted resend taps.
        binding.resendButton.setThrottledClickListener(TimeUnit.SECONDS.toMillis(10)) { onResendClicked(it) }
    }

    /* End Base Fragment */

    // Each subclass can override this to *prevent* the toolbar from showing
    open fun shouldShowToolbar(): Boolean {
        return showToolbar
    }

    /**
     * Subclasses can override this to change what follows a successful login or registration. By
     * default it starts onboarding with the response's steps, isNew and flow plus the session
     * store.
     */
    open fun onAuthSuccess(authResponse: AuthResponse) {
        navigateAfterAuth(authResponse)
    }
}
