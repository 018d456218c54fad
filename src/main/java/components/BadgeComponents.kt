/*
 * Draws badges over composable content. BadgedBox is a custom Layout that takes the anchor's size,
 * places the badge right of the anchor's center, and uses window bounds captured in
 * onGloballyPositioned to pull the badge back inside an ancestor's right and top edges.
 * MaxValueBadgedBox feeds it a count label capped by a fixed text, while SimpleBadgedBox stacks a
 * 6dp dot in the top-end corner of a plain Box. When their flag is set, both draw a badgeBorder
 * ring beneath the badgeBackground fill.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme
import kotlin.math.roundToInt

/**
 * Overlays badge on anchor; the whole layout reports only the anchor's size and baselines, so the
 * badge can extend past its bounds without enlarging the parent.
 */
@Composable
private fun BadgedBox(
    badge: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    horizontalOffset: Dp = 0.dp,
    anchor: @Composable BoxScope.() -> Unit
) {
    // Window-space left and top of this layout, read in the placement block, so each update from
    // onGloballyPositioned triggers a new placement of the badge.
    var tooltipAnchorSize by remember { mutableFloatStateOf(0f) }
    var boundsSize by remember { mutableFloatStateOf(0f) }
    // Infinite defaults stand for a missing great-grandparent layout.
    var tooltipSize by remember { mutableFloatStateOf(Float.POSITIVE_INFINITY) }
    var diff by remember { mutableFloatStateOf(Float.NEGATIVE_INFINITY) }
    val padding = AppTheme.dimens.spacing

    val adjustedModifier = modifier
        .onGloballyPositioned { coordinates ->
            tooltipAnchorSize = coordinates.boundsInWindow().left
            boundsSize = coordinates.boundsInWindow().top
            // Climbs two layout parents and then one more coordinate parent; if that chain ends
            // early, the infinite defaults remain and no clamping happens.
            coordinates.parentLayoutCoordinates?.parentLayoutCoordinates?.parentCoordinates?.let {
                tooltipSize = it.boundsInWindow().right
                diff = it.boundsInWindow().top
            }
        }

    Layout(
        content = {
            Box(
                modifier = Modifier.layoutId("anchor"),
                contentAlignment = Alignment.Center,
            ) {
                anchor()
            }
            Box(
                modifier = Modifier.layoutId("badge"),
            ) {
                badge()
            }
        },
        modifier = adjustedModifier,
    ) { measurables, constraints ->
        val badgePlaceable = measurables.first { it.layoutId == "badge" }.measure(
            constraints.copy(minHeight = 0),
        )
        // The badge gets minHeight 0 so it can be shorter than the anchor, which receives the
        // incoming constraints unchanged.
        val anchorPlaceable = measurables.first { it.layoutId == "anchor" }.measure(constraints)
        val firstBaseline = anchorPlaceable[FirstBaseline]
        val lastBaseline = anchorPlaceable[LastBaseline]
        layout(
            width = anchorPlaceable.width,
            height = anchorPlaceable.height,
            alignmentLines = mapOf(
                FirstBaseline to firstBaseline,
                LastBaseline to lastBaseline,
            ),
        ) {
            anchorPlaceable.place(0, 0)
            // The badge starts halfway across the anchor plus spacing, e.g. a 24px-wide anchor
            // with spacing resolving to 4px gives x 16.
            val horizontalOffsetValue = anchorPlaceable.width / 2 + padding.roundToPx()
            // The vertical offset is taken from horizontalOffset.
            val verticalOffsetValue = horizontalOffset.roundToPx()
            val layoutTop = boundsSize
            // Window x of the badge's right edge if placed uncorrected, e.g. left 100, x 16 and
            // badge width 20 give 136.
            val badgeXPosition = tooltipAnchorSize + horizontalOffsetValue + badgePlaceable.width
            // Negative when the badge overflows the ancestor's right edge, e.g. right 130 minus
            // 136 gives -6, so x becomes 10.
            val actualX = tooltipSize - badgeXPosition
            // Negative when this layout starts above the ancestor's top; subtracting it then moves
            // the badge down, e.g. hDiff -3 with offset 0 gives y 3.
            val hDiff = layoutTop - diff
            // Position badge, shifted back inside the great-grandparent bounds when it would overflow them
            badgePlaceable.place(
                x = if (actualX < 0) horizontalOffsetValue + actualX.roundToInt()
                else horizontalOffsetValue,
                y = if (hDiff < 0) verticalOffsetValue - hDiff.roundToInt()
                else verticalOffsetValue
            )
        }
    }
}

// Badge with max value
@Composable
fun MaxValueBadgedBox(
    count: Int,
    maxValue: Int,
    maxValueText: String,
    modifier: Modifier = Modifier,
    borderMultiplier: Boolean = true,
    content: @Composable BoxScope.() -> Unit
) {
    BadgedBox(
        badge = {
            if (count > 0) {
                // Nothing is shown for counts of zero or below; at or above maxValue the fixed
                // text replaces the number, e.g. maxValue 100 shows 99 as "99" but 100 as
                // maxValueText.
                val displayText = if (count >= maxValue) {
                    maxValueText
                } else {
                    count.toString()
                }
                val style = AppTheme.typography.badgeLabel
                val color = AppTheme.colors.onBadge
                val boxModifier: Modifier = Modifier
                    .sizeIn(minWidth = 20.dp, minHeight = 20.dp)
                // With the flag set, a badgeBorder background padded by spacing surrounds the
                // inner fill, and the 20dp minimum then applies to the outer ring.
                val cotainingModifier: Modifier = if (borderMultiplier) {
                    boxModifier
                        .background(AppTheme.colors.badgeBorder, AppTheme.shapes.badge)
                        .padding(AppTheme.dimens.spacing)
                } else {
                    boxModifier
                }
                Text(
                    text = displayText,
                    modifier = cotainingModifier
                        .background(AppTheme.colors.badgeBackground, AppTheme.shapes.badge)
                        .padding(horizontal = AppTheme.dimens.textPadding)
                        .wrapContentSize(),
                    color = color,
                    maxLines = 1,
                    style = style,
                )
            }
        },
        modifier = modifier,
        anchor = content
    )
}

@Composable
fun SimpleBadgedBox(
    userInteraction: Boolean,
    elementCount: Dp,
    modifier: Modifier = Modifier,
    showDot: Boolean = true,
    endPadding: Dp = elementCount,
    content: @Composable BoxScope.() -> Unit
) {
    // elementCount serves as the dot's top padding and, unless endPadding is given, its end
    // padding too.
    Box(modifier = modifier) {
        content()
        if (userInteraction) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = elementCount, end = endPadding)
                    .then(
                        if (showDot) {
                            // The ring's spacing padding sits outside the 6dp fill, so the dot
                            // grows by twice the spacing.
                            Modifier
                                .background(AppTheme.colors.badgeBorder, AppTheme.shapes.badge)
                                .padding(AppTheme.dimens.spacing)
                        } else {
                            Modifier
                        }
                    )
                    .size(6.dp)
                    .background(AppTheme.colors.badgeBackground, AppTheme.shapes.badge)
            )
        }
    }
}
