/*
 * Shows a full-screen paywall dialog that draws either a metered-trial paywall or a standard
 * paywall, and picks between the two view models by whether viewModel.isMeteredTrial is true.
 * onViewCreated wires up the list, the buttons and the LiveData observers, and any observed change
 * rebuilds the list and resets the title and subtitle. A subscribe tap may first pass through a
 * disclaimer, then the matching view model starts the purchase. Results from both view models go
 * to one handler. A product found there, or by the startup subscription sync, closes the dialog.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.hallow.android.R
import databinding.FragmentSubscriptionBinding
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionError
import app.hallow.android.models.User
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.debounceValue
import adapters.trackFragmentProductEvent
import adapters.trackFragmentScreenEvent
import adapters.addStringValues as trackEvent
import adapters.showToast
import adapters.EpoxyRecyclerViewUtils.bindModels
import app.hallow.android.extensions.observeAll
import adapters.observeWithOwner
import adapters.setLightStatusBars
import adapters.applyDialogBackground
import app.hallow.android.extensions.runIfViewAttached
import adapters.popScene
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.setThrottledClickListener
import adapters.logWarning
import adapters.logError
import inject.factory.FeatureFlags
import com.airbnb.epoxy.EpoxyController
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import javax.inject.Inject
import kotlinx.coroutines.launch
import subscription.PaywallModels.addPaywallModels
import subscription.PaywallModels.addTrialPaywallModels
import subscription.SubscriptionViewModel
import subscription.SubscriptionViewModel2
import dialog.AlertDialogBuilder

class SubscriptionDialog : FullScreenViewModelDialog(R.layout.fragment_subscription) {

	@Inject lateinit var featureFlags: FeatureFlags

	private val binding by lazyViewLifecycle { FragmentSubscriptionBinding.bind(it) }

	private val viewModel2 by viewModels<SubscriptionViewModel2>()

	private val viewModel by viewModels<SubscriptionViewModel>()

	init {
		// The style is set in init so that it applies before the dialog window is created.
		setStyle(STYLE_NORMAL, R.style.Component_Dialog_FullScreen_LansaVex)
	}

	/**
	 * Debounced handler for the trial reminder toggle within the paywall.
	 */
	private val trialReminderToggle: (Boolean) -> Unit = debounceValue(lifecycleScope) { isOn: Boolean ->
		if (viewModel.isMeteredTrial.value == true) {
			// Only the metered-trial view model gets the toggle value; the standard paywall never
			// passes this handler.
			viewModel.interactive.value = isOn
		}

		// Logged for every debounced value, whatever the mode, as "on" or "off".
		tracker.get().logEvent("Toggled Trial Reminder", "value" to if (isOn) "on" else "off")
	}

	override fun onResume() {
		super.onResume()
		// Re-applies the texts and the status bar look on each resume, not only when an observed
		// value changes.
		updateTitles()
		updateTrialReminder()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Model Building
		// ==================================================
		binding.animationView.setAnimation(viewModel2.layoutResId)

		// buildPaywall reads isMeteredTrial at build time, so each requestModelBuild from
		// applyTexts can switch which paywall is drawn.
		binding.recyclerView.bindModels(this) {
			buildPaywall()
		}


		// Button
		// ==================================================
		binding.loadingButton.setThrottledClickListener {
			onSubscribeButtonClicked()
		}
		binding.backButton.setThrottledClickListener {
			onCloseClicked()
		}

		// Data Binding
		// ==================================================
		binding.appBar.showing.observe(viewLifecycleOwner) { updateTrialReminder() }
		// Any of these emitting runs onStateChanged, which rebuilds the models and resets the
		// header texts from the current values.
		observeAll(
			viewModel2.emptyState,
			viewModel2.priceText,
			viewModel2.subscribeText,
			viewModel2.isMeteredTrial,
			viewModel2.yearlyCostText,
			viewModel2.yearlyCostOffsetText,
			viewModel.yearlyCostOffset,
			viewModel.yearlyPlanDescription,
			viewModel.trialNotice,
			viewModel.titleText,
			viewModel.trialEligible,
			viewModel.selectedOption,
			viewModel.isMeteredTrial
		) { onStateChanged() }
		// A true value closes the dialog through onTrialEligibleChanged.
		viewModel2.hasNoOptionsLive.observe(viewLifecycleOwner) {
			onTrialEligibleChanged(it)
		}
		viewModel.trialNotice.observe(viewLifecycleOwner) {
			onMeteredTrialChanged(it)
		}
		// Both results are observed because either view model may run the purchase, depending on
		// the trial mode at tap time.
		observeResult(viewModel2.purchaseResult)
		observeResult(viewModel.purchaseResult)

		// Auto Subs
		// ==================================================
		viewLifecycleOwner.lifecycleScope.launch {
			// Runs on the view lifecycle scope. It closes the dialog only for a success with
			// hasSubscription true and a non-null product; a failure does nothing here.
			val result = viewModel2.syncSubscription()
			if (result is ApiSuccess) {
				if (result.value.hasSubscription) {
					result.value.subscription?.product?.let {
						onSubscriptionProduct(it)
					}
				}
			}
		}
	}

	private fun EpoxyController.buildPaywall() {
		// A null isMeteredTrial counts as false and draws the standard paywall.
		if (viewModel.isMeteredTrial.value == true) {
			addTrialPaywallModels(
				context = requireContext(),
				viewModel = viewModel,
				testimonials = viewModel2.getTestimonials(requireContext()),
				onReminderCheckChanged = trialReminderToggle,
				onCancel = { cancel(it) },
				source = "upgrade"
			)
		} else {
			addPaywallModels(
				context = requireContext(),
				viewModel = viewModel2,
				testimonials = viewModel2.getTestimonials(requireContext()),
				onCancel = { cancel(it) },
				source = "upgrade"
			)
		}
	}

	override fun onDestroy() {
		trackEvent("Exited Screen", "screen_name" to "subscription")
		super.onDestroy()
	}

	// Data Binding Functions
	// ==================================================
	private fun onSubscribeButtonClicked() {
		trackFragmentScreenEvent("sub_screen")
		onSubscribeClicked()
	}

	private fun onCloseClicked() {
		tracker.get().logEvent("Exited Screen", "screen_name" to "subscription")
		cancel()
	}

	private fun onMeteredTrialChanged(value: Boolean) {
		// Closes only when both hold. With isMeteredTrial false and a notice of true, the dialog
		// stays open.
		val shouldDismiss = viewModel.isMeteredTrial.value == true && value
		if (shouldDismiss) {
			cancel(true)
		}
	}

	private fun onTrialEligibleChanged(value: Boolean) {
		if (value) {
			cancel(true)
		}
	}

	private fun onStateChanged() {
		updateTitles()
	}

	/**
	 * The LiveData is passed along with the value so that the handler can log an already-owned
	 * error against it.
	 */
	private fun observeResult(result: LiveData<ConsumableEvent<ApiResult<User>>>) {
		result.observeWithOwner(viewLifecycleOwner) {
			handleSubscriptionResult(result, it)
		}
	}

	private fun onDisclaimerCancelled() {
		// Ends the button's loading state once the disclaimer is declined, since no purchase will
		// follow.
		binding.loadingButton.stopLoading()
	}

	private fun launchPurchase() {
		viewLifecycleOwner.lifecycleScope.launch {
			launch {

			}
		}
		// Sends the purchase to the same view model whose paywall buildPaywall chose, using the
		// same isMeteredTrial test.
		if (viewModel.isMeteredTrial.value == true) {
			viewModel.purchase(requireActivity())
		} else {
			viewModel2.purchase(requireActivity())
		}
	}

	// Logic Functions
	// ==================================================
	private fun onSubscribeClicked() {
		// When the flag is on, ask for an explicit confirmation before purchasing.
		val showDialog = featureFlags.subNegativeOptionRuleEnabled
		// When the flag is off, the purchase starts at once and no confirmation is shown.
		if (showDialog) {
			showDisclaimer()
		} else {
			launchPurchase()
		}
	}

	private fun handleSubscriptionResult(result: LiveData<*>, apiResult: ApiResult<*>) {
		// Loading stops for every result, success or failure, before the result is inspected.
		binding.loadingButton.stopLoading()

		if (apiResult is ApiSuccess) {
			// The cast matches the ApiResult<User> type of both observed LiveData. A subscription
			// or product that is null leaves the dialog open.
			val subscription = (apiResult.value as User).subscription
			val product = subscription?.product
			if (product != null) {
				onSubscriptionProduct(product)
			}
		}
		if (apiResult is ApiFailure) {
			val error = apiResult.exception

			logWarning("SubscriptionDialog", "Subscription Failed | Error: $error")
			Bugsnag.leaveBreadcrumb("Subscription Failed", mapOf("Error" to error), BreadcrumbType.ERROR)

			// NotSupported closes the dialog without a message; UserCanceled shows nothing;
			// AlreadyOwned shows the toast and logs an error; any other error only shows the
			// toast.
			when (error) {
				is SubscriptionError.NotSupported -> {
					cancel(true)
				}
				is SubscriptionError.UserCanceled -> {
					// Nothing to show when the user cancels.
				}
				is SubscriptionError.AlreadyOwned -> {
					showToast(R.string.subscription_error_prompt)
					result.logError("Subscription Already Owned", error)
				}
				else -> showToast(R.string.subscription_error_prompt)
			}
		}
	}

	/**
	 * Shared by the startup sync and successful purchases. It tracks the upgrade and pops the
	 * scene, then dismisses with state loss allowed.
	 */
	fun onSubscriptionProduct(product: Product) {
		trackFragmentProductEvent("Upgrade", product)
		popScene()
		dismissAllowingStateLoss()
	}

	// Helper Functions
	// ==================================================
	/**
	 * Updates the status bar appearance from the app bar state.
	 */
	private fun updateTrialReminder() {
		// A null showing value takes the else branch, the same as false.
		val isEligible = binding.appBar.showing.value
		if (isEligible == true) {
			setLightStatusBars(false)
		} else {
			applyDialogBackground()
		}
	}

	private fun updateTitles() {
		// The binding needs a live view, and the call can come from onResume or from observers.
		runIfViewAttached {
			applyTexts()
		}
	}

	private fun applyTexts() {
		binding.recyclerView.requestModelBuild()
		// Any value but true, null included, uses the standard view model's texts.
		if (viewModel.isMeteredTrial.value != true) {
			binding.setTitleText(viewModel2.subscribeText.value)
			binding.setSubtitleText(viewModel2.priceText.value)
		} else {
			binding.setTitleText(viewModel.titleText.value)
			binding.setSubtitleText(viewModel.priceDescription.value)
		}
	}

	fun cancel(unableToLoadData: Boolean = false) {
		// Dismisses only while the view is attached. It allows state loss so that it can still run
		// after the state has been saved.
		runIfViewAttached {
			dismissAllowingStateLoss()
		}
	}

	private fun showDisclaimer() {
		// The positive button logs acceptance and then starts the purchase. The negative button
		// only stops the loading state.
		trackEvent("Viewed Sub Neg Option Disclaimer")

		val dialog = AlertDialogBuilder(requireContext()).apply {
			setTitle(text = getString(R.string.terms_conditions))
			setMessage(text = getString(R.string.sub_screen_subscription_product_acknowledgement))
			setPositiveButton(text = getString(R.string.general_word_continue)) {
				trackEvent("Accepted Sub Neg Option Disclaimer")
				launchPurchase()
			}
			setNegativeButton(text = getString(R.string.general_word_cancel)) {
				onDisclaimerCancelled()
			}
		}
		dialog.show()
	}

	companion object
}
