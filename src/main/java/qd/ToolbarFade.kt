package qd

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The toolbar over a search screen, faded in and out as the search bar leaves and takes the top. */
@Composable
fun ToolbarFadeAnimatedVisibility(visible: Boolean, content: @Composable () -> Unit) =
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) { content() }

/** Top padding of a search bar under a toolbar: below the toolbar while idle, at the top once active. */
fun SearchBarPadding(isActive: Boolean): Dp = if (isActive) 0.dp else 56.dp
