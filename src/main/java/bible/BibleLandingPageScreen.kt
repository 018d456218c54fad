/*
 * Draws the Bible tab: a modal drawer around a toolbar and a body that shows an error with retry,
 * the selected day's readings with optional content cards, or a pager of chapters. A
 * LaunchedEffect collects one-off BibleEffect values and turns them into drawer, pager and dialog
 * changes or caller callbacks, while user input goes out as BibleScreenAction through onAction.
 * The translation and reading-preference dialogs are shown from local saveable flags, so the
 * screen owns their visibility while the caller owns the data in state.
 */
package bible

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import app.bible.settings.BibleReadingPreferencesDialog
import app.bible.settings.BibleTranslationSelectionDialogState
import app.bible.settings.BibleTranslationSelectionDialogV2
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.bible.Bible
import app.hallow.android.models.DeeplinkCardData
import app.hallow.android.ui.Size2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import theme.HallowTheme
import wellenex.WelleNexContent

/**
 * The Bible tab's reader: the toolbar, the book drawer, the chapter pager (or the daily readings
 * with their audio cards), and the translation and reading-preference dialogs. Effects from the
 * view model are handled here; everything else goes back through [onAction] or the callbacks.
 */
@Composable
fun BibleLandingPageScreen(
    state: BibleLandingPageScreenState,
    translationViewState: BibleTranslationSelectionDialogState,
    events: Flow<BibleEffect>,
    onAction: (BibleScreenAction) -> Unit,
    onOpenTranslationsClick: () -> Unit,
    onBibleSelected: (Bible) -> Unit,
    onSearchClick: () -> Unit,
    onTextSizeUpdate: (Size2) -> Unit,
    onToggleDayNight: (Boolean) -> Unit,
    onCardTapped: (DeeplinkCardData, Boolean) -> Unit,
    onHallowClubUpsellCardTapped: (Deeplink) -> Unit,
    onShowLanguageSwitchingDialog: (String) -> Unit,
) {
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // rememberSaveable keeps an open dialog open when the screen is recreated.
    var showTranslations by rememberSaveable { mutableStateOf(false) }
    var showPreferences by rememberSaveable { mutableStateOf(false) }
    // The initial page is read only when the pager state is first created; later jumps go through
    // ScrollToChapter, while the page count lambda keeps following state.chapterCount.
    val pagerState = rememberPagerState(initialPage = state.currentChapterIndex) { state.chapterCount }
    // Shared by the effect and the drawer, so both paths tell the caller first and then show the
    // dialog.
    val openTranslations = {
        onOpenTranslationsClick()
        showTranslations = true
    }

    // Keyed on the flow, so a new events flow restarts collection; the suspending drawer and pager
    // calls below run inside this coroutine.
    LaunchedEffect(events) {
        events.collect { effect ->
            when (effect) {
                is BibleEffect.ShowBibleLanguageDialog -> onShowLanguageSwitchingDialog(effect.languageName)
                BibleEffect.ShowTranslationSelectionDialog -> openTranslations()
                is BibleEffect.TapAudioContent -> onCardTapped(effect.data, effect.isTop)
                is BibleEffect.ScrollToChapter -> {
                    // close() suspends until the drawer has closed, so the jump to the chapter
                    // happens only after that.
                    drawerState.close()
                    pagerState.scrollToPage(effect.index)
                }
            }
        }
    }

    // A page swiped to in the reader becomes the current chapter.
    LaunchedEffect(pagerState.currentPage) {
        // The guard skips daily mode, where no pager is shown, and pages that already match the
        // state. For example, with index 3 a swipe to page 4 sends ChapterOverscroll(4), and no
        // further action follows once the state reports 4.
        if (!state.isDailySelected && pagerState.currentPage != state.currentChapterIndex) {
            onAction(BibleScreenAction.ChapterOverscroll(pagerState.currentPage))
        }
    }

    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                // Picking a daily reading date closes the drawer and still forwards the action;
                // the close is launched because these callbacks cannot suspend.
                WelleNexContent(
                    state = state,
                    onAction = { action ->
                        if (action is BibleScreenAction.SelectDailyReadingDate) scope.launch { drawerState.close() }
                        onAction(action)
                    },
                    onOpenTranslationSelection = openTranslations,
                    onOpenReadingPreferences = { showPreferences = true },
                    onClose = { scope.launch { drawerState.close() } },
                    isDrawerOpen = drawerState.isOpen,
                )
            }
        },
    ) {
        Column(modifier = Modifier.fillMaxSize().background(HallowTheme.colors.background)) {
            // OpenDrawer is handled here by opening the drawer, and it is also passed on to
            // onAction.
            BibleToolbar(
                state = state,
                onAction = { action ->
                    if (action == BibleScreenAction.OpenDrawer) scope.launch { drawerState.open() }
                    onAction(action)
                },
                onOpenSearch = onSearchClick,
            )
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // An error takes precedence over daily mode, and daily mode over the chapter
                // pager.
                when {
                    state.errorFetchingData -> BibleErrorContent(
                        showRetry = true,
                        onRetry = { onAction(BibleScreenAction.RetryLoad) },
                    )
                    state.isDailySelected -> {
                        val daily = state.currentDaily
                        // When the day's readings are missing and not loading, the box stays
                        // empty.
                        if (daily == null) {
                            if (state.isLoadingDailyReadings) CircularProgressIndicator()
                        } else {
                            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                                // The boolean marks the top card (true) and the bottom card
                                // (false), so the tap can be told apart later.
                                daily.topContentDeeplink?.let { ContentCard(it) { onAction(BibleScreenAction.TapContent(it, true)) } }
                                BibleText(daily.html, state.selectedBibleTextSize)
                                daily.bottomContentDeeplink?.let { ContentCard(it) { onAction(BibleScreenAction.TapContent(it, false)) } }
                            }
                        }
                    }
                    else -> HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                        val content = state.chapterContentMap[page]
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                            // A page whose chapter is not yet in chapterContentMap shows a centred
                            // spinner until the content arrives.
                            if (content == null) {
                                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                            } else {
                                // Each page gets its own scroll state, so scrolling one chapter
                                // doesn't move another.
                                Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                                    BibleText(content, state.selectedBibleTextSize)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Choosing a translation reports it and closes the dialog; dismissing only closes it.
    if (showTranslations) {
        BibleTranslationSelectionDialogV2(
            state = translationViewState,
            onSelectTranslation = {
                onBibleSelected(it)
                showTranslations = false
            },
            onDismiss = { showTranslations = false },
        )
    }
    // Changing the text size or dark mode leaves this dialog open; only dismissing hides it.
    if (showPreferences) {
        BibleReadingPreferencesDialog(
            selectedTextSize = state.selectedBibleTextSize,
            isDarkMode = state.isDarkMode,
            onSelectTextSize = onTextSizeUpdate,
            onToggleDarkMode = onToggleDayNight,
            onDismiss = { showPreferences = false },
        )
    }
}

@Composable
private fun BibleText(html: String, size: Size2) {
    // Maps each reader size to a body style: SMALL to bodyM, MEDIUM to bodyL, LARGE to bodyXl.
    val style = when (size) {
        Size2.SMALL -> HallowTheme.typography.bodyM
        Size2.MEDIUM -> HallowTheme.typography.bodyL
        Size2.LARGE -> HallowTheme.typography.bodyXl
    }
    // fromHtml turns the chapter markup into styled text, so the tags are never shown as raw text.
    Text(
        text = AnnotatedString.fromHtml(html),
        style = style,
        color = HallowTheme.colors.textPrimary,
        modifier = Modifier.fillMaxWidth().padding(HallowTheme.dimens.screenPadding()),
    )
}

@Composable
private fun ContentCard(data: DeeplinkCardData, onClick: () -> Unit) {
    // The whole card is one click target with the title and description stacked inside.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(HallowTheme.dimens.screenPadding()),
    ) {
        Text(text = data.title, style = HallowTheme.typography.titleS, color = HallowTheme.colors.textPrimary)
        Text(text = data.description, style = HallowTheme.typography.bodyS, color = HallowTheme.colors.textSecondary)
    }
}
