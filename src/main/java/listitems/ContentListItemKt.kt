/*
 * Draws a tappable list row with a 64 dp network thumbnail, a one-line title with an optional
 * badge, a one-line description, an optional subtitle with an optional icon, and an optional
 * trailing icon. It also draws a skeleton row with the same padding, spacing and thumbnail size
 * for use while content loads. Press state is read from the interaction source and drives both the
 * background tint and the alpha. All colors, shapes, spacing and text styles come from AppTheme.
 */
@file:JvmName("ContentListItemKt")
package listitems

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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import components.AppIcons
import components.NetworkImage
import theme.AppTheme

/**
 * The default interaction source is remembered per call site. Callers can pass their own to
 * observe presses. Because indication is null, the only press feedback is the background and alpha
 * change below.
 */
@Composable
fun contentListItem(
    title: String,
    description: String,
    subtitle: String?,
    imageUrl: String,
    showBadge: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes trailingIcon: Int? = null,
    @DrawableRes subtitleIcon: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Delegated state, so each press start or end recomposes the row with new colors.
    val isPressed by interactionSource.collectIsPressedAsState()

    // The tint is drawn with the list item shape, so the pressed highlight has that outline and
    // not a plain rectangle.
    val backgroundColor = if (isPressed) {
        AppTheme.colors.surfaceVariant
    } else {
        Color.Transparent
    }

    // Ефект натискання
    val alpha = when {
        // Pressed is checked first. A pressed row gets 0.7 even if disabled, a disabled row at
        // rest gets 0.5, and anything else gets 1.
        isPressed -> 0.7f // Натискання
        !enabled -> 0.5f // Disabled
        else -> 1f
    }

    // Modifier order matters here. The background comes before the padding, so the tint fills the
    // padded area. Alpha follows the background, so it fades the content but not the tint.
    // Clickable follows the padding, so only the area inside the padding takes taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = AppTheme.shapes.listItem
            )
            .padding(
                horizontal = AppTheme.dimens.horizontalPadding,
                vertical = AppTheme.dimens.verticalPadding
            )
            .alpha(alpha)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed at 64 dp to match the placeholder box in loadingContentListItem.
        NetworkImage(
            imageUrl,
            Modifier
                .size(64.dp)
                .clip(AppTheme.shapes.thumbnail)
        )

        // weight(1f) gives the text column all width left after the thumbnail and trailing icon.
        // This keeps the trailing icon at the end and lets long text ellipsize.
        Column(modifier = Modifier.weight(1f)) {
            // рядок з текстом і опціональною іконкою
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The spacer is inside the branch, so a hidden badge leaves no gap before the
                // title.
                if (showBadge) {
                    Icon(
                        painter = painterResource(AppIcons.badge),
                        contentDescription = null,
                        tint = AppTheme.colors.textPrimary
                    )
                    // The badge gap uses spacingSmall.
                    Spacer(Modifier.width(AppTheme.dimens.spacingSmall))
                }
                // Назва контенту
                Text(
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.itemTitle
                )
            }
            // The gap between title and description uses spacingXSmall, mirrored in the
            // placeholder rows.
            Spacer(Modifier.height(AppTheme.dimens.spacingXSmall))
            Text(
                text = description,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.itemDescription
            )
            // This gap is added even when the subtitle is null, so it leaves empty space at the
            // bottom of the column.
            Spacer(Modifier.height(AppTheme.dimens.spacingSmall))

            // When subtitle is null the whole row is skipped, so subtitleIcon is ignored as well.
            if (subtitle != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon is drawn at 12 dp in the secondary color to match the caption text
                    // beside it.
                    subtitleIcon?.let { iconRes ->
                        Icon(
                            painter = painterResource(iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = AppTheme.colors.textSecondary
                        )
                        Spacer(Modifier.width(AppTheme.dimens.spacingSmall))
                    }
                    Text(
                        text = subtitle,
                        color = AppTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.itemCaption
                    )
                }
            }
        }

        // Trailing icon (опціонально)
        trailingIcon?.let { iconRes ->
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = AppTheme.colors.textPrimary
            )
        }
    }
}

/**
 * Not clickable and has no press state. It is only a static placeholder sharing the row layout of
 * contentListItem.
 */
@Composable
fun loadingContentListItem(modifier: Modifier = Modifier) {
    // Same padding, spacing and alignment as contentListItem, so swapping skeleton for content
    // does not shift the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.dimens.horizontalPadding,
                vertical = AppTheme.dimens.verticalPadding
            ),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Logo placeholder
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(AppTheme.shapes.thumbnail)
                .background(AppTheme.colors.surfaceVariant)
        )

        // Three bars stand in for the title, description and subtitle lines. Their widths are
        // fixed at 256, 256 and 116 dp instead of filling the weighted column.
        Column(modifier = Modifier.weight(1f)) {
            // Рядок 1
            Box(
                modifier = Modifier
                    .size(width = 256.dp, height = 24.dp)
                    .background(
                        color = AppTheme.colors.surfaceVariant,
                        shape = AppTheme.shapes.placeholderLine
                    )
            )
            // Mirrors the spacingXSmall gap under the title in contentListItem.
            Spacer(Modifier.height(AppTheme.dimens.spacingXSmall))
            Box(
                modifier = Modifier
                    .size(width = 256.dp, height = 16.dp)
                    .background(
                        color = AppTheme.colors.surfaceVariant,
                        shape = AppTheme.shapes.placeholderLine
                    )
            )
            // Mirrors the spacingSmall gap before the subtitle row.
            Spacer(Modifier.height(AppTheme.dimens.spacingSmall))
            Box(
                modifier = Modifier
                    .size(width = 116.dp, height = 16.dp)
                    .background(
                        color = AppTheme.colors.surfaceVariant,
                        shape = AppTheme.shapes.placeholderLine
                    )
            )
        }
    }
}
