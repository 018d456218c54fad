/*
 * Draws the content step of adding to a community by switching on the screen state's loading
 * state. While suggested content loads or reloads it shows placeholder cards. On an error it shows
 * a failure view whose retry sends RetryLoadingSuggestedContent. Otherwise it shows the suggested
 * page's sections. In that loaded case it wraps the surrounding SectionActionListener so
 * collection taps become PreviewContent actions, while every other section action reaches the
 * outer listener.
 */
package app.hallow.android.scenes.community.addcontent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.community.addcontent.AddContentToCommunityContentComposables
import app.community.addcontent.AddContentToCommunityScreenState
import app.community.addcontent.LoadingState
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionDetails
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItem
import components.FailedToLoadContent
import pages.ExternalSectionsData
import pages.LocalSectionActionListener
import pages.SectionActionListener
import pages.StandaloneSections
import prayer.Navigator
import theme.HallowTheme

/**
 * Content step: the suggested collections page, placeholder cards while it loads, a retry on failure.
 * Tapping a collection previews it (the preview sheet is drawn by AddContentToCommunityScreen).
 */
@Composable
fun AddContentToCommunityContentScreen(
    screenState: AddContentToCommunityScreenState,
    externalSectionsData: ExternalSectionsData,
    onAction: (AddContentAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (screenState.loadingState) {
        LoadingState.LoadingSuggestedContent, LoadingState.RetryLoadingContent -> LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = modifier.padding(horizontal = HallowTheme.dimens.screenHorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.medium),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.large),
        ) {
            // Six placeholder cells in the fixed two-column grid give three rows of placeholder
            // cards.
            items(6) { AddContentToCommunityContentComposables.itemsLambda(this, it) }
        }
        LoadingState.ErrorLoadingContent -> FailedToLoadContent(
            onAction = { onAction(AddContentAction.RetryLoadingSuggestedContent) },
            modifier = modifier,
        )
        else -> {
            val listener = LocalSectionActionListener.current
            // Collection taps open the preview; every other action goes to the surrounding listener.
            val customListener = remember(listener) {
                // remember keyed on the outer listener rebuilds this wrapper only when that
                // listener changes, so recompositions keep the same instance.
                object : SectionActionListener by listener {
                    override fun onSectionItemClicked(sectionItem: SectionItem, coordinator: Navigator, screenName: String) {
                        // Items that are not a SectionCollection return early, so tapping them
                        // does nothing here.
                        val collection = sectionItem as? SectionCollection ?: return
                        onAction(AddContentAction.PreviewContent(collection.reference))
                    }
                }
            }
            CompositionLocalProvider(LocalSectionActionListener provides customListener) {
                // A null suggested page yields an empty section list, so nothing is drawn.
                StandaloneSections(
                    items = screenState.suggestedContent?.sections.orEmpty(),
                    sectionDetails = SectionDetails(index = 0, pageId = null),
                    options = SectionDisplayOptions(true, false, false, false, true, false, false),
                    screenName = "community_collection_input",
                    externalSectionsData = externalSectionsData,
                    modifier = modifier,
                )
            }
        }
    }
}
