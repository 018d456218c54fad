/*
 * Renders one row of a lazy prayer list: the prayer at the given index, drawn by PrayerItem,
 * followed by a divider. The row's tap and show-more callbacks become PrayerAction values passed
 * to onAction.
 */
package app.hallow.android.scenes.prayer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.hallow.android.models.Prayer
import components.Divider as divider
import prayer.PrayerItem
import theme.AppTheme

/** Content of one row in the prayer list: the prayer item followed by an inset divider. */
class PrayerItemContent(
    private val prayers: List<Prayer>,
    private val onAction: (PrayerAction) -> Unit
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // index must lie within prayers; an out-of-range index throws here, before anything is
        // drawn.
        val prayer = prayers[index]
        val dimens = AppTheme.dimens
        Column(modifier = Modifier.padding(horizontal = dimens.horizontalPadding)) {
            // Each lambda captures this row's prayer, so the action carries the tapped item rather
            // than one looked up later.
            PrayerItem(
                    prayer = prayer,
                    onTap = { onAction(PrayerAction.OnPrayerClick(prayer)) },
                    onShowMore = { onAction(PrayerAction.OnShowMorePrayer(prayer)) },
            )
            // This 36.dp start padding adds to the column's horizontal padding, so the divider
            // starts further in than the item.
            divider(modifier = Modifier.padding(start = 36.dp))
        }
    }
}
