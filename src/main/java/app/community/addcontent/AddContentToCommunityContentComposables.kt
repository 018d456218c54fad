/*
 * Supplies composable lambdas that draw a skeleton grid cell and three loading-state versions of
 * the add-content screen. Each public val wraps a private composable, so callers get a
 * ready-to-call function typed for its slot, such as a LazyGridItemScope item. The state lambdas
 * build AddContentToCommunityContentScreen with a one-field AddContentToCommunityScreenState, an
 * empty ExternalSectionsData and an onAction that does nothing, so taps in them have no effect.
 */
package app.community.addcontent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.hallow.android.scenes.community.addcontent.AddContentToCommunityContentScreen
import pages.ExternalSectionsData
import theme.AppTheme

object AddContentToCommunityContentComposables {
    /**
     * The grid index is ignored, so every cell drawn through this lambda looks the same whatever
     * its position.
     */
    val itemsLambda: @Composable LazyGridItemScope.(Int) -> Unit = { _ ->
        itemsContent()
    }
    
    val errorContentLambda: @Composable () -> Unit = {
        errorLoadingContent()
    }
    
    val retryContentLambda: @Composable () -> Unit = {
        retryLoadingContent()
    }
    
    val loadingContentLambda: @Composable () -> Unit = {
        loadingSuggestedContent()
    }

    // Placeholder layout of a content card: an image block followed by three text bars
    @Composable
    private fun LazyGridItemScope.itemsContent() {
        // Column stacks the image block and the bars top to bottom, with theme spacing between
        // them: medium after the image and small between the bars.
        Column {
            // The image block takes the full cell width and gets its height from the fixed aspect
            // ratio. clip comes before background so the skeleton fill is painted inside the large
            // rounded shape rather than as a square.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.4336283f)
                    .heightIn(min = 150.dp)
                    .clip(AppTheme.shapes.large)
                    .background(AppTheme.colors.skeleton)
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.spacingMedium))
            // Each bar has a fixed dp size, so the bars do not stretch with the cell width.
            Box(
                modifier = Modifier
                    .clip(AppTheme.shapes.small)
                    .background(AppTheme.colors.skeleton)
                    .size(84.dp, 16.dp)
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.spacingSmall))
            Box(
                modifier = Modifier
                    .clip(AppTheme.shapes.small)
                    .background(AppTheme.colors.skeleton)
                    .size(40.dp, 14.dp)
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.spacingSmall))
            Box(
                modifier = Modifier
                    .clip(AppTheme.shapes.small)
                    .background(AppTheme.colors.skeleton)
                    .size(50.dp, 12.dp)
            )
        }
    }

    @Composable
    private fun loadingSuggestedContent() {
        Box(
            contentAlignment = Alignment.TopCenter,
        ) {
            // Only loadingState is set and every other screen-state field keeps its default, so
            // the screen shows the LoadingSuggestedContent case on its own.
            AddContentToCommunityContentScreen(
                screenState = AddContentToCommunityScreenState(
                    loadingState = LoadingState.LoadingSuggestedContent,
                ),
                externalSectionsData = ExternalSectionsData(),
                onAction = { },
            )
        }
    }

    @Composable
    private fun retryLoadingContent() {
        Box(
            contentAlignment = Alignment.TopCenter,
        ) {
            AddContentToCommunityContentScreen(
                screenState = AddContentToCommunityScreenState(
                    loadingState = LoadingState.RetryLoadingContent,
                ),
                externalSectionsData = ExternalSectionsData(),
                onAction = { },
            )
        }
    }

    @Composable
    private fun errorLoadingContent() {
        Box(
            contentAlignment = Alignment.TopCenter,
        ) {
            AddContentToCommunityContentScreen(
                screenState = AddContentToCommunityScreenState(
                    loadingState = LoadingState.ErrorLoadingContent,
                ),
                externalSectionsData = ExternalSectionsData(),
                onAction = { },
            )
        }
    }
}
