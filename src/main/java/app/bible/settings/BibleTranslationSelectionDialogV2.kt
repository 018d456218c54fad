/*
 * Shows a modal bottom sheet that lists Bible translations grouped under language headers and
 * passes the tapped translation to a callback. The sheet walks the prepared state.items list in
 * order, drawing a section header for each LanguageHeaderItem and a row for each BibleItem. Rows
 * mark selection by matching ids against state.selectedBible, and use isUnavailable to flag
 * coming-soon entries. The caller owns the state, the selection handling and dismissal.
 */
package app.bible.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.models.bible.Bible
import androidx.compose.material3.ModalBottomSheet as HallowModalBottomSheet
import androidx.compose.foundation.layout.navigationBarsPadding
import theme.HallowTheme

/**
 * Full name and availability exist only on BibleTranslations.BibleTranslation, so any other Bible
 * falls back to its name for translationName and is never shown as coming soon.
 */
@Composable
private fun BibleItemRow(
    bible: Bible,
    isSelected: Boolean,
    onSelect: (Bible) -> Unit,
    modifier: Modifier = Modifier
) {
    BibleTranslationItemV2(
        title = bible.name,
        translationName = (bible as? BibleTranslations.BibleTranslation)?.fullName ?: bible.name,
        description = bible.description,
        isSelected = isSelected,
        isComingSoon = isUnavailable(bible),
        onClick = { onSelect(bible) },
        modifier = modifier,
    )
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun BibleTranslationSelectionDialogV2(
    state: BibleTranslationSelectionDialogState,
    onSelectTranslation: (Bible) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both states are remembered, so the sheet position and the scroll offset survive
    // recomposition.
    val modalSheetState = rememberModalBottomSheetState()
    val lazyListState = rememberLazyListState()

    HallowModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = modalSheetState,
    ) {
        Text(
            text = stringResource(R.string.bible_selection_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = HallowTheme.dimens.medium),
            color = HallowTheme.colors.primaryText,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.body,
        )

        // Applying navigationBarsPadding after the horizontal padding keeps the last rows clear of
        // the system navigation bar.
        LazyColumn(
            modifier = (
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = HallowTheme.dimens.medium)
            ).navigationBarsPadding(),
            state = lazyListState,
        ) {
            // Stable keys from item.key keep each row's identity when the list changes, which
            // animateItem depends on; LazyColumn throws if two items share a key.
            itemsIndexed(
                items = state.items,
                key = { _, item -> item.key },
            ) { index, item ->
                when (item) {
                    is BibleTranslationSelectionDialogState.LanguageHeaderItem -> {
                        // Divider only above the second language section
                        if (index > 0 && state.items.take(index).count { it is BibleTranslationSelectionDialogState.LanguageHeaderItem } == 1) {
                            // Example: for items [header A, bible, header B, bible, header C],
                            // header B at index 2 has one header before it, so it gets the
                            // divider. Header C has two before it, so it gets none. Header A at
                            // index 0 also gets none. The prefix is rescanned for every header, so
                            // the cost grows with the index.
                            Divider(
                                modifier = Modifier.padding(top = HallowTheme.dimens.small),
                                color = HallowTheme.colors.divider
                            )
                        }
                        LanguageSectionHeader(
                            text = item.languageName,
                        )
                    }
                    is BibleTranslationSelectionDialogState.BibleItem -> {
                        BibleItemRow(
                            bible = item.bible,
                            isSelected = state.selectedBible?.id == item.bible.id,
                            onSelect = onSelectTranslation,
                            modifier = Modifier
                                .animateItem()
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun LanguageSectionHeader(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = HallowTheme.dimens.medium,
                top = HallowTheme.dimens.small,
                bottom = HallowTheme.dimens.medium,
            ),
        color = HallowTheme.colors.sectionHeader,
        style = HallowTheme.typography.body
    )
}

/**
 * A failed cast yields null, and null is not equal to true, so only a BibleTranslation whose
 * available is false counts as unavailable.
 */
private fun isUnavailable(bible: Bible): Boolean =
    (bible as? BibleTranslations.BibleTranslation)?.available?.not() == true
