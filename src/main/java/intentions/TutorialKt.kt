/*
 * Provides two themed composables: a square bordered action marker built purely by layering
 * modifiers, and a full-screen tutorial page that reports every tap on it to the caller.
 */
package intentions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.surface
import theme.HallowTheme

/**
 * height(40.dp) plus aspectRatio(1f) fixes a 40 by 40 square; the padding then insets the fill, so
 * with a 2 dp border width the fill is 36 by 36 and the border color shows as a ring around it.
 */
@Composable
internal fun ActionView(modifier: Modifier = Modifier) {
    // Outer background, inset, then inner background give a bordered square
    Spacer(
        modifier =
            modifier
                .height(40.dp)
                .aspectRatio(1f)
                .background(HallowTheme.colors.actionBorder, HallowTheme.shapes.actionShape)
                .padding(HallowTheme.dimens.actionBorderWidth)
                .background(HallowTheme.colors.actionFill, HallowTheme.shapes.actionShape)
                .fillMaxHeight()
                .aspectRatio(1f)
    )
}

@Composable
fun IntentionsTutorialView(
  onPageTapped: () -> Unit,
  modifier: Modifier = Modifier,
  ) {
  // fillMaxSize comes before clickable, so the tap target spans the whole page rather than only
  // the size of its content.
  surface(
    backgroundColor = HallowTheme.colors.tutorialBackground,
    modifier = modifier.fillMaxSize().clickable(onClick = onPageTapped),
    content = TutorialComposables.tutorialContent,
  )
}
