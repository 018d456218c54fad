/*
 * Draws a compact chip with a streak icon, the day count and a label, all taken from the section's
 * reference. Its look depends on whether today is complete. A completed day gets a filled
 * highlight background with onHighlight content. Otherwise the chip has an outlined border, with
 * primary-colored icon and count and a secondary-colored label. A tap reports the item through
 * onItemTapped and then through onShowDetails, in that order.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.hallow.android.models.section.SectionStreak
import components.AppIcons
import theme.AppTheme

@Composable
fun StreakSectionItem(
    sectionItem: SectionStreak,
    onItemTapped: (SectionStreak) -> Unit,
    onShowDetails: (SectionStreak) -> Unit,
    modifier: Modifier = Modifier
) {
    // The icon, the day count, the label text and the completion flag all come from this single
    // reference.
    val reference = sectionItem.reference
    val todayComplete = reference.isTodayComplete

    // First: icon and day count color, second: label color.
    val colors = when (todayComplete) {
        // When today is complete, the icon, count and label all use onHighlight so they stay
        // legible on the highlight fill applied to the Row below.
        true -> {
            Pair(
                AppTheme.colors.onHighlight, AppTheme.colors.onHighlight
            )
        }

        // When today is not complete, the icon and count use the primary text color while the
        // label is dimmed to the secondary color.
        false -> {
            Pair(
                AppTheme.colors.textPrimary, AppTheme.colors.textSecondary
            )
        }
    }
    val tint = colors.first
    val titleColor = colors.second

    // The state-dependent background or border is added before padding, so it wraps the padded
    // content. The clickable comes after padding, so the tap area covers only the inner content,
    // not the padding.
    Row(modifier = modifier
        .then(
            when (todayComplete) {
                true -> {
                    Modifier.background(
                        color = AppTheme.colors.highlightBackground,
                        shape = AppTheme.shapes.chipShape
                    )
                }

                // An incomplete day shows only an outline, with no fill, in the same chip shape.
                false -> {
                    Modifier.border(
                        width = AppTheme.dimens.borderWidth,
                        color = AppTheme.colors.surfaceSubtle,
                        shape = AppTheme.shapes.chipShape
                    )
                }
            }
        )
        .padding(
            horizontal = AppTheme.dimens.itemSpacing,
            vertical = AppTheme.dimens.verticalPadding
        )
        .clickable { onItemTapped.invoke(sectionItem); onShowDetails.invoke(sectionItem) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, and the count and label carry the meaning, so it has no content
        // description.
        Icon(
            painter = painterResource(id = AppIcons.streak),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = tint
        )
        // The count is shown as a plain integer, so a dayCount of 7 renders as "7", in the same
        // color as the icon.
        Text(
            text = reference.dayCount.toString(),
            style = AppTheme.typography.countStyle,
            color = tint,
            modifier = Modifier.padding(horizontal = AppTheme.dimens.textSpacing)
        )
        Spacer(
            modifier = Modifier.width(AppTheme.dimens.itemSpacing)
        )
        Text(
            text = reference.text,
            style = AppTheme.typography.labelStyle,
            color = titleColor
        )
    }
}
