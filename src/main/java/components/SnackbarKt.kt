/*
 * Draws a themed snackbar from Material 3 snackbar data. Snackbar sizes and colors an outer
 * Surface, SnackbarContent raises the content alpha, and SnackbarBody lays out an optional icon,
 * the message with an optional description, and an optional action button. Icon, description,
 * extra bottom padding and a custom content color come only from visuals of type
 * SnackbarVisualsData. Any other SnackbarVisuals gets the theme defaults and shows only its
 * message and action label.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import norvitra.PrimarySmallButton
import theme.AppTheme

/**
 * Cap on the snackbar's width, so on wide screens it stays this wide instead of spanning the
 * screen.
 */
private val MaxWidth = 600.dp

@Composable
fun Snackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    shape: Shape = AppTheme.shapes.snackbar,
    containerColor: Color = AppTheme.colors.snackbarBackground,
    tonalElevation: Dp = 6.dp,
) {
    // The as? cast yields null for visuals of another type, so the bottom padding falls back to
    // zero and the content color to the theme's snackbar content color.
    val visuals = snackbarData.visuals as? SnackbarVisualsData
    val additionalBottomPadding = visuals?.additionalBottomPadding ?: 0.dp
    val contentColor = visuals?.contentColor ?: AppTheme.colors.snackbarContent

    // Padding comes before widthIn, so the cap applies inside the screen margins. For example,
    // additionalBottomPadding of 16.dp makes the bottom gap itemSpacing plus 16.dp. fillMaxWidth
    // then fills the width up to the 600.dp cap.
    Surface(
        modifier = modifier
            .padding(
                start = AppTheme.dimens.screenPadding,
                end = AppTheme.dimens.screenPadding,
                bottom = AppTheme.dimens.itemSpacing + additionalBottomPadding
            )
            .widthIn(max = MaxWidth)
            .fillMaxWidth(),
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
    ) {
        SnackbarContent(snackbarData, contentColor)
    }
}

@Composable
private fun SnackbarContent(snackbarData: SnackbarData, contentColor: Color) {
    // Material Icon and Text read LocalContentAlpha, and providing the high alpha keeps them from
    // being dimmed by a lower alpha set further up the tree.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
        SnackbarBody(snackbarData, contentColor)
    }
}

@Composable
private fun SnackbarBody(snackbarData: SnackbarData, contentColor: Color) {
    val visuals = snackbarData.visuals as? SnackbarVisualsData

    Row(
        modifier = Modifier
            .padding(
                // The start padding depends on whether an icon leads the row.
                start = if (visuals?.iconResId != null) {
                    AppTheme.dimens.contentPadding
                } else {
                    AppTheme.dimens.edgePadding
                },
                top = AppTheme.dimens.contentPadding,
                end = AppTheme.dimens.contentPadding,
                bottom = AppTheme.dimens.contentPadding,
            ),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 32.dp box includes iconPadding on every side, so the drawn glyph is smaller than
        // 32.dp, and it is tinted with the snackbar's content color.
        visuals?.iconResId?.let { iconResId ->
            Icon(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .padding(AppTheme.dimens.iconPadding),
                tint = contentColor,
            )
        }

        // Weight 1f gives the text column all the width left after the icon and button, which
        // keeps the button at the end and lets long text wrap.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.lineSpacing),
        ) {
            // The message is read from the base visuals, so it shows for any SnackbarVisuals, not
            // only SnackbarVisualsData.
            Text(
                text = snackbarData.visuals.message,
                color = contentColor,
                style = AppTheme.typography.bodyLarge,
            )

            // The description uses the theme's description color rather than contentColor, so a
            // custom content color does not tint it.
            visuals?.description?.let { description ->
                Text(
                    text = description,
                    color = AppTheme.colors.snackbarDescription,
                    style = AppTheme.typography.bodyMedium,
                )
            }
        }

        // Tapping the action button calls dismiss on the snackbar data, which ends this snackbar's
        // display.
        snackbarData.visuals.actionLabel?.let { actionLabel ->
            PrimarySmallButton(
                text = actionLabel,
                onClick = { snackbarData.dismiss() }
            )
        }
    }
}
