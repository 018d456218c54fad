/*
 * Shows a horizontally scrolling row of quick-access buttons, where each entry pairs a title
 * string resource with an icon and a click callback. Optional entries are built as null and
 * dropped, so the row has three, four or five buttons. A custom Layout then gives every button the
 * intrinsic width of the widest one and lines them up left to right with theme spacing between
 * them.
 */
package home

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.ColorTokens
import theme.HallowTheme

@Composable
fun QuickAccessItems(
    onFavoritesAction: () -> Unit,
    onDownloadAction: () -> Unit,
    onRoutineAction: () -> Unit,
    onRecentsAction: () -> Unit,
    onAIAction: () -> Unit,
    showAskHallow: Boolean,
    useAiIcon: Boolean,
    showDownloads: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    // Order is fixed: favorites, then Ask Hallow when shown, routine, recents and downloads when
    // shown; listOfNotNull removes the disabled entries, so with both flags false only three
    // buttons remain.
    val items = listOfNotNull(
        Triple(R.string.home_quick_access_favorites, ColorTokens.favoritesIcon, onFavoritesAction),
        if (showAskHallow) Triple(R.string.home_quick_access_ask_hallow, if (useAiIcon) ColorTokens.aiIcon else R.drawable.ic_welnetor_logo, onAIAction) else null,
        Triple(R.string.home_quick_access_routine, ColorTokens.routineIcon, onRoutineAction),
        Triple(R.string.home_quick_access_recents, ColorTokens.recentsIcon, onRecentsAction),
        if (showDownloads) Triple(R.string.home_quick_access_downloads, ColorTokens.downloadsIcon, onDownloadAction) else null
    )

    val spacing = HallowTheme.dimens.spacing

    Layout(
        content = {
            items.forEach { (title, icon, onClick) ->
                QuickAccessButton(stringResource(title), icon, onClick, Modifier.fillMaxHeight())
            }
        },
        modifier = modifier
            .height(76.dp)
            .horizontalScroll(rememberScrollState())
            .padding(contentPadding),
    ) { measurables, constraints ->
        if (measurables.isEmpty()) {
            // With no children, report a zero-sized layout instead of measuring, which also keeps
            // the width formula below from going negative.
            return@Layout layout(0, 0) {}
        }
        // Every item gets the width of the widest one
        val itemWidth = measurables.maxOf { it.maxIntrinsicWidth(constraints.maxHeight) }
        val spacingPx = spacing.roundToPx()
        // Constraints.fixed forces each button to exactly itemWidth wide and the full available
        // height, whatever size it would prefer.
        val placeables = measurables.map { it.measure(Constraints.fixed(itemWidth, constraints.maxHeight)) }
        // Spacing appears only between items, not after the last: three items 100px wide with 8px
        // spacing give 3*100 + 2*8 = 316px, which can exceed the screen because horizontalScroll
        // lets the row scroll.
        layout(measurables.size * itemWidth + (measurables.size - 1) * spacingPx, constraints.maxHeight) {
            var x = 0
            placeables.forEach { placeable ->
                placeable.place(x, 0)
                // Each step moves x by one item width plus one gap, so placement matches the total
                // width reported above.
                x += itemWidth + spacingPx
            }
        }
    }
}
