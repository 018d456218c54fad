/*
 * Models icon button sizing as a closed set: three fixed presets whose padding comes from the
 * theme's dimensions and whose icon size is fixed in code, plus a custom case that carries both
 * values itself.
 */
package norvitra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Stable
sealed interface IconButtonSize {
    @Composable
    fun padding(): Dp {
        return when (this) {
            Large -> AppTheme.dimens.largeIconButtonPadding
            Medium -> AppTheme.dimens.mediumIconButtonPadding
            Small -> AppTheme.dimens.smallIconButtonPadding
            is OneOff -> padding
        }
    }

    @Composable
    fun size(): Dp {
        // Large and Medium share a 24 dp icon, so only their theme padding tells them apart.
        return when (this) {
            Large -> 24.dp
            Medium -> 24.dp
            Small -> 20.dp
            is OneOff -> iconSize
        }
    }

    @Stable data object Large : IconButtonSize

    @Stable data object Medium : IconButtonSize

    @Stable data object Small : IconButtonSize

    @Stable data class OneOff(val padding: Dp, val iconSize: Dp) : IconButtonSize
}
