/*
 * Builds a horizontally scrolling row of pill-shaped tabs, each with an optional count badge.
 * HallowScrollableTabRow puts the caller's tabs in a Surface and a Layout that scrolls sideways.
 * TabRowMeasurePolicy places the tabs side by side and, after each layout, passes their positions
 * and the selected index to a TabRowLayoutCallback, which holds the row's scroll state and
 * coroutine scope. Each HallowTab picks its colors from its pressed, focused and selected state,
 * and HallowTabBadge reads the same interaction source so the badge changes together with its tab.
 */
package components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.HallowTheme

@Composable
fun HallowScrollableTabRow(
  selectedTabIndex: Int,
  modifier: Modifier = Modifier,
  containerColor: Color = HallowTheme.colors.surface,
  contentColor: Color = HallowTheme.colors.onSurface,
  edgePadding: Dp = 0.dp,
  tabs: @Composable () -> Unit,
) {
  Surface(
    modifier = modifier,
    color = containerColor,
    contentColor = contentColor,
  ) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the scroll state and scope, so the same callback instance survives recompositions
    // until one of them changes.
    val layoutCallback = remember(scrollState, coroutineScope) {
      TabRowLayoutCallback(scrollState, coroutineScope)
    }
    // horizontalScroll lets the measured width (both edge paddings plus every tab's width) exceed
    // the screen, and clipToBounds hides whatever is scrolled out of view.
    Layout(
      content = tabs,
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentSize()
        .horizontalScroll(scrollState)
        .selectableGroup()
        .clipToBounds(),
      measurePolicy = remember(edgePadding, layoutCallback, selectedTabIndex) {
        TabRowMeasurePolicy(
          edgePadding = edgePadding,
          layoutCallback = layoutCallback,
          selectedTabIndex = selectedTabIndex
        )
      },
    )
  }
}

val tabAnimationSpec: TweenSpec<Float> = tween(
  durationMillis = 250,
  easing = FastOutSlowInEasing
)

@Composable
fun HallowTab(
  text: String,
  selected: Boolean,
  onSelected: () -> Unit,
  modifier: Modifier = Modifier,
  secondaryText: String? = null,
) {
  // Used below as the end padding: medium spacing when there is no badge, small spacing when a
  // badge follows the label.
  val height: Dp = if (secondaryText == null) HallowTheme.spacing.medium else HallowTheme.spacing.small
  val interactionSource = remember { MutableInteractionSource() }

  val isPressed: Boolean by interactionSource.collectIsPressedAsState()
  val isFocused: Boolean by interactionSource.collectIsFocusedAsState()

  // Pressing or focusing takes priority over selection, e.g. a pressed selected tab gets
  // pressedSelectedContainer, while an idle selected tab gets onSurface with inverseOnSurface
  // text.
  val color: Color = if ((isPressed || isFocused) && selected) {
    HallowTheme.colors.pressedSelectedContainer
  } else if (isPressed || isFocused) {
    HallowTheme.colors.pressedContainer
  } else {
    if (selected) {
      HallowTheme.colors.onSurface
    } else {
      Color.Transparent
    }
  }

  // Only focus changes the text color; a pressed but unfocused tab keeps its normal text color.
  val contentColor: Color = if (isFocused && selected) {
    HallowTheme.colors.focusedContent
  } else {
    if (isFocused) {
      HallowTheme.colors.focusedSecondaryContent
    } else {
      if (selected) {
        HallowTheme.colors.inverseOnSurface
      } else {
        HallowTheme.colors.onSurface
      }
    }
  }

  val alignment: Alignment.Vertical = Alignment.CenterVertically

  Row(
    modifier = modifier
      .clickable(interactionSource = interactionSource, indication = null, onClick = onSelected)
      .hoverable(interactionSource)
      .background(color, HallowTheme.shapes.full)
      .padding(vertical = HallowTheme.spacing.extraSmall)
      .padding(start = HallowTheme.spacing.medium, end = height),
    verticalAlignment = alignment,
  ) {
    Text(
      text = text,
      style = HallowTheme.typography.label,
      color = contentColor,
    )

    // Any non-null text shows a badge, including an empty string.
    if (secondaryText != null) {
      Spacer(Modifier.width(HallowTheme.spacing.extraSmall))
      HallowTabBadge(text = secondaryText, interactionSource = interactionSource)
    }
  }
}

@Composable
fun HallowTabBadge(
  text: String,
  interactionSource: MutableInteractionSource,
  modifier: Modifier = Modifier,
) {
  // This is the tab's own interaction source, so pressing the tab also recolors the badge.
  val isPressed: Boolean by interactionSource.collectIsPressedAsState()
  val isFocused: Boolean by interactionSource.collectIsFocusedAsState()

  val color: Color = if (isPressed || isFocused) {
    HallowTheme.colors.badgePressedContainer
  } else {
    HallowTheme.colors.badgeContainer
  }

  val contentColor: Color = if (isFocused) {
    HallowTheme.colors.focusedContent
  } else {
    HallowTheme.colors.badgeContent
  }

  Text(
    text = text,
    style = HallowTheme.typography.caption,
    color = contentColor,
    modifier = modifier
      .background(color, HallowTheme.shapes.full)
      .sizeIn(minWidth = 24.dp, minHeight = 24.dp)
      .padding(HallowTheme.spacing.small)
      .wrapContentSize()
  )
}
