/*
 * Shows the sign-in launch screen: a rotating background slideshow with captions, buttons that
 * start Google, Apple, email or phone sign-in, a close or back button, and a legal menu. onCreate
 * can forward at once to email or phone input when the navigation args carry a skip target, and it
 * logs a view event. onViewCreated either shows a recognition dialog for a remembered sign-in,
 * which routes through checkLoginType, or starts the slideshow. slideTimer, slideIndex and
 * slideOrder are shared by the slideshow methods, and dismissing the dialog restarts the
 * slideshow. onResume pops the screen once the stored user has signed up.
 */
package app.hallow.android.scenes.auth

import app.hallow.android.extensions.lazyViewLifecycle
import adapters.enableBackNavigation
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.launchRepeatingTask
import adapters.listenForResults
import adapters.safeNavigate
import extensions.startAppleSignIn
import extensions.startGoogleSignIn
import app.hallow.android.extensions.runOnActivityUiThread
import adapters.setGoneIf
import adapters.setSceneLightTheme
import adapters.setThrottledClickListener
import extensions.startOnboarding
import adapters.trackEventWithValues
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import databinding.LaunchFragmentBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.ConsentLevel
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.runDelayed
import app.hallow.android.utilities.debounceAction
import me.LaunchFragmentArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import inject.factory.FeatureFlags
import javax.inject.Inject
import kotlinx.coroutines.Job
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility

class LaunchFragment
    : BaseSceneFragment(
        R.layout.fragment_launch,
        NavigationBarVisibility.HIDDEN
    ) {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var settingsRepository: SessionStore

    @Inject
    lateinit var featureFlags: FeatureFlags

    // Read once per fragment instance. The screen name and every navigation to email or phone
    // input use this value, so it stays fixed for the fragment's life.
    private val primerEnabled: Boolean by lazy { featureFlags.longboardingEnabled }

    // Navigation arguments. fromWelcomeScreen decides back navigation, which of close and back is
    // shown, and whether the recognition dialog can appear; launchSkipTo triggers an immediate
    // forward.
    private val viewModel: LaunchFragmentArgs by navArgs()

    private val binding: LaunchFragmentBinding by lazyViewLifecycle(LaunchFragmentBinding::inflate)

    // Holds the repeating job so that cancelSlideTimer can stop it before a new one is launched.
    private var slideTimer: Job? = null
    // Position in slideOrder; advanceSlide wraps it modulo the list size.
    private var slideIndex = 0
    // getSlides reshuffles on every call, so this lazy copy fixes one order of the five slides for
    // the fragment's life.
    private val slideOrder by lazy { getSlides() }

    // The returned name is sent as screen_name with the view event and with every tap event on
    // this screen.
    private fun getScreenName(): String {
        return if (primerEnabled) {
            "auth_type_login_primer"
        } else {
            "login_page"
        }
    }

    // Each slide: (id, description text, background image)
    private fun getSlides() = listOf(
        Triple(
            0,
            R.string.launch_image_description_1,
            R.drawable.launch_background_1,
        ),
        Triple(
            1,
            R.string.launch_image_description_2,
            R.drawable.launch_background_2,
        ),
        Triple(
            2,
            R.string.launch_image_description_3,
            R.drawable.launch_background_3,
        ),
        Triple(
            3,
            R.string.launch_image_description_4,
            R.drawable.launch_background_4,
        ),
        Triple(
            4,
            R.string.launch_image_description_5,
            R.drawable.launch_background_5,
        ),
    ).shuffled()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back navigation is enabled only when this screen was not reached from the welcome
        // screen.
        if (!viewModel.fromWelcomeScreen) {
            enableBackNavigation()
        }
            // EMAIL passes the skip identity to email input and PHONE passes it to phone input;
            // nothing happens when launchSkipTo is null.
            viewModel.launchSkipTo?.let { skipInfo ->
                val action = when (skipInfo.skipTo) {
                    LaunchSkip.SkipTarget.EMAIL -> {
                        AuthDirections.launchToEmailInput(skipInfo.identity, primerEnabled)
                    }
                    LaunchSkip.SkipTarget.PHONE -> {
                        AuthDirections.launchToPhoneInput(skipInfo.identity, primerEnabled)
                    }
                }
                findNavController().safeNavigate(action)
            }

        if (primerEnabled) {
            trackEventWithValues("Viewed Screen",
                "screen_name" to getScreenName())
        } else {
            // The logged value is the id of the first slide in a new shuffle from getSlides, so it
            // is one of 0 to 4.
            trackEventWithValues(
                "Viewed Launch Screen",
                "launch_screen" to getSlides()[0].first)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the screens this fragment navigates to.
        setSceneLightTheme(false)
        hideSoftKeyboard()

        // A null user, or one who has not signed up, keeps the screen open.
        val user = userRepository.getUser()

        // leave once the user has signed up
        if (user != null && user.hasSignedUp) {
            popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val authInfo = settingsRepository.getAuthInfo()
        // With stored auth info and no welcome-screen origin, one slide is shown with the timer
        // cancelled. A new dialog is created only when none with the class-name tag is already
        // attached.
        if (authInfo != null && !viewModel.fromWelcomeScreen) {
            resetAndShowSlide(getSlides()[slideIndex])

            if (findRecognitionDialog() == null) {
                // onLogin routes through checkLoginType, and dismissal restarts the animated
                // slideshow.
                AuthRecognitionDialogFragment.create(
                    authInfo = authInfo,
                    onLogin = this::checkLoginType,
                    onDismissListener = this::setBackgroundSlider,
                ).show(childFragmentManager)
            }
        } else {
            startSlideshow()
        }

        // Close shows only when not coming from the welcome screen, and back only when coming from
        // it, so exactly one of them is visible.
        binding.closeButton.setGoneIf(viewModel.fromWelcomeScreen)
        binding.closeButton.setThrottledClickListener {
            trackEventWithValues("Tapped Close",
                "screen_name" to getScreenName(),
                "platform" to AppConfig.loginProvider)
            // The close tap stores that sign-in was declined before the screen is popped.
            settingsRepository.hasDeclinedSignIn = true
            popBackStack()
        }

        binding.backButton.setGoneIf(!viewModel.fromWelcomeScreen)
        binding.backButton.setThrottledClickListener {
            popBackStack()
        }

        // nextButton is always visible and starts Google sign-in; signInButton starts Apple
        // sign-in.
        binding.nextButton.setGoneIf(false)
        binding.nextButton.setThrottledClickListener {
            startGoogleSignIn()
        }

        binding.signInButton.setThrottledClickListener {
            startAppleSignIn()
        }

        // A missing user counts as non-US. A non-US user gets the email label and email input; a
        // US user gets the phone-or-email label and phone input.
        val isUserUS = userRepository.getUser()?.isUSUser() == true
        val defaultToEmail = !isUserUS
        binding.continueButton.setText(if (!isUserUS) {
            getString(R.string.launch_continue_with_email)
        } else {
            getString(R.string.sms_sign_up_continue_phone_or_email)
        })
        binding.continueButton.setThrottledClickListener {
            trackEventWithValues("Email Button Tapped",
                "screen_name" to getScreenName())
            startEmailFlow(defaultToEmail)
        }

        binding.skipButton.setThrottledClickListener {
            showLegalDialog()
        }

        // Consent levels picked on the consent screen, which legal menu item 2 opens, are stored
        // as a list of their ids.
        listenForResults("ACTION_CONSENT_LEVELS_PICKED") { levels: List<ConsentLevel> ->
            settingsRepository.userConsent = levels.map { it.id }
        }
    }

    // Only deeplinks to the onboarding route are handled here.
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return deeplink.route == Route.ONBOARDING
    }

    private fun startEmailFlow(defaultEmailOverSMS: Boolean) {
        if (defaultEmailOverSMS) {
            findNavController().safeNavigate(AuthDirections.launchToEmailInput(longBoardingExperiment = primerEnabled))
        } else {
            findNavController().safeNavigate(AuthDirections.launchToPhoneInput(longBoardingExperiment = primerEnabled))
        }
    }

    private fun startGoogleSignIn() {
        trackEventWithValues("Google Button Tapped",
            "screen_name" to getScreenName())
        // Loading is switched on before the call, and both the success and failure callbacks clear
        // it. On success, onboarding starts with the user's steps, new-user flag and flow.
        setLoading(true)

        activity?.startGoogleSignIn(
            { user ->
                setLoading(false)
                startOnboarding(user.onboardingSteps, user.isNew, user.onboardingFlow, settingsRepository)
            },
            {
                setLoading(false)
            },
            primerEnabled,
            null,
            null
        )
    }

    private fun startAppleSignIn() {
        trackEventWithValues("Apple Button Tapped",
            "screen_name" to getScreenName())
        // Same pattern as Google sign-in, using the Apple flow.
        setLoading(true)

        activity?.startAppleSignIn(
            { user ->
                setLoading(false)
                startOnboarding(user.onboardingSteps, user.isNew, user.onboardingFlow, settingsRepository)
            },
            {
                setLoading(false)
            },
            primerEnabled,
            null,
            null
        )
    }

    private fun startSlideshow() {
        // Fade animations are set on the switcher before the first image is shown.
        binding.logoSwitcher.apply {
            inAnimation = android.view.animation.AnimationUtils.loadAnimation(
                requireContext(), android.R.anim.fade_in
            )
            outAnimation = android.view.animation.AnimationUtils.loadAnimation(
                requireContext(), android.R.anim.fade_out
            )
        }
        showSlide(slideOrder[slideIndex])
        // Cancelling before launching keeps two timers from running when the slideshow is
        // restarted, for example after the dialog is dismissed. The first tick and the interval
        // are both 5000 ms.
        cancelSlideTimer()
        slideTimer = launchRepeatingTask(5000L, 5000L) {
            advanceSlide()
        }
    }

    private fun cancelSlideTimer() {
        slideTimer?.cancel()
        slideTimer = null
    }

    private fun advanceSlide() {
        // With five slides, index 4 wraps back to 0.
        slideIndex = (slideIndex + 1) % slideOrder.size
        showSlide(slideOrder[slideIndex])
    }

    private fun showSlide(slide: Triple<Int, Int, Int>) {
        runOnActivityUiThread {
            binding.logoSwitcher.setImageResource(slide.third)
            // The caption changes 150 ms after the image and is posted again through
            // runOnActivityUiThread.
            runDelayed(150) {
                runOnActivityUiThread {
                    binding.titleText.setText(slide.second)
                }
            }
        }
    }

    // Shows a single still slide with no timer; the recognition-dialog path uses this.
    private fun resetAndShowSlide(slide: Triple<Int, Int, Int>) {
        cancelSlideTimer()
        showSlide(slide)
    }

    // GOOGLE and APPLE rerun the same sign-in as the buttons. PHONE and EMAIL open input prefilled
    // with the remembered identity, using navigate rather than safeNavigate.
    private fun checkLoginType(authInfo: AuthInfo) {
        when (authInfo.type) {
            AuthInfo.AuthType.GOOGLE -> startGoogleSignIn()
            AuthInfo.AuthType.APPLE -> startAppleSignIn()
            AuthInfo.AuthType.PHONE -> {
                findNavController().navigate(
                    AuthDirections.launchToPhoneInput(
                        authInfo.identity,
                        primerEnabled
                    )
                )
            }
            AuthInfo.AuthType.EMAIL -> {
                findNavController().navigate(
                    AuthDirections.launchToEmailInput(
                        authInfo.identity,
                        primerEnabled
                    )
                )
            }
        }
    }

    // Sets loading on this screen's binding and, if it is attached, on the recognition dialog, so
    // both reflect an ongoing sign-in.
    private fun setLoading(loading: Boolean) {
        runOnActivityUiThread {
            binding.setLoading(loading)
            findRecognitionDialog()?.setLoading(loading)
        }
    }

    // called back by the auth recognition dialog to restart the slideshow
    private fun setBackgroundSlider() {
        startSlideshow()
    }

    private fun findRecognitionDialog(): AuthRecognitionDialogFragment? {
        // Looks the dialog up by the class's qualified name as its tag. The result is null if no
        // fragment has that tag or it is of another type.
        return childFragmentManager.findFragmentByTag(
            AuthRecognitionDialogFragment::class.qualifiedName
        ) as? AuthRecognitionDialogFragment
    }

    private fun getLegalLabels(): List<String> {
        // The order must match the indexes in showLegalDialog: 0 privacy, 1 terms, 2 manage
        // tracking.
        return listOf(
            R.string.settings_privacy,
            R.string.settings_terms,
            R.string.settings_manage_tracking
        ).map { getString(it) }
    }

    // Debounced through debounceAction. It opens the consent screen with the stored consent ids as
    // an int array, or null when none are stored.
    private val retryAction = debounceAction(this) {
        findNavController().navigate(
            AuthDirections.launchToConsent(
                settingsRepository.userConsent?.toIntArray()
            )
        )
    }

    private fun showLegalDialog() {
        MaterialDialog(requireContext()).apply {
            // Indexes 0 and 1 open web pages in a Custom Tab, and 2 opens the consent screen. The
            // dialog is dismissed after any choice.
            listItems(items = getLegalLabels()) { dialog, index, _ ->
                when (index) {
                    0 -> CustomTabsIntent.Builder().build().launchUrl(
                        requireContext(),
                        Uri.parse("https://company.example/privacy-policy?plain=true")
                    )
                    1 -> CustomTabsIntent.Builder().build().launchUrl(
                        requireContext(),
                        Uri.parse("https://company.example/terms-of-service?plain=true")
                    )
                    2 -> retryAction()
                }

                dialog.dismiss()
            }

            title(R.string.settings_legal)
            negativeButton(R.string.general_word_cancel)
        }.show()
    }
}
