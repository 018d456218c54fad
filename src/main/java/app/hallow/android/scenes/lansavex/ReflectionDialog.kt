/*
 * Hosts a full-screen dialog where the user writes an answer to a prayer prompt and then posts it
 * or discards it. The values given to newInstance live in the fragment's argument bundle and are
 * read back through getters each time they are used. Posting checks the length of the text against
 * a cap, asks the view model to save, passes a copied Journal to onSave and closes the dialog. A
 * Compose view shows the community selector sheet while one mutable state flag is true; the click
 * handlers flip that flag. The view model's selected count drives the communities button's label,
 * icon and enabled state.
 */
package app.hallow.android.scenes.lansavex

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.models.Journal
import app.hallow.android.ui.FullScreenViewModelDialog
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.utilities.LocaleUtils
import adapters.focusAndShowKeyboard
import adapters.getFormattedString
import adapters.isAtLeastTiramisu
import app.hallow.android.extensions.runIfViewAttached
import adapters.setThrottledClickListener
import adapters.showErrorDialog
import community.selector.CommunitySelectorItem
import community.selector.CommunitySelectorSheet
import dagger.Lazy
import databinding.DialogReflectionBinding
import di2.LocalViewModelFactory as defaultFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import md.getPlayerStatusProvider
import md.LocalAnalyticsTracker as trackerProvider
import lansavex.PrayerReflectionViewModel
import theme.AppTheme
import java.text.NumberFormat

class ReflectionDialog : FullScreenViewModelDialog(R.layout.dialog_reflection) {

    companion object {
        private const val JOURNAL_KEY = "journal_arg"
        private const val COMMUNITIES_KEY = "communities_arg"
        private const val PRAYER_TITLE_KEY = "prayer_title_arg"
        private const val PRAYER_ID_KEY = "prayer_id_arg"
        private const val PROMPT_KEY = "prompt_arg"
        /**
         * Checked against String.length, which counts UTF-16 chars; an answer of 4,250 chars is
         * 250 over the cap.
         */
        private const val MAX_REFLECTION_COUNT = 4000

        /**
         * Everything goes into the argument bundle so the getters below can read it back after the
         * fragment is recreated; onSave is a plain field and must be set on the returned instance.
         */
        fun newInstance(
            journal: Journal,
            communityFeeds: List<CommunitySelectorItem>?,
            prayerTitle: String,
            prayerId: Int,
            prompt: String,
        ): ReflectionDialog {
            val reflectionDialog = ReflectionDialog()
            reflectionDialog.arguments = bundleOf(
                JOURNAL_KEY to journal,
                COMMUNITIES_KEY to communityFeeds,
                PRAYER_TITLE_KEY to prayerTitle,
                PRAYER_ID_KEY to prayerId,
                PROMPT_KEY to prompt,
            )

            return reflectionDialog
        }
    }

    private lateinit var viewDataBinding: DialogReflectionBinding

    /**
     * Scoped to this fragment and built by providerFactory, so each dialog instance has its own
     * reflection state.
     */
    private val viewModel: PrayerReflectionViewModel by viewModels { providerFactory }

    /**
     * Defaults to a no-op; saveJournal calls it with the copied journal only when the view model
     * holds an entry.
     */
    var onSave: (journal: Journal) -> Unit = {}

    // The typed getParcelable overload only exists from API 33 on
    private val journal: Journal
        get() = (if (isAtLeastTiramisu()) {
            requireArguments().getParcelable(JOURNAL_KEY, Journal::class.java)
        } else {
            // The as? cast gives null for any other Parcelable, and the trailing !! then throws,
            // just as it does when the key is missing.
            requireArguments().getParcelable<Parcelable>(JOURNAL_KEY) as? Journal
        })!!

    /**
     * Falls back to an empty string when the key is absent, and the same holds for prompt below.
     */
    private val prayerTitle: String
        get() = requireArguments().getString(PRAYER_TITLE_KEY, "")

    private val prompt: String
        get() = requireArguments().getString(PROMPT_KEY, "")

    /**
     * Kept as Compose state so renderSharingForm recomposes when it changes; writes go only
     * through setSelectorOpen, and reads go through isSelectorOpen.
     */
    private val selectorOpenState = mutableStateOf(false)
    private val isSelectorOpen: Boolean by selectorOpenState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tracker = this.tracker.get()
        tracker.trackScreenViewed("prayer_reflection_input")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = DialogReflectionBinding.inflate(inflater, container, false)
        // Lets LiveData-backed binding expressions update while the view is alive and stop once
        // the view is destroyed.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewDataBinding.reflection = viewModel

        // The handlers ignore the view they receive; each one only forwards to a confirm step.
        viewDataBinding.postButton.setThrottledClickListener { onPostClick(this) }
        viewDataBinding.cancelButton.setThrottledClickListener { onCancelClick(this) }
        viewDataBinding.communitiesButton.setThrottledClickListener { onCommunitiesClick(this) }


        viewDataBinding.bodyEditText.focusAndShowKeyboard()

        // The prayer title fills the binding's prompt variable, and the prompt text fills its
        // answer variable.
        viewDataBinding.prompt = prayerTitle
        viewDataBinding.answer = prompt

        viewModel.selectedCount.observe(viewLifecycleOwner) {
            // The !! throws if the view model ever posts a null count.
            updateCommunitiesLabel(it!!)
        }

        // Sets the label at once instead of waiting for the observer, which fires only once the
        // view lifecycle is started; this also needs communitiesLiveData to hold a list already.
        updateCommunitiesLabel(viewModel.selectedCount.value ?: 0)

        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                showErrorDialog(it)
            }
        }

        viewDataBinding.composeView.apply {
            // Ties the composition to the fragment's view lifecycle, so the sheet is disposed
            // along with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderContent()
            }
        }
    }

    private fun onPostClick(view: View) {
        confirmPost()
    }

    private fun onCancelClick(view: View) {
        confirmDiscard()
    }

    // Warns instead of saving when the answer is longer than allowed
    private fun confirmPost() {
        runIfViewAttached {
            val answer = viewDataBinding.bodyEditText.text.toString()
            if (answer.length > MAX_REFLECTION_COUNT) {
                val maxCharsExceeded = answer.length - MAX_REFLECTION_COUNT
                // Uses the first app locale for grouping, so an excess of 1250 shows as "1,250"
                // under an English locale.
                val format = NumberFormat.getInstance(LocaleUtils.getLocales().first())
                val charExceededCount = format.format(maxCharsExceeded)

                val message = String.getFormattedString(
                    requireContext(),
                    R.string.dialog_reflection_response_max_length_warning_message,
                    charExceededCount,
                )

                AlertDialogBuilder(requireContext())
                    .setTitle(R.string.dialog_journals_max_length_warning_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.general_word_ok) { _, _ ->

                    }
                    .show()
            } else {
                saveJournal()
            }
        }
    }

    // Asks before closing when the answer differs from the saved entry
    private fun confirmDiscard() {
        // Compares with the entry from the arguments, so a new reflection with no typed text
        // closes without asking.
        if (viewDataBinding.bodyEditText.text.toString() != journal.entry) {
            AlertDialogBuilder(requireContext())
                .setTitle(R.string.reflect_just_checking)
                .setMessage(R.string.reflect_check_message)
                .setPositiveButton(R.string.general_word_yes, ::dismissDialog)
                .setNegativeButton(R.string.general_word_cancel, null)
                .show()
        } else {
            dismiss()
        }
    }

    /**
     * The signature matches DialogInterface.OnClickListener so the Yes button can pass it as a
     * method reference; both parameters are ignored.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    private fun saveJournal() {
        val entry = viewModel.entryLiveData.value
        if (entry != null) {
            viewModel.saveReflection(prompt)

            // The saved entry comes from the view model, not the edit text checked above, and the
            // prompt becomes the title. If the entry is null, nothing is saved but the dialog
            // still closes.
            val journal = this.journal.copy(title = prompt, entry = entry)
            onSave.invoke(journal)
        }
        // Runs in both branches, so the dialog closes even when nothing was saved.
        dismiss()
    }

    private fun onCommunitiesClick(view: View) {
        val tracker = this.tracker.get()
        tracker.trackEventWithValues(
            "Tapped Prompt Response Community Selector",
            "screen_name" to "prayer_reflection_input",
        )

        // Only flips the state; the sheet appears when renderSharingForm next recomposes.
        setSelectorOpen(true)
    }

    @Composable
    private fun renderContent() {
        // Puts the tracker, the view model factory and the player state into composition locals so
        // that composables below can read them without parameters.
        CompositionLocalProvider(
            trackerProvider provides (tracker as Lazy<AnalyticsTracker>),
            defaultFactory provides providerFactory,
            getPlayerStatusProvider() provides audioPlayerState,
        ) {
            renderSelectorSheet()
        }
    }

    @Composable
    private fun renderSelectorSheet() {
        AppTheme {
            renderSharingForm()
        }
    }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    private fun renderSharingForm() {
        if (isSelectorOpen) {
            val title = stringResource(id = R.string.sharing_post_to_title)
            // The !! throws if the list has not loaded, but the communities button stays disabled
            // until there is a non-empty list.
            val selectorItems = viewModel.communitiesLiveData.value!!

            CommunitySelectorSheet(
                title = title,
                actionText = stringResource(id = R.string.general_word_done),
                communities = selectorItems,
                onDismissRequest = ::onSelectorDismiss,
                onAction = ::onCommunitiesSelected,
            )
        }
    }

    /**
     * Closes the sheet without passing the current selection to the view model.
     */
    private fun onSelectorDismiss() {
        setSelectorOpen(false)
    }

    private fun onCommunitiesSelected(items: List<CommunitySelectorItem>) {
        val tracker = this.tracker.get()
        tracker.trackEventWithValues(
            "Tapped Post Prayer Community Selector Done",
            "screen_name" to "prayer_reflection_input",
            "activity_type" to "reflection",
        )

        // The button label changes only if the view model then updates selectedCount, which the
        // observer above turns into new text.
        viewModel.updateCommunities(items)

        setSelectorOpen(false)
    }

    private fun setSelectorOpen(open: Boolean) {
        selectorOpenState.value = open
    }

    private fun updateCommunitiesLabel(selectedCommunityCount: Int) {
        val selectorItems = viewModel.communitiesLiveData.value!!

        // The order of the cases matters: with three items, a count of 0 shows the private text, 1
        // shows the one selected item, 3 shows all groups and 2 shows the plural "2 groups". With
        // a single item, a count of 1 takes the single-item case before the all-groups case.
        val text = when {
            selectedCommunityCount == 0 -> getString(R.string.add_intention_private)
            selectedCommunityCount == 1 -> {
                // Throws if the count is 1 but no item is marked selected; an item that is not a
                // Community shows the friends-only text.
                val item = selectorItems.first { it.isSelected }
                if (item is CommunitySelectorItem.Community) {
                    item.community.name
                } else {
                    getString(R.string.add_intention_friends_only)
                }
            }
            selectedCommunityCount == selectorItems.size -> {
                getString(R.string.add_intention_all_groups)
            }
            else -> {
                resources.getQuantityString(
                    R.plurals.groups_count,
                    selectedCommunityCount,
                    selectedCommunityCount,
                )
            }
        }

        viewDataBinding.communitiesButton.text = text

        // A count of zero means private, so the button shows the lock icon; any other count shows
        // the eye icon.
        val resId = if (selectedCommunityCount == 0) {
            R.drawable.ic_lock
        } else {
            R.drawable.ic_eye_open
        }
        viewDataBinding.communitiesButton.icon = ContextCompat.getDrawable(requireContext(), resId)

        // With an empty list the button stays disabled, so the selector cannot open with nothing
        // to choose.
        viewDataBinding.communitiesButton.isEnabled = selectorItems.isNotEmpty()
    }

}
