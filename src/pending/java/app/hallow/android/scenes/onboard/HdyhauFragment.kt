/*
 * Runs one onboarding question screen: its options are listed in an Epoxy list, and an option that
 * has sub options opens a second level instead of being picked. A tap on an option goes to
 * selectContent, which either sets parentContent and rebuilds the list or records selectedContent.
 * The next button runs submitAnswers through a debounced action, which sends one or two answers
 * through contentRepository and then, on success, pushes the chosen step content and attrs into
 * the onboarding state. The companion functions take the fragment as an argument and share its
 * selectedContent, parentContent and loading fields.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.AnimationUtils
import app.hallow.android.R
import app.hallow.android.models.onboarding.HdyhauOnboardingStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.ui.HallowColors
import app.hallow.android.utilities.Debouncer
import com.airbnb.epoxy.EpoxyController
import databinding.FragmentHdyhauBinding
import extensions.addBackPressedHandler
import extensions.always
import extensions.dimen
import extensions.onExpandedChanged
import extensions.onFail
import adapters.successOnFragmentUi
import extensions.popFragment
import extensions.popWithAnimation
import extensions.resetScroll
import adapters.runWhenReady
import adapters.showErrorDialog
import app.hallow.android.extensions.lazyViewLifecycle
import extensions.withModels
import listitems.DescriptionModel_
import listitems.DividerModel_
import listitems.HeaderModel_
import listitems.SubOptionModel_
import nl.komponents.kovenant.all
import app.navigation.NavigationBarVisibility as ToolbarMode
import app.hallow.android.utilities.debounceAction

/**
 * The layout is fixed, and the base toolbar is hidden for this screen.
 */
class HdyhauFragment : OnboardFragment(R.layout.fragment_hdyhau, ToolbarMode.HIDDEN) {
    companion object {
        private fun bindingFor(view: View) = FragmentHdyhauBinding.bind(view)

        /**
         * With no selection, nothing is sent: updateStateWithContent(null) clears the step content
         * and ends in refreshAction, which saves the state.
         */
        private fun submitAnswers(fragment: HdyhauFragment) {
            val selectedContent = fragment.selectedContent

            val parent = fragment.parentContent

            if (selectedContent == null) {
                fragment.updateStateWithContent(selectedContent)
                return
            }

            // Loading stays on until the always handler below clears it, on success and on failure
            // alike.
            fragment.setLoading(true)

            val secondaryQuestionId =
                parent?.attrs?.secondaryQuestionId

            // A sub option answers both the parent question and its secondary question.
            val request =
                if (parent != null && secondaryQuestionId != null) {
                    // The parent id is recorded as the step's content before either answer is
                    // sent. On success, updateStateWithContent records the selected sub option's
                    // id for the same step.
                    fragment.onboardingActions.setStepContent(fragment.currentHdyhauStep, parent.id)

                    // Both answers are sent at once, and cancelOthersOnError = false keeps a
                    // failing answer from cancelling the other one still in flight.
                    all(
                        fragment.contentRepository.answerQuestion(
                            fragment.currentHdyhauStep.id,
                            parent.id,
                        ),
                        fragment.contentRepository.answerQuestion(
                            secondaryQuestionId,
                            selectedContent.id,
                        ),
                        cancelOthersOnError = false,
                    )
                } else {
                    // This branch also runs when a parent is open but its attrs have no
                    // secondaryQuestionId; the sub option's id then answers the step's own
                    // question.
                    fragment.contentRepository.answerQuestion(
                        fragment.currentHdyhauStep.id,
                        selectedContent.id,
                    )
                }

            // On failure the selection is kept and an error dialog is shown, so pressing next
            // again resends the same answers.
            request
                .always(fragment) { fragment.setLoading(false) }
                .successOnFragmentUi(fragment) {
                    fragment.updateStateWithContent(selectedContent)
                }.onFail(fragment) {
                    fragment.showErrorDialog(it)
                }
        }

        /**
         * Returns true to consume back only while a parent's sub options are shown. Closing that
         * level keeps selectedContent and rebuilds the list without animation.
         */
        private fun handleBack(fragment: HdyhauFragment): Boolean {
            val parent = fragment.parentContent
            if (parent != null) {
                fragment.parentContent = null
                fragment.updateList(false)
                return true
            }

            return false
        }

        /**
         * Tracks that the step was left, then hands the current state, unchanged, to updateState.
         */
        private fun saveState(fragment: HdyhauFragment) {
            fragment.onboardingActions.trackStepLeft(
                fragment.onboardingState.onboardingFlow,
                fragment.onboardingState.currentStep,
            )

            fragment.onboardingActions.updateState(fragment.onboardingState)
        }

        /**
         * Rebuilds the whole list on each build: a header, a description, then a row and a divider
         * for every option. The fixed ids and the ids built from option.id let Epoxy match rows
         * between builds.
         */
        private fun buildModels(
            fragment: HdyhauFragment,
            controller: EpoxyController,
        ) {
            val screenTitle = fragment.currentHdyhauStep.titleText
            val screenDescription = fragment.currentHdyhauStep.subtitleText

            val headerModel =
                HeaderModel_()
                    .id("header")
                    .title(SpannableStringBuilder(screenTitle))
                    .marginTop(fragment.dimen(R.dimen.page_internal_padding))
                    .marginBottom(fragment.dimen(R.dimen.half_page_internal_padding))
                    .marginStart(fragment.dimen(R.dimen.page_internal_padding))
                    .marginEnd(fragment.dimen(R.dimen.page_internal_padding))
            controller.add(headerModel)

            val descriptionModel =
                DescriptionModel_()
                    .id("description")
                    .text(SpannableStringBuilder(screenDescription))
                    .textColor(fragment.requireContext().getColor(R.color.detail))
                    .marginTop(fragment.dimen(R.dimen.page_internal_padding))
                    .marginBottom(fragment.dimen(R.dimen.page_large_padding))
                    .marginStart(fragment.dimen(R.dimen.page_internal_padding))
                    .marginEnd(fragment.dimen(R.dimen.half_page_internal_padding))
            controller.add(descriptionModel)

            // Show the sub options of the opened parent, otherwise the step's own options.
            val parentContent = fragment.parentContent
            // A parent whose attrs or subOptions are null falls back to the step's own options.
            val subOptions =
                parentContent?.attrs?.subOptions ?: fragment.currentHdyhauStep.content
            subOptions.forEach { option ->

                val subOptionModel =
                    SubOptionModel_()
                        .id(option.id)
                        .backgroundColor(HallowColors.colorFor(fragment.requireContext()))
                        .text(option.text)
                        .selected(fragment.selectedContent == option)
                        .onClick { fragment.selectContent(option) }
                controller.add(subOptionModel)

                val dividerModel =
                    DividerModel_()
                        .id("divider_${option.id}")
                        .backgroundColor(HallowColors.colorFor(fragment.requireContext()))
                        .height(fragment.dimen(R.dimen.small_space))
                controller.add(dividerModel)
            }
        }

        private fun onAppBarExpandedChanged(
            fragment: HdyhauFragment,
            isExpanded: Boolean,
        ) {
            // Re-applies the status bar each time the app bar expands or collapses.
            fragment.applyStatusBar()
        }

        private fun onNextClick(
            fragment: HdyhauFragment,
            view: View,
        ) {
            // Goes through the debounced submitAction instead of calling submitAnswers directly.
            fragment.submitAction.invoke()
        }

        private fun onBackClick(
            fragment: HdyhauFragment,
            view: View,
        ) {
            // Saves state through refreshAction; it does not close an open sub option level, which
            // handleBack does.
            fragment.refreshAction.invoke()
        }

        private fun applyLayoutAnimation(
            fragment: HdyhauFragment,
            animate: Boolean,
        ) {
            // Requests the model build, then sets the layout animation; a null animation makes the
            // rebuilt rows appear without animation.
            fragment.binding.recyclerView.requestModelBuild()
            fragment.binding.recyclerView.layoutAnimation =
                if (animate) {
                    AnimationUtils.loadLayoutAnimation(
                        fragment.requireContext(),
                        R.anim.list_animation,
                    )
                } else {
                    null
                }
        }

        private fun applyLoading(
            fragment: HdyhauFragment,
            loading: Boolean,
        ) {
            // The field and the binding variable are set together, so they always match.
            fragment.isLoading = loading
            fragment.binding.loading = loading

            val nextButton = fragment.binding.nextButton
            if (loading) {
                nextButton.startLoading()
            } else {
                nextButton.stopLoading()
            }
        }
    }

    /**
     * Bound lazily from the fragment's view and tied to the view lifecycle.
     */
    private val binding by lazyViewLifecycle(::bindingFor)

    /**
     * Must be assigned before the next button runs submitAnswers; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentRepository: ContentRepository

    /**
     * The chosen option, at the top level or among a parent's sub options; null until a tap
     * selects one.
     */
    private var selectedContent: OnboardingStepContent? = null
    /**
     * The option whose sub options are shown; null at the top level.
     */
    private var parentContent: OnboardingStepContent? = null
    private var isLoading = false

    private val submitAction = debounceAction(this) {
        submitAnswers(this)
    }
    private val refreshAction = debounceAction(this) {
        saveState(this)
    }

    /**
     * Throws ClassCastException if the current step is of any other type.
     */
    private val currentHdyhauStep: HdyhauOnboardingStep
        get() = onboardingState.currentStep as HdyhauOnboardingStep

    /**
     * At the top level, an option with at least one sub option opens them. Inside a parent, every
     * tap selects, so sub options never nest further.
     */
    private fun selectContent(content: OnboardingStepContent) {
        // An option with sub options opens them instead of being selected.
        if (parentContent == null && content.attrs?.subOptions?.isNotEmpty() == true) {
            parentContent = content
            updateList(true)
            // Scrolls to the top and expands the app bar, so the new list starts with its header
            // in view.
            binding.recyclerView.resetScroll()
            binding.appBarLayout.setExpanded(true, true)
            return
        }

        this.selectedContent = content
        updateList(false)
    }

    /**
     * Takes the content's own attrs when present. Otherwise it picks among the step's options by
     * quotePriority, then by time, then by Long.MAX_VALUE. Example: A has quotePriority 2, and B
     * has neither value (key Long.MAX_VALUE), so A's attrs win. If no option has attrs, attrs is
     * null.
     */
    private fun updateStateWithContent(content: OnboardingStepContent?) {
        var attrs = content?.attrs
        if (content == null || attrs == null) {
            // Fall back to the attrs with the lowest quote priority or time.
            attrs = currentHdyhauStep.content
                .mapNotNull { it.attrs }
                .minByOrNull { it.quotePriority ?: it.time?.time ?: Long.MAX_VALUE }
        }

        onboardingActions.setStepContent(currentHdyhauStep, content?.id)
        // With nothing selected, only the step content is updated before saving; no flow step is
        // saved and the attrs are not applied.
        if (selectedContent == null) {
            refreshAction.invoke()
            return
        }

        // The flow step is saved before the state copy carrying the chosen attrs is pushed.
        onboardingActions.saveFlowStep(onboardingState.onboardingFlow, currentHdyhauStep)

        onboardingActions.updateState(
            onboardingState.copy(
                attrs = attrs,
            ),
        )
    }

    private fun updateList(animate: Boolean) {
        // Deferred through runWhenReady, so it can be called from promise callbacks and back
        // handling.
        runWhenReady {
            applyLayoutAnimation(this, animate)
        }
    }

    private fun setLoading(loading: Boolean) {
        runWhenReady {
            applyLoading(this, loading)
        }
    }

    override fun onBackPressed() {
        // An expanded app bar pops with popWithAnimation(false); otherwise popFragment is used.
        if (binding.appBarLayout.isExpanded) {
            popWithAnimation(false)
            return
        }

        popFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, so it covers every view this fragment creates.
        addBackPressedHandler {
            handleBack(this)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Reported on every view creation, including when the view is recreated.
        onboardingActions.trackStepShown(
            onboardingState.onboardingFlow,
            currentHdyhauStep,
        )

        binding.headerImageUrl = currentHdyhauStep.headerImageUrl
        binding.buttonText = currentHdyhauStep.buttonText

        binding.nextButton.setOnClickListener {
            onNextClick(this, it)
        }

        binding.backButton.setOnClickListener {
            onBackClick(this, it)
        }

        // buildModels becomes the list's model callback; each later updateList triggers it through
        // requestModelBuild.
        binding.recyclerView.withModels(this) {
            buildModels(this@HdyhauFragment, this)
        }

        binding.appBarLayout.onExpandedChanged {
            onAppBarExpandedChanged(this, it)
        }

        // The first build animates its rows in.
        updateList(true)
        applyStatusBar()
    }
}
