/*
 * Onboarding step that shows the motives from the onboarding state as a header plus a grid and
 * saves the chosen ones when Continue is tapped. Tapping a motive adds it to or removes it from a
 * local list, then requests a model rebuild, so each item's selected flag is recomputed from that
 * list. Continue runs a debounced save that turns on loading, sends the selected ids to the
 * repository, and then either advances the navigator or clears loading and reports the error. The
 * saving flag set by the loading state is read by the back handlers.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.databinding.FragmentMotivesBinding
import app.hallow.android.extensions.handleBack
import app.hallow.android.extensions.runWhenViewAlive
import app.hallow.android.extensions.setBackInterceptor
import app.hallow.android.extensions.trackScreenView
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.models.Motive
import app.hallow.android.ui.MotiveGridModel
import app.hallow.android.ui.UiSizes
import com.airbnb.epoxy.Carousel
import epoxy.MotiveHeaderModel
import epoxy.MotiveItemModel
import helpers.failOnUi
import helpers.handleError
import helpers.successOnUi
import helpers.thenOnUi
import adapters.EpoxyRecyclerViewUtils.bindModels
import javax.inject.Inject
import repository.OnboardingRepository
import app.hallow.android.utilities.debounceValue

class MotivesFragment: OnboardingBaseFragment(R.layout.fragment_motives) {
  @Inject lateinit var onboardingRepository: OnboardingRepository

  private val binding by lazyViewLifecycle { FragmentMotivesBinding.bind(it) }
  /**
   * Kept in tap order with no duplicates, because toggleMotive removes an entry instead of adding
   * it twice; ids are saved in this order.
   */
  private val selectedMotives = mutableListOf<Motive>()
  private var saving = false

  private val saveDebouncer = debounceValue(this) {
    applyLoading(true)
    onboardingRepository.saveMotives(selectedMotives.map { it.id })
        .successOnUi {
          applyLoading(false)
        }
        .thenOnUi {
          // Runs after the success block has cleared loading: it reports the current step as
          // saved, then moves to the next step.
          onboardingNavigator.onSaveSuccess(onboardingState.currentStep)
          onboardingNavigator.onNextStep(onboardingState)
        }
        .failOnUi {
          applyLoading(false)
          handleError(it)
        }
  }

  override fun onBackPressed() {
    handleBack()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Yields true when the state cannot go back, otherwise the current saving flag.
    setBackInterceptor { if (onboardingState.canGoBack) saving else true }
  }

  override fun onResume() {
    super.onResume()
    trackScreenView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    onboardingNavigator.onStepShown(onboardingState.currentStep)
    binding.canGoBack = onboardingState.canGoBack
    // Toolbar back is ignored while a save is in progress.
    binding.toolbar.setOnBackListener { if (!saving) onboardingNavigator.onNavigateBack(onboardingState) }
    binding.continueButton.setOnClickListener(::onContinueClicked)
    binding.recyclerView.bindModels(this) {
      add(MotiveHeaderModel().id("motive_header"))
      val context = requireContext()
      val motiveModels = onboardingState.motives.map { motive ->
        MotiveItemModel()
            .name(motive.name)
            .iconSize(UiSizes.iconSize(requireContext(), 2))
            .motive(motive)
            .selected(selectedMotives.contains(motive))
            .onClick { toggleMotive(it) }
      }
      // The header is always added, but the grid only when there is at least one motive.
      if (motiveModels.isNotEmpty()) {
        add(MotiveGridModel().apply {
          id("motive_grid")
          padding(UiSizes.gridPadding(context))
          // This is a static setting, so it affects every Carousel, not only this grid, and it
          // runs on every model build.
          Carousel.setDefaultGlobalSnapHelperFactory(null)
          motives(motiveModels)
        })
      }
    }
    refreshSelection()
  }

  private fun onContinueClicked(view: View) {
    saveDebouncer()
  }

  private fun toggleMotive(motive: Motive) {
    if (selectedMotives.contains(motive)) {
      selectedMotives.remove(motive)
    } else {
      selectedMotives.add(motive)
    }
    refreshSelection()
  }

  private fun refreshSelection() = runWhenViewAlive { binding.recyclerView.requestModelBuild() }

  /**
   * The saving flag changes only while the view is alive, so a save that finishes after the view
   * is gone leaves it unchanged.
   */
  private fun applyLoading(loading: Boolean) = runWhenViewAlive {
    saving = loading
    binding.loading = loading
    if (loading) binding.continueButton.showLoading() else binding.continueButton.hideLoading()
  }
}
