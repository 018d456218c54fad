/*
 * Full-screen dialog where the user picks community intentions, driven by an
 * IntentionSelectorViewModel that onCreate configures from the arguments newInstance packs. The
 * view model emits IntentionSelectorResult events, which handleDialogEvent turns into navigation
 * to prayer selection, a REQUEST_KEY result plus dismissal, or the add-intention sheet. An
 * intention saved in that sheet can arrive through IntentionAddViewModel events or through the
 * add_intention_result child result, and both are fed back to the selector as AddIntention. Every
 * pause republishes the current intention list under REFRESHED_INTENTIONS.
 */
package app.hallow.android.scenes.community.intentions.selector

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.scenes.community.intentions.add.AddIntentionEvent
import app.hallow.android.scenes.community.intentions.add.AddIntentionFragment
import app.hallow.android.scenes.community.intentions.add.IntentionAddViewModel
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.utilities.debounceAction
import adapters.BundleUtils
import adapters.isAtLeastTiramisu
import adapters.listenForChildResult
import adapters.observeWithOwner
import adapters.safeNavigate
import app.hallow.android.extensions.setFragmentResult
import adapters.setLightStatusBars
import zenvivia.AlviZaDirections

class IntentionsSelectorDialog : FullScreenComposeDialog() {
    /**
     * Both view models are scoped to this dialog, and the add-intention one also supplies the
     * initial page color passed to configure.
     */
    private val intentionsViewModel: IntentionSelectorViewModel by viewModels()
    private val addIntentionViewModel: IntentionAddViewModel by viewModels()

    private fun handleIntentionAdded(intention: IntentionStory) {
        intentionsViewModel.onAction(IntentionSelectionEvent.AddIntention(intention))
    }

    /**
     * Wraps openAddIntentionSheet with debounceAction, and ToAddIntention events call this rather
     * than opening the sheet directly.
     */
    private val dismissCallback = debounceAction {
        openAddIntentionSheet()
    }

    /**
     * Reuses the communityId and backgroundColor this dialog was created with, and shows the sheet
     * in childFragmentManager, where the add_intention_result listener set up in onViewCreated
     * looks for results.
     */
    private fun openAddIntentionSheet() {
        AddIntentionFragment.newInstance(
            communityId = BundleUtils.getIntOrNull(requireArguments(), "communityId"),
            backgroundColor = requireArguments().getString("backgroundColor")
        ).show(childFragmentManager)
    }

    /**
     * Only SavedResult is handled, and it adds the saved intention to the selector the same way
     * handleIntentionAdded does for the child result.
     */
    private fun forwardAddIntentionResult(event: AddIntentionEvent) {
        when (event) {
            is AddIntentionEvent.SavedResult -> intentionsViewModel.onAction(IntentionSelectionEvent.AddIntention(event.intention))
        }
    }

    /**
     * Logs the same event as submitSelectedIntentions; for example, ids 5 and 9 give
     * intentions_count 2 and intention_id [5, 9]. It then converts each story to its post form and
     * navigates to AlviZa with the posts as an array.
     */
    private fun onPrayForSelected(isPrayForAll: Boolean, intentions: List<IntentionStory>) {
        tracker.get().trackEventWithValues(
            "Tapped Community Intention Pray For",
            "screen_name" to "intention_selector",
            "intentions_count" to intentions.size,
            "intention_id" to intentions.map { it.id },
            "is_pray_for_all" to isPrayForAll
        )

        val posts = intentions.map { it.asIntentionPost }

        findNavController().safeNavigate(AlviZaDirections.create(posts.toTypedArray()))
    }

    /**
     * Delivers the chosen intentions as posts under REQUEST_KEY and then closes, and
     * dismissAllowingStateLoss lets the close go through even after the state has been saved.
     */
    private fun submitSelectedIntentions(isPrayForAll: Boolean, intentions: List<IntentionStory>) {
        tracker.get().trackEventWithValues(
            "Tapped Community Intention Pray For",
            "screen_name" to "intention_selector",
            "intentions_count" to intentions.size,
            "intention_id" to intentions.map { it.id },
            "is_pray_for_all" to isPrayForAll
        )

        setFragmentResult(
            REQUEST_KEY,
            intentions.map { it.asIntentionPost }
        )
        dismissAllowingStateLoss()
    }

    /**
     * Dispatches UI events to the appropriate handlers:
     * - [IntentionSelectorResult.ToPrayerSelection]: navigate on to prayer selection with the chosen intentions
     * - [IntentionSelectorResult.ReturnIntentions]: return the chosen intentions to the caller and close
     * - [IntentionSelectorResult.ToAddIntention]: open the add-intention sheet
     */
    private fun handleDialogEvent(dialogResult: IntentionSelectorResult) {
        when (dialogResult) {
            is IntentionSelectorResult.ToPrayerSelection -> {
                // Forward path: send user to prayer discovery with selected context
                onPrayForSelected(dialogResult.isPrayForAll, dialogResult.intentions)
            }

            is IntentionSelectorResult.ReturnIntentions -> {
                // Return path: deliver selections back to calling component and close
                submitSelectedIntentions(dialogResult.isPrayForAll, dialogResult.intentions)
            }

            is IntentionSelectorResult.ToAddIntention -> {
                // Add-intention path: open the add-intention sheet
                dismissCallback()
            }
        }
    }

    @Composable
    override fun DialogContent() {
        // Closing through onDismiss sets no REQUEST_KEY result, though onPause still publishes the
        // refreshed list.
        IntentionsSelectorScreen(
            state = intentionsViewModel.state,
            addIntentionState = addIntentionViewModel.currentState,
            onDismiss = { dismissAllowingStateLoss() },
            onAction = { intentionsViewModel.onAction(it) },
            onAddIntentionAction = { addIntentionViewModel.onAction(it) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read under the keys newInstance writes, with missing booleans falling back
        // to false and missing extra ids to an empty set. The selected story is read with the
        // typed getter on Tiramisu and newer. On older versions it is read untyped and cast with
        // as?, which gives null for any other type.
        intentionsViewModel.configure(
            intentions = BundleCompat.getParcelableArrayList(requireArguments(), "intentions", IntentionStory::class.java),
            selectedIntention = if (isAtLeastTiramisu()) {
                requireArguments().getParcelable("selectedIntentionStory", IntentionStory::class.java)
            } else {
                requireArguments().getParcelable<Parcelable>("selectedIntentionStory") as? IntentionStory
            },
            canAddIntentions = requireArguments().getBoolean("canAddIntentions", false),
            shouldReturnIntentions = requireArguments().getBoolean("shouldReturnIntentions", false),
            initialAddIntentionPageBackgroundColor = addIntentionViewModel.currentState.selectedColor,
            communityId = BundleUtils.getIntOrNull(requireArguments(), "communityId"),
            backgroundColor = requireArguments().getString("backgroundColor"),
            selectAllByDefault = requireArguments().getBoolean("selectAllByDefault", false),
            additionallySelectedIntentionIds = requireArguments().getIntArray("additionallySelectedIntentionIds")?.toSet()
                ?: emptySet()
        )

        // Observed with the fragment itself as owner, since this runs in onCreate before a view
        // lifecycle exists, while selector events are observed later with viewLifecycleOwner.
        addIntentionViewModel.events.observeWithOwner(this) { event ->
            forwardAddIntentionResult(event)
        }
        tracker.get().trackScreenViewed("intention_selector")
    }

    override fun onPause() {
        super.onPause()

        // On every pause, publishes only the Intention entries of the current pages and skips
        // other list item kinds. For example, pages holding one other item plus intentions A and B
        // give [A, B].
        setFragmentResult(
            REFRESHED_INTENTIONS,
            intentionsViewModel.state.pages.mapNotNull { listItem ->
                (listItem as? IntentionListItem.Intention)?.intention
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so light status bars are switched off every time the dialog comes
        // back to the front.
        setLightStatusBars(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        intentionsViewModel.events.observeWithOwner(viewLifecycleOwner) { dialogResult ->
            handleDialogEvent(dialogResult)
        }

        listenForChildResult<IntentionStory>(requestKey = "add_intention_result") { intention ->
            handleIntentionAdded(intention)
        }
    }

    companion object {
        /**
         * Result key for returning the selected intentions to the requesting component
         */
        private const val REQUEST_KEY = "intentions_selector_result"
        /**
         * Key under which onPause publishes the current intention list.
         */
        private const val REFRESHED_INTENTIONS = "intentions_refreshed_result"

        fun newInstance(
            intentions: List<IntentionStory>? = null,
            selectedIntentionStory: IntentionStory? = null,
            canAddIntentions: Boolean = false,
            shouldReturnIntentions: Boolean = false,
            communityId: Int? = null,
            backgroundColor: String? = null,
            selectAllByDefault: Boolean = false,
            additionallySelectedIntentionIds: Set<Int> = emptySet(),
        ): IntentionsSelectorDialog = IntentionsSelectorDialog().apply {
            // These keys must match the ones read in onCreate and openAddIntentionSheet. The id
            // set goes in as an IntArray and comes back as a set, so order and duplicates are not
            // kept.
            arguments = bundleOf(
                "intentions" to intentions,
                "selectedIntentionStory" to selectedIntentionStory,
                "canAddIntentions" to canAddIntentions,
                "shouldReturnIntentions" to shouldReturnIntentions,
                "communityId" to communityId,
                "backgroundColor" to backgroundColor,
                "selectAllByDefault" to selectAllByDefault,
                "additionallySelectedIntentionIds" to additionallySelectedIntentionIds.toIntArray(),
            )
        }
    }
}
