/*
 * Drives the signed-out welcome screen, whose Compose UI reads two snapshot states: a loading flag
 * that disables Continue and a parish-experiment flag that shows the join-church option. Continue
 * fetches the onboarding steps in the lifecycle scope, then opens the longboarding flow or shows
 * an error dialog. When stored auth info exists, a recognition dialog is added as a child
 * fragment, and its login callback sends Google and Apple to in-activity sign-in and phone or
 * email to the auth screen with a skip target. Sign-in progress goes through setLoadingState so
 * the screen and the dialog show the same loading state, and a successful response starts
 * onboarding.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.api.ProductionBaseApiUrlOverrideProvider
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.scenes.auth.AuthInfo
import app.hallow.android.scenes.auth.AuthRecognitionDialogFragment
import app.hallow.android.scenes.auth.LaunchSkip
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.Result
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import adapters.NavSafeCalls
import extensions.startAppleSignIn
import extensions.startGoogleSignIn
import extensions.openLink
import adapters.postWhenAttached
import extensions.setTabBarVisible
import adapters.showErrorDialog
import extensions.startOnboarding
import adapters.trackEventWithValues
import dagger.hilt.android.AndroidEntryPoint
import zenvivia.AuthDirections
import zenvivia.CommunitySearchDirections
import zenvivia.LongboardingDirections
import inject.factory.ParishOnboardingExperiment
import javax.inject.Inject
import kotlinx.coroutines.launch
import onboarding.LaunchWelcomeScreen

/**
 * A landing fragment for users who are not logged in.
 *
 * From this fragment, the user can continue into the onboarding steps, log in, look for a church
 * or open a link. If a previous login is known, it is offered in an [AuthRecognitionDialogFragment].
 */
@AndroidEntryPoint
class WelcomeFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    //------------------------------------------------------------------------------------------
    // region Members
    //------------------------------------------------------------------------------------------
    @Inject
    lateinit var settingsRepository: SessionStore

    @Inject
    lateinit var contentRepository: CollectionRepository

    @Inject
    lateinit var androidParishOnboardingExperiment: ParishOnboardingExperiment

    @Inject
    lateinit var baseApiUrlOverrideProvider: ProductionBaseApiUrlOverrideProvider

    /**
     * Snapshot state, so changing it recomposes the screen; it is true while a steps request or a
     * sign-in is in progress, and Compose passes its inverse as continueEnabled.
     */
    private val loading = mutableStateOf(false)
    /**
     * Written only by the parish onboarding experiment observer and passed to LaunchWelcomeScreen
     * as showJoinChurch.
     */
    private val dialogVisible = mutableStateOf(false)

    //------------------------------------------------------------------------------------------
    // endregion
    //------------------------------------------------------------------------------------------

    //------------------------------------------------------------------------------------------
    // region Click Handlers
    //------------------------------------------------------------------------------------------
    private val onContinueClick = debounceAction(this) {
        // Loading is raised before the request, so Continue is disabled and a second tap cannot
        // start a second fetch.
        setLoading(true)
        trackEventWithValues(
            "Tapped Continue",
            "screen_name" to "onboarding_welcome"
        )
        // Runs in lifecycleScope, so the fetch and the navigation that follows are cancelled if
        // the fragment is destroyed first.
        lifecycleScope.launch {
            val result = contentRepository.getOnboardingSteps()
            when (result) {
                is Result.Success -> {
                    // The fetched steps become the longboarding destination's argument.
                    NavSafeCalls.navigate(
                        findNavController(),
                        LongboardingDirections.actionLongboarding(
                            result.value
                        )
                    )
                }
                is Result.Failure -> {
                    showErrorDialog(result.exception)
                }
            }

            // Reached after both branches, so after a failure Continue is enabled again once the
            // error dialog has been requested.
            setLoading(false)
        }
    }

    private val onLogInClick = debounceAction(this) {
        trackEventWithValues(
            "Tapped Log In",
            "screen_name" to "onboarding_welcome"
        )
        // No LaunchSkip is given here; checkLoginType uses the same factory with a LaunchSkip to
        // jump straight to phone or email entry.
        val navDirections = AuthDirections.Factory.create(true)
        NavSafeCalls.navigate(findNavController(), navDirections)
    }

    private val onFindChurchClick = debounceAction(this) {
        trackEventWithValues(
            "Tapped Church Sign Up",
            "screen_name" to "onboarding_welcome"
        )

        val navDirections = CommunitySearchDirections.Factory.create(isOnboardingFlow = true)
        NavSafeCalls.navigate(findNavController(), navDirections)
    }
    //------------------------------------------------------------------------------------------
    // endregion
    //------------------------------------------------------------------------------------------

    private fun setLoading(value: Boolean) {
        loading.value = value
    }

    private val isLoading: Boolean
        get() = loading.value

    private val isDialogVisible: Boolean
        get() = dialogVisible.value

    private fun setDialogVisible(show: Boolean) {
        dialogVisible.value = show
    }

    //------------------------------------------------------------------------------------------
    // region Fragment Functions
    //------------------------------------------------------------------------------------------
    private fun startAppleSignIn() {
        // Goes through setLoadingState rather than setLoading, so a showing recognition dialog
        // also reflects the loading state.
        setLoadingState(true)
        activity?.let { hostActivity ->
            hostActivity.startAppleSignIn(
                onSuccess = { onAppleAuthSuccess(it) },
                onError = { onAppleAuthFailure(it) },
                true,
                null,
                null
            )
        }
    }

    /**
     * The response's steps, new-user flag and flow are passed along with the session store;
     * loading is cleared first.
     */
    private fun onAppleAuthSuccess(authResponse: AuthResponse) {
        setLoadingState(false)
        startOnboarding(
            authResponse.onboardingSteps,
            authResponse.isNew,
            authResponse.onboardingFlow,
            settingsRepository
        )
    }

    /**
     * The error is not shown to the user; only the loading state is cleared.
     */
    private fun onAppleAuthFailure(e: Any?) {
        setLoadingState(false)
    }

    private fun checkLoginType(result: AuthInfo) {
        // Google and Apple return early because they sign in from the activity, so only phone and
        // email produce directions for the shared navigate call below. For example, an EMAIL
        // AuthInfo opens the auth flow with a LaunchSkip to email entry that carries
        // result.identity.
        val direction = when (result.type) {
            AuthInfo.AuthType.GOOGLE -> {
                startGoogleSignIn()
                return
            }
            AuthInfo.AuthType.APPLE -> {
                startAppleSignIn()
                return
            }
            AuthInfo.AuthType.PHONE -> {
                AuthDirections.Factory.create(true, LaunchSkip(LaunchSkip.SkipTarget.PHONE, result.identity))
            }
            AuthInfo.AuthType.EMAIL -> {
                AuthDirections.Factory.create(true, LaunchSkip(LaunchSkip.SkipTarget.EMAIL, result.identity))
            }
        }

        NavSafeCalls.navigate(findNavController(), direction)
    }

    /**
     * Looks up the child fragment by the class's simple name as tag and returns null if none is
     * found or it has another type.
     */
    private fun getAuthRecognitionDialog(): AuthRecognitionDialogFragment? {
        return childFragmentManager.findFragmentByTag(
            AuthRecognitionDialogFragment::class.simpleName
        ) as? AuthRecognitionDialogFragment
    }

    private fun startGoogleSignIn() {
        setLoadingState(true)
        activity?.let { hostActivity ->
            hostActivity.startGoogleSignIn(
                onSuccess = { onGoogleAuthSuccess(it) },
                onError = { onGoogleAuthFailure(it) },
                true,
                null,
                null
            )
        }
    }

    private fun onGoogleAuthSuccess(authResponse: AuthResponse) {
        setLoadingState(false)
        startOnboarding(
            authResponse.onboardingSteps,
            authResponse.isNew,
            authResponse.onboardingFlow,
            settingsRepository
        )
    }

    /**
     * As with Apple, a Google sign-in error only clears loading.
     */
    private fun onGoogleAuthFailure(e: Any?) {
        setLoadingState(false)
    }

    private fun setLoadingState(loading: Boolean) {
        // Both updates run in one postWhenAttached block; the dialog update is skipped when no
        // recognition dialog is found.
        postWhenAttached {
            setLoading(loading)
            getAuthRecognitionDialog()?.setLoading(loading)
        }
    }
    //------------------------------------------------------------------------------------------
    // endregion
    //------------------------------------------------------------------------------------------

    //------------------------------------------------------------------------------------------
    // region Fragment lifecycle & overrides
    //------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parish onboarding experiment decides whether the dialog is shown
        lifecycleScope.launch {
            // Each value from the experiment overwrites dialogVisible, which recomposes the screen
            // and toggles the join-church option.
            androidParishOnboardingExperiment.observe {
                setDialogVisible(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another destination hides the
        // tab bar again.
        setTabBarVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).run {
        val info = settingsRepository.getAuthInfo()
        // Child fragments are restored with the fragment manager, so without this check a
        // recreated view, such as after rotation, would stack a second dialog over the restored
        // one.
        if (info != null && getAuthRecognitionDialog() == null) {
            val dialogFragment = AuthRecognitionDialogFragment.create(
                info,
                onLogin = { checkLoginType(it) },
                onDismissListener = { }
            )
            // Shown in childFragmentManager, the same manager that getAuthRecognitionDialog
            // searches.
            dialogFragment.show(childFragmentManager)
        }
    }

    @Composable
    override fun Compose() {
        // Back presses are consumed on this screen
        BackHandler {
        }

        // Close records in the session store that sign-in was declined, then pops back; Continue
        // stays disabled while isLoading is true.
        LaunchWelcomeScreen(
            showJoinChurch = isDialogVisible,
            onClose = {
                trackEventWithValues("Tapped Close", "screen_name" to "onboarding_welcome")
                settingsRepository.hasDeclinedSignIn = true
                NavSafeCalls.popBackStack(findNavController())
            },
            onContinue = onContinueClick,
            onSecondary = onLogInClick,
            onJoinChurch = onFindChurchClick,
            onDisclaimerLink = this::openLink,
            imageUrl = baseApiUrlOverrideProvider.launchImageUrl,
            continueEnabled = !isLoading
        )
    }

    //------------------------------------------------------------------------------------------
    // endregion
    //------------------------------------------------------------------------------------------
}
