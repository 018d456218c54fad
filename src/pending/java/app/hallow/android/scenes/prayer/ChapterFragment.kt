/*
 * Shows a chapter's details as a recycler list and lets the user play, queue or unlock its
 * prayers. onCreate starts loading through the view model; if loading fails, it shows a toast and
 * navigates back up. onViewCreated installs a model builder that reads the view model's current
 * LiveData values on every rebuild. Observers and user actions call rebuildModels to refresh the
 * list. The play button's icon, label and action are chosen in playButtonState. playQueue submits
 * a queue update and disables the button for PLAY_DELAY, which is why it rebuilds twice. A pending
 * auto-play command is acted on once, when the prayers arrive, and then cleared.
 */
package app.hallow.android.scenes.prayer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.databinding.FragmentChapterBinding
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Chapter
import app.hallow.android.models.Collection
import app.hallow.android.models.Prayer
import app.hallow.android.models.routine.RoutineItemType
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.BaseScreenFragment
import app.hallow.android.scenes.prints.PrintInfoDialog
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.ShareSource
import app.hallow.android.ui.ChapterOptionsDialog
import app.hallow.android.ui.DetailsShimmerBindingModel_
import app.hallow.android.ui.GridSpan
import details.ChapterArgs
import details.ChapterViewModel
import app.hallow.android.extensions.getDimensionPixels
import extensions.failWhenAttached
import adapters.ifNotHandled
import extensions.isInFuture
import extensions.isLightColor
import extensions.isShowing
import extensions.loadingPrayers
import adapters.trackEvent
import adapters.trackEventWithValues
import app.hallow.android.extensions.observeAll
import extensions.observeNotNull
import app.hallow.android.extensions.handleDeeplink
import extensions.plusMillis
import extensions.prayerList
import adapters.setLightStatusBar
import adapters.showToast
import app.hallow.android.extensions.submitQueueUpdate
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import extensions.withView
import generated.ButtonBindingModel_
import generated.ChapterTileBindingModel_
import zenvivia.ConnectionErrorModel
import zenvivia.DividerModel
import zenvivia.RoutineDirections
import generated.TextButtonBindingModel_
import kotlinx.coroutines.launch
import adapters.logError
import nl.komponents.kovenant.ui.failUi
import app.hallow.android.utilities.runDelayed
import app.hallow.android.utilities.throttledClick
import app.hallow.android.utilities.throttledClickWith
import java.util.Date
import java.util.concurrent.TimeUnit

class ChapterFragment : BaseScreenFragment(R.layout.fragment_chapter) {
    private val binding by lazyViewLifecycle { FragmentChapterBinding.bind(it) }
    private val chapterViewModel: ChapterViewModel by viewModels()

    private val chapterArgs: ChapterArgs by navArgs()
    /**
     * The builder reads visiblePrayers, so the list must be rebuilt after the view model widens
     * it.
     */
    private val onShowFullCollection: () -> Unit = throttledClick {
        chapterViewModel.showFullCollection()
        rebuildModels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackEvent("Chapter Viewed")
        // load may return null, in which case no failure handlers are attached. On failure the
        // error is logged unless already handled, a toast is shown, and the screen navigates up
        // only while the fragment is attached.
        chapterViewModel.load(
            chapterArgs.id,
            chapterArgs.deeplink,
            chapterArgs.ignoreRoutineItem,
            chapterArgs.autoPlayCommand,
            chapterArgs.analyticsSource
        )?.failUi { error ->
            error.ifNotHandled { BaseApplication.instance.logError("Error Loading Chapter", this) }
            showToast(R.string.chapter_details_error_loading)
        }?.failWhenAttached(this) {
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on resume also re-checks playDisabledUntil, so the play button's enabled
        // state reflects the current time.
        chapterViewModel.refreshData()
        rebuildModels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = chapterViewModel
        binding.onBack = View.OnClickListener { navigateBack() }
        binding.onPlay = onChapterOptions
        binding.recyclerView.itemAnimator = null
        // The top section has three mutually exclusive cases: an error with no chapter, still
        // loading with no chapter, or the loaded chapter's tile, play button and divider.
        binding.recyclerView.bindModels(this) {
            val chapter = chapterViewModel.data.value
            val hasError = chapterViewModel.errorFetchingData.value == true
            if (chapter == null && hasError) {
                add(ConnectionErrorModel().apply {
                    id("connection_error_chapter")
                    spanSizeOverride(GridSpan.fullWidth(requireContext()))
                    // The handler passed here refreshes with true, the same forced refresh the
                    // dialog actions use.
                    storedBibleTextSize { chapterViewModel.refreshData(true) }
                    onOpenDownloads { handleDeeplink(Deeplink.downloadsDeeplink) }
                    showFurtherListeningTitle(true)
                })
            } else if (chapter == null) {
                add(DetailsShimmerBindingModel_().apply {
                    id("details_shimmer")
                    spanSizeOverride(GridSpan.fullWidth(requireContext()))
                })
            } else {
                // This is false for up to PLAY_DELAY after playQueue sets playDisabledUntil.
                val playEnabled = !chapterViewModel.playDisabledUntil.isInFuture()
                add(ChapterTileBindingModel_().apply {
                    id("chapter_tile_details_${chapter.id}")
                    spanSizeOverride(GridSpan.fullWidth(requireContext()))
                    collection(chapter.collection)
                    onDeeplink { handleDeeplink(it!!) }
                })
                // A null state means there are no playable prayers, so no button is added.
                playButtonState()?.let { (iconRes, textRes, action) ->
                    add(ButtonBindingModel_().apply {
                        id("button_item")
                        text(textRes)
                        icon(iconRes)
                        enabled(playEnabled)
                        onClick(action)
                    })
                }
                add(DividerModel().apply {
                    id("chapter_detail_divider")
                    setSpanSizeOverride(GridSpan.fullWidth(requireContext()))
                    setPaddingTop(getDimensionPixels(R.dimen.padding_12))
                    setPaddingBottom(getDimensionPixels(R.dimen.padding_4))
                })
            }
            // The prayer section depends on both states: the error model, a loading placeholder,
            // or the list. When both error and prayers are absent, nothing is added.
            val prayers = chapterViewModel.visiblePrayers.value
            val prayerCount = prayers?.size ?: 0
            // This branch is separate from the chapter-level error above, which only appears when
            // chapter is null, so the two error models never show together.
            if (chapter != null && hasError) {
                add(ConnectionErrorModel().apply {
                    id("connection_error_prayers")
                    spanSizeOverride(GridSpan.fullWidth(requireContext()))
                    storedBibleTextSize { chapterViewModel.refreshData(true) }
                    onOpenDownloads { handleDeeplink(Deeplink.downloadsDeeplink) }
                    showFurtherListeningTitle(true)
                })
            } else if (!hasError && prayers == null) {
                loadingPrayers()
            } else if (prayers != null) {
                prayerList(requireContext(), prayers, { selectPrayer(it) }, onPrayerClick)
            }
            // Example: the collection has 20 prayers and 5 are visible, so 20 > 5 and the button
            // shows. Once all 20 are visible it disappears.
            if (chapterViewModel.showFullCollectionButton() && chapter != null &&
                chapter.collection.prayersCount > prayerCount
            ) {
                add(TextButtonBindingModel_().apply {
                    id("show_full_collection_button")
                    text(R.string.show_full_collection_button)
                    gravity(17)
                    onClick(onShowFullCollection)
                })
            }
        }
        // Any change to these three sources triggers a rebuild, because each one affects the
        // header, the error models or the play button's label.
        observeAll(
            chapterViewModel.data,
            chapterViewModel.errorFetchingData,
            chapterViewModel.trialEligible
        ) { rebuildModels() }
        // Auto-play is handled here, because it needs the prayer list. NEXT runs the play button's
        // own action, and PLAY selects the first prayer. The command is then cleared so it runs at
        // most once.
        chapterViewModel.allPrayers.observe(viewLifecycleOwner) { prayers ->
            rebuildModels()
            if (chapterViewModel.autoPlayCommand == AutoPlayCommand.NEXT) {
                // Returning here skips clearAutoPlay, so a NEXT command stays set until an
                // emission where a play button exists.
                val playButton = playButtonState() ?: return@observe
                playButton.third.invoke()
            } else if (chapterViewModel.autoPlayCommand == AutoPlayCommand.PLAY && prayers != null) {
                prayers.firstOrNull()?.let { selectPrayer(it) }
            }
            chapterViewModel.clearAutoPlay()
        }
        // A request is acted on only while the fragment is showing. onShareCollection opens the
        // collection paywall, not a share sheet.
        chapterViewModel.paywallRequested.observeNotNull(viewLifecycleOwner) { show: Boolean ->
            if (show && isShowing()) {
                onShareCollection()
            }
        }
        binding.header.statusBarColor.observe(viewLifecycleOwner) {
            setLightStatusBar(it!!.isLightColor())
        }
    }

    /**
     * Reports every deeplink as handled without acting on it.
     */
    override fun handleDeeplink(deeplink: Deeplink): Boolean = true

    override fun onRefresh() {
        chapterViewModel.refreshData()
    }

    override fun updateStatusBar() {
        withView {
            val color = binding.header.statusBarColor.value
            // A missing color counts as not light.
            setLightStatusBar(color != null && color.isLightColor())
        }
    }

    /**
     * Each dialog result is observed with the view lifecycle. Favorite, download and restart all
     * force a data refresh, so the list reflects the change.
     */
    private val onChapterOptions: (chapter: Chapter) -> Unit = throttledClickWith { chapter ->
        val dialog = ChapterOptionsDialog(chapter, chapterViewModel.getFlag())
        dialog.showOrderOption.observe(viewLifecycleOwner) {
            PrintInfoDialog.create(it.collectionId, it.collection).show(childFragmentManager)
        }
        dialog.routine.observe(viewLifecycleOwner) { onChapterNavigate(it!!) }
        dialog.favorite.observe(viewLifecycleOwner) { chapterViewModel.refreshData(true) }
        dialog.download.observe(viewLifecycleOwner) { chapterViewModel.refreshData(true) }
        dialog.restart.observe(viewLifecycleOwner) { chapterViewModel.refreshData(true) }
        dialog.share.observe(viewLifecycleOwner) { onChapterShare(it!!) }

        dialog.show(childFragmentManager)
    }

    private val onChapterNavigate: (chapter: Chapter) -> Unit = throttledClickWith { chapter ->
        val directions = RoutineDirections.actionAddToRoutine(
            true,
            true,
            type = RoutineItemType.CHAPTER,
            id = chapter.id
        )
        findNavController().navigate(directions)
    }

    private val onChapterShare: (chapter: Chapter) -> Unit = throttledClickWith { chapter ->
        trackEventWithValues("Tapped Share Chapter", "Chapter" to chapter.id, "chapter" to chapter.id)
        ShareDialog.create(ShareSource.Sticker(chapter)).show(childFragmentManager)
    }

    /**
     * Does nothing when the chapter or its collection is not loaded. Otherwise it opens the
     * paywall with the collection's title, short description and id.
     */
    private val onShareCollection: () -> Unit = throttledClick {
        chapterViewModel.data.value?.let { chapter ->
            chapter.collection?.apply {
                paywallLauncher.get().show(
                    fragment = this@ChapterFragment,
                    title = this.title,
                    desc = this.shortDesc,
                    id = id
                )
            }
        }
    }

    /**
     * The refresh callback lets the prayer screen force a reload of this chapter afterwards.
     */
    private val onPrayerClick: (Prayer) -> Unit = throttledClickWith { prayer ->
        prayerLauncher.showPrayer(
            prayer = prayer,
            userName = chapterViewModel.user?.name,
            featureFlag = chapterViewModel.getFlag(),
            refresh = { chapterViewModel.refreshData(true) }
        )
    }

    /**
     * The button is disabled first, then rebuilt immediately to show the disabled state. It is
     * rebuilt again after PLAY_DELAY, when isInFuture turns false, and only then is the queue
     * update submitted.
     */
    private fun playQueue(request: UpdateQueueRequest) {
        withView {
            chapterViewModel.playDisabledUntil = Date().plusMillis(PLAY_DELAY)
            rebuildModels()
            runDelayed(PLAY_DELAY) { rebuildModels() }
            submitQueueUpdate(request)
        }
    }

    // Icon, label and action of the play button, or null when nothing can be played
    private fun playButtonState(): Triple<Int?, Int, () -> Unit>? {
        val prayers = chapterViewModel.allPrayers.value
        // Example: prayers [done, done, open] gives the third prayer. If all three are done, it
        // falls back to the first.
        val nextPrayer = prayers?.firstOrNull { !it.isCompleted } ?: prayers?.firstOrNull()
        val trialEligible = chapterViewModel.trialEligible.value ?: false
        val user = chapterViewModel.user
        // The unlock-to-begin text needs an expired subscription and no trial eligibility. A null
        // user or an eligible user gets the free trial text.
        val unlockText = if (user?.hasExpiredSubscription == true && !trialEligible) {
            R.string.unlock_to_begin
        } else {
            R.string.unlock_with_free_trial
        }
        // This check uses playablePrayers, not allPrayers. So the button can exist while
        // allPrayers is still null, which leads to the paywall case below.
        if (chapterViewModel.playablePrayers?.firstOrNull() == null) {
            return null
        }
        return when {
            nextPrayer == null -> Triple(null, unlockText) { showPaywall() }
            // Queues every prayer in allPrayers, starting at index 0, not just the next unfinished
            // one.
            chapterViewModel.userHasAccess() && chapterViewModel.isQueueable() ->
                Triple(R.drawable.ic_play_next, R.string.chapter_details_play_all) {
                    if (prayers != null) {
                        val items = prayers.map { QueueRequestItem(it) }
                        trackEventWithValues("Tapped Play All", "collection" to chapterViewModel.collectionId)
                        playQueue(UpdateQueueRequest(0, items))
                    }
                }
            // Without queue support, only the next unfinished (or first) prayer is queued.
            chapterViewModel.userHasAccess() ->
                Triple(R.drawable.ic_play_next, R.string.chapter_details_play_next_session) {
                    trackEventWithValues("Tapped Play Next Session", "collection" to chapterViewModel.collectionId)
                    playQueue(UpdateQueueRequest(0, QueueRequestItem(nextPrayer)))
                }
            else -> Triple(null, unlockText) { showPaywall() }
        }
    }

    /**
     * Queues the whole collection, starting at index. Users without access get the paywall
     * instead.
     */
    private fun queueCollection(collection: Collection, index: Int) {
        if (!chapterViewModel.userHasAccess()) {
            showPaywall()
        } else {
            playQueue(UpdateQueueRequest(index, QueueRequestItem(collection)))
        }
    }

    private fun selectPrayer(prayer: Prayer) {
        if (chapterViewModel.isQueueable() && prayer.hasAccess) {
            // Silently does nothing if the collection has not loaded.
            val collection = chapterViewModel.collection.value ?: return
            // Example: tapping the third visible prayer gives index 2. indexOfFirst yields -1 when
            // the prayer is missing; the 0 default only applies when visiblePrayers is null.
            val index = chapterViewModel.visiblePrayers.value?.indexOfFirst { it.id == prayer.id } ?: 0
            queueCollection(collection, index)
        } else {
            // Prayers that are locked or not queueable are opened on their own.
            prayerLauncher.open(prayer)
        }
    }

    private fun rebuildModels() {
        withView {
            binding.recyclerView.requestModelBuild()
        }
    }

    private fun showPaywall() {
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // A collection-specific paywall takes precedence over the general one.
            if (paywallLauncher.get().hasCollectionPaywall()) {
                onShareCollection()
            } else {
                paywallLauncher.get().openPaywall(this@ChapterFragment)
            }
        }
    }

    companion object {
        // How long the play button stays disabled after a queue update
        private val PLAY_DELAY = TimeUnit.SECONDS.toMillis(2L)
    }

}
