/*
 * Holds the sizing values for one button size and provides five preset sizes through companion
 * factories. Each factory fixes height and icon size in dp and takes the paddings and spacing from
 * AppTheme.dimens. For that reason every factory must be called from a composable. Only full sets
 * isFull to true, and every preset keeps the 20.dp minWidth default.
 */
package norvitra

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A data class, so two instances built from equal theme spacings compare equal, and a single field
 * can be changed with copy.
 */
data class HallowButtonDimensions(
    val height: Dp,
    val verticalPadding: Dp,
    val horizontalPadding: Dp,
    val contentSpacing: Dp,
    val iconSize: Dp,
    val iconPadding: Dp,
    val textPadding: Dp,
    val minWidth: Dp = 20.dp,
    val isFull: Boolean = false
) {
    companion object {
        @Composable
        fun large() = HallowButtonDimensions(
            height = 56.dp,
            verticalPadding = AppTheme.dimens.spacingL,
            horizontalPadding = AppTheme.dimens.spacing2xl,
            contentSpacing = AppTheme.dimens.spacingS,
            iconSize = 24.dp,
            iconPadding = AppTheme.dimens.spacingL,
            textPadding = AppTheme.dimens.spacing3xl
        )

        /**
         * full has the same height and icon size as large (56.dp and 24.dp). It differs by using
         * the smaller spacingL for horizontal padding, the larger spacing4xl for text padding, and
         * isFull set to true.
         */
        @Composable
        fun full() = HallowButtonDimensions(
            height = 56.dp,
            verticalPadding = AppTheme.dimens.spacingL,
            horizontalPadding = AppTheme.dimens.spacingL,
            contentSpacing = AppTheme.dimens.spacingS,
            iconSize = 24.dp,
            iconPadding = AppTheme.dimens.spacingL,
            textPadding = AppTheme.dimens.spacing4xl,
            isFull = true
        )

        /**
         * medium steps down to 40.dp height but keeps the 24.dp icon. Only its spacing tokens
         * shrink compared with large.
         */
        @Composable
        fun medium() = HallowButtonDimensions(
            height = 40.dp,
            verticalPadding = AppTheme.dimens.spacingS,
            horizontalPadding = AppTheme.dimens.spacingXl,
            contentSpacing = AppTheme.dimens.spacing2xs,
            iconSize = 24.dp,
            iconPadding = AppTheme.dimens.spacingS,
            textPadding = AppTheme.dimens.spacingL
        )

        /**
         * small is the first preset to reduce the icon size, to 20.dp at 32.dp height.
         */
        @Composable
        fun small() = HallowButtonDimensions(
            height = 32.dp,
            verticalPadding = AppTheme.dimens.spacingXs,
            horizontalPadding = AppTheme.dimens.spacingM,
            contentSpacing = AppTheme.dimens.spacing2xs,
            iconSize = 20.dp,
            iconPadding = AppTheme.dimens.spacingXs,
            textPadding = AppTheme.dimens.spacingM
        )

        /**
         * extraSmall is the smallest preset, with 24.dp height, a 16.dp icon and spacing3xs
         * between content items.
         */
        @Composable
        fun extraSmall() = HallowButtonDimensions(
            height = 24.dp,
            verticalPadding = AppTheme.dimens.spacing2xs,
            horizontalPadding = AppTheme.dimens.spacingS,
            contentSpacing = AppTheme.dimens.spacing3xs,
            iconSize = 16.dp,
            iconPadding = AppTheme.dimens.spacing2xs,
            textPadding = AppTheme.dimens.spacingS
        )
    }
}
