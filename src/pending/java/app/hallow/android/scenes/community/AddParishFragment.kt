/*
 * Shows a form for requesting a new parish, either during community onboarding or on its own. The
 * view model holds the form fields and runs the code lookup and parish creation. This fragment
 * feeds the country and region dialogs into it, checks the code length and chains the two
 * requests. Any failure opens a dialog whose confirm button reruns the whole submission.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Parish
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.viewModelFromFactory
import app.hallow.android.ui.CountrySelectorDialog
import app.hallow.android.ui.RegionSelectorDialog
import databinding.AddParishBinding
import nl.komponents.kovenant.ui.failUi
import app.hallow.android.extensions.hideSoftKeyboard
import utils.observe
import utils.onClick
import app.hallow.android.extensions.handleDeeplink
import utils.setStatusBarColor
import utils.showAlertDialog
import adapters.showToast
import utils.toColorValue
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import utils.withStatusBar

class AddParishFragment: BaseFragment(R.layout.add_parish) {
	/**
	 * Must be set before onCreate, which picks the screen name from it, and before onViewCreated,
	 * which copies it into the view model.
	 */
	var onboarding = false
	
	private val binding by lazyViewLifecycle(AddParishBinding::bind)
	private val viewModel by viewModelFromFactory<AddParishViewModel>()
	
	/**
	 * Called only in onboarding mode, with the created parish; the default does nothing.
	 */
	var onSuccess: ((Parish) -> Unit) = {}
	
	override fun setupView() {
		withStatusBar {
			val color = requireContext().getColor(R.color.md_theme_dark_background)
			setStatusBarColor(color.toColorValue())
		}
	}
	
	private fun submitParish() {
		// Any code whose length is not exactly 5, including a null value, shows a toast instead;
		// for example "1234" is rejected.
		if (viewModel.parishCode.value?.length == 5 ) {
			viewModel.parishLookup.observe(this) {
				// Creation starts only after the lookup succeeds; a failure of either step goes to
				// showError.
				viewModel.createParish().observe(this) {
					
					if(onboarding)
						onSuccess(it)
					else {
						showToast(R.string.parishRequestSubmitted)
						handleDeeplink(Deeplink.parishDeeplink)
					}
				} failUi { showError(it) }
			} failUi { showError(it) }
		} else {
			showToast(R.string.add_parish_parishCode_error)
		}
	}
	
	private fun showError(exception: Exception) {
		// Exceptions other than ApiException get an "are you sure" prompt, while API errors show
		// their own message.
		val areYouSure = exception !is NetworkPromise.ApiException
		
		showAlertDialog(
			getString(if (areYouSure) R.string.areYouSure else R.string.error),
			if (areYouSure) getString(R.string.youSureApplyParish) else exception.message,
			getString(R.string.submit_parish),
		) {
			submitParish()
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		trackEventWithValues("Viewed Screen",
			"screen_name" to (if (onboarding) "community_onboarding_add_parish" else "add_parish_request")
		)
	}
	
	override fun onResume() {
		super.onResume()
		
		hideSoftKeyboard()
	}
	
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// Set before the binding gets the view model, so the layout sees the right mode.
		viewModel.isOnboarding.value = onboarding
		binding.viewModel = viewModel
		
		binding.backButton.onClick { dismiss() }
		
		binding.countrySelectorButton.onClick {
			CountrySelectorDialog(showInternational = false) { selectedCountry ->
				viewModel.selectedCountry.value = selectedCountry
			} show childFragmentManager
		}
		binding.stateSelectorButton.onClick {
			RegionSelectorDialog { selectedRegion ->
				viewModel.selectedRegion.value = selectedRegion
			} show childFragmentManager
		}
		
		binding.createParishButton.onClick {
			
			if (onboarding) {
				trackEventWithValues(
					"Tapped Submit Parish Request",
					"screen_name" to "community_onboarding_add_parish"
				)
			} else {
				// The two modes log the same event under different keys: screen_name in
				// onboarding, source otherwise.
				trackEventWithValues(
					"Tapped Submit Parish Request",
					"source" to "add_parish_request"
				)
			}
			
			submitParish()
		}
	}
}
