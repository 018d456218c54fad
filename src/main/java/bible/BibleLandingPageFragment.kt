/*
 * Hosts the Bible landing screen in Compose and connects its callbacks to two view models that are
 * fetched by key from the app-wide store. Taps, text-size changes and theme toggles become
 * analytics events, navigation, deeplink handling or view-model calls, and some are debounced
 * first. Lifecycle hooks time two analytics events. onViewCreated reports "Bible Started" after 5
 * s and arms completion 5 s later. onResume re-arms after 10 s, and onPause reports "Bible
 * Completed" only while armed. Events from the translation view model flow back into the landing
 * view model, which marks onboarding seen and resyncs the Bible.
 */
package bible

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.DeeplinkCardData
import app.hallow.android.scenes.bible.BibleMenuPopUpMenuDialog
import app.hallow.android.ui.BibleLanguageSwitchingAvailableDialog
import app.hallow.android.ui.Size2
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import adapters.isFragmentAlive
import adapters.listenForResults
import adapters.logDebug
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.utilities.runDelayed
import adapters.runWhenReady
import adapters.setSceneLightTheme
import adapters.trackEventWithValues
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import routes.navigateToBibleSearch
import app.bible.settings.BibleTranslationSelectionViewModelV2

class BibleLandingPageFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {

    /**
     * The lookup is keyed in appViewModelStore rather than in this fragment's own store, so any
     * code that asks that store for the same key gets this same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(appViewModelStore, providerFactory)
            .get("SHARED_VIEW_MODEL_ID_V2", BibleLandingPageViewModel::class.java)
    }
    private val translationViewModel by lazy {
        ViewModelProvider(appViewModelStore, providerFactory)
            .get("BIBLE_TRANSLATION_SHARED_VIEW_MODEL_ID_V2", BibleTranslationSelectionViewModelV2::class.java)
    }

    /**
     * Gates the "Bible Completed" event in onPause. The pause that reports completion clears it,
     * and each resume arms it again after 10 s of display.
     */
    private var bibleStarted = false

    /** Arms [bibleStarted] 10 s after a resume; a pause before then cancels it. */
    private var resumeArming: Job? = null

    private val onSearchClick = debounceAction(lifecycleScope) {
        trackEventWithValues("Tapped Search", "screen_name" to "bible")
        findNavController().navigateToBibleSearch()
    }

    /**
     * The card and its position travel as one Pair because debounceValue hands the handler a
     * single value; Compose packs them with `to`. Book, translation, chapter and date are read
     * from the view model when the handler runs, not when the tap happens.
     */
    private val onCardTapped =
        debounceValue<Pair<DeeplinkCardData, Boolean>>(lifecycleScope) { (content, isAboveText) ->
            val selectedBook = viewModel.state.currentBook
            val bible = viewModel.state.bible

            trackEventWithValues(
                "Tapped Audio Content in Bible",
                Pair("deeplink_id", content.id),
                Pair("deeplink_title", content.title),
                Pair("position", if (isAboveText) "above_text" else "below_text"),
                Pair("bible_book_id", selectedBook?.id),
                Pair("bible_translation_id", bible?.id),
                Pair("bible_translation_name", bible?.name),
                Pair("bible_chapter_id", viewModel.nextIndex),
                Pair("daily_reading_date", viewModel.selectedDateLabel),
            )

            // A card without a localDeeplink is still tracked but navigates nowhere.
            content.localDeeplink?.let { handleDeeplink(it) }
        }

    override fun onDeeplink(deeplink: Deeplink) {
        // Handling is deferred through runWhenReady. Only the BIBLE route does anything, and every
        // other route is ignored.
        runWhenReady {
            logDebug(TAG, "handleDeeplinkInFragment: ${deeplink.fullUri}")
            when (deeplink.route) {
                Route.BIBLE -> {
                    // A daily-readings deeplink calls selectIndex with no arguments and passes
                    // nothing from the deeplink. Any other Bible deeplink goes to the view model
                    // whole.
                    if (deeplink.isDailyReadingsDeeplink) {
                        viewModel.selectIndex()
                    } else {
                        viewModel.handleDeeplink(deeplink)
                    }
                }

                else -> {}
            }
        }
    }

    override fun canHandleDeeplink(deeplink: Deeplink): Boolean = false

    @Composable
    override fun Compose() {
        BibleLandingPageScreen(
            state = viewModel.state,
            translationViewState = translationViewModel.getUiState(),
            events = viewModel.events,
            onAction = viewModel::onAction,
            onOpenTranslationsClick = { translationViewModel.loadTranslations() },
            onBibleSelected = { translationViewModel.selectBible(it) },
            onSearchClick = { onSearchClick() },
            onTextSizeUpdate = { onTextSizeChanged(it) },
            onToggleDayNight = { applyDarkTheme(it) },
            onCardTapped = { data, isAboveText -> onCardTapped(data to isAboveText) },
            onHallowClubUpsellCardTapped = { handleDeeplink(it) },
            onShowLanguageSwitchingDialog = { showLanguageSwitchDialog(it) },
        )
    }

    override fun onPause() {
        super.onPause()
        // Cancelling first stops a quick pause from being counted. For example, if the view
        // resumes and pauses 4 s later after an earlier completion cleared the flag, the flag
        // stays false and no event is sent.
        resumeArming?.cancel()

        if (bibleStarted) {
            val bible = viewModel.state.bible
            val book = viewModel.state.currentBook
            trackEventWithValues(
                "Bible Completed",
                Pair("bible_book_id", book?.id),
                Pair("bible_translation_id", bible?.id),
                Pair("bible_translation_name", bible?.name),
                Pair("bible_chapter_id", viewModel.nextIndex),
                Pair("daily_reading_date", viewModel.selectedDateLabel),
            )
            // The counter advances only alongside a reported completion. Clearing the flag means
            // the next completion needs a fresh 10 s of display.
            viewModel.incrementCounter()
            bibleStarted = false
        }

        // The selection is cleared on every pause, whether or not completion was reported.
        viewModel.clearSelection()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        // The job runs in the view's lifecycle scope, so it also ends when the view is destroyed.
        // A new job replaces resumeArming on each resume.
        resumeArming = viewLifecycleOwner.lifecycleScope.launch { delay(10000); bibleStarted = true }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setSceneLightTheme()

        // A recreated view starts unarmed even if the fragment instance kept a true flag.
        bibleStarted = false

        // "Bible Started" is tracked after 5 seconds on the page; completion is armed 5 seconds later.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(5000)
            val bible = viewModel.state.bible
            val book = viewModel.state.currentBook

            trackEventWithValues(
                "Bible Started",
                Pair("bible_book_id", book?.id),
                Pair("bible_translation_id", bible?.id),
                Pair("bible_translation_name", bible?.name),
                Pair("bible_chapter_id", viewModel.nextIndex),
                Pair("daily_reading_date", viewModel.selectedDateLabel),
            )

            // Together with the first delay, this arms completion 10 s after view creation, the
            // same span the resume job uses.
            delay(5000)
            bibleStarted = true
        }

        // A Deeplink returned as a result under this key goes through the same handleDeeplink path
        // as upsell cards.
        listenForResults("ACTION_SEARCH_DEEPLINK") { result: Deeplink ->
            handleDeeplink(result)
        }

        // Every event from the translation view model triggers this, whatever its content.
        viewLifecycleOwner.lifecycleScope.launch {
            translationViewModel.events.collect {
                viewModel.setOnboardingSeen()
                viewModel.syncBible()
            }
        }

        // The returned Boolean is not used here.
        maybeShowBibleMenu()
        viewModel.enableLanguageCheck()
    }

    /**
     * Returns true when the menu has been scheduled; the dialog itself appears 1000 ms later.
     */
    private fun maybeShowBibleMenu(): Boolean {
        if (viewModel.shouldShowStreakPrompt()) {
            runDelayed(1000) { showBibleMenu() }
            return true
        } else {
            return false
        }
    }

    private fun showBibleMenu() {
        val context = requireContext()
        val dialog = BibleMenuPopUpMenuDialog.newInstance(context)
        dialog.show(childFragmentManager)
        // Sync-on-launch is switched off only once the menu dialog has been shown.
        viewModel.disableSyncOnLaunch()
    }

    private fun showLanguageSwitchDialog(language: String) {
        // The early return comes before any view-model change, so a detached fragment neither
        // marks onboarding nor reaches requireContext.
        if (!isFragmentAlive()) return
        viewModel.setOnboardingSeen()

        val dialog = BibleLanguageSwitchingAvailableDialog.newInstance(requireContext(), language)
        dialog.setOnConfirm {
            tracker.get().trackEventWithValues("Tapped Bible Translations", "screen_name" to "bible_translation_dialog")
            // Confirming does not open the selector directly. It emits an effect on the view
            // model's events, which the screen receives.
            viewModel.emitEvent(BibleEffect.ShowTranslationSelectionDialog)
        }

        dialog.show(childFragmentManager)
    }

    private fun onTextSizeChanged(size: Size2) {
        // The size's name is lowercased before it is sent as the event value.
        val name = size.name.lowercase()
        trackEventWithValues("Selected Bible Text Size", "size" to name)
        viewModel.setFontSize(size)
    }

    private fun applyDarkTheme(dark: Boolean) {
        // setDarkMode returns the value whose nightModeValue becomes AppCompatDelegate's default
        // night mode, which applies app-wide rather than only to this screen.
        AppCompatDelegate.setDefaultNightMode(viewModel.setDarkMode(dark).nightModeValue)
    }

    companion object {
        private const val TAG = "BibleLandingPageFragmentV2"
    }

}
