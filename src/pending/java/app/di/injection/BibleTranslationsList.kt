/*
 * Shows a screen that lists Bible translations from a DialogState under a top bar.
 * BibleTranslationsList keeps the list scroll state, a coroutine scope and the Bible whose detail
 * dialog is open, and hands them to the body. The body builds the rows through the bibleList
 * extension and shows a detail dialog while that Bible is set. Tapping a row passes the Bible to
 * the caller, which owns the chosen translation through state.selectedBible, then scrolls the list
 * back to the top.
 */
package app.di.injection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.models.bible.Bible
import components.HallowTopBar as HallowTopAppBar
import components.ScaffoldContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.HallowTheme
import androidx.compose.ui.res.stringResource

@Composable
fun BibleTranslationsList(
    state: DialogState,
    onSelectTranslation: (Bible) -> Unit,
    modifier: Modifier = Modifier,
    onNavigateUp: () -> Unit,
) {
    val listState = rememberLazyListState()
    // The scope is tied to this composition and is needed because scrollToItem suspends and cannot
    // run directly from a click handler.
    val coroutineScope = rememberCoroutineScope()
    // Holds the Bible whose details dialog is open, not the chosen translation; null means no
    // dialog is shown.
    var selectedBible by remember { mutableStateOf<Bible?>(null) }

    ScaffoldContent(
        modifier = modifier,
        topBar = {
            BibleSelectionTitle(onNavigateUp = onNavigateUp)
        },
        content = { paddingValues ->
            BibleTranslationsBody(
                listState = listState,
                state = state,
                onSelectTranslation = onSelectTranslation,
                coroutineScope = coroutineScope,
                selectedBible = selectedBible,
                onSelectedBibleChange = { selectedBible = it },
                contentPadding = paddingValues,
            )
        },
    )
}

@Composable
private fun BibleSelectionTitle(onNavigateUp: () -> Unit) {
    HallowTopAppBar(
        onNavigateUp = onNavigateUp,
        title = stringResource(R.string.bible_selection_title),
    )
}

@Composable
private fun BibleTranslationsBody(
    listState: LazyListState,
    state: DialogState,
    onSelectTranslation: (Bible) -> Unit,
    coroutineScope: CoroutineScope,
    selectedBible: Bible?,
    onSelectedBibleChange: (Bible?) -> Unit,
    contentPadding: PaddingValues,
) {
    // The scaffold's contentPadding keeps the first rows clear of the top bar, and
    // navigationBarsPadding keeps the last rows above the system navigation bar.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .navigationBarsPadding(),
        state = listState,
        contentPadding = contentPadding,
    ) {
        bibleList(
            state = state,
            onSelectTranslation = onSelectTranslation,
            coroutineScope = coroutineScope,
            listState = listState,
            onSelectedBibleChange = onSelectedBibleChange,
        )
    }
    // The dialog is composed next to the list whenever a Bible is set, and dismissing it resets
    // the value to null, which removes it.
    selectedBible?.let { bible ->
        BibleTranslationDetailDialog(bible = bible, onDismiss = { onSelectedBibleChange(null) })
    }
}

private fun LazyListScope.bibleList(
    state: DialogState,
    onSelectTranslation: (Bible) -> Unit,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    onSelectedBibleChange: (Bible?) -> Unit,
) {
    // These two fixed items always come before the state items, so index 0 is the divider and
    // scrolling to index 0 returns to the very top of the screen.
    item {
        dividerItem()
    }
    item {
        suggestedTitleItem()
    }
    // Keys from ListItem::key let animateItem follow rows when the list changes, and they must be
    // unique, since LazyColumn rejects duplicate keys.
    items(
        items = state.items,
        key = DialogState.ListItem::key,
    ) { item ->
        when (item) {
            is DialogState.OtherBiblesHeaderItem -> {
                // The header carries animateItem too, so it moves smoothly along with the rows
                // around it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .animateItem(),
                ) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = HallowTheme.colors.divider,
                    )
                    Text(
                        text = stringResource(R.string.bible_books_section_title_other),
                        modifier = Modifier.padding(16.dp),
                        color = HallowTheme.colors.secondaryText,
                        style = HallowTheme.typography.sectionTitle,
                    )
                }
            }
            else -> {
                // Every item that is not the header is assumed to be a BibleItem, and any other
                // ListItem subtype would fail this cast.
                val bible = (item as DialogState.BibleItem).bible
                // Only a BibleTranslation carries an availability flag, and any other Bible counts
                // as available, so a BibleTranslation with available false shows as coming soon.
                val isAvailable = (bible as? BibleTranslations.BibleTranslation)?.available ?: true
                // Rows are matched by id, not by object identity, so a reloaded copy of the chosen
                // Bible is still highlighted.
                val isSelected = state.selectedBible?.id == bible.id
                BibleTranslationItem(
                    title = bible.name,
                    language = bible.language,
                    languageLocalized = bible.fullLanguageName,
                    description = bible.description,
                    isSelected = isSelected,
                    isComingSoon = !isAvailable,
                    onClick = {
                        onSelectTranslation(bible)
                        // Jump back to the top of the list once a translation is picked
                        coroutineScope.launch { listState.scrollToItem(index = 0, scrollOffset = 0) }
                    },
                    modifier = Modifier.animateItem(),
                    onShowMore = { onSelectedBibleChange(bible) },
                )
            }
        }
    }
}
