/*
 * Shows one intention's text and how long ago it was created, with a shimmering placeholder while
 * loading and an options dialog that offers deletion. The public composable takes a view model,
 * watches its one-off events so that a close event navigates back, and passes the view model's
 * state and its onAction handler to a private overload. That overload draws only from the state
 * object and reports menu, dismiss and delete taps upward as ListIntention values. As a result,
 * loading, menu visibility and deletion are all changed in the view model and never here.
 */
package app.intention

import md.LocalAnalyticsTracker as LocalEventLogger
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import norvitra.IconButtonSize
import norvitra.TransparentPrimaryIconButton
import com.valentinilk.shimmer.shimmer
import components.CenteredToolbarWithBackButton
import components.ColorTokens
import components.DraggableOptionsDialog
import components.HallowScaffold
import components.defaultOptionRow
import formatting.formatTimeAgo
import theme.HallowTheme
import di2.LocalViewModelFactory

/**
 * The default view model comes from the factory in LocalViewModelFactory, and callers can pass
 * their own instance instead. The same onBackClick handles both the toolbar back arrow and the
 * CloseIntention event.
 */
@Composable
fun IntentionDetailScreen(
    viewModel: IntentionDetailsViewModel = viewModel(factory = LocalViewModelFactory.current),
    onBackClick: () -> Unit
) {
    // observeAsState yields null until the LiveData emits, so the effect below must accept a null
    // event.
    val detailEvent by viewModel.events.observeAsState()
    // Handle one-off events from the view model.
    LaunchedEffect(detailEvent) {
        // Only a non-null result of consumeContent is acted on; a null event or null content does
        // nothing.
        detailEvent?.consumeContent()?.let {
            // Only DialogIntention.CloseIntention has a branch, so any other value passes through
            // with no effect.
            when (it) {
                is DialogIntention.CloseIntention -> {
                    onBackClick.invoke()
                }
            }
        }
    }
    // Kotlin selects the private overload here because of the state and onAction parameters.
    IntentionDetailScreen(
        onBackClick = onBackClick,
        state = viewModel.state,
        onAction = viewModel::onAction
    )
}

/**
 * Reads the given state without changing it, so each recomposition shows whatever the view model
 * last published.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun IntentionDetailScreen(
    onBackClick: () -> Unit,
    state: IntentionDetailScreenState,
    modifier: Modifier = Modifier,
    onAction: (ListIntention) -> Unit
) {
    val eventLogger = LocalEventLogger.current

    HallowScaffold(
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(onBackClick = onBackClick) {
                // This only logs and forwards the tap; the view model then shows the options dialog
                // (state.showOptionsMenu), where state.isEditIntentionOptionAvailable allows it.
                TransparentPrimaryIconButton(
                    icon = ColorTokens.moreMenuIcon(),
                    size = IconButtonSize.Small,
                    contentDescription = stringResource(R.string.button_description_more_menu),
                    onClick = {
                        eventLogger.get().logMessage("Tapped Intention Options")
                        onAction(ListIntention.OnMoreMenuClick.INSTANCE)
                    }
                )
            }
        }
    ) {
        // While loading, the placeholder replaces the content, but the dialog check below still
        // runs, so the dialog can appear over the shimmer.
        if (state.isLoading) {
            LoadingState()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = HallowTheme.spacing.horizontalPadding)
                    .padding(top = HallowTheme.spacing.topPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.itemSpacing)
            ) {
                // Lets the user select and copy the intention text.
                SelectionContainer {
                    Text(
                        text = state.text,
                        modifier = Modifier.fillMaxWidth(),
                        color = HallowTheme.colors.primaryText,
                        textAlign = TextAlign.Start,
                        style = HallowTheme.typography.body
                    )
                }
                // formatTimeAgo needs the current Context, and maxLines = 1 keeps the relative
                // time on a single line.
                Text(
                    text = state.createdAt.formatTimeAgo(LocalContext.current),
                    color = HallowTheme.colors.secondaryText,
                    maxLines = 1,
                    style = HallowTheme.typography.caption
                )
            }
        }
        // Both flags must be true; when the edit option is unavailable, a true showOptionsMenu
        // still draws nothing.
        if (state.showOptionsMenu && state.isEditIntentionOptionAvailable) {
            DraggableOptionsDialog(
                onDismissRequest = { onAction(ListIntention.OnDialogDismiss.INSTANCE) }
            ) {
                // Delete is the only row in this dialog.
                defaultOptionRow(
                    text = stringResource(R.string.dialog_post_options_delete_intention),
                    onClick = {
                        eventLogger.get().logMessage("Tapped Delete Intention")
                        // Close the dialog before deleting.
                        onAction(ListIntention.OnDialogDismiss.INSTANCE)
                        onAction(ListIntention.OnDeleteIntention.INSTANCE)
                    },
                    icon = ColorTokens.deleteColor(),
                    color = HallowTheme.colors.destructive
                )
            }
        }
    }
}

/**
 * Five grey bars shimmer together. Three full-width bars and a 175 dp bar stand in for wrapped
 * body text, and a shorter 16 dp bar stands in for the timestamp caption.
 */
@Composable
private fun LoadingState(modifier: Modifier = Modifier) {
    // Uses the same padding and spacing as the loaded Column, so the layout stays in place when
    // the content replaces it. Applying shimmer to the parent animates every bar at once.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = HallowTheme.spacing.horizontalPadding)
            .padding(top = HallowTheme.spacing.topPadding)
            .shimmer(),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.itemSpacing)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(HallowTheme.colors.secondaryText, HallowTheme.shapes.small)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(HallowTheme.colors.secondaryText, HallowTheme.shapes.small)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(HallowTheme.colors.secondaryText, HallowTheme.shapes.small)
        )
        Box(
            modifier = Modifier
                .width(175.dp)
                .height(20.dp)
                .background(HallowTheme.colors.secondaryText, HallowTheme.shapes.small)
        )
        Box(
            modifier = Modifier
                .width(100.dp)
                .height(16.dp)
                .background(HallowTheme.colors.secondaryText, HallowTheme.shapes.small)
        )
    }
}
