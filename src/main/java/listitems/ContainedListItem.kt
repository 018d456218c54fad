/*
 * Renders a full-width list row as either a shimmering placeholder block or a bordered,
 * transparent button showing one line of text and, when enabled, a trailing icon.
 * ContainedListItem picks the branch from isLoading. In the button branch it passes enabled and
 * text to the private row content builder, which sets the text color and whether the icon shows
 * from that same flag. Both branches use the listItem shape and 52dp, as a fixed height when
 * loading and a minimum height otherwise, so the placeholder matches the button's smallest size.
 */
package listitems

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer
import components.AppIcons
import norvitra.transparentNeutralsButtonColors
import theme.AppTheme

/**
 * Contained list item button; shows a shimmer placeholder while loading.
 * */
@Composable
fun ContainedListItem(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // While loading, enabled and onClick are ignored and nothing in the row is clickable.
    if (isLoading) {
        val theme = AppTheme
        Box(
            modifier = modifier.fillMaxWidth().height(52.dp)
                .shimmer()
                .background(
                    color = theme.colors.placeholder,
                    shape = theme.shapes.listItem
                )
        )
    } else {
        // The same remembered interaction source goes to the color function and to the Button, so
        // the colors can follow this button's press state. Remember keeps it across
        // recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        val buttonColors = transparentNeutralsButtonColors(interactionSource)
        val theme = AppTheme

        val borderStroke = BorderStroke(theme.dimens.borderWidth, theme.colors.border)
        val contentShape = theme.shapes.listItem
        val contentPadding = PaddingValues(horizontal = theme.dimens.horizontalPadding, vertical = theme.dimens.verticalPadding)

        Button(
            onClick = onClick,
            modifier = modifier.heightIn(min = 52.dp).fillMaxWidth(),
            enabled = enabled,
            interactionSource = interactionSource,
            elevation = null,
            shape = contentShape,
            border = borderStroke,
            colors = buttonColors,
            contentPadding = contentPadding,
            content = { buttonContent(enabled, text) }
        )
    }
}

@Composable
private fun RowScope.buttonContent(enabled: Boolean, text: AnnotatedString) {
    val theme = AppTheme
    // weight(1f) gives the text all the width the icon leaves. With maxLines 1 and Ellipsis, a
    // long label is cut short instead of pushing the icon out of the row.
    Text(
        text = text,
        style = theme.typography.body,
        color = if (enabled) theme.colors.textPrimary else theme.colors.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = Modifier.align(Alignment.CenterVertically).weight(1f)
    )

    // Disabled rows drop the trailing icon and show their text in the secondary color.
    if (enabled) {
        Icon(
            painter = painterResource(
                id = AppIcons.trailingIcon
            ),
            modifier = Modifier.align(Alignment.CenterVertically).size(24.dp),
            contentDescription = null,
            tint = theme.colors.textSecondary
        )
    }
}
