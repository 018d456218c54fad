/*
 * Shows an admin screen for picking icebreakers from a suggested list and, when there is one, a
 * custom list, with a save button in the toolbar and a dialog about unsaved changes. The view
 * model supplies the screen state and one-shot dismiss events. The entry composable forwards every
 * user action to the view model's onAction and turns each consumed event into the onBack or
 * onSaved callback. Rendering flows down from the content composable to one section per list and
 * one check row per icebreaker, and each row sends a toggle action that carries its item.
 */
package community.icebreaker

import md.LocalAnalyticsTracker as LocalEventLogger
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.community.Icebreaker
import norvitra.NeutralSmallButton
import components.CenteredToolbarWithBackButton
import components.HallowAlertDialog
import components.HallowCheckRow
import components.HallowScaffold
import di2.LocalViewModelFactory
import theme.HallowTheme

@Composable
fun SelectIcebreakerScreen(
    onBack: () -> Unit,
    onSaved: () -> Unit,
    viewModel: SelectIcebreakerViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // The events LiveData is observed as Compose state, which is null until the view model posts a
    // value.
    val dismissReasonEvent by viewModel.events.observeAsState()
    val tracker = LocalEventLogger.current

    // Keyed on the event object, so the effect runs again only when a new event instance arrives.
    // The safe calls mean a null event, or a null result from consumeContent, does nothing.
    LaunchedEffect(dismissReasonEvent) {
        dismissReasonEvent?.consumeContent()?.let {
            when (it) {
                // Reasons are matched against their INSTANCE values, and any other reason falls to
                // else and is ignored.
                DismissReason.Back.INSTANCE -> onBack()
                DismissReason.Saved.INSTANCE -> onSaved()
                else -> Unit
            }
        }
    }

    // Keyed on Unit, so the screen event is logged once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        tracker.get().logScreenEvent("admin_icebreaker_selection")
    }

    SelectIceBreakerContent(state = viewModel.state, onAction = viewModel::onAction)
}

@Composable
private fun SelectIceBreakerContent(
    state: SelectIcebreakerScreenState,
    modifier: Modifier = Modifier,
    onAction: (SelectIcebreakerAction) -> Unit = {},
) {
    // The toolbar back button sends BackPressed instead of calling onBack, so leaving the screen
    // happens only after the view model emits a Back event.
    HallowScaffold(
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(
                onBackClick = { onAction(SelectIcebreakerAction.BackPressed) },
                actions = {
                    NeutralSmallButton(
                        text = stringResource(R.string.general_word_save),
                        isEnabled = state.isSaveEnabled,
                        isLoading = state.isSaving,
                        onClick = { onAction(SelectIcebreakerAction.Save) }
                    )
                },
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = HallowTheme.dimens.horizontalPadding)
                    .padding(horizontal = HallowTheme.dimens.spacingSmall),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingLarge),
            ) {
                Text(
                    text = stringResource(R.string.community_icebreaker_select_three),
                    modifier = Modifier.padding(vertical = HallowTheme.dimens.spacingTiny),
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.bodyMedium,
                )

                // The suggested section only shows its title when there are custom icebreakers too
                IcebreakerSection(
                    icebreakers = state.suggestedIcebreakers,
                    selectedIds = state.selectedIcebreakerIds,
                    title = stringResource(R.string.community_icebreaker_suggested),
                    enabled = state.customIcebreakers.isNotEmpty(),
                    onAction = onAction,
                )

                // With no custom icebreakers this section is left out entirely, and the suggested
                // section above is drawn without its title.
                if (state.customIcebreakers.isNotEmpty()) {
                    IcebreakerSection(
                        icebreakers = state.customIcebreakers,
                        selectedIds = state.selectedIcebreakerIds,
                        title = stringResource(R.string.community_icebreaker_custom),
                        enabled = true,
                        onAction = onAction,
                    )
                }
            }
        }
    )
    // The dialog is drawn outside the scaffold. Confirm sends DiscardChanges, while both the
    // cancel button and a dismiss request send DismissUnsavedChangesDialog.
    if (state.isUnsavedChangesDialogVisible) {
        HallowAlertDialog(
            title = stringResource(R.string.welcome_message_popup_message),
            confirmText = stringResource(R.string.welcome_message_popup_yes_leave),
            onConfirm = { onAction(SelectIcebreakerAction.DiscardChanges) },
            dismissText = stringResource(id = R.string.general_word_cancel),
            onDismiss = { onAction(SelectIcebreakerAction.DismissUnsavedChangesDialog) },
            onDismissRequest = { onAction(SelectIcebreakerAction.DismissUnsavedChangesDialog) },
            icon = null,
        )
    }
}

/**
 * Draws an optional header row and then one check row per icebreaker. The enabled flag only
 * controls the header row with its title and trailingContent, so the items are shown either way.
 * trailingContent defaults to nothing, and neither call in this file passes one.
 */
@Composable
private fun IcebreakerSection(
    icebreakers: List<Icebreaker>,
    selectedIds: Set<Int>,
    title: String,
    enabled: Boolean,
    onAction: (SelectIcebreakerAction) -> Unit,
    modifier: Modifier = Modifier,
    trailingContent: @Composable () -> Unit = {},
) {
    Column(modifier = modifier.padding(bottom = HallowTheme.dimens.spacingMedium)) {
        if (enabled) {
            Row(
                modifier = Modifier.padding(vertical = HallowTheme.dimens.spacingTiny),
                horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingSmall),
            ) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = HallowTheme.colors.textSecondary,
                    style = HallowTheme.typography.titleSmall,
                )
                trailingContent()
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingMedium)) {
            icebreakers.forEach { item ->
                val selected = selectedIds.contains(item.id)
                IcebreakerItem(
                    icebreaker = item,
                    selected = selected,
                    onSelected = { onAction(SelectIcebreakerAction.ToggleIcebreaker(item)) }
                )
            }
        }
    }
}

/**
 * Maps one icebreaker's text and selection onto a HallowCheckRow and passes its click callback
 * through unchanged.
 */
@Composable
private fun IcebreakerItem(
    icebreaker: Icebreaker,
    selected: Boolean,
    onSelected: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    HallowCheckRow(
        text = icebreaker.text,
        checked = selected,
        modifier = modifier,
        onClick = onSelected,
    )
}
