/*
 * Handles each event by calling exactly one host callback. Sign-in and permission callbacks are
 * given a lambda that sends the outcome back into the view model as an OnboardingAction, so
 * results from the host come back to the view model the same way user actions do.
 */
package app.hallow.android.scenes.onboard.longboarding

import app.hallow.android.api.responses.AuthResponse
import kotlinx.coroutines.flow.FlowCollector

// Routes one-off view model events to the callbacks of the hosting screen.
class OnboardingEventCollector(
    private val runDeeplink: (String) -> Unit,
    private val onComplete: () -> Unit,
    private val appleSignIn: ((AuthResponse?) -> Unit) -> Unit,
    private val googleSignIn: ((AuthResponse?) -> Unit) -> Unit,
    private val openIntercom: () -> Unit,
    private val onBack: () -> Unit,
    private val checkNotificationPermission: ((Boolean) -> Unit) -> Unit,
    private val viewModel: OnboardingViewModel,
) : FlowCollector<LongBoardingEvent> {
    /**
     * Both sign-in branches treat a null AuthResponse as failure: null becomes SignInFailed, and
     * any non-null response becomes AuthSuccess carrying it.
     */
    override suspend fun emit(value: LongBoardingEvent) {
        when (value) {
            is LongBoardingEvent.Complete -> onComplete()
            is LongBoardingEvent.ToAppleSignIn -> appleSignIn { response ->
                if (response == null) {
                    viewModel.onAction(OnboardingAction.SignInFailed)
                } else {
                    viewModel.onAction(OnboardingAction.AuthSuccess(response))
                }
            }
            is LongBoardingEvent.ToGoogleSignIn -> googleSignIn { response ->
                if (response == null) {
                    viewModel.onAction(OnboardingAction.SignInFailed)
                } else {
                    viewModel.onAction(OnboardingAction.AuthSuccess(response))
                }
            }
            is LongBoardingEvent.OpenIntercom -> openIntercom()
            is LongBoardingEvent.Back -> onBack()
            is LongBoardingEvent.CheckNotificationsPermission -> {
                // The permission result is passed on whether it is true or false, as
                // NotificationPermissionRequested.
                checkNotificationPermission { granted ->
                    viewModel.onAction(OnboardingAction.NotificationPermissionRequested(granted))
                }
            }
        }
    }
}
