package onboarding

import app.hallow.android.deeplink.Deeplink
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects one [OnboardingEvent] at a time and routes it to the appropriate
 * callback provided by the host. Typed as [FlowCollector] so it can be passed
 * directly to `viewModel.uiState.collect(...)`.
 *
 * The collector does not implement any UI logic — it only forwards events.
 */
class OnboardingActionCollector(
    private val runDeeplink: (Deeplink) -> Unit,
    private val onComplete: () -> Unit,
    private val checkNotificationPermission: (requestPermission: (Boolean) -> Unit) -> Unit,
    private val viewModel: OnboardingViewModel,
) : FlowCollector<OnboardingEvent> {
    /**
     * Events are handled one at a time on the collecting coroutine. The next event is not taken
     * until the callback for this one returns.
     */
    override suspend fun emit(value: OnboardingEvent): Unit = collectEvent(value)

    private fun collectEvent(event: OnboardingEvent) {
        when (event) {
            is OnboardingEvent.OpenDeeplink -> runDeeplink(event.deeplink)

            is OnboardingEvent.Complete -> onComplete()

            is OnboardingEvent.RequestNotificationPermission -> checkNotificationPermission { granted ->
                sendPermissionResult(viewModel, granted)
            }
        }
    }

    // Reports the permission result back to the view model.
    private fun sendPermissionResult(viewModel: OnboardingViewModel, granted: Boolean) {
        viewModel.onAction(OnboardingAction2.NotificationPermissionRequested(isGranted = granted))
    }
}
