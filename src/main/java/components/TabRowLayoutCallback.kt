package components

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls a scrollable tab row so that a newly selected tab sits in the middle of the visible row.
internal class TabRowLayoutCallback(
  private val scrollState: ScrollState,
  private val coroutineScope: CoroutineScope,
) {
  private var selectedTab: Int? = null

  fun onLaidOut(density: Density, edgeOffset: Int, tabPositions: List<TabPosition>, selectedTab: Int) {
    if (this.selectedTab == selectedTab) return
    this.selectedTab = selectedTab
    val tab = tabPositions.getOrNull(selectedTab) ?: return
    val tabCenter = with(density) { edgeOffset + tab.left.roundToPx() + tab.width.roundToPx() / 2 }
    val target = (tabCenter - scrollState.viewportSize / 2).coerceIn(0, scrollState.maxValue)
    coroutineScope.launch { scrollState.animateScrollTo(target, tabAnimationSpec) }
  }
}
