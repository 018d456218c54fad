/*
 * Shows a demo prayer player with Google, Apple and email or phone sign-up buttons and a legal
 * menu. onCreate configures the view model and registers it on the activity lifecycle. Once the
 * view exists, the view model receives a player listener that mirrors playback into the binding.
 * Each sign-in path pauses playback and shows loading. Either callback then resumes playback and
 * clears loading, and only a successful response goes on to onboarding. onResume closes the screen
 * whenever the current user has already signed up.
 */
package app.hallow.android.scenes.auth

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import app.hallow.android.R
import app.hallow.android.databinding.FragmentPrayerDemoLaunchBinding
import app.hallow.android.models.ConsentLevel
import app.hallow.android.models.Preferences
import app.hallow.android.scenes.BaseLayoutFragment

import androidx.media3.common.Player

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

import extensions.disposeWhenViewLifecycleStops
import extensions.hideBottomNavigation
import extensions.launchAppleSignIn
import extensions.launchGoogleSignIn
import adapters.listenForResults
import app.hallow.android.extensions.navigateToOnboarding
import extensions.setButtonEnabled
import extensions.setFullscreen
import adapters.setLightStatusBar
import extensions.throttledClick
import adapters.trackEvent
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import extensions.viewLifecycleBeforeOnDestroy

import app.hallow.android.repositories.UserRepository

import utilities.Platform
import app.hallow.android.utilities.debounceAction

import viewmodels.PrayerDemoLaunchViewModel

class PrayerDemoLaunchFragment : BaseLayoutFragment(R.layout.fragment_prayer_demo_launch) {
    private val viewModel by viewModels<PrayerDemoLaunchViewModel>()
    private val binding by lazyViewLifecycle { FragmentPrayerDemoLaunchBinding.bind(it) }
    /**
     * Lateinit and never assigned in this class, so it must be set before onResume or
     * onViewCreated read currentUser; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userRepository: UserRepository

    /**
     * Kept in a field so the same instance is handed to the view model in onViewCreated and
     * replaced with null in onDestroyView.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)

            binding.isPlaying = isPlaying
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation; on recreation it holds what onSaveInstanceState
        // wrote through saveInstanceState.
        viewModel.setDependencies(savedInstanceState)
        viewModel.setIsForDemo(true)
        disposeWhenViewLifecycleStops()
        // This observer is tied to the activity, not the fragment, so the close button and
        // onDestroy remove it explicitly.
        requireActivity().lifecycle.addObserver(viewModel)
        trackEventWithValues("Viewed Screen", "screen_name" to "prayer_demo_login_page")
    }

    override fun onDestroy() {
        requireActivity().lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaches the listener before the view-bound binding it writes to is torn down.
        viewModel.setPlayer(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        setFullscreen()
        setLightStatusBar(false)
        hideBottomNavigation()

        viewModel.resume()
        // A null user, meaning not signed in yet, leaves the screen open.
        userRepository.currentUser?.let {
            // Do NOT show if we already have an account
            if (it.hasSignedUp) {
                close()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.throttledClick {
            trackEventWithValues(
                "Tapped Close",
                "screen_name" to "prayer_demo_login_page",
                "platform" to Platform.current()
            )
            // Also removed in onDestroy; removing an observer that is no longer registered has no
            // effect, so doing it twice is harmless.
            viewModel.dispose()
            requireActivity().lifecycle.removeObserver(viewModel)
            close()
        }

        binding.setOnPlayPauseClick {
            // The label is chosen before togglePlay runs, so a tap while playing logs Pause.
            trackEvent("Tapped ${if (viewModel.isPlaying()) "Pause" else "Play"} Prayer Demo Button")

            viewModel.togglePlay()
        }
        // Seeds the button state, because the listener only reports later changes.
        binding.isPlaying = viewModel.isPlaying()
        viewModel.setPlayer(playerListener)

        binding.continueWithGoogleButton.setButtonEnabled(true)
        binding.continueWithGoogleButton.throttledClick {
            viewModel.pause()
            startGoogleSignIn()
        }
        binding.continueWithAppleButton.throttledClick {
            viewModel.pause()
            signInWithApple()
        }

        val user = userRepository.currentUser
        // A missing user counts as other country, and so does a user not flagged as US, for
        // example isUSUser == null. Both get the email-first label and bridge.
        val isOtherCountry = user?.isUSUser != true
        binding.continueWithEmailButton.text = if (isOtherCountry)
            getString(R.string.sms_sign_up_continue_email_or_phone) else
            getString(R.string.sms_sign_up_continue_phone_or_email)

        binding.continueWithEmailButton.throttledClick {
            trackEvent("Email Button Tapped")
            if (isOtherCountry)
                findNavController().navigate(LoginFragmentDirections.smsEmailOrPhoneBridge())
            else
                findNavController().navigate(LoginFragmentDirections.smsPhoneEmailBridge())
        }

        binding.privacyAndTerms.throttledClick {
            showLegalDialog()
        }

        // Store the ids of the consent levels picked in the chooser
        listenForResults("ACTION_CONSENT_LEVELS_PICKED") { list: List<ConsentLevel> ->
            Preferences.userConsent = list.map { it.id }.toSet()
        }
    }

    private fun showLegalDialog() {
        MaterialDialog(requireContext()).show {
            listItems(items = getLegalOptions()) { dialog, index, _ ->
                viewModel.pause()

                // The indices follow the order in getLegalOptions: 0 is privacy, 1 is terms, and 2
                // is manage tracking, which opens the consent chooser via continueAction.
                when (index) {
                    0 -> CustomTabsIntent.Builder().build()
                        .launchUrl(requireContext(), Uri.parse("https://company.example/privacy-policy"))
                    1 -> CustomTabsIntent.Builder().build()
                        .launchUrl(requireContext(), Uri.parse("https://company.example/terms-of-service"))
                    2 -> continueAction.invoke()
                }
                // Closes the list after any choice; the dialog's own cancel button covers backing
                // out.
                dialog.dismiss()
            }

            title(res = R.string.settings_legal)
            negativeButton(res = R.string.general_word_cancel)
        }
    }

    /**
     * The order of this list fixes the index meanings used in showLegalDialog, so reordering it
     * changes which action each row triggers.
     */
    private fun getLegalOptions(): List<String> {
        return listOf(
            R.string.settings_privacy,
            R.string.settings_terms,
            R.string.settings_manage_tracking
        ).map { getString(it) }
    }

    private fun setLoading(isLoading: Boolean) {
        viewLifecycleBeforeOnDestroy {
            binding.isLoading = isLoading
        }
    }

    private fun signInWithApple() {
        trackEvent("Apple Button Tapped")
        setLoading(true)
        // The first callback handles a successful response and the second a failure. Both resume
        // the playback that the button tap paused and clear the loading state set just above.
        activity?.launchAppleSignIn({ response ->
            viewModel.resume()
            setLoading(false)
            navigateToOnboarding(response.onboardingSteps, response.isNew, response.onboardingFlow)
        }, {
            viewModel.resume()
            setLoading(false)
        })
    }

    private fun startGoogleSignIn() {
        trackEvent("Google Button Tapped")
        setLoading(true)
        // Same flow as signInWithApple, using the Google launcher.
        activity?.launchGoogleSignIn({ response ->
            viewModel.resume()
            setLoading(false)
            navigateToOnboarding(response.onboardingSteps, response.isNew, response.onboardingFlow)
        }, {
            viewModel.resume()
            setLoading(false)
        })
    }

    // Opens the consent chooser with the currently stored consent
    private val continueAction = debounceAction(this, callback = {
        val action = LoginFragmentDirections.consentChooser(Preferences.userConsent)
        findNavController().navigate(action)
    })
}
