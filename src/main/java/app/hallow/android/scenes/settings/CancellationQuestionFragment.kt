/*
 * Shows a single-select poll question as part of the cancellation flow, records the user's chosen
 * answer, and then moves on to an affirmation screen. onCreate starts loading the poll and the
 * user's streak data, and their results land in questionLiveData and sessionsCount. onViewCreated
 * observes both LiveData values, and every change goes through requestRebuild, which rebuilds the
 * Epoxy models and sets whether Continue is enabled. Tapping a choice sets selectedChoiceLiveData.
 * Continue then runs submitAnswer, which picks the affirmation texts, posts the choice and
 * navigates once the server succeeds. If the poll fails to load, a toast is shown and the user is
 * sent to the cancellations screen.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.poll.PollQuestionChoice
import app.hallow.android.models.poll.SingleSelectPollQuestion
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.ui.cancellationQuestionShimmer
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.debounceAction
import com.airbnb.epoxy.ModelCollector
import databinding.FragmentCancellationQuestionBinding
import zenvivia.emptyDivider
import zenvivia.labelBodyLargeItem
import zenvivia.labelHeadlineSmallItem
import zenvivia.onboardingSelectItem
import adapters.alwaysOnFragmentUi
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.failOnFragmentUi
import app.hallow.android.extensions.getDimensionPixels
import adapters.ifNotHandled
import adapters.logError
import adapters.safeNavigate
import app.hallow.android.extensions.handleDeeplink
import adapters.resetScene
import extensions.runIfViewCreated
import adapters.setDebouncedClickListener
import adapters.showErrorDialog
import adapters.showToast
import adapters.successOnFragmentUi
import adapters.toSpannableBuilder
import adapters.trackEventWithValues
import adapters.EpoxyRecyclerViewUtils.bindModels
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import nl.komponents.kovenant.ui.failUi

class CancellationQuestionFragment :
    BaseSceneFragment(R.layout.fragment_cancellation_question, NavigationBarVisibility.HIDDEN) {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var contentRepository: CollectionRepository
    @Inject lateinit var settingsRepository: SessionStore
    /**
     * Stays 0 until the streaks request succeeds. submitAnswer treats 0 or less as "no sessions",
     * so a failed or unfinished request falls back to the generic affirmation texts.
     */
    private var sessionsCount: Int = 0

    private val binding: FragmentCancellationQuestionBinding by lazyViewLifecycle(FragmentCancellationQuestionBinding::bind)

    /**
     * Null until the poll loads, and buildQuestionModels shows a shimmer while it is null. It is a
     * fragment field, so a loaded question outlives any single view.
     */
    private val questionLiveData = MutableLiveData<SingleSelectPollQuestion>()
    /**
     * Null until a choice is tapped. It drives both which item is enabled and whether Continue can
     * be pressed.
     */
    private val selectedChoiceLiveData = MutableLiveData<PollQuestionChoice>()

    private val onContinueAction: () -> Unit = debounceAction(this) { submitAnswer() }
    private val onReturnAction: () -> Unit = debounceAction(this) { returnToApp() }

    override fun onSceneResumed() {
        resetScene()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loaded in onCreate, so it is requested once per fragment instance rather than once per
        // view. On failure both handlers run: the toast and the navigation to the cancellations
        // screen.
        contentRepository.getWinbackPoll()
            .failUi(::showQuestionsLoadError)
            .failOnFragmentUi(this) {
                findNavController().safeNavigate(CancellationQuestionDirections.cancellationQuestionToCancellations())
            }
            .success {
                questionLiveData.value = it
            }

        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed. Any result other than ApiSuccess leaves sessionsCount at 0.
        lifecycleScope.launch {
            val streaksResponse = userRepository.getStreaks()

            if (streaksResponse is ApiResult.ApiSuccess) {
                sessionsCount = streaksResponse.value.sessionsCount
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackEventWithValues("Viewed Screen", "screen_name" to "cancellation_reason")

        binding.backButton.setDebouncedClickListener { onExitClicked(binding.backButton) }
        binding.continueButton.setOnClickListener(::onContinueClicked)
        binding.returnButton.setOnClickListener(::onReturnClicked)
        // Ties model building to buildQuestionModels. Each later requestModelBuild call runs it
        // again against the current LiveData values.
        binding.recyclerView.bindModels(this) { buildQuestionModels() }

        // Uses viewLifecycleOwner so the observers stop with the view. A new view's observers
        // receive the already-stored values and trigger a rebuild.
        questionLiveData.observe(viewLifecycleOwner) { onQuestionChanged(it) }
        selectedChoiceLiveData.observe(viewLifecycleOwner) { onChoiceChanged(it) }

        // An explicit rebuild is needed because observers do not fire while no value has been set.
        // Without it, the first view would lack the shimmer and Continue's disabled state.
        requestRebuild()
    }

    private fun onExitClicked(view: View) {
        trackEventWithValues("Tapped Exit", "screen_name" to "cancellation_reason")
        popBackStack()
    }

    private fun onContinueClicked(view: View) {
        onContinueAction.invoke()
    }

    private fun onReturnClicked(view: View) {
        onReturnAction.invoke()
    }

    private fun ModelCollector.buildQuestionModels() {
        val state = questionLiveData.value

        if (state == null) {
            cancellationQuestionShimmer {
                id("shimmer")
            }
        } else {
            labelHeadlineSmallItem {
                id("header")
                setStyledText(state.text.toSpannableBuilder())
                setPaddingStart(getDimensionPixels(R.dimen.padding_0))
                setPaddingTop(getDimensionPixels(R.dimen.padding_0))
                setPaddingEnd(getDimensionPixels(R.dimen.padding_0))
                setPaddingBottom(getDimensionPixels(R.dimen.padding_0))
            }

            labelBodyLargeItem {
                id("subtext")
                setStyledText(getString(R.string.onboarding_select_one_option).toSpannableBuilder())
                setTextColor(requireContext().getColor(R.color.neutralsLow))
                setPaddingStart(getDimensionPixels(R.dimen.padding_0))
                setPaddingTop(getDimensionPixels(R.dimen.padding_8))
                setPaddingEnd(getDimensionPixels(R.dimen.padding_0))
                setPaddingBottom(getDimensionPixels(R.dimen.padding_12))
            }

            // Each choice yields one select item and one spacer. Their ids come from choice.id, so
            // models keep a stable identity across rebuilds: choice id 7 gives item id 7 and
            // divider id "divider_7".
            state.choices.forEach { choice ->
                onboardingSelectItem {
                    id(choice.id as Number)

                    text(choice.text)
                    // setEnabled marks the selected item here. An item is enabled only when its
                    // choice equals the selected value, so before any tap no item is enabled.
                    setEnabled(selectedChoiceLiveData.value == choice)

                    setOnTap { selectChoice(choice) }
                }

                emptyDivider {
                    id("divider_${choice.id}")
                    setHeight(getDimensionPixels(R.dimen.half_standard_padding))
                }
            }
        }
    }

    private fun selectChoice(choice: PollQuestionChoice) {
        selectedChoiceLiveData.value = choice
    }

    private fun onQuestionChanged(state: SingleSelectPollQuestion) {
        requestRebuild()
    }

    private fun onChoiceChanged(state: PollQuestionChoice) {
        requestRebuild()
    }

    /**
     * Skipped when no view exists, because binding is tied to the view lifecycle. Continue is
     * enabled exactly when some choice is selected.
     */
    private fun requestRebuild() = runIfViewCreated {
        binding.recyclerView.requestModelBuild()
        binding.continueButton.setEnabled(selectedChoiceLiveData.value != null)
    }

    //region submitAnswer

    private fun submitAnswer() {
        // Returns silently if the poll has not loaded or nothing is chosen. requestRebuild keeps
        // Continue disabled in the second case.
        val question = questionLiveData.value ?: return
        val choice = selectedChoiceLiveData.value ?: return

        trackEventWithValues(
            "Selected Choice",
            "screen_name" to question.text,
            "flow_name" to "win_back_1",
            "choice_selected" to listOf(choice.id)
        )

        trackEventWithValues(
            "Tapped Continue",
            "screen_name" to "cancellation_reason",
            "value_selected" to choice.id
        )

        // Users without any prayer sessions get the generic affirmation instead of the choice's own.
        val (affirmation: String?, quotePrimer: String?, quote: String?) =
            if (this.sessionsCount <= 0) {
                // For example, with sessionsCount 0 the three texts come from string resources.
                // With sessionsCount 3 they are the choice's metadata fields, which are nullable
                // and passed on as they are.
                Triple(
                    getString(R.string.win_back_no_prayer_affirmation),
                    getString(R.string.win_back_no_prayer_quote_primer),
                    getString(R.string.win_back_no_prayer_quote)
                )
            } else {
                Triple(choice.metadata.affirmation, choice.metadata.quotePrimer, choice.metadata.quote)
            }

        // The loading state is set before the request starts. alwaysOnFragmentUi clears it on both
        // success and failure.
        binding.continueButton.setLoading(true)
        contentRepository.setPollChoice(question.id, choice.id)
            .alwaysOnFragmentUi(this) { stopContinueLoading() }
            .successOnFragmentUi(this) {
                // The cancellation-flow timestamp is stored only after the server has accepted the
                // choice.
                settingsRepository.lastTimeUserEnteredCancellationFlow = Date()
                val action = CancellationQuestionDirections.cancellationQuestionToAffirmation(
                    affirmation, quotePrimer, quote
                )
                findNavController().navigate(action)
            }
            .failOnFragmentUi(this, ::showContinueError)
    }

    private fun stopContinueLoading() {
        binding.continueButton.setLoading(false)
    }

    private fun showContinueError(error: Exception) {
        showErrorDialog(error)
    }

    //endregion

    //region returnToApp

    private fun returnToApp() {
        trackEventWithValues(
            "Tapped Return to App",
            "screen_name" to "cancellation_reason"
        )

        // Leaves the flow through the home deeplink without recording any choice.
        handleDeeplink(Deeplink.getHomeDeeplink())
    }

    //endregion

    //region loadQuestions

    private fun showQuestionsLoadError(error: Exception) {
        // Logs only errors not already marked handled. The toast is shown in every case.
        error.ifNotHandled { logError("Error Loading Cancellation Questions", error) }
        showToast(R.string.routine_edit_error_loading_content)
    }

    //endregion
}
