package community.landing.components

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * Five sizes in ascending order. Every getter switches over all five, so a new constant needs a
 * branch in each of them.
 */
enum class ThumbnailSize {
    XS,
    S,
    M,
    L,
    XL;

    val padding: Dp
        @Composable get() = when (this) {
            XS -> AppTheme.dimens.paddingXSmall
            S -> AppTheme.dimens.paddingSmall
            M -> AppTheme.dimens.paddingMedium
            L -> AppTheme.dimens.paddingLarge
            XL -> AppTheme.dimens.paddingExtraLarge
        }

    val shape: CornerBasedShape
        @Composable get() = when (this) {
            XS -> RoundedCornerShape(6.dp)
            S -> AppTheme.shapes.small
            M -> RoundedCornerShape(12.dp)
            L -> AppTheme.shapes.large
            XL -> RoundedCornerShape(20.dp)
        }

    val size: Dp
        get() = when (this) {
            XS -> 20.dp
            S -> 32.dp
            M -> 52.dp
            L -> 72.dp
            XL -> 92.dp
        }
}
