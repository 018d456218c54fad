package components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

// Places the tabs side by side between the edge paddings and reports their positions.
internal class TabRowMeasurePolicy(
  private val edgePadding: Dp,
  private val layoutCallback: TabRowLayoutCallback,
  private val selectedTabIndex: Int,
) : MeasurePolicy {

  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints,
  ): MeasureResult {
    val edgePaddingInt: Int = edgePadding.roundToPx()

    // Requires at least one tab, because maxOf throws on an empty list. Under horizontalScroll,
    // maxWidth is unbounded.
    val maxTabHeight: Int = measurables.maxOf { it.maxIntrinsicHeight(constraints.maxWidth) }
    val placeables: List<Placeable> = measurables.map {
      // Every tab gets the tallest tab's height as its minimum, e.g. tabs of 32 and 40 px are both
      // measured at least 40 px tall, but no taller than the row may be.
      it.measure(constraints.copy(minHeight = maxTabHeight.coerceAtMost(constraints.maxHeight)))
    }

    // For example, 16 px edge padding with tabs 80 and 100 px wide gives 212 px, with tabs
    // starting at 16 and 96.
    val contentWidth: Int = edgePaddingInt * 2 + placeables.sumOf { it.width }

    return layout(contentWidth, maxTabHeight) {
      val tabPositions = mutableListOf<TabPosition>()
      var left: Int = edgePaddingInt
      for (placeable in placeables) {
        placeable.placeRelative(left, 0)
        tabPositions.add(
          TabPosition(
            left = left.toDp(),
            width = placeable.width.toDp()
          )
        )
        left += placeable.width
      }
      layoutCallback.onLaidOut(
        this@measure,
        edgePaddingInt,
        tabPositions,
        selectedTabIndex
      )
    }
  }
}
