/*
 * Shows a single-select grid for a daily prompt step. If the chosen item names a collection, the
 * fragment schedules it as a routine before moving on. Taps toggle selectedContent and rebuild the
 * Epoxy models, and continue runs a debounced handleContinue. handleContinue follows a fixed
 * order: with no collection it saves and advances; with no date it opens DailyPromptTimeDialog,
 * whose result re-runs it; once a routine exists it advances; otherwise it creates the routine and
 * then advances. selectedContent, selectedDate and routineCreated are the shared state that links
 * these calls.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import app.hallow.android.R
import app.hallow.android.api.requests.RoutineGroupAndItemCreationRequest
import app.hallow.android.databinding.FragmentMultiSelectGridBinding
import app.hallow.android.models.onboarding.DailyPromptSingleSelectGridOnboardingStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.routine.RoutineItemType
import app.hallow.android.repositories.RoutineRepository
import di2.ViewModelFactory
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.ui.GridSpacing
import app.hallow.android.ui.MultiGridModel_
import app.hallow.android.utilities.debounceAction
import c5.ContentItemModel_
import c5.DescriptionModel_
import c5.HeaderModel_
import com.airbnb.epoxy.Carousel
import java.util.Date
import javax.inject.Inject
import v5.bindToFragment
import v5.buildWithModels
import v5.currentUserId
import app.hallow.android.extensions.getDimensionPixels
import v5.inject
import adapters.listenForResults
import v5.onFailure
import app.hallow.android.extensions.runOnActivityUiThread
import adapters.showErrorDialog
import app.hallow.android.extensions.lazyViewLifecycle
import app.navigation.NavigationBarVisibility as NavBarVisibility

class DailyPromptSingleSelectGridFragment :
    OnboardFragment(R.layout.fragment_multi_select_grid, NavBarVisibility.HIDDEN) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var routineRepository: RoutineRepository

    private val binding by lazyViewLifecycle(FragmentMultiSelectGridBinding::bind)
    private val gridStep
        get() = viewModel.currentStep as DailyPromptSingleSelectGridOnboardingStep
    /**
     * Null means nothing is selected. It is compared with equals when the grid marks the selected
     * item.
     */
    private var selectedContent: OnboardingStepContent? = null
    private var selectedDate: Date? = null
    /**
     * Set once createRoutine succeeds, so a later continue skips straight to saving the selection.
     */
    private var routineCreated = false
    private var isLoading: Boolean = false
    private val refreshAction = debounceAction(this) { handleContinue() }

    /**
     * Saves the chosen id, or null, then binds the current step and the flow in that order.
     */
    private fun saveSelectedContent(content: OnboardingStepContent?) {
        stepTracker.saveSelection(gridStep, content?.id)
        stepTracker.bindStep(viewModel.onboardingFlow, viewModel.currentStep)
        stepTracker.bindFlow(viewModel)
    }

    private fun handleContinue() {
        val content = selectedContent
        val collectionId = content?.attrs?.collectionId
        // Without a selection, or when the selection has no collection id, no routine is made and
        // the possibly null selection is saved.
        if (content == null || collectionId == null) {
            saveSelectedContent(content)
            return
        }

        // Ask for a time first; the dialog result triggers this again
        val date = selectedDate
        if (date == null) {
            DailyPromptTimeDialog.newInstance(content).show(childFragmentManager)
            return
        }

        // Stops a second createRoutine when continue is pressed again after an earlier create
        // succeeded.
        if (routineCreated) {
            saveSelectedContent(content)
            return
        }

        val requestBody = RoutineGroupAndItemCreationRequest(
            date,
            RoutineItemType.COLLECTION.value,
            collectionId,
            currentUserId(BaseApplication.appContext)
        )

        // The loading state stays on until the success or failure callback clears it.
        setLoading(true)

        routineRepository
            .createRoutine(requestBody)
            .success { response ->
                routineCreated = true
                setLoading(false)
            }
            .bindToFragment(this) {
                // The selection is passed on through saveSelectedContent in the callback given to
                // bindToFragment.
                saveSelectedContent(content)
            }
            .onFailure(this) { error ->
                setLoading(false)
                // routineCreated stays false here, so pressing continue again retries the create.
                showErrorDialog(error)
            }
    }

    private fun onTimeSelected(date: Date) {
        // Stored before refreshAction, so the re-run of handleContinue passes the date check.
        selectedDate = date
        refreshAction()
    }

    private fun onContinueButtonClicked(view: View) {
        refreshAction()
    }

    override fun injectDependencies() {
        inject()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes viewModel.currentStep as-is, while gridStep casts it to the grid type.
        stepTracker.showStep(viewModel.onboardingFlow, viewModel.currentStep)

        with(binding) {
            buttonText = gridStep.buttonText
            continueButton.setOnClickListener(::onContinueButtonClicked)

            // Models are added in order: header, then description, then the grid only when there
            // is content.
            recyclerView.buildWithModels(this@DailyPromptSingleSelectGridFragment) {
                val spacing = GridSpacing
                HeaderModel_()
                    .id("header")
                    .title(SpannableStringBuilder(gridStep.titleText))
                    .marginTop(getDimensionPixels(R.dimen.grid_2))
                    .marginBottom(getDimensionPixels(R.dimen.grid_1_5))
                    .marginStart(getDimensionPixels(R.dimen.grid_2))
                    .marginEnd(getDimensionPixels(R.dimen.grid_1_25))
                    .also { add(it) }
                DescriptionModel_()
                    .id("description")
                    .text(SpannableStringBuilder(gridStep.subtitleText))
                    .textColor(requireContext().getColor(R.color.grey6))
                    .marginTop(getDimensionPixels(R.dimen.grid_2))
                    .marginBottom(getDimensionPixels(R.dimen.grid_3_25))
                    .marginStart(getDimensionPixels(R.dimen.grid_2))
                    .marginEnd(getDimensionPixels(R.dimen.grid_3_25))
                    .also { add(it) }
                val context = requireContext()
                gridStep.content.map {
                    ContentItemModel_()
                        .id(it.id)
                        .also {
                            // Spacing is computed for a 2-span layout.
                            it.itemOffset(spacing.spanOffset(requireContext(), 2))
                        }
                        .content(it)
                        .selected(selectedContent == it)
                        .onClick { clicked -> onContentClicked(clicked!!) }
                }.let {
                    if (it.isNotEmpty()) {
                        MultiGridModel_()
                            .id("multi_grid")
                            .spanLayout(spacing.layoutManager(context))
                            .also {
                                // Carousel's default snap helper factory is a global setting, so
                                // setting it to null here affects more than this grid.
                                Carousel.setDefaultGlobalSnapHelperFactory(null)
                            }
                            .models(it)
                            .also { model -> add(model) }
                    }
                }

            }

            // The time dialog returns a Date under this key, which resumes the continue flow.
            listenForResults("RESULT_ROUTINE_TIME_SELECTED") { date: Date ->
                onTimeSelected(date)
            }

            // Requests the first model build once the controller and the listeners are in place.
            updateGrid()
        }
    }


    /**
     * Toggles the item, then rebuilds so the selected flag on each model updates.
     */
    private fun onContentClicked(content: OnboardingStepContent) {
        toggleContent(content)
        updateGrid()
    }

    private fun updateGrid() {
        // Model builds are requested on the UI thread because this can be reached from callbacks.
        runOnActivityUiThread { binding.recyclerView.requestModelBuild() }
    }

    /**
     * With A selected, tapping A clears the selection and tapping B selects B, so at most one item
     * is ever selected.
     */
    private fun toggleContent(content: OnboardingStepContent) {
        selectedContent = if (selectedContent == content) {
            null
        } else {
            content
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // The flag and the binding are updated together on the UI thread, because the network
        // callbacks call this method.
        runOnActivityUiThread {
            this.isLoading = isLoading
            binding.loading = isLoading
        }
    }
}
