/*
 * Runs the onboarding step that asks how the user heard about the app. It lists referrer options
 * from a view model, which also holds the single current selection. Choosing a referrer updates
 * the view model and then refreshes the screen, which enables continue and rebuilds the list.
 * Continue logs the chosen referrer id to analytics before completing the step. Skip marks the
 * step as skipped instead. Both paths then save the onboarding state.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.databinding.FragmentReferrerBinding
import app.hallow.android.extensions.getDimensionPixels
import app.hallow.android.extensions.hideSoftKeyboard
import app.hallow.android.extensions.runWhenAttached
import app.hallow.android.extensions.setStatusBarLight
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.models.Referrer
import app.hallow.android.ui.ColorResources
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import epoxy.referrerItem
import epoxy.title
import helpers.ColorUtils
import adapters.EpoxyRecyclerViewUtils.bindModels
import viewmodels.ReferrerViewModel

class ReferrerFragment : OnboardingBaseFragment(R.layout.fragment_referrer) {

  private val binding by lazyViewLifecycle { FragmentReferrerBinding.bind(it) }

  private val viewModel: ReferrerViewModel by viewModels()

  override fun onResume() {
    super.onResume()
    hideSoftKeyboard()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    navigator.setStep(onboardingState.currentStep)

    binding.continueButton.setOnClickListener { onContinueAction() }
    binding.skipButton.setOnClickListener { onSkipAction() }
    // Back navigation is never offered on this step.
    binding.setCanGoBack(false)
    binding.setOnSecondarySkipListener { onSkipAction() }
    binding.closeButton.setImageColor(
      ContextCompat.getColor(
        requireContext(),
        R.color.secondaryHallow
      )
    )

    binding.recyclerView.bindModels(this) {
      title {
        id("title")
        title(SpannableStringBuilder(getString(R.string.how_did_you_hear_about_us)))
        paddingLeft(getDimensionPixels(R.dimen.padding_35))
        paddingRight(getDimensionPixels(R.dimen.padding_35))
        paddingBottom(getDimensionPixels(R.dimen.padding_28))
        paddingTop(getDimensionPixels(R.dimen.padding_16))
      }

      // Each referrer becomes an item with its own id as the Epoxy id. The item shows as selected
      // when it equals the view model's current value, so only one item is highlighted at a time.
      viewModel.referrers.map { referrer ->
        referrerItem {
          id(referrer.id)
          padding(ColorResources.defaultPadding(requireContext()))
          referrer(referrer)
          selected(viewModel.selectedReferrer.value == referrer)
          onClick {
            onReferrerSelected(it)
          }
        }
      }
    }

    // The close button's color is turned into a light or dark status bar through ColorUtils.
    binding.closeButton.statusBarColor.observe(viewLifecycleOwner) {
      setStatusBarLight(ColorUtils.statusBarColor(it))
    }
    // This sets the initial status bar style. The observer above updates it as the close button's
    // color changes.
    setStatusBarLight(false)

    refreshContinueState()
  }

  /**
   * The selection is debounced, then the screen is refreshed so the highlight and the continue
   * button follow the new value.
   */
  private val onReferrerSelected = debounceValue { referrer: Referrer ->
    viewModel.selectReferrer(referrer)
    refreshContinueState()
  }

  private val onContinueAction = debounceAction(this) {
    // Both event keys carry the same selected id. The id is null if nothing is selected.
    analyticsProvider.get().track(
      "How Did You Hear About Us Selected",
      "Value" to viewModel.selectedReferrer.value?.id,
      "value" to viewModel.selectedReferrer.value?.id
    )

    navigator.completeStep(onboardingState.currentStep)
    navigator.save(onboardingState)
  }

  private val onSkipAction = debounceAction(this) {
    navigator.skipStep(onboardingState.currentStep)
    navigator.save(onboardingState)
  }

  /**
   * The continue button is enabled only while a referrer is selected. The rebuild moves the
   * selected highlight to the newly chosen item.
   */
  private fun refreshContinueState() {
    runWhenAttached {
      binding.continueButton.isEnabled = viewModel.selectedReferrer.value != null
      binding.recyclerView.requestModelBuild()
    }
  }
}
