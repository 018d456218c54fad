/*
 * Runs the onboarding step where the user picks prayer objectives from a grid and saves them. The
 * selection lives in a list that belongs to the fragment. Each toggle changes that list and then
 * rebuilds the Epoxy models, so every tile's selected state is read back from the list. Submitting
 * saves the chosen ids through the repository. A loading flag is set for as long as that request
 * runs, and it blocks back navigation and hides the continue button.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.databinding.FragmentPrayerGoalsBinding
import app.hallow.android.extensions.hideSoftKeyboard
import app.hallow.android.extensions.runWhenAttached
import app.hallow.android.extensions.setBackPressEnabled
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.models.PrayerObjectives
import app.hallow.android.ui.ColorResources
import app.hallow.android.ui.goalsGrid
import com.airbnb.epoxy.Carousel
import app.hallow.android.utilities.debounceValue
import epoxy.ObjectiveItemModel_
import epoxy.goalsHeader
import helpers.ErrorReporter
import adapters.failOnFragmentUi
import adapters.successOnFragmentUi
import helpers.onFinally
import adapters.EpoxyRecyclerViewUtils.bindModels
import javax.inject.Inject
import repositories.OnboardingRepository

class ObjectivesFragment : OnboardingBaseFragment(R.layout.fragment_prayer_goals) {

  @Inject
  lateinit var onboardingRepository: OnboardingRepository

  private val binding by lazyViewLifecycle { FragmentPrayerGoalsBinding.bind(it) }

  private var loading = false

  /**
   * Holds the objectives in the order the user tapped them. The contains check in toggleObjective
   * keeps each objective in it at most once.
   */
  private val selectedObjectives = ArrayList<PrayerObjectives>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setBackPressEnabled {
      // When the onboarding state allows going back, the handler returns the current loading flag.
      // Otherwise it always returns true, whatever the loading state.
      if (onboardingState.canGoBack) loading else true
    }
  }

  override fun onResume() {
    super.onResume()
    hideSoftKeyboard()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    navigator.setStep(onboardingState.currentStep)

    binding.setCanGoBack(onboardingState.canGoBack)
    binding.backView.setOnBackListener {
      // Back taps are ignored while a save is in flight, so the user cannot leave mid-request.
      if (!loading) {
        navigator.goBack(onboardingState)
      }
    }
    binding.continueButton.setOnClickListener { submitAction() }

    // Epoxy runs this builder again on every requestModelBuild, so the goal models are recreated
    // each time and pick up the current selection.
    binding.recyclerView.bindModels(this) {
      goalsHeader {
        id("goals_header")
      }

      val context = requireContext()
      val goalModels = onboardingState.goals.map {
        ObjectiveItemModel_().apply {
          title(it.name())
          iconColor(ColorResources.iconColor(requireContext(), 2))
          objectives(it)
          selected(selectedObjectives.contains(it))
          onClick(this@ObjectivesFragment::toggleObjective)
        }
      }

      // The grid is only shown when there are goals to pick from
      if (goalModels.isNotEmpty()) {
        goalsGrid {
          id("goals_grid")
          padding(ColorResources.defaultPadding(context))
          // This is a static Epoxy setting, so the null snap helper factory applies to every
          // Carousel created afterwards, not only this grid.
          Carousel.setDefaultGlobalSnapHelperFactory(null)
          models(goalModels)
        }
      }
    }

    // This first build request renders the header and grid once the view exists.
    updateGoalsList()
  }

  private fun toggleObjective(objectives: PrayerObjectives) {
    if (selectedObjectives.contains(objectives)) {
      selectedObjectives.remove(objectives)
    } else {
      selectedObjectives.add(objectives)
    }
    // Rebuilding makes the tapped tile redraw with its new selected state.
    updateGoalsList()
  }

  private fun updateGoalsList() {
    // The call is skipped unless the fragment is attached, so a late callback never touches a view
    // that has been destroyed.
    runWhenAttached {
      binding.recyclerView.requestModelBuild()
    }
  }

  private fun updateLoadingState(loading: Boolean) {
    this.runWhenAttached {
      this.loading = loading

      binding.setLoading(loading)
      if (loading) {
        binding.continueButton.hide()
      } else {
        binding.continueButton.show()
      }
    }
  }

  /**
   * Each tap is debounced so that a quick double tap does not send two saves.
   */
  private val submitAction = debounceValue(this) {
    updateLoadingState(true)
    // The ids are sent in the order they were selected. An empty selection sends an empty list.
    onboardingRepository.saveObjectives(selectedObjectives.map { it.id })
      .onFinally(this@ObjectivesFragment) { updateLoadingState(false) }
      .successOnFragmentUi(this@ObjectivesFragment) {
        navigator.completeStep(onboardingState.currentStep)
        navigator.save(onboardingState)
      }
      .failOnFragmentUi(this@ObjectivesFragment) { ErrorReporter.report(this@ObjectivesFragment, it) }
  }
}
