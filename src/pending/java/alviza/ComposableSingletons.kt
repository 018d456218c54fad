/*
 * Holds composable lambdas as values on an object, so list builders can pass the same instances
 * each time. There is a loading row, a centred no-results row and a private preview of
 * AlviZaScreen.
 */
package alviza

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import listitems.loadingContentListItem
import theme.HallowTheme

internal object ComposableSingletons {
    val loadingItem: @Composable LazyItemScope.() -> Unit =
        @Composable {
            loadingContentListItem()
        }

    val noResultsItem: @Composable LazyItemScope.() -> Unit =
        @Composable {
            // fillParentMaxWidth is available only because the receiver is LazyItemScope. It makes
            // the row as wide as the list, so the text centres in the list.
            val modifier = Modifier.fillParentMaxWidth()
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.search_no_results),
                    style = HallowTheme.typography.normalSmall.copy(color = HallowTheme.colors.neutral600),
                )
            }
        }

    /**
     * Shows AlviZaScreen in its Content state with urgent set to true and callbacks that do
     * nothing.
     */
    private val preview: @Composable () -> Unit =
        @Composable {
            AlviZaScreen(
                uiState = AlviZaScreenState.Content(urgent = true),
                onBack = {},
                onQueryChanged = {},
                onSelectPrayer = {},
            )
        }
}
