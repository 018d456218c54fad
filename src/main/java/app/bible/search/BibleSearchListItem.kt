/*
 * Renders one row of a Bible search result list, plus a placeholder row shown while results load.
 * The result row shows up to three stacked text lines (title, subtitle, label) with an optional
 * trailing icon. Its press feedback comes from the shared interaction source: a highlight
 * background and reduced opacity replace the default ripple.
 */
package app.bible.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import theme.AppTheme

/**
 * Shows the title when non-empty, then the subtitle, then a caption label. The label is the fixed
 * Bible string whenever a title is shown, otherwise fallbackLabel. If fallbackLabel is null, no
 * label is shown.
 */
@Composable
fun BibleSearchListItem(
    title: String?,
    subtitle: AnnotatedString?,
    fallbackLabel: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes iconRes: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The same interactionSource is handed to clickable below, so press events it records drive
    // this state and trigger recomposition.
    val isPressed by interactionSource.collectIsPressedAsState()
    val background = if (isPressed) {
        AppTheme.colors.highlight
    } else {
        Color.Transparent
    }
    // Dim the whole item while pressed or disabled.
    val contentAlpha = when {
        // Pressed is checked first, so an enabled pressed row gets 0.7. A disabled row gets 0.5,
        // because a disabled clickable records no presses.
        isPressed -> 0.7f
        !enabled -> 0.5f
        else -> 1.0f
    }
    // background is placed before alpha in the chain, so the highlight draws at full strength
    // while only the content inside is dimmed. With indication = null, that highlight is the only
    // visual press feedback.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(background, AppTheme.shapes.listItem)
                .padding(
                    horizontal = AppTheme.dimens.contentPadding,
                    vertical = AppTheme.dimens.itemSpacing,
                )
                .alpha(contentAlpha)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = onClick,
                ),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all width left after the icon, keeping the icon at the
        // row's end.
        Column(
            modifier = Modifier.weight(1.0f),
        ) {
            // An empty title string is treated like null and produces no line.
            if (!title.isNullOrEmpty()) {
                Text(
                    text = title,
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The spacer is tied to the subtitle, not the title, so it appears even when no title
            // is shown above it.
            if (!subtitle.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(AppTheme.dimens.textSpacing))
                Text(
                    text = subtitle,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Example: title "John 3:16" yields the Bible label and ignores fallbackLabel; title
            // "" with fallbackLabel "Chapter" yields "Chapter".
            val label =
                if (!title.isNullOrEmpty()) {
                    stringResource(R.string.search_result_label_bible)
                } else {
                    fallbackLabel
                }
            // Only a null label is skipped here, so an empty fallbackLabel still adds the spacer
            // and an empty caption.
            if (label != null) {
                Spacer(modifier = Modifier.height(AppTheme.dimens.textSpacing))
                Text(
                    text = label,
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The icon is decorative, so contentDescription is null.
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = AppTheme.colors.textSecondary,
            )
        }
    }
}

/**
 * Placeholder with no click or press handling. It uses its own vertical padding in place of
 * itemSpacing.
 */
@Composable
fun LoadingBibleSearchListItem(modifier: Modifier = Modifier) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimens.contentPadding,
                    vertical = AppTheme.dimens.loadingVerticalPadding,
                ),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1.0f),
        ) {
            // Fixed 256×24 dp block standing in for the title line.
            Box(
                modifier =
                    Modifier
                        .size(
                            width = 256.dp,
                            height = 24.dp,
                        )
                        .background(AppTheme.colors.highlight, AppTheme.shapes.placeholder),
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.textSpacing))
            // Fixed 256×16 dp block standing in for the subtitle line. No third block stands in
            // for the label.
            Box(
                modifier =
                    Modifier
                        .size(
                            width = 256.dp,
                            height = 16.dp,
                        )
                        .background(AppTheme.colors.highlight, AppTheme.shapes.placeholder),
            )
        }
    }
}
