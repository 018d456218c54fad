/*
 * Renders the category-picking step of adding content to a community group, choosing between a
 * retry view, a placeholder skeleton and the selectable list based on the screen state passed in.
 * The public composable logs a screen event, then picks a branch. Content draws the list with a
 * continue button laid over it. No selection is kept here: every tap leaves through onAction as an
 * AddContentAction, and the highlighted row and button state are read back from selectedCategory
 * and loadingState in the next state.
 */
package app.hallow.android.scenes.community.addcontent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import norvitra.PrimaryFullButton
import components.FailedToLoadContent
import components.SelectableCategory
import components.fadingEdgeBottom
import md.AnalyticsProvider
import app.community.addcontent.AddContentToCommunityScreenState
import app.community.addcontent.LoadingState
import theme.HallowTheme

@Composable
fun AddContentToCommunityGroupCategoryScreen(
    state: AddContentToCommunityScreenState,
    onAction: (AddContentAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val eventLogger = AnalyticsProvider.current.get()
    // Keyed on Unit, so the event is logged once each time this screen enters composition, not on
    // every recomposition caused by a new state.
    LaunchedEffect(key1 = Unit) {
        eventLogger.logScreenEvent("community_category_select")
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The failure check comes first, so a failed load whose category list is still empty shows
        // the retry view rather than the skeleton. An empty list with no failure is taken to mean
        // the categories are still loading.
        when {
            state.isCategoriesFailedToLoad -> FailedToLoadContent(
                onRetry = { onAction(AddContentAction.RetryLoadingCategories) },
                modifier = Modifier.fillMaxSize().wrapContentHeight(),
            )
            state.categories.isEmpty() -> {
                LoadingContent()
            }
            else -> Content(
                state = state,
                onAction = onAction,
            )
        }
    }
}

@Composable
private fun Content(
    state: AddContentToCommunityScreenState,
    onAction: (AddContentAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The scroll modifier is applied last, so the horizontal padding stays outside the
        // scrolling area. The remembered scroll state keeps the position across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fadingEdgeBottom(fadeSize = 80.dp)
                .padding(horizontal = HallowTheme.dimens.contentPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.size(HallowTheme.dimens.xs))

            Text(
                text = stringResource(R.string.group_category_selection_title),
                style = HallowTheme.typography.title,
                color = HallowTheme.colors.textPrimary,
            )

            Spacer(modifier = Modifier.size(HallowTheme.dimens.s))

            Text(
                text = stringResource(R.string.general_phrase_select_one),
                style = HallowTheme.typography.body,
                color = HallowTheme.colors.textSecondary,
            )

            Spacer(modifier = Modifier.size(HallowTheme.dimens.m))

            // A row is highlighted when it equals state.selectedCategory by ==. A tap only
            // dispatches SelectCategory, and the highlight moves once the caller supplies a new
            // state.
            state.categories.forEach { category ->
                SelectableCategory(
                    label = category.label,
                    selected = state.selectedCategory == category,
                    onClick = { onAction(AddContentAction.SelectCategory(category)) },
                )
                Spacer(modifier = Modifier.height(HallowTheme.dimens.s))
            }
            // Leaves room for the button laid over the bottom of the list
            Spacer(modifier = Modifier.height(100.dp))
        }

        // The button is placed after the Column inside the Box, so it is drawn on top of the
        // list's bottom edge. It stays disabled until a category is selected and shows loading
        // while loadingState is Loading.
        PrimaryFullButton(
            text = stringResource(R.string.post_prayer_button_continue),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = HallowTheme.dimens.contentPadding)
                .padding(bottom = HallowTheme.dimens.xl),
            enabled = state.selectedCategory != null,
            loading = state.loadingState == LoadingState.Loading,
            onClick = { onAction(AddContentAction.Continue) },
        )
    }
}

// Placeholder blocks shown while the categories load
@Composable
private fun LoadingContent(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The first two blocks match the size of the title and the "select one" line in Content,
        // with the same spacers between them.
        Box(
            modifier = Modifier
                .width(226.dp)
                .height(26.dp)
                .background(HallowTheme.colors.surface, HallowTheme.shapes.medium)
        )
        Spacer(modifier = Modifier.size(HallowTheme.dimens.s))
        Box(
            modifier = Modifier
                .width(50.dp)
                .height(20.dp)
                .background(HallowTheme.colors.surface, HallowTheme.shapes.medium)
        )
        Spacer(modifier = Modifier.size(HallowTheme.dimens.m))

        // 0..7 is inclusive, giving eight placeholder rows, each 54dp tall and followed by an
        // s-sized spacer.
        for (i in 0..7) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .background(HallowTheme.colors.surface, HallowTheme.shapes.medium)
            )
            Spacer(modifier = Modifier.size(HallowTheme.dimens.s))
        }
    }
}
