/*
 * Shows a sign-in launch screen over a background slideshow of four slides, each with an image, a
 * title, body lines joined by bullets and an optional routine tag. The screen background is
 * recolored from each image. onViewCreated picks the start: with no stored auth response the
 * slideshow runs; otherwise the first slide is shown still, and a recognition dialog either
 * resumes the earlier login type or starts the slideshow. An experiment flag decides whether the
 * login buttons appear at once or only after a get-started tap reveals them with a constraint
 * animation. slideTimer and currentSlideIndex are shared by showSlide, setupBackgroundSlider and
 * cancelSlideTimer.
 */
package app.hallow.android.scenes.auth

import We.s_2

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.fragment.findNavController
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import app.hallow.android.R
import app.hallow.android.databinding.FragmentSuperBowlLaunchBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.ConsentLevel
import app.hallow.android.models.OnboardingType
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BottomNavVisibility
import app.hallow.android.scenes.BaseApplication
import app.navigation.BaseSceneFragment
import app.hallow.android.utilities.debounceAction

import colors.ColorHelper

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

import inject.factory.Experiment

import io.intercom.android.sdk.Intercom

import extensions.authenticateWithApple
import extensions.authenticateWithGoogle
import adapters.blendColors
import extensions.debounceClick
import extensions.dominantColor
import adapters.dpToPx
import adapters.listenForResults
import extensions.refreshSystemUi
import extensions.repeatEvery
import extensions.routeAfterAuth
import app.hallow.android.utilities.runDelayed
import adapters.setVisible
import extensions.setupScreen
import adapters.trackEvent
import extensions.trackEventWithProperty
import extensions.updateSystemBars
import app.hallow.android.extensions.lazyViewLifecycle
import extensions.withViewLifecycle

import javax.inject.Inject

import kotlin.math.min

import kotlinx.coroutines.Job

/**
 * Hides the bottom navigation. The injected fields below are read in lifecycle callbacks, so they
 * must be set before the view is created.
 */
class SuperBowlLaunchFragment :
    BaseSceneFragment(layoutId = R.layout.fragment_super_bowl_launch, bottomNavVisibility = BottomNavVisibility.HIDDEN) {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var androidSuperBowlContinueExperiment: Experiment
    /**
     * Holds the stored auth response, the required steps, the decline-sign-in flag and the user
     * consent that this screen reads and writes.
     */
    @Inject lateinit var settingsRepository: SessionStore

    /**
     * Bound to the view lifecycle, so it is only valid between view creation and destruction.
     */
    private val binding by lazyViewLifecycle { FragmentSuperBowlLaunchBinding.bind(it) }
    /**
     * The repeating slide job. It is cancelled before any replacement, so this fragment starts at
     * most one timer at a time.
     */
    private var slideTimer: Job? = null
    /**
     * Index into slides that wraps to 0 after the last slide. As a plain field it is kept across
     * view recreation but not saved to the Bundle.
     */
    private var currentSlideIndex = 0

    /**
     * Lazy because dpToPx needs requireContext, which is not available when the fragment is
     * constructed. Only the first slide sets scrollX (150dp). Only slides two to four set both
     * routineRes and colorRes, so only they show the routine tag.
     */
    private val slides by lazy {
        listOf(
            SlideItem(
                imageRes = R.drawable.splash_shots_1,
                titleRes = R.string.auth_splash_title_1,
                bodyRes = listOf(R.string.auth_splash_text_1),
                scrollX = dpToPx(150, requireContext()).toInt()
            ),
            SlideItem(
                imageRes = R.drawable.splash_shots_2,
                titleRes = R.string.auth_splash_title_2,
                bodyRes = listOf(
                    R.string.auth_splash_text_2_3,
                    R.string.auth_splash_text_2,
                    R.string.auth_splash_text_2_2
                ),
                routineRes = R.string.auth_to_be_determined,
                colorRes = R.color.forest1
            ),
            SlideItem(
                imageRes = R.drawable.splash_shots_3,
                titleRes = R.string.auth_splash_title_3,
                bodyRes = listOf(
                    R.string.auth_splash_text_3,
                    R.string.auth_splash_text_3_2,
                    R.string.auth_splash_text_3_3
                ),
                routineRes = R.string.auth_limbo,
                colorRes = R.color.forest1
            ),
            SlideItem(
                imageRes = R.drawable.splash_shots_4,
                titleRes = R.string.auth_splash_title_4,
                bodyRes = listOf(
                    R.string.auth_splash_text_4_3,
                    R.string.auth_splash_text_2,
                    R.string.auth_splash_text_4_2
                ),
                routineRes = R.string.auth_to_be_determined,
                colorRes = R.color.orange1
            )
        )
    }

    /**
     * Debounced. A non-null required-steps value is passed through s_2.d1, and null is passed as
     * is, before AuthNavigation picks the destination.
     */
    private val onContinueAction: () -> Unit = debounceAction(this) {
        val steps = settingsRepository.requiredSteps()
        val direction = AuthNavigation.currentRequiredFragment(steps?.let { s_2.d1(it) })
        findNavController().navigate(direction)
    }

    /**
     * Returns false, so this screen handles no deeplink itself.
     */
    override fun handleDeeplink(deeplink: Deeplink): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupScreen()
        // Runs once per fragment creation, not on each view recreation.
        trackEventWithProperty("Viewed Screen", "screen_name" to "splash_screen_launch_view")
    }

    override fun onResume() {
        super.onResume()
        updateSystemBars(false)
        refreshSystemUi()

        // A null user counts as not signed up. A signed-up user leaves the flow on every resume.
        if (userRepository.currentUser()?.hasSignedUp ?: false) {
            closeFlow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val authResponse = settingsRepository.getAuthResponse()
        if (authResponse == null) {
            setupBackgroundSlider()
        } else {
            // Shows a still first slide. showSlide cancels any timer, and no fade animations are
            // set on this path.
            showSlide(slides[currentSlideIndex])

            // The tag check keeps a second recognition dialog from stacking when the child
            // fragment manager already holds one, for example after the view is recreated.
            if (this.childFragmentManager.findFragmentByTag(AuthRecognitionDialogFragment::class.simpleName) == null) {
                AuthRecognitionDialogFragment.newInstance(
                    authResponse,
                    ::checkLoginType,
                    ::setupBackgroundSlider
                ).showIn(this.childFragmentManager)
            }
        }

        binding.closeButton.debounceClick {
            trackEventWithProperty("Tapped Close", "screen_name" to "splash_screen_launch_view")
            // Records the decline before closing, so the flag is set whichever way closeFlow
            // leaves.
            settingsRepository.hasDeclinedSignIn = true
            closeFlow()
        }

        if (androidSuperBowlContinueExperiment.isEnabled()) {
            // isImmediate gives a zero-duration transition, so the buttons appear already in their
            // final layout.
            showLoginButtons(isImmediate = true)
            binding.continueOptions.visibility = View.VISIBLE
            binding.getStartedOptions.visibility = View.GONE
        } else {
            binding.continueOptions.visibility = View.GONE
            binding.getStartedOptions.visibility = View.VISIBLE

            // Pins the bottom of the background switcher to the parent bottom, so the image
            // reaches the screen bottom while only the get-started options show.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.rootLayout)
            constraintSet.clear(binding.backgroundSwitcher.id, ConstraintSet.BOTTOM)
            constraintSet.connect(
                binding.backgroundSwitcher.id, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(binding.rootLayout)
        }

        // The first tap reveals the login buttons. showLoginButtons then rebinds this same button
        // to Google sign-in.
        binding.getStartedLoginWithGoogleButton.debounceClick {
            showLoginButtons()
        }

        binding.continueWithAppleButton.debounceClick {
            signInWithApple()
        }

        // False when there is no current user.
        val isUSBased = userRepository.currentUser()?.isUSUser == true
        // Set as the inverse of isUSBased.
        val hasPhoneNumber = !isUSBased

        binding.continueWithEmailButton.text = if (isUSBased) { getString(R.string.auth_login_button) } else { getString(R.string.auth_login_button_global) }
        binding.continueWithEmailButton.debounceClick {
            trackEvent("Email Button Tapped")
            // For example, a US user has hasPhoneNumber false and goes to login entry, while every
            // other user goes to email entry.
            val action = if (hasPhoneNumber) {
                SuperBowlLaunchFragmentDirections.actionToEmailEntry()
            } else {
                SuperBowlLaunchFragmentDirections.actionToLoginEntry()
            }

            findNavController().navigate(action)
        }

        binding.privacyAndTerms.debounceClick {
            showTermsDialog()
        }

        // Stores only the ids of the consent levels picked in the result.
        listenForResults("ACTION_CONSENT_LEVELS_PICKED") { levels: List<ConsentLevel> ->
            settingsRepository.userConsent = levels.map { it.id }
        }
    }

    /**
     * Called by the recognition dialog with the remembered login method. Any type not listed does
     * nothing.
     */
    private fun checkLoginType(authInfo: AuthInfo) {
        when (authInfo.type) {
            AuthInfo.AuthType.GOOGLE -> signInWithGoogle()
            AuthInfo.AuthType.APPLE -> signInWithApple()
            AuthInfo.AuthType.PHONE -> findNavController().navigate(SuperBowlLaunchFragmentDirections.actionToPhoneSignIn(authInfo.identity))
            AuthInfo.AuthType.EMAIL -> findNavController().navigate(SuperBowlLaunchFragmentDirections.actionToEmailSignIn(authInfo.identity))
            else -> Unit
        }
    }

    /**
     * Loading is set before the call, and both callbacks clear it. On success, only onboarding
     * steps of type SUBSCRIPTION are passed, together with isNew and the flow, to routeAfterAuth.
     */
    private fun signInWithApple() {
        trackEvent("Apple Button Tapped")
        setLoading(true)
        activity?.let {
            it.authenticateWithApple(success = { response ->
                setLoading(false)
                val subStep = response.onboardingSteps.filter { step -> step.type == OnboardingType.SUBSCRIPTION }
                routeAfterAuth(subStep, response.isNew, response.onboardingFlow, settingsRepository)
            }, failure = {
                setLoading(false)
            })
        }
    }

    private fun cancelSlideTimer() {
        slideTimer?.cancel()
        slideTimer = null
    }

    /**
     * Same flow as signInWithApple, but with Google authentication and event name.
     */
    private fun signInWithGoogle() {
        trackEvent("Google Button Tapped")
        setLoading(true)
        activity?.let {
            it.authenticateWithGoogle(success = { response ->
                setLoading(false)
                val subStep = response.onboardingSteps.filter { step -> step.type == OnboardingType.SUBSCRIPTION }
                routeAfterAuth(subStep, response.isNew, response.onboardingFlow, settingsRepository)
            }, failure = {
                setLoading(false)
            })
        }
    }

    /**
     * Rebuilt on each read. Its order must match the index cases in showTermsDialog.
     */
    private val termsOptions: List<String>
        get() = listOf(
            R.string.auth_privacy_policy,
            R.string.auth_terms_of_service,
            R.string.auth_contact_us
        ).map(::getString)

    /**
     * Body lines are white and joined by a forest1 " • " separator. For example, three lines a, b,
     * c become "a • b • c". The routine tag shows only when both routineRes and colorRes are set.
     */
    private fun bindSlide(item: SlideItem) {
        val titleColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.titleText.setText(item.titleRes)

        val dot = SpannableString(" • ").apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.forest1)),
                0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // joinTo appends each styled SpannableString to the builder, so every span is kept and the
        // separator goes only between lines.
        val spannable = item.bodyRes.joinTo(SpannableStringBuilder(), dot, transform = {
            SpannableString(getString(it)).apply {
                setSpan(ForegroundColorSpan(titleColor), 0, length, 0)
            }
        })

        binding.bodyText.setText(spannable)

        val routine = item.routineRes
        val color = item.colorRes

        if (routine != null && color != null) {
            binding.routineInfo.setText(routine)
            binding.routineInfo.setVisible(true)
            binding.routineInfo.setBackgroundColor(ContextCompat.getColor(requireContext(), color))
        } else {
            binding.routineInfo.setVisible(false)
        }
    }

    /**
     * The binding update runs through withViewLifecycle, so it is tied to the view's lifecycle
     * even when an auth callback fires late.
     */
    private fun setLoading(isLoading: Boolean) {
        withViewLifecycle {
            binding.setIsLoading(isLoading)
        }
    }

    /**
     * Cancels the timer first, so a still slide is not replaced by the automatic slideshow.
     */
    private fun showSlide(item: SlideItem) {
        cancelSlideTimer()

        // nextView is the image view that setImageResource fills and swaps in. Its scroll offset
        // is set before the swap, so the image appears already offset.
        val view = binding.backgroundSwitcher.nextView as ImageView
        view.scrollX = item.scrollX
        binding.backgroundSwitcher.setImageResource(item.imageRes)

        // After setImageResource, this view's drawable is the new slide image.
        applyDominantColor(view.drawable)
        bindSlide(item)
    }

    private fun applyDominantColor(drawable: Drawable) {
        // The bitmap is drawn at half the intrinsic size, so the point is its bottom-right corner.
        // For example, an 800x1200 drawable gives a 400x600 bitmap and samples pixel (399, 599).
        val point = Point(drawable.intrinsicWidth / 2, drawable.intrinsicHeight / 2)

        try {
            val bitmap = drawable.toBitmap(point.x, point.y)
            // The y value is at least 2. A bitmap of height 2 or less makes getPixel throw, and a
            // zero or negative intrinsic size makes toBitmap throw. Both are caught below, and the
            // background is left unchanged.
            val color = bitmap.getPixel(point.x - 1, 2.coerceAtLeast(min(bitmap.height - 1, point.y)))
            // dominantColor gets the whole bitmap along with the sampled corner pixel.
            val bgColor = dominantColor(bitmap, color)

            // Darken the background by blending with black unless it is already dark
            binding.setBackgroundColor(
                if (!ColorHelper.isDark(bgColor, 0.4)) {
                    // A background that isDark rejects at threshold 0.4 is blended 30% toward
                    // black.
                    blendColors(bgColor, Color.BLACK, 0.3f)
                } else {
                    bgColor
                }
            )

            // Recycled only on success, after the color has been read.
            bitmap.recycle()
        } catch (e: Exception) {
            BaseApplication.logger.logError("Failed to convert to bitmap", e)
        }
    }

    /**
     * Fade animations are set only here, so the recognition path swaps images without fades until
     * this fallback runs.
     */
    private fun setupBackgroundSlider() {
        binding.backgroundSwitcher.inAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
        binding.backgroundSwitcher.outAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)

        animateSlide(slides[currentSlideIndex])

        cancelSlideTimer()
        // Cancelling first means a second call, such as the dialog fallback, replaces the old
        // timer. The first tick comes 7 s after the first slide, then every 7 s. For example,
        // index 3 moves to 4, which is at least size 4, so it wraps to 0.
        slideTimer = repeatEvery(7000L, 7000L) {
            currentSlideIndex += 1
            if (currentSlideIndex >= slides.size) currentSlideIndex = 0
            animateSlide(slides[currentSlideIndex])
        }
    }

    private fun showTermsDialog() {
        val dialog = MaterialDialog(requireContext()).listItems(
            items = termsOptions,
        ) { dialog, index, _ ->
            when (index) {
                // Indices follow termsOptions: 0 and 1 open web pages in a custom tab, and 2 opens
                // the Intercom messenger.
                0 -> CustomTabsIntent.Builder().build()
                    .launchUrl(requireContext(), Uri.parse("https://company.example/privacy-policy"))
                1 -> CustomTabsIntent.Builder().build()
                    .launchUrl(requireContext(), Uri.parse("https://company.example/terms-of-service"))
                2 -> Intercom.client().present()
            }

            // Dismisses after any choice.
            dialog.dismiss()
        }

        dialog.title(R.string.auth_help)
        dialog.message(R.string.male_font_blue)
        dialog.show()
    }

    private fun showLoginButtons(isImmediate: Boolean = false) {
        // Email Login
        binding.continueWithEmailButton.setVisible(true)

        // Starts from the current layout so that only the changes below differ.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)

        // Moves the bottom of one view from its current anchor to the top of another, and anchors
        // a third view's bottom to the parent. These use literal ids rather than binding ids.
        constraintSet.clear(2131362581, ConstraintSet.BOTTOM)
        constraintSet.connect(
            2131362581, ConstraintSet.BOTTOM,
            2131362292, ConstraintSet.TOP
        )

        constraintSet.connect(
            2131363150, ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
        )

        binding.getStartedLoginWithGoogleButton.apply {
            text = getString(R.string.auth_continue_with_google)
            setIconResource(R.drawable.ic_google_g)
            // Replaces the reveal click handler, so any later tap starts Google sign-in.
            debounceClick { signInWithGoogle() }
        }

        // 0 ms when the buttons are shown immediately, 500 ms when they are revealed by tap.
        val autoTransition = AutoTransition().apply {
            if (isImmediate)
                setDuration(0)
            else
                setDuration(500)
        }

        // Must run before applyTo so the constraint change is captured and animated.
        TransitionManager.beginDelayedTransition(binding.rootLayout, autoTransition)
        constraintSet.applyTo(binding.rootLayout)
    }

    /**
     * Pans the incoming image 40dp over 8 s. That is longer than the 7 s interval, so the pan is
     * still running when the next slide starts. For example, the first slide moves from 150dp to
     * 110dp of scroll.
     */
    private fun animateSlide(nextItem: SlideItem) {
        withViewLifecycle {
            val imageView = binding.backgroundSwitcher.nextView as ImageView
            val animator = ValueAnimator.ofInt(
                nextItem.scrollX,
                nextItem.scrollX - dpToPx(40, requireContext()).toInt()
            ).setDuration(8000)

            animator.interpolator = LinearInterpolator()
            // Writes to the captured image view, even after the switcher's nextView has changed.
            animator.addUpdateListener { anim ->
                imageView.scrollX = anim.animatedValue as Int
            }

            animator.start()
            binding.backgroundSwitcher.setImageResource(nextItem.imageRes)

            applyDominantColor(imageView.drawable)
            // The text changes 150 ms after the image swap, not together with it.
            runDelayed(150L) { bindSlide(nextItem) }
        }
    }

    companion object
}
