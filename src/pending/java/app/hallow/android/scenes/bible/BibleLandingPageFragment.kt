/*
 * Runs the Bible reading screen: a horizontal carousel of chapter or daily-reading models, with a
 * books drawer and a chapters drawer that each hold their own Epoxy menu. Data moves one way.
 * LiveData from the shared BibleViewModel is observed together, and any change calls a 100 ms
 * debounced refreshAll, which asks all three lists to rebuild their models from the current
 * view-model values. User actions write back into the view model (selectBook, currentChapterIndex,
 * selectDailyReadings) and then trigger the same refresh. Three fields carry state across
 * callbacks: lastSelectedIndex links programmatic jumps to the visibility callbacks that draw the
 * web-view shadows, scrolledUp is set by timers and gates the completion event in onPause, and
 * firstBuild makes the chapter restore run once.
 */
package app.hallow.android.scenes.bible

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.hallow.android.R
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.databinding.FragmentBibleLandingPageBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.DeeplinkCardData
import app.hallow.android.models.bible.BibleManifest
import app.hallow.android.scenes.search.SearchCategory
import app.hallow.android.ui.AppLanguage
import app.hallow.android.ui.BibleLanguageSwitchingAvailableDialog
import app.hallow.android.ui.BibleOptionsDialog
import app.hallow.android.ui.BibleReadingOptions
import app.hallow.android.ui.BibleShimmerBindingModel_
import app.hallow.android.ui.BibleWebView
import app.hallow.android.ui.PromptDialog
import app.hallow.android.utilities.SnappingLinearLayoutManager
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.throttle
import app.hallow.android.utilities.throttleWithValue
import base.BaseFragment
import app.navigation.NavigationBarVisibility
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import extensions.closeScreen
import extensions.combineWith
import extensions.debounceValues
import extensions.distinctValues
import adapters.isDarkMode
import extensions.isViewAvailable
import adapters.logDebug
import adapters.logInfo
import adapters.safeNavigate
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.observeAll
import extensions.observeChanges
import extensions.observeResult
import adapters.openUrl
import app.hallow.android.utilities.runDelayed
import extensions.runWhenViewAvailable
import adapters.setThrottledClickListener
import extensions.setOnTapListener
import extensions.toDateString
import adapters.trackEvent
import extensions.trackEventWithProperties
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import models.BibleChapterBindingModel_
import models.BibleErrorBindingModel_
import models.BibleMenuItemBindingModel_
import app.search.SearchNavigator
import viewmodels.BibleTranslationViewModel
import viewmodels.BibleViewModel
import androidx.drawerlayout.widget.DrawerLayout
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Screen fragment built on BaseFragment with the landing-page layout; the bottom navigation bar
 * stays visible while it is shown.
 */
class BibleLandingPageFragment :
    BaseFragment(R.layout.fragment_bible_landing_page, NavigationBarVisibility.VISIBLE) {

    /**
     * Created lazily from the root view through lazyViewLifecycle. Code that can run after the
     * view is gone reaches it through runWhenViewAvailable or isViewAvailable.
     */
    private val binding by lazyViewLifecycle { FragmentBibleLandingPageBinding.bind(it) }

    /**
     * Fetched from sharedViewModelStore under a fixed key, so other screens that use the same
     * store and key get this same instance. Because it is lazy, the first access creates it, and
     * that access is the back-press registration in onCreate.
     */
    private val viewModel: BibleViewModel by lazy {
        ViewModelProvider(sharedViewModelStore, viewModelFactory)
            .get("SHARED_VIEW_MODEL_ID", BibleViewModel::class.java)
    }

    /**
     * Shared ViewModel for all bible translation related data
     */
    private val translationSharedViewModel: BibleTranslationViewModel by lazy {
        // Its translationChanged stream is observed in onViewCreated, and onTranslationChanged
        // reloads the Bible when it fires.
        ViewModelProvider(sharedViewModelStore, viewModelFactory)
            .get("BIBLE_TRANSLATION_SHARED_VIEW_MODEL_ID", BibleTranslationViewModel::class.java)
    }

    /**
     * Created on the first search tap only, with this fragment as its host.
     */
    private val searchNavigator: SearchNavigator by lazy {
        SearchNavigator(this)
    }

    /**
     * Stays true until the carousel's first model build. onModelBuildSetup then clears it and adds
     * RestoreChapterListener. The flag is not reset in onViewCreated, so the restore runs once per
     * fragment instance, not once per view.
     */
    private var firstBuild = true

    /**
     * Chapter index the carousel was moved to by code (menu pick, deeplink, restore, scroll to
     * top). While it is set, updateChapterVisibility forces the top shadow state for that index.
     * It is cleared when that item reports visibility state 2, or whenever daily readings are
     * shown.
     */
    private var lastSelectedIndex: Int? = null

    /**
     * Set only by markChapterCompleted, which runs from the delayed timers, and read and reset in
     * onPause. Despite its name, it does not track the scroll direction.
     */
    private var scrolledUp: Boolean = false

    /**
     * Makes the page content follow whichever drawer is sliding, and lets only one drawer be used
     * at a time by locking the other while one moves or stays open.
     */
    private val drawerListener = object : DrawerLayout.DrawerListener {
        /**
         * Called when a drawer's position changes.
         * @param drawerView The child view that was moved
         * @param slideOffset The new offset of this drawer within its range, from 0-1
         */
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // Distance the content is shifted: drawer width times the slide fraction, capped at 1.
            // For example, a 300 px drawer at offset 0.5 gives 150 px.
            val moveFactor = drawerView.width * slideOffset.coerceAtMost(1f)

            logDebug(
                "DRAWER",
                "IS_BOOKS_DRAWER: ${drawerView == binding.booksDrawer}, Locked: [" +
                    "${binding.drawerLayout.getDrawerLockMode(binding.booksDrawer)}" +
                    "|${binding.drawerLayout.getDrawerLockMode(binding.chaptersDrawer)}" +
                    "], moveFactor: $moveFactor"
            )

            // Lock mode 1 keeps the other drawer closed while this one slides
            if (drawerView == binding.booksDrawer && binding.drawerLayout.getDrawerLockMode(binding.booksDrawer) != 1) {
                // The books drawer pushes the header, both buttons and the carousel by a positive
                // offset while the chapters drawer is locked shut.
                binding.drawerLayout.setDrawerLockMode(1, binding.chaptersDrawer)
                binding.header.translationX = moveFactor
                binding.bookButton.translationX = moveFactor
                binding.chapterButton.translationX = moveFactor
                binding.recyclerView.translationX = moveFactor
            }

            // Mirror of the books case. The content moves by a negative offset, so it travels the
            // opposite way, and the books drawer is locked shut.
            if (drawerView == binding.chaptersDrawer && binding.drawerLayout.getDrawerLockMode(binding.chaptersDrawer) != 1) {
                binding.drawerLayout.setDrawerLockMode(1, binding.booksDrawer)
                binding.header.translationX = -moveFactor
                binding.bookButton.translationX = -moveFactor
                binding.chapterButton.translationX = -moveFactor
                binding.recyclerView.translationX = -moveFactor
            }
        }

        /**
         * Called when a drawer has settled in a completely open state.
         *
         * @param drawerView Drawer view that is now open
         */
        override fun onDrawerOpened(drawerView: View) {
            logInfo("DRAWER", "onDrawerOpened | IS_DRAWER_BOOKS: ${drawerView == binding.booksDrawer}")
            // Read once so both branches judge the mode the same way. A null value counts as not
            // in daily readings.
            val isDailyReadingsEnabled = viewModel.isDailyReadings.value == true
            when (drawerView) {
                binding.booksDrawer -> {
                    // Opening the books menu pauses reading. onMenuOpened is reported from the
                    // books drawer only in daily-readings mode, and from the chapters drawer only
                    // outside it, so each mode reports it from one drawer.
                    viewModel.onReadingInterrupted()
                    binding.drawerLayout.setDrawerLockMode(1, binding.chaptersDrawer)
                    this@BibleLandingPageFragment.trackEvent("Opened Bible Book Menu")

                    if (isDailyReadingsEnabled) {
                        viewModel.onMenuOpened()
                    }
                }
                binding.chaptersDrawer -> {
                    // Keeps the books drawer locked shut for as long as the chapters drawer stays
                    // open.
                    binding.drawerLayout.setDrawerLockMode(1, binding.booksDrawer)
                    if (isDailyReadingsEnabled) {
                        this@BibleLandingPageFragment.trackEvent("Opened Daily Readings Menu")
                    } else {
                        this@BibleLandingPageFragment.trackEvent("Opened Bible Chapter Menu")
                        viewModel.onMenuOpened()
                    }
                }
            }
        }

        /**
         * Called when a drawer has settled in a completely closed state.
         *
         * @param drawerView Drawer view that is now closed
         */
        override fun onDrawerClosed(drawerView: View) {
            logInfo("DRAWER", "onDrawerClosed | IS_DRAWER_BOOKS: ${drawerView == binding.booksDrawer}")

            // Reset move factor
            binding.header.translationX = 0f
            // Any close returns all shifted views to rest. The lock-mode reset below then reopens
            // both drawers to gestures, undoing the locks set while sliding or open.
            binding.bookButton.translationX = 0f
            binding.chapterButton.translationX = 0f
            binding.recyclerView.translationX = 0f

            // Lock mode 0 unlocks both drawers again
            binding.drawerLayout.setDrawerLockMode(0, binding.booksDrawer)
            binding.drawerLayout.setDrawerLockMode(0, binding.chaptersDrawer)
        }

        /**
         * Called when the drawer motion state changes.
         *
         * @param newState The new drawer motion state
         */
        override fun onDrawerStateChanged(newState: Int) {
        }
    }

    /**
     * Collapses bursts of calls within 100 ms into a single refreshAll. For example, when
     * manifest, currentBook and chapterContent all change together, there is one rebuild of each
     * list instead of three.
     */
    private val refreshDebouncer = debounceAction(this, 100L) {
        runWhenViewAvailable {
            refreshAll()
        }
    }

    /**
     * Throttled handler for tapped content cards. The Boolean is the placement flag: top-content
     * callbacks pass true and bottom-content callbacks pass false, and trackAudioContentTapped
     * reports it as above_text or below_text.
     */
    private val deeplinkCardAction = throttleWithValue<Pair<DeeplinkCardData, Boolean>>(lifecycleScope) {
        trackAudioContentTapped(it)
    }

    /**
     * Throttled so repeated taps, or a tap together with the language-switch confirmation, open
     * the translation dialog at most once per throttle window.
     */
    private val openTranslations = throttle(lifecycleScope) {
        showTranslationSelection()
    }

    private val onChapterPicker = throttle(lifecycleScope) {
        trackEvent("Tapped Bible Search")
        searchNavigator.showSearch(category = SearchCategory.BIBLE)
    }

    /**
     * The books drawer is closed first so the dialog is not stacked over an open menu. A changed
     * option rebuilds the carousel, and "more settings" navigates to the settings screen.
     */
    private val onPreferences = throttle(lifecycleScope) {
        binding.drawerLayout.closeDrawer(binding.booksDrawer, true)
        trackEvent("Tapped Bible Reading Preferences")

        val dialog = BibleOptionsDialog.newInstance(null)
        dialog.setOnOptionsChanged { onBibleOptionChanged(it) }
        dialog.setOnMoreSettingsClick { navigateToBibleSettings() }
        dialog.present(childFragmentManager)
    }

    override fun handleDeeplinkInFragment(deeplink: Deeplink) {
        // Handling is deferred through runWhenViewAvailable because onDeeplink touches the
        // bindings and the recycler views.
        runWhenViewAvailable {
            onDeeplink(deeplink)
        }
    }

    override fun consumesDeeplink(deeplink: Deeplink): Boolean {
        return handlesDeeplink(deeplink)
    }

    private fun handlesDeeplink(deeplink: Deeplink): Boolean {
        return false
    }

    override fun close() {
        runWhenViewAvailable {
            closeScreen()
        }
    }

    override fun scrollToTop() {
        // Also called from book selection, chapter selection in daily readings, and translation
        // changes, not only from the host.
        runWhenViewAvailable {
            scrollCarouselToTop()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The handler gets the result of closeDrawersIfOpen: true only when a drawer was open and
        // a close was started.
        viewModel.setBackPressHandler { closeDrawersIfOpen() }
    }

    override fun onPause() {
        super.onPause()

        // scrolledUp becomes true through the chained delays started in onViewCreated (5 s until
        // trackBibleStarted, then 5 s more) or 10 s after a resume. "Bible Completed" is therefore
        // sent only if the screen was shown for about 10 s before pausing.
        if (scrolledUp) {
            val manifest = viewModel.manifest.value
            val book = viewModel.currentBook.value
            trackEventWithProperties(
                "Bible Completed",
                "bible_book_id" to book?.id,
                "bible_translation_id" to manifest?.id,
                "bible_translation_name" to manifest?.name,
                "bible_chapter_id" to viewModel.currentChapterId,
                "daily_reading_date" to viewModel.dailyReadingDate,
            )
            // Resetting the flag keeps a second pause without new time on screen from sending the
            // completion event again.
            viewModel.markBibleCompleted()
            scrolledUp = false
        }

        closeDrawers()
        viewModel.onReadingInterrupted()
    }

    override fun onResume() {
        super.onResume()

        // Each resume starts a new 10 s timer toward the completion flag, then asks the view model
        // to refresh.
        runDelayed(10000L) { markChapterCompleted() }
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = viewModel

        // A new view starts without completion credit; credit must be earned again through the
        // timers below.
        scrolledUp = false

        // The start event fires 5 s after the view is created, and trackBibleStarted chains a
        // further 5 s before the completion flag is set.
        runDelayed(5000L) {
            trackBibleStarted()
        }

        binding.translationButton.setOnClickListener { onTranslationsMenuTapped(it) }
        binding.searchButton.setOnClickListener { onChapterPickerTapped(it) }

        binding.preferencesButton.setOnClickListener { onPreferencesTapped(it) }
        binding.bookButton.setThrottledClickListener { onBookButtonTapped(it) }
        binding.chapterButton.setThrottledClickListener { onChapterButtonTapped(it) }

        // The drawer scrim color follows the current theme, dark or light.
        val colorId = if (isDarkMode()) {
            R.color.bottomsheet_shadow
        } else {
            R.color.bottomsheet_shadow_light
        }

        val scrimColor = ContextCompat.getColor(requireContext(), colorId)
        binding.drawerLayout.setScrimColor(scrimColor)

        // The carousel reports the page it settled on, which becomes the current chapter outside
        // daily-readings mode.
        binding.recyclerView.setOnScrolledToPosition { index ->
            onChapterScrolled(index)
        }

        // Attaching the tracker is what makes Epoxy deliver the onVisibilityStateChanged callbacks
        // that the chapter models use for their shadows.
        EpoxyVisibilityTracker().attach(binding.recyclerView)

        // The first block runs onModelBuildSetup with the controller, so the one-time restore
        // listener is registered. The second block builds the carousel models.
        binding.recyclerView.bindModels(this, { onModelBuildSetup(this) }) { buildChapterModels(this) }

        // The language-switch suggestion is observed only when the menu pop-up is not scheduled
        // for this view.
        if (!showMenuIfLoading()) {
            observeLanguageSwitch()
        }

        // Sets up the two drawer menus before the drawer listener and the observers that refresh
        // them are in place.
        setupRecyclerViews()

        binding.drawerLayout.addDrawerListener(drawerListener)

        // Any emission from these nine sources runs the debounced refresh, so the carousel and
        // both menus are rebuilt from the latest values together.
        observeAll(
            arrayOf<LiveData<*>>(
                viewModel.isLoading,
                viewModel.isLoadingBook,
                viewModel.hasError,
                viewModel.manifest,
                viewModel.currentBook,
                viewModel.isDailyReadings,
                viewModel.dailyReading,
                viewModel.currentChapterIndex,
                viewModel.chapterContent
            )
        ) {
            refreshDebouncer.invoke()
        }

        // Rebuild the chapters when the user settings change
        viewModel.userSettings.observe(viewLifecycleOwner) { scheduleChaptersRefresh() }

        // Listen for tapping search
        observeResult("ACTION_SEARCH_DEEPLINK") { openSearch(it) }

        // Uses observeChanges here, unlike the plain observe used for the user settings.
        translationSharedViewModel.translationChanged.observeChanges(viewLifecycleOwner) {
            onTranslationChanged(it)
        }
    }

    private fun openSearch(it: Deeplink) {
        openDeeplink(it)
    }

    private fun onDeeplink(deeplink: Deeplink) {
        logDebug("BibleLandingPageFragment", "handleDeeplinkInFragment: ${deeplink.fullUri}")

        // Only Route.BIBLE is acted on, and any other route is ignored. A daily-readings link
        // switches modes. Any other Bible link is resolved by the view model, which calls back
        // with the chapter and book positions to scroll to.
        when (deeplink.route) {
            Route.BIBLE -> {
                if (deeplink.isDailyReadingsDeeplink()) {
                    openDailyReadings()
                } else {
                    viewModel.handleDeeplink(deeplink) { chapterIndex, bookIndex ->
                        updateDeeplinkPosition(chapterIndex, bookIndex)
                    }
                }
            }
            else -> {}
        }
    }

    private fun openDailyReadings() {
        // Read before switching: if daily readings are already active, only the books menu scroll
        // and the drawer close below take effect.
        val enabled = viewModel.isDailyReadings.value == true

        // Scroll the books menu to the daily readings entry
        binding.booksRecyclerView.smoothScrollToPosition(0)
        binding.drawerLayout.closeDrawers()

        // Update the model and recyclerview.
        if (!enabled) {
            // Switching modes selects daily readings in the view model, jumps the carousel to the
            // first day, and refreshes every list.
            viewModel.selectDailyReadings()

            // When switching over to daily readings, select the first item/day.
            binding.recyclerView.scrollToPosition(0)

            // Refresh the menus and the carousel.
            refreshDebouncer.invoke()
        }
    }

    private fun onPreferencesTapped(view: View) {
        onPreferences.invoke()
    }

    private fun onChapterPickerTapped(view: View) {
        onChapterPicker.invoke()
    }

    private fun onBookButtonTapped(view: View) {
        // Clears any lock left by the slide or open callbacks before opening, so the drawer can be
        // dragged as usual afterwards.
        binding.drawerLayout.setDrawerLockMode(0, binding.booksDrawer)
        binding.drawerLayout.setDrawerLockMode(0, binding.chaptersDrawer)

        // Open the books drawer
        binding.drawerLayout.openDrawer(binding.booksDrawer, true)
    }

    private fun onBibleOptionChanged(it: BibleReadingOptions) {
        // The new options themselves are not used here; a carousel rebuild makes the chapter
        // models read the view model's current reading options.
        scheduleChaptersRefresh()
    }

    private fun navigateToBibleSettings() {
        // Uses safeNavigate with the generated directions for the settings destination.
        findNavController().safeNavigate(BibleLandingPageFragmentDirections.actionToBibleSettings())
    }

    private fun onChapterButtonTapped(view: View) {
        // Same unlocking as the book button, before opening the right-hand menu.
        binding.drawerLayout.setDrawerLockMode(0, binding.booksDrawer)
        binding.drawerLayout.setDrawerLockMode(0, binding.chaptersDrawer)

        // Open the chapters drawer
        binding.drawerLayout.openDrawer(binding.chaptersDrawer, true)
    }

    /**
     * Closes both bible drawers once the view is available.
     */
    private fun closeDrawers() {
        runWhenViewAvailable {
            closeBothDrawers()
        }
    }

    /**
     * Returns true only when the view exists and at least one drawer is open. The actual close is
     * still routed through closeDrawers.
     */
    private fun closeDrawersIfOpen() = if (isViewAvailable()) {
        val isOpen = binding.drawerLayout.isDrawerOpen(binding.booksDrawer) || binding.drawerLayout.isDrawerOpen(binding.chaptersDrawer)

        if (isOpen) {
            closeDrawers()
        }

        isOpen
    } else {
        false
    }

    private fun closeBothDrawers() {
        // Closes both sides at once without animation, so no slide callbacks shift the content on
        // the way out.
        binding.drawerLayout.closeDrawer(Gravity.LEFT, false)
        binding.drawerLayout.closeDrawer(Gravity.RIGHT, false)
    }

    private fun onTranslationsMenuTapped(view: View) {
        trackEventWithProperties(
            "Tapped Bible Translations",
            "screen_name" to "bible_menu"
        )
        // The tap is tracked on every press, but the dialog opens through the throttle.
        openTranslations.invoke()
    }

    private fun retryLoadBook() {
        // Both retry paths use the same view-model retry; the view model decides what to reload.
        viewModel.retry()
    }

    private fun retryDailyReadings() {
        viewModel.retry()
    }

    private fun setupRecyclerViews() {
        // Configure the recycler views for the drawer menus
        binding.booksRecyclerView.run {
            // Both menus use the snapping vertical layout manager, and each rebuilds through its
            // own bindModels block whenever requestModelBuild is called.
            layoutManager = SnappingLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            bindModels(this@BibleLandingPageFragment) { buildBookList(this) }
        }

        binding.chaptersRecyclerView.run {
            // A tap anywhere in the chapters menu closes the drawers, on top of the close done by
            // each item's own click.
            setOnTapListener { closeDrawers() }
            setHasFixedSize(false)
            layoutManager = SnappingLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            bindModels(this@BibleLandingPageFragment) { buildChapterList(this) }
        }
    }

    /**
     * Builds the books menu, preceded by the daily readings entry when it is available.
     */
    private fun buildBookList(controller: EpoxyController) {
        val menuGravity = Gravity.START
        // Outside daily-readings mode, the book whose name equals the current book's name is
        // marked selected. In daily-readings mode, only the daily-readings row is selected.
        val dailyReadingsEnabled = viewModel.isDailyReadings.value == true
        // Counts the rows placed before the books: 1 when the daily-readings row is present,
        // otherwise 0. It converts a book index into a menu position.
        var selectedState = 0

        if (viewModel.hasDailyReadings) {
            selectedState++
            BibleMenuItemBindingModel_().run {
                id("daily_readings")
                isSelected(dailyReadingsEnabled)
                text(getString(R.string.bible_daily_readings))
                gravity(menuGravity)
                isBookItem(true)
                onClick { onDailyReadingsBookTapped() }
                controller.add(this)
            }
        }

        viewModel.manifest.value?.books?.forEachIndexed { index, book ->
            val selected = if (!dailyReadingsEnabled) {
                book.name == viewModel.currentBook.value?.name
            } else {
                false
            }

            BibleMenuItemBindingModel_().run {
                // The id includes the manifest id, so a translation change gives every book row a
                // new identity.
                id("${viewModel.manifest.value?.id}_${book.id}")
                isSelected(selected)
                text(book.name)
                gravity(menuGravity)
                isBookItem(true)

                onClick {
                    val offset = 2
                    // Scrolls so that about two rows stay visible above the tapped book. For
                    // example, book index 5 with the daily-readings row sits at position 6, so the
                    // scroll target is 6 - 2 = 4. Index 0 without that row gives -2, which is
                    // clamped to 0.
                    val targetPosition = (index + selectedState - offset).coerceAtLeast(0)
                    binding.booksRecyclerView.smoothScrollToPosition(targetPosition)
                    binding.drawerLayout.closeDrawers()

                    val manifest = viewModel.manifest.value
                    val startBook = viewModel.currentBook.value
                    val wasDailyReadingSelected = viewModel.isDailyReadings.value == true

                    // Tapping the book already open only scrolls the menu and closes the drawers.
                    // A different book, or any book tapped while in daily readings, is tracked,
                    // selected, refreshed and shown from its top.
                    if (startBook?.name != book.name || wasDailyReadingSelected) {
                        trackEventWithProperties(
                            "Tapped Bible Book",
                            "starting_book" to if (wasDailyReadingSelected) "Daily Readings" else startBook?.id,
                            "new_book" to book.id,
                            "bible_translation" to manifest?.name,
                            "bible_language" to manifest?.language,
                        )
                        viewModel.selectBook(book)
                        refreshDebouncer.invoke()
                        scrollToTop()
                    }
                }
                controller.add(this)
            }
        }
    }

    /**
     * Builds the chapters menu of the current book or the daily readings dates.
     */
    private fun buildChapterList(controller: EpoxyController) {
        // chapterTitles feeds the menu in both modes: chapter titles for a book, or the reading
        // dates in daily readings. The item's index is also the carousel position it selects.
        viewModel.chapterTitles.forEachIndexed { index, chapter ->
            BibleMenuItemBindingModel_().run {
                // The id includes currentChapterId, so whenever that changes every menu row gets a
                // new identity.
                id("${viewModel.manifest.value?.id}_${viewModel.currentChapterId}_$index")
                isSelected(viewModel.currentChapterIndex.value == index)
                text(chapter)
                gravity(Gravity.CENTER_HORIZONTAL)
                isBookItem(false)

                onClick {
                    onChapterSelected(index)
                }
                controller.add(this)
            }
        }
    }

    private fun onChapterSelected(index: Int) {
        // In daily readings the carousel holds a single model. Picking a date is passed to the
        // view model through currentChapterIndex, the page is reset to its top, and the chosen
        // date is tracked.
        if (viewModel.isDailyReadings.value == true) {
            viewModel.currentChapterIndex.n(index)
            scrollToTop()

            trackEventWithProperties(
                "Changed Daily Readings Date",
                "daily_reading_date" to viewModel.dailyReadingDates[index].toDateString(),
            )
        } else {
            val manifest = viewModel.manifest.value
            val originalChapterIndex = viewModel.currentChapterIndex.value
            val newChapterIndex = index

            // Chapters are reported 1-based. For example, moving from index 2 to index 4 sends
            // starting_chapter 3 and new_chapter 5.
            trackEventWithProperties(
                "Tapped Bible Chapter",
                "starting_chapter" to originalChapterIndex?.plus(1),
                "new_chapter" to newChapterIndex + 1,
                "bible_translation" to manifest?.name,
                "bible_language" to manifest?.language,
            )

            // Set before the jump so the visibility callback for the target page forces its top
            // state and then clears the marker.
            lastSelectedIndex = index
            scheduleChaptersScroll()
            binding.recyclerView.scrollToPosition(index)
        }

        // Scroll the menu so that the two previous chapters stay visible above the selected one
        val targetChapter = index.let { (it - 2).coerceAtLeast(0) }
        binding.chaptersRecyclerView.smoothScrollToPosition(targetChapter)

        binding.drawerLayout.closeDrawers()
    }

    private fun onChapterScrolled(position: Int) {
        // Scroll events are ignored in daily readings, where the carousel has only one page.
        if (viewModel.isDailyReadings.value != true) {
            val manifest = viewModel.manifest.value
            // A position of -1 is taken as the last chapter. For example, with 10 titles it
            // becomes index 9.
            val index = if (position == -1) viewModel.chapterTitles.size - 1 else position
            logDebug("BibleLandingPageFragment", "onScrolledToPosition | index: $index")

            val startingChapter = viewModel.currentChapterIndex.value?.plus(1)
            val book = viewModel.currentBook.value
            trackEventWithProperties(
                "Changed Bible Chapter",
                "starting_chapter" to startingChapter,
                "new_chapter" to index + 1,
                "book" to book?.id,
                "bible_translation" to manifest?.name,
                "bible_language" to manifest?.language,
            )
            viewModel.currentChapterIndex.n(index)

            // The menu follows the carousel only while the chapters drawer is closed, so it does
            // not scroll under the user's finger. Two rows are kept above the current chapter.
            if (!binding.drawerLayout.isDrawerOpen(binding.chaptersDrawer)) {
                binding.chaptersRecyclerView.smoothScrollToPosition((index - 2).coerceAtLeast(0))
            }
        }
    }

    /**
     * On the first build, restores the current chapter once the models are built.
     */
    private fun onModelBuildSetup(controller: EpoxyController) {
        // Registers the restore listener on the first build only. The listener removes itself
        // after one completed build.
        if (firstBuild) {
            firstBuild = false
            controller.addModelBuildListener(RestoreChapterListener(this, controller))
        }
    }

    /**
     * Builds the models of the carousel: a shimmer while loading, an error, the chapters of the open book
     * or the daily reading.
     */
    private fun buildChapterModels(controller: EpoxyController) {
        // The branches are checked in order: general loading, then book loading (both show the
        // same shimmer id), then an error with no book loaded, then chapters, then daily readings
        // with or without a reading.
        val loading = viewModel.isLoading.value == true
        val loadingBook = viewModel.isLoadingBook.value == true
        val dailyReadingsEnabled = viewModel.isDailyReadings.value == true
        val book = viewModel.currentBook.value
        val options = viewModel.readingOptions
        val dailyReading = viewModel.dailyReading.value
        val chaptersSize = book?.chaptersPaths?.size ?: 0

        if (loading) {
            controller.add(BibleShimmerBindingModel_().apply { id("bible_shimmer") })
        } else if (loadingBook) {
            controller.add(BibleShimmerBindingModel_().apply { id("bible_shimmer") })
        } else if (viewModel.hasError.value == true && book == null) {
            controller.add(
                BibleErrorBindingModel_().apply {
                    id("bible_error")
                    showProgress(loading)
                    isBible(true)
                    onRetry { retryLoadBook() }
                }
            )
        } else if (!dailyReadingsEnabled) {
            // Target verses are matched by book name and 1-based chapter number. As soon as one
            // chapter matches, the view model's target is cleared so later builds stop marking
            // them. The rest of this loop still uses the local copy taken here.
            val targetVerses = viewModel.targetVerses
            book?.chaptersPaths?.forEachIndexed { chapterIndex, path ->
                val chapterNumber = chapterIndex + 1
                // Per-chapter content is looked up by chapter index. If it is missing, the page
                // shows no top or bottom cards.
                val response = viewModel.chapterContent.value?.get(chapterIndex)
                val verses = if (targetVerses != null) {
                    val numbers = targetVerses
                        .filter { it.bookName == book.name && it.chapter == chapterNumber }
                        .map { it.verse }
                    if (numbers.isNotEmpty()) {
                        viewModel.updateTargetVerses(null)
                    }
                    numbers
                } else {
                    emptyList()
                }

                val webContent = BibleWebView.Content(
                    path,
                    false,
                    response?.topContentDeeplink,
                    response?.bottomContentDeeplink,
                    verses
                )
                controller.add(
                    BibleChapterBindingModel_().apply {
                        // The chapter number is used as the stable model id. For example, chapter
                        // index 0 gets id 1, so rebuilds keep each page's identity.
                        id(chapterNumber.toLong())
                        textSettings(viewModel.chapterTextSettings)
                        options(options)
                        content(webContent)
                        highlights(viewModel.getHighlights(chapterNumber))
                        bookmarks(viewModel.getBookmarks(chapterNumber))
                        isBibleChapter(true)
                        index(chapterIndex)
                        // The chapter count comes from the book's path list and is 0 when no book
                        // is loaded.
                        chapterCount(chaptersSize)
                        onLinkClicked { openExternalLink(it) }
                        onTopContentClicked { emitDeeplinkCard(it) }
                        onBottomContentClicked { emitDeeplinkCardNoAutoplay(it) }
                        onScrollDirectionChanged { animateHeader(it) }
                        onScrollToChapter { scrollToPosition(it) }
                        onVerseSelected { _, _ -> }
                        // Each page reports its own chapter index with the visibility change,
                        // which is what drives the shadow logic in updateChapterVisibility.
                        onVisibilityStateChanged { _, holder, visibilityState ->
                            onChapterVisibilityChanged(chapterIndex, holder, visibilityState)
                        }
                        optionsProvider { viewModel.readingOptions }
                    }
                )
            }
        } else if (dailyReading == null) {
            // Daily-readings mode without a loaded reading shows the error model, with isBible set
            // to false and the daily-readings retry.
            controller.add(
                BibleErrorBindingModel_().apply {
                    id("bible_error")
                    isBible(false)
                    onRetry { retryDailyReadings() }
                }
            )
        } else {
            // A single page built from the reading's HTML, flagged true where chapter pages pass
            // false, with no target verses, highlights or bookmarks.
            val webContent = BibleWebView.Content(
                dailyReading.html,
                true,
                dailyReading.topContentDeeplink,
                dailyReading.bottomContentDeeplink
            )
            controller.add(
                BibleChapterBindingModel_().apply {
                    id("daily_readings")
                    textSettings(viewModel.dailyReadingTextSettings)
                    options(options)
                    content(webContent)
                    highlights(emptyList())
                    bookmarks(emptyList())
                    isBibleChapter(false)
                    onLinkClicked { openDailyReadingLink(it) }
                    onTopContentClicked { emitDailyReadingCard(it) }
                    onBottomContentClicked { emitDailyReadingAudio(it) }
                    onScrollDirectionChanged { animateHeader(it) }
                    onScrollToChapter { }
                    onVerseSelected { _, _ -> }
                    optionsProvider { viewModel.readingOptions }
                }
            )
        }
    }

    /**
     * Listens for when a chapter is visible/active state is changed.
     */
    private fun onChapterVisibilityChanged(
        position: Int,
        v: DataBindingEpoxyModel.DataBindingHolder,
        visibilityState: Int,
    ) {
        updateChapterVisibility(position, v, visibilityState)
    }

    private fun showMenuIfLoading(): Boolean {
        // When the view model asks for the pop-up, it appears after 1 s and counts as a menu
        // opening. The true result makes the caller skip the language-switch observation.
        if (viewModel.shouldShowMenuPopUp) {
            runDelayed(1000L) {
                BibleMenuPopUpMenuDialog.newInstance(requireContext()).present(childFragmentManager)
                viewModel.onMenuOpened()
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Offers switching languages when a translation in the app language becomes available.
     */
    private fun observeLanguageSwitch() {
        // Combines the manifest and translation list into one suggestion, drops repeated values,
        // and waits until the value has been stable for 2 s before offering it.
        viewModel.manifest
            .combineWith(viewModel.translations) { manifest, translations ->
                findSuggestedTranslation(manifest, translations)
            }
            .distinctValues()
            .debounceValues(TimeUnit.SECONDS.toMillis(2L), this)
            .observe(viewLifecycleOwner) { showLanguageSwitchDialog(it) }
    }

    /**
     * Returns an available, not yet downloaded translation in the app language, or null when the
     * current translation already matches it.
     */
    private fun findSuggestedTranslation(
        manifest: BibleManifest?,
        translations: BibleTranslations?,
    ): BibleTranslations.BibleTranslation? {
        // No suggestion while either input is null or the current translation already uses the app
        // language. For example, with app language "es" and an "en" manifest, the first available,
        // not-downloaded translation whose language is "es" is returned. Otherwise the result is
        // null.
        val language = viewModel.appLanguage
        if (manifest == null || translations == null) {
            return null
        }
        if (manifest.language == language.code) {
            return null
        }
        // A "tl" translation counts as matching AppLanguage.ENGLISH_PH, both when checking the
        // current manifest and when picking a suggestion.
        if (manifest.language == "tl" && language == AppLanguage.ENGLISH_PH) {
            return null
        }
        return translations.translations
            .filter { it.available && !it.hasLocalFile }
            .firstOrNull {
                language.code == it.language || (it.language == "tl" && language == AppLanguage.ENGLISH_PH)
            }
    }

    private fun scrollToPosition(pos: Int) {
        // Only used by the chapter models' scroll-to-chapter callback; it animates, unlike the
        // direct jumps used for menu picks.
        binding.recyclerView.smoothScrollToPosition(pos)
    }

    private fun scrollCarouselToTop() {
        // Marking index 0 makes its visibility callback force the top state. The direct call below
        // also sets it on the first attached child.
        lastSelectedIndex = 0
        binding.recyclerView.scrollToPosition(0)
        // recyclerView[0] throws when no child is attached, and the web view lookup can fail too.
        // runCatching drops either failure, so only the scroll takes effect.
        runCatching {
            binding.recyclerView[0].findViewById<BibleWebView>(R.id.root_webview).setScrollAtTop(true)
        }
    }

    private fun updateDeeplinkPosition(chapterIndex: Int, bookIndex: Int) {
        runWhenViewAvailable {
            // The carousel jumps straight to the linked chapter, and the books menu keeps two rows
            // above the linked book. For example, book index 7 scrolls the menu to 5.
            lastSelectedIndex = chapterIndex
            binding.recyclerView.scrollToPosition(chapterIndex)
            binding.booksRecyclerView.smoothScrollToPosition((bookIndex - 2).coerceAtLeast(0))
            scheduleChaptersRefresh()
        }
    }

    /**
     * Updates the shadows of the bible webview depending on where the user is in the carousel.
     */
    private fun updateChapterVisibility(
        index: Int,
        v: DataBindingEpoxyModel.DataBindingHolder,
        visibilityState: Int,
    ) {
        // Daily readings have no neighbouring chapters, so no shadows are computed and any pending
        // selection marker is dropped.
        if (viewModel.isDailyReadings.value == true) {
            lastSelectedIndex = null
            return
        }

        val currentChapterIndex = viewModel.currentChapterIndex.value ?: 0
        logDebug(
            "BibleLandingPageFragment",
            "onVisibilityStateChanged | visibilityState: $visibilityState, currentChapterIndex: $currentChapterIndex, index: $index, lastSelectedIndex: $lastSelectedIndex"
        )

        val webView = v.dataBinding.root.findViewById<BibleWebView>(R.id.root_webview)

        // Manipulate shadows when not using arrow buttons
        if (lastSelectedIndex == null) {
            // Without a pending selection, a page after the current chapter is shown as at its
            // top, and a page before it as at its bottom. For example, with current 3, index 4
            // gets top true and bottom false, and index 2 gets top false and bottom true. Index 3
            // gets both false.
            webView.setScrollAtTop(currentChapterIndex < index)
            webView.setScrollAtBottom(currentChapterIndex > index)
        }

        // For chapter selection, set the top to visible in case scrolling to the top is not supported
        if (lastSelectedIndex == index) {
            webView.setScrollAtTop(true)
        }

        // The marker is cleared only when the selected page itself reports state 2. Callbacks from
        // other pages leave it in place.
        if (visibilityState == 2) {
            if (lastSelectedIndex == index) {
                lastSelectedIndex = null
            }
        }
    }

    /**
     * Animates the header depending on the [isScrolledUp] state.
     */
    private fun animateHeader(isScrolledUp: Boolean) {
        // Transitions only from a resting state (progress exactly 1 or 0), so repeated callbacks
        // during a transition do not restart it.
        if (isScrolledUp && binding.motionLayout.progress == 1f) {
            binding.motionLayout.transitionToStart()
        } else if (!isScrolledUp && binding.motionLayout.progress == 0f) {
            binding.motionLayout.transitionToEnd()
        }
    }

    /**
     * Refreshes the carousel, the books menu and the chapters menu.
     */
    private fun refreshAll() {
        // All three calls request model builds: the carousel, then the books menu, then the
        // chapters menu.
        scheduleChaptersRefresh()
        scheduleBooksScroll()
        scheduleChaptersScroll()
    }

    private fun scheduleBooksScroll() {
        runWhenViewAvailable {
            resetBooksScroll()
        }
    }

    private fun resetBooksScroll() {
        // Rebuilding the books menu recomputes which book row is selected.
        binding.booksRecyclerView.requestModelBuild()
    }

    private fun scheduleChaptersScroll() {
        runWhenViewAvailable {
            resetChaptersScroll()
        }
    }

    private fun resetChaptersScroll() {
        // Rebuilding the chapters menu recomputes the selected row and the list of titles.
        binding.chaptersRecyclerView.requestModelBuild()
    }

    private fun scheduleChaptersRefresh() {
        runWhenViewAvailable {
            resetScrollToTop()
        }
    }

    private fun resetScrollToTop() {
        // This only rebuilds the carousel models; it does not change the scroll position.
        binding.recyclerView.requestModelBuild()
    }

    /**
     * Listens for a positive response from the language switching dialog.
     */
    private fun onLanguageSwitchConfirmed(dialog: PromptDialog) {
        // Tracked directly through analytics with the dialog as screen_name, then the same
        // throttled dialog opener is used as for the menu button.
        analytics.get().track(
            "Tapped Bible Translations",
            "screen_name" to "bible_translation_dialog",
        )
        openTranslations()
    }

    /**
     * Prompts the user to switch to [newTranslation] unless the prompt was already shown.
     */
    private fun showLanguageSwitchDialog(newTranslation: BibleTranslations.BibleTranslation?) {
        // The view model's prompt flag limits the suggestion to one showing. The flag is set
        // before presenting, so a later value from the debounced stream cannot show a second
        // dialog.
        newTranslation?.takeIf { !viewModel.wasLanguageSwitchPromptShown }?.let {
            viewModel.markLanguageSwitchPromptShown()
            val dialog = BibleLanguageSwitchingAvailableDialog.newInstance(
                requireContext(),
                it.fullLanguageName,
            )
            dialog.setOnConfirm(::onLanguageSwitchConfirmed)
            dialog.present(childFragmentManager)
        }
    }

    private fun onTranslationChanged(changed: Boolean) {
        // After a translation change, no suggestion is offered. The drawers close, the page goes
        // to the top, and the retry loads content for the new translation.
        viewModel.markLanguageSwitchPromptShown()
        closeDrawers()
        scrollToTop()
        viewModel.retry()
    }

    private fun showTranslationSelection() {
        // The shared view model is told the selection was opened before the dialog receives the
        // current translation list, which may still be null.
        translationSharedViewModel.onTranslationSelectionOpened()

        BibleTranslationSelectionDialog.newInstance(viewModel.translations.value)
            .present(childFragmentManager)
    }

    private fun emitDeeplinkCard(deeplinkCardData: DeeplinkCardData) {
        // Cards above the text pass true; the bottom-card variant below passes false. The
        // daily-reading emitters follow the same rule.
        deeplinkCardAction.invoke(deeplinkCardData to true)
    }

    private fun emitDeeplinkCardNoAutoplay(deeplinkCardData: DeeplinkCardData) {
        deeplinkCardAction.invoke(deeplinkCardData to false)
    }

    private fun emitDailyReadingCard(dailyReadingCardData: DeeplinkCardData) {
        deeplinkCardAction.invoke(dailyReadingCardData to true)
    }

    private fun emitDailyReadingAudio(dailyReadingAudioData: DeeplinkCardData) {
        deeplinkCardAction.invoke(dailyReadingAudioData to false)
    }

    private fun trackAudioContentTapped(itemAndPlacement: Pair<DeeplinkCardData, Boolean>) {
        val item = itemAndPlacement.first
        val isAbove = itemAndPlacement.second

        val manifest = viewModel.manifest.value
        val book = viewModel.currentBook.value

        // The tap is tracked even when the card has no local deeplink; navigation happens only
        // when one is present.
        trackEventWithProperties(
            "Tapped Audio Content in Bible",
            "deeplink_id" to item.id,
            "deeplink_title" to item.title,
            "position" to if (isAbove) "above_text" else "below_text",
            "bible_book_id" to book?.id,
            "bible_translation_id" to manifest?.id,
            "bible_translation_name" to manifest?.name,
            "bible_chapter_id" to viewModel.currentChapterId,
            "daily_reading_date" to viewModel.dailyReadingDate,
        )

        item.localDeeplink?.let {
            openDeeplink(it)
        }
    }

    private fun onDailyReadingsBookTapped() {
        val manifest = viewModel.manifest.value
        val book = viewModel.currentBook.value

        // Today's date is sent as the reading date, because the reading itself is not known until
        // daily readings open.
        trackEventWithProperties(
            "Tapped Bible Book",
            "daily_reading_date" to Date().toDateString(),
            "starting_book" to book?.id,
            "new_book" to "Daily Readings",
            "bible_translation" to manifest?.name,
            "bible_language" to manifest?.language,
        )

        openDailyReadings()
    }

    private fun openDailyReadingLink(url: String) {
        (context ?: return).openUrl(url)
    }

    private fun openExternalLink(url: String) {
        (context ?: return).openUrl(url)
    }

    private fun openDeeplink(deeplink: Deeplink) {
        handleDeeplink(deeplink)
    }

    /**
     * Tracks the bible being opened.
     */
    private fun trackBibleStarted() {
        val manifest = viewModel.manifest.value
        val book = viewModel.currentBook.value

        // Uses the manifest, book and chapter known 5 s after the view was created, so an early
        // book switch is reflected.
        trackEventWithProperties(
            "Bible Started",
            "bible_book_id" to book?.id,
            "bible_translation_id" to manifest?.id,
            "bible_translation_name" to manifest?.name,
            "bible_chapter_id" to viewModel.currentChapterId,
            "daily_reading_date" to viewModel.dailyReadingDate,
        )

        // The second 5 s step; together with the first, the completion flag is set about 10 s
        // after the view appears.
        runDelayed(5000L) {
            this@BibleLandingPageFragment.markChapterCompleted()
        }
    }

    private fun markChapterCompleted() {
        scrolledUp = true
    }

    /**
     * One-shot listener for the carousel's first model build. It jumps to the view model's current
     * chapter, records it as the pending selection, and then removes itself, so later rebuilds
     * keep whatever position the user has reached. It holds the fragment and controller until that
     * build finishes.
     */
    private class RestoreChapterListener(
        private val fragment: BibleLandingPageFragment,
        private val controller: EpoxyController
    ) : OnModelBuildFinishedListener {

        override fun onModelBuildFinished(result: DiffResult) {
            fragment.viewModel.currentChapterIndex.value?.let {
                fragment.lastSelectedIndex = it
                fragment.binding.recyclerView.scrollToPosition(it)
            }
            controller.removeModelBuildListener(this)
        }
    }

    companion object
}
