package app.hallow.android.scenes.onboard.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.hallow.android.scenes.onboard.OnboardFragment
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.utilities.debounceAction
import base.NavBarVisibility
import components.FullScreenDialog
import dagger.Lazy
import md.LocalAnalyticsTracker
import inject.factory.LocalFeatureFlags
import providers.LocalNavigator
import screens.SmsPromptContent

class SmsPromptFragment : OnboardFragment(0, NavBarVisibility.HIDDEN) {

  /**
   * Continue and skip are debounced so a double tap cannot advance the flow twice. Each records
   * its own event before moving to the next step.
   */
  private val continueAction: () -> Unit = debounceAction(this) {
    viewModel.trackContinued(args.onboardingFlow, args.currentStep)
    viewModel.goToNextStep(args)
  }
  private val skipAction: () -> Unit = debounceAction(this) {
    viewModel.trackSkipped(args.onboardingFlow, args.currentStep)
    viewModel.goToNextStep(args)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // Disposes the composition with the fragment's view lifecycle, so it is rebuilt whenever the
      // view is recreated.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        CompositionLocalProvider(
          LocalAnalyticsTracker provides analyticsTracker as Lazy<AnalyticsTracker>,
          LocalNavigator provides navigator,
          LocalFeatureFlags provides featureFlags
        ) {
          FullScreenDialog {
            SmsPromptContent(
              continueAction,
              skipAction,
              this@SmsPromptFragment::popBackStack,
            )
          }
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs on every view creation, so returning to this step records another view.
    viewModel.trackViewed(args.onboardingFlow, args.currentStep)
  }
}
