/*
 * Adapts the visible-plans subscription screen to onboarding, so that skipping it, answering the
 * website prompt or choosing a plan each reports to an onboarding presenter and then pushes the
 * current onboarding state. The presenter is built lazily from this fragment plus the injected
 * tracker and event repository. Onboarding state is re-read from the navigation-argument view
 * model on every access rather than cached. Each exit path runs inside whenReady.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.hallow.android.extensions.refreshOnResume
import app.hallow.android.extensions.setBackPressEnabled
import app.hallow.android.extensions.whenReady
import app.hallow.android.models.Product
import app.hallow.android.scenes.subscription.VisiblePlansSubscriptionFragment
import app.hallow.android.ui.WebsitePromptDialog
import onboarding.OnboardingPresenter
import onboarding.OnboardingViewModel
import utils.logPlanSelected
import utils.logScreen
import adapters.openUrl

class OnboardingVisiblePlansSubscriptionFragment : VisiblePlansSubscriptionFragment() {

	private val onboardingViewModel: OnboardingViewModel by navArgs()
	val presenter : OnboardingPresenter by lazy {
		OnboardingPresenter(this, tracker.get(), eventRepository.get())
	}

	private val onboardingState get() = onboardingViewModel.getState()

	/**
	 * Marks the current step as completed first, then sends the whole state. The presenter gets
	 * the step before the state update that follows it.
	 */
	private fun completeStep() {
		presenter.onStepCompleted(onboardingState.getCurrentStep())
		presenter.onStateUpdated(onboardingState)
	}

	override fun logScreenView() {
		logScreen("Onboard")
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setBackPressEnabled { !onboardingState.getCanGoBack() }
	}

	override fun onResume() {
		super.onResume()
		refreshOnResume()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		presenter.onStepShown(onboardingState.getCurrentStep())
	}

	/**
	 * When showWebsite is true, the step completes only once the dialog is closed. When it is
	 * false, the skip is tracked and the step completes at once.
	 */
	override fun navigateBack(showWebsite: Boolean) {
		whenReady {
			if (showWebsite) {
				val websiteDialog = WebsitePromptDialog.create(requireContext())
				// Tapping through tracks the tap, opens the portal URL from the dialog's own
				// context and completes the step.
				websiteDialog.onGoToWebsite {
					it.tracker.get().track("Tapped Go to Website")
					websiteDialog.context?.openUrl("https://site.example/portal")
					completeStep()
				}
				// Dismissing the dialog without tapping through also completes the step, so the
				// dialog never leaves onboarding stuck.
				websiteDialog.onDismiss { completeStep() }
				websiteDialog.show(childFragmentManager)
			}
			else {
				tracker.get().track("Subscription Skipped")
				completeStep()
			}
		}
	}

	override fun upgradeToProduct(product: Product) {
		whenReady {
			logPlanSelected("Onboard", product)
			// A chosen plan goes to onPlanSelected instead of onStepCompleted, followed by the
			// same state push that completeStep does.
			presenter.onPlanSelected(onboardingState.getCurrentStep())
			presenter.onStateUpdated(onboardingState)
		}
	}
}
