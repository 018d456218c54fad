/*
 * Builds a drawer that lists an optional today's readings entry followed by the books of the
 * loaded Bible. Each entry can expand into a grid of chapters or a list of reading dates.
 * WelleNexContent keeps one saveable selection key, either the daily key or a book id, so at most
 * one entry is expanded at a time. Header taps toggle that key, while chapter and date taps go out
 * as BibleScreenAction values through onAction. When the daily entry is present it is list item 0,
 * so every scroll adds one to a book's index.
 */
package wellenex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bible.settings.BibleSettingsDialog
import app.hallow.android.R
import app.hallow.android.models.bible.BibleBook
import bible.BibleLandingPageScreenState
import bible.BibleScreenAction
import components.debounceClickable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import norvitra.IconButtonSize
import norvitra.transparentPrimaryIconButton
import theme.HallowTheme

/**
 * Minimum cell width in ChapterGrid, also used as every cell's height. Cells are therefore at
 * least square unless the grid is narrower than one cell, where the single forced column shrinks
 * below this width.
 */
private val ChapterCellMinWidth = 50.dp

/**
 * Drawer body that owns the expanded-entry selection, the settings dialog flag and the list scroll
 * position. It reads book, chapter and daily-reading data only from state and reports choices
 * upward.
 */
@Composable
internal fun WelleNexContent(
    state: BibleLandingPageScreenState,
    onAction: (BibleScreenAction) -> Unit,
    onOpenTranslationSelection: () -> Unit,
    onOpenReadingPreferences: () -> Unit,
    onClose: () -> Unit,
    isDrawerOpen: Boolean,
    modifier: Modifier = Modifier,
) {
    // Seeded from state only on first composition and restored after recreation, so later state
    // changes do not move the expansion. The literal "daily_readings" must match the key tested in
    // the daily item's callbacks below.
    val currentSelection = rememberSaveable {
        mutableStateOf(if (state.isDailySelected) "daily_readings" else state.currentBook?.id)
    }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Scroll to the current entry when the drawer opens; collapse the selection once it has closed.
    LaunchedEffect(isDrawerOpen) {
        if (isDrawerOpen) {
            if (state.isDailySelected) {
                listState.animateScrollToItem(0)
            } else {
                // Returns without scrolling when no Bible is loaded or the current book is not in
                // its list, because indexOfFirst yields -1.
                val books = state.bible?.books ?: return@LaunchedEffect
                val index = books.indexOfFirst { it.id == state.currentBook?.id }
                if (index == -1) return@LaunchedEffect
                // For example, if the current book is at index 4 and daily readings exist, the
                // scroll target is list item 5.
                val offset = if (state.haveDailyReadings) 1 else 0
                listState.animateScrollToItem(index + offset)
            }
        } else {
            // The effect is keyed on isDrawerOpen, so reopening within these 700 ms cancels this
            // coroutine and the expanded entry is kept.
            delay(700)
            currentSelection.value = null
        }
    }

    // Whether the settings dialog is shown; saveable, so an open dialog survives recreation.
    var isTranslationSheetOpen by rememberSaveable { mutableStateOf(false) }

    // Each dialog callback clears the flag before calling out, so choosing either option also
    // dismisses the dialog.
    if (isTranslationSheetOpen) {
        BibleSettingsDialog(
            translationName = state.bible?.name,
            iconRes = state.bible?.languageIconRes,
            onOpenTranslationSelection = {
                isTranslationSheetOpen = false
                onOpenTranslationSelection()
            },
            onOpenReadingPreferences = {
                isTranslationSheetOpen = false
                onOpenReadingPreferences()
            },
            onDismiss = { isTranslationSheetOpen = false },
        )
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(HallowTheme.colors.surface)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.Start,
    ) {
        WelleNexHeader(
            onOpenSettings = { isTranslationSheetOpen = true },
            onClose = onClose,
        )
        // Shares listState with the drawer-open effect and the header-tap scroll, so either can
        // move this list.
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            if (state.haveDailyReadings) {
                // The item key and the selection value share the same literal, which keeps this
                // entry's identity stable across recompositions.
                item(key = "daily_readings") {
                    // Tapping the header toggles between expanded and collapsed. Expanding it
                    // replaces any book selection, because currentSelection holds only one key.
                    DailyReadingsCollapsibleItem(
                        dates = state.dailyReadingDateLabels,
                        isCurrent = state.isDailySelected,
                        chapterIndex = state.currentChapterIndex,
                        expanded = currentSelection.value == "daily_readings",
                        onHeaderClick = {
                            currentSelection.value =
                                if (currentSelection.value == "daily_readings") null
                                else "daily_readings"
                        },
                        onChapterClick = { chapterIndex: Int ->
                            onAction(
                                BibleScreenAction.SelectDailyReadingDate(
                                    index = chapterIndex,
                                ),
                            )
                        },
                    )
                }
            }

            // Without a loaded Bible no book rows appear, and only the daily entry can show.
            val books = state.bible?.books ?: emptyList()
            // Keyed by book id, so item state follows the book rather than its position if the
            // list changes.
            itemsIndexed(books, key = { _, book -> book.id }) { index, book ->
                val isCurrent = !state.isDailySelected && book.id == state.currentBook?.id
                val expanded = currentSelection.value == book.id

                // The book's index is captured here for the scroll; chapter taps send the book
                // with the zero-based chapter index.
                CollapsibleBookItem(
                    book = book,
                    isCurrent = isCurrent,
                    chapterIndex = state.currentChapterIndex,
                    expanded = expanded,
                    onHeaderClick = {
                        val wasExpanded = currentSelection.value == book.id
                        currentSelection.value = if (!wasExpanded) book.id else null
                        if (!wasExpanded) {
                            val dailyReadingsOffset = if (state.haveDailyReadings) 1 else 0
                            // Launched in the composition's scope instead of inside the click, so
                            // the delayed scroll can run after the handler returns.
                            coroutineScope.launch {
                                delay(100)
                                listState.animateScrollToItem(index + dailyReadingsOffset)
                            }
                        }
                    },
                    onChapterClick = { chapterIndex: Int ->
                        onAction(
                            BibleScreenAction.SelectBookChapter(
                                book = book,
                                chapterIndex = chapterIndex,
                            ),
                        )
                    },
                )
            }
        }
    }
}

/**
 * Title row: the text takes all remaining width through weight, leaving the settings and close
 * buttons at their own size on the end side.
 */
@Composable
private fun WelleNexHeader(
    onOpenSettings: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = HallowTheme.dimens.medium,
                top = HallowTheme.dimens.large,
                end = HallowTheme.dimens.small,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.bible_books_title),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = HallowTheme.dimens.small),
            color = HallowTheme.colors.onSurface,
            style = HallowTheme.typography.title,
        )
        transparentPrimaryIconButton(
            icon = R.drawable.ic_settings_new,
            size = IconButtonSize.Medium,
            contentDescription = stringResource(R.string.settings_title),
            onClick = onOpenSettings,
        )
        transparentPrimaryIconButton(
            icon = R.drawable.ic_close,
            size = IconButtonSize.Medium,
            contentDescription = stringResource(R.string.general_word_close),
            onClick = onClose,
        )
    }
}

/**
 * Header row with the book name and a chevron, tinted brighter when the book is current. The
 * chapter grid below animates in and out with expanded.
 */
@Composable
private fun CollapsibleBookItem(
    book: BibleBook,
    isCurrent: Boolean,
    chapterIndex: Int,
    expanded: Boolean,
    onHeaderClick: () -> Unit,
    onChapterClick: (chapterIndex: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .debounceClickable(onClick = onHeaderClick)
                .padding(
                    horizontal = HallowTheme.dimens.medium,
                    vertical = HallowTheme.dimens.small,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = book.name,
                modifier = Modifier.weight(1f, fill = true),
                color = if (isCurrent) HallowTheme.colors.onSurface
                else HallowTheme.colors.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.title,
            )
            Icon(
                painter = painterResource(
                    if (expanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = if (isCurrent) HallowTheme.colors.onSurface
                else HallowTheme.colors.onSurfaceVariant,
            )
        }
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // Passing -1 for a book that is not current means no cell matches, since grid indices
            // start at 0.
            ChapterGrid(
                chapterCount = book.chapterCount,
                selectedChapter = if (isCurrent) chapterIndex else -1,
                onChapterClick = onChapterClick,
                modifier = Modifier
                    .padding(
                        horizontal = HallowTheme.dimens.medium,
                        vertical = HallowTheme.dimens.xxxSmall,
                    ),
            )
        }
    }
}

/**
 * Lays out chapter buttons as plain rows of equal-width cells instead of a lazy grid, because the
 * grid sits inside an item of the outer LazyColumn. The cell width comes from the measured width,
 * so it adapts to the drawer size.
 */
@Composable
private fun ChapterGrid(
    chapterCount: Int,
    selectedChapter: Int,
    onChapterClick: (chapterIndex: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = HallowTheme.dimens.xSmall
    val verticalSpacing = HallowTheme.dimens.small
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Fit as many cells of at least the minimum width as the available width allows.
        val columns = maxOf(1, ((maxWidth + spacing) / (ChapterCellMinWidth + spacing)).toInt())
        // Spreads the leftover width evenly. In the example above, (300 − 4·8)/5 = 53.6 dp per
        // cell.
        val cellWidth = (maxWidth - spacing * (columns - 1)) / columns
        // Ceiling division. For example, 50 chapters in 5 columns give 10 rows, and 52 chapters
        // give 11 rows, the last holding two cells.
        val rows = (chapterCount + columns - 1) / columns

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            for (row in 0 until rows) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                ) {
                    for (col in 0 until columns) {
                        // Row-major, zero-based position; the label shows position plus one, so
                        // index 0 reads "1".
                        val index = row * columns + col
                        if (index < chapterCount) {
                            ChapterGridItem(
                                label = (index + 1).toString(),
                                selected = index == selectedChapter,
                                onClick = { onChapterClick(index) },
                                modifier = Modifier.size(width = cellWidth, height = ChapterCellMinWidth),
                            )
                        } else {
                            // Fills the unused slots of the last row so its cells stay in line
                            // with the columns above.
                            Spacer(modifier = Modifier.size(width = cellWidth, height = ChapterCellMinWidth))
                        }
                    }
                }
            }
        }
    }
}

/**
 * A fixed-size chapter cell. Clipping comes before the background so the selected fill takes the
 * rounded shape. The click is applied before wrapContentSize, so the whole cell is tappable while
 * the text is centred within it.
 */
@Composable
private fun ChapterGridItem(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val textColor =
        if (selected) HallowTheme.colors.inverseOnSurface
        else HallowTheme.colors.onSurface
    val textStyle = HallowTheme.typography.body

    Text(
        text = label,
        modifier = modifier
            .clip(HallowTheme.shapes.small)
            .then(
                if (selected) Modifier.background(HallowTheme.colors.onSurface)
                else Modifier
            )
            .debounceClickable(onClick = onClick)
            .wrapContentSize(Alignment.Center),
        color = textColor,
        textAlign = TextAlign.Center,
        style = textStyle,
    )
}

/**
 * Same header-and-expand layout as a book item. The title comes from a string resource, and the
 * body is a vertical list of date labels instead of a grid.
 */
@Composable
private fun DailyReadingsCollapsibleItem(
    dates: List<String>,
    isCurrent: Boolean,
    chapterIndex: Int,
    expanded: Boolean,
    onHeaderClick: () -> Unit,
    onChapterClick: (chapterIndex: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .debounceClickable(onClick = onHeaderClick)
                .padding(
                    horizontal = HallowTheme.dimens.medium,
                    vertical = HallowTheme.dimens.small,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.todays_readings),
                modifier = Modifier.weight(1f, fill = true),
                color = if (isCurrent) HallowTheme.colors.onSurface
                else HallowTheme.colors.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.title,
            )
            Icon(
                painter = painterResource(
                    if (expanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = if (isCurrent) HallowTheme.colors.onSurface
                else HallowTheme.colors.onSurfaceVariant,
            )
        }
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // As with books, -1 leaves every date unselected when daily readings are not the
            // current source.
            DailyReadingsList(
                dates = dates,
                selectedIndex = if (isCurrent) chapterIndex else -1,
                onClick = onChapterClick,
                modifier = Modifier
                    .padding(
                        horizontal = HallowTheme.dimens.xSmall,
                        vertical = HallowTheme.dimens.xxxSmall,
                    ),
            )
        }
    }
}

/**
 * One full-width, tappable row per date label, reporting the row's position through onClick.
 */
@Composable
private fun DailyReadingsList(
    dates: List<String>,
    selectedIndex: Int,
    onClick: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Middle position by integer division: 3 dates give 1 and 4 dates give 2. With no dates the
    // loop below does not run.
    val centerIndex = dates.size / 2
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.xxSmall),
    ) {
        dates.forEachIndexed { index, label ->
            val selected = index == selectedIndex
            // Selection is checked first, so a selected middle row shows the inverse colour rather
            // than the middle-row emphasis.
            val textColor = when {
                selected -> HallowTheme.colors.inverseOnSurface
                index == centerIndex -> HallowTheme.colors.onSurface
                else -> HallowTheme.colors.onSurfaceVariant
            }
            // Clip, then background, then click, then padding, so the rounded fill and the tap
            // area both cover the padded row.
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(HallowTheme.shapes.small)
                    .then(
                        if (selected) Modifier.background(HallowTheme.colors.onSurface)
                        else Modifier
                    )
                    .debounceClickable(onClick = { onClick(index) })
                    .padding(
                        horizontal = HallowTheme.dimens.small,
                        vertical = HallowTheme.dimens.small,
                    ),
                color = textColor,
                style = HallowTheme.typography.body,
            )
        }
    }
}
