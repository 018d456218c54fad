/*
 * Draws the intention picker from IntentionsSelectorScreenState and sends every choice as an
 * IntentionSelectionEvent. When showAddIntentionScreen is set, the whole screen becomes
 * AddIntentionScreen, whose actions go to onAddIntentionAction instead. Otherwise the loading
 * state picks a spinner, a retry view or the list of pages, each drawn by PageRow. The bottom
 * buttons stay in place in every loading state.
 */
package app.hallow.android.scenes.community.intentions.selector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.scenes.community.intentions.add.AddIntentionActions
import app.hallow.android.scenes.community.intentions.add.AddIntentionScreen
import components.FailedToLoadContent
import components.HallowScaffold
import components.HallowTopBar
import intentions2.AddIntentionScreenState
import norvitra.HallowPrimaryButton
import norvitra.ToolbarTextButton
import theme.HallowTheme

/**
 * Picking the intentions to pray for: the list with a check per intention and an add row, then
 * pray for the selected ones or for all. While the state asks for it, the add-intention screen
 * stands in place of the list.
 */
@Composable
fun IntentionsSelectorScreen(
    state: IntentionsSelectorScreenState,
    addIntentionState: AddIntentionScreenState,
    onDismiss: () -> Unit,
    onAction: (IntentionSelectionEvent) -> Unit,
    onAddIntentionAction: (AddIntentionActions) -> Unit,
) {
    // Returning early skips the scaffold entirely. Closing the composer sends ResetState rather
    // than onDismiss, so the selector itself stays open.
    if (state.showAddIntentionScreen) {
        AddIntentionScreen(addIntentionState, onAddIntentionAction, onClose = { onAction(IntentionSelectionEvent.ResetState) })
        return
    }
    HallowScaffold(topBar = { HallowTopBar(onBack = onDismiss, title = stringResource(R.string.pray_for_an_intention)) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Box(Modifier.weight(1f).fillMaxWidth()) {
                when (state.loadingState) {
                    // Unloaded and Loading look the same: a centred spinner.
                    IntentionsSelectorScreenState.LoadingState.Unloaded,
                    IntentionsSelectorScreenState.LoadingState.Loading ->
                        CircularProgressIndicator(Modifier.align(Alignment.Center))

                    // Retry sends ReloadIntentions.
                    IntentionsSelectorScreenState.LoadingState.FailedToLoad ->
                        FailedToLoadContent(onAction = { onAction(IntentionSelectionEvent.ReloadIntentions) })

                    IntentionsSelectorScreenState.LoadingState.Loaded -> LazyColumn {
                        // The index is ignored and no key is given, so rows are identified by
                        // position.
                        itemsIndexed(state.pages) { _, page -> PageRow(page, state, onAction) }
                    }
                }
            }
            Column(
                Modifier.fillMaxWidth().padding(HallowTheme.dimens.horizontalPadding),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
            ) {
                // The button is enabled with at least one selection, or when the state allows
                // confirming with none. For example, selectedCount 0 with
                // showSaveIfNoSelectedIntentions false leaves it disabled.
                HallowPrimaryButton(
                    stringResource(R.string.pray_for_intention),
                    onClick = { onAction(IntentionSelectionEvent.ConfirmPrayer) },
                    enabled = state.selectedCount > 0 || state.showSaveIfNoSelectedIntentions,
                )
                // Pray for all is offered only once content has loaded.
                if (state.hasLoadedContent) {
                    ToolbarTextButton(stringResource(R.string.intentions_pray_for_all), onClick = {
                        onAction(IntentionSelectionEvent.ConfirmPrayForAll)
                    })
                }
            }
        }
    }
}

/**
 * Draws one list entry according to its kind.
 */
@Composable
private fun PageRow(
    page: IntentionListItem,
    state: IntentionsSelectorScreenState,
    onAction: (IntentionSelectionEvent) -> Unit,
) {
    // rowModifier is chained after clickable, so the padding is part of the tap area.
    val rowModifier = Modifier.fillMaxWidth()
        .padding(horizontal = HallowTheme.dimens.horizontalPadding, vertical = HallowTheme.dimens.textSpacing)
    when (page) {
        is IntentionListItem.Intention -> Row(
            Modifier.clickable { onAction(IntentionSelectionEvent.ToggleIntention(page.intention)) }.then(rowModifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(page.intention.user.name, color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.caption)
                Text(page.intention.text, color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.body)
            }
            // The box is checked if either the item's own flag or the state's id set says so. With
            // page.selected true, it stays checked whatever selectedIntentionIds holds. The new
            // checked value is ignored; the checkbox sends the same toggle as a row tap.
            Checkbox(
                checked = page.selected || page.intention.id in state.selectedIntentionIds,
                onCheckedChange = { onAction(IntentionSelectionEvent.ToggleIntention(page.intention)) },
            )
        }

        is IntentionListItem.AddIntentionItem -> Text(
            stringResource(R.string.intentions_add_an_intention),
            Modifier.clickable { onAction(IntentionSelectionEvent.AddIntentionTapped) }.then(rowModifier),
            color = HallowTheme.colors.accent,
            style = HallowTheme.typography.subtitle,
        )

        // Separator and placeholder are singletons, matched by equality rather than by type.
        IntentionListItem.SeparatorItem -> HorizontalDivider()
        IntentionListItem.PlaceholderItem -> Box(rowModifier) { CircularProgressIndicator(Modifier.align(Alignment.Center)) }
    }
}
