package shimmers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import components.AppIcons
import norvitra.IconButtonSize
import norvitra.OutlineIconButton
import norvitra.OutlineSmallButton
import theme.AppTheme

// Icons that can be referenced by name from section data
private val iconsByName = mapOf("hallow_ai_outline" to AppIcons.aiOutline)

/**
 * Row header for sections with an optional leading icon, an optional end chevron and an optional
 * action button.
 *
 * When [titleIcon] is non-null, the title row has the icon at 24dp at the start, followed by a
 * spacer and the title.
 *
 * When [clickable] is true, the title becomes clickable with an end chevron described by
 * [chevronDescription].
 *
 * [actionIcon] is a drawable resource ID for an icon button shown at the end; without it,
 * [actionText] is shown as a small button instead. [onActionClick] is the click handler of either.
 */
@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    actionText: String? = null,
    clickable: Boolean = false,
    chevronDescription: String? = null,
    actionIcon: Int? = null,
    titleIcon: Int? = null,
    onTitleClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null
) {
    val colors = AppTheme.colors
    // The same source feeds the title's clickable, so a press recolors the icon, title and chevron
    // together. With indication set to null, this color change is the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val titleColor = if (isPressed) colors.contentPressed else colors.contentPrimary

    // Row contains the clickable left part (title) and optional action button on the right
    Row(modifier = modifier.padding(horizontal = 32.dp), verticalAlignment = Alignment.CenterVertically) {
        // The title part is clickable (covering only icon + text / chevron)
        Row(modifier = Modifier.weight(1f).clickable(enabled = clickable, interactionSource = interactionSource, indication = null, onClick = { onTitleClick?.invoke() }), verticalAlignment = Alignment.CenterVertically) {
            if (titleIcon != null) {
                Icon(painter = painterResource(titleIcon), contentDescription = null, modifier = Modifier.size(24.dp), tint = titleColor)

                Spacer(Modifier.width(AppTheme.dimens.iconGap))
            }

            // Weight without fill lets the title shrink and ellipsize after two lines, so the
            // chevron stays right after the text and is never pushed off the row.
            Text(text = title, modifier = Modifier.weight(1f, fill = false), color = titleColor, overflow = TextOverflow.Ellipsis, maxLines = 2, style = AppTheme.typography.sectionTitle)

            if (clickable) {
                Icon(painter = painterResource(AppIcons.chevron), contentDescription = chevronDescription, tint = titleColor)
            }
        }

        // This gap is always added, even when no action button follows.
        Spacer(Modifier.width(AppTheme.dimens.actionGap))

        // An icon takes precedence over text; actionText then serves only as its content
        // description. With both null, no button is shown, and a null onActionClick makes the
        // click do nothing.
        if (actionIcon != null) {
            OutlineIconButton(icon = actionIcon, size = IconButtonSize.Small, contentDescription = actionText, onClick = { onActionClick?.invoke() })
        } else if (actionText != null) {
            OutlineSmallButton(onClick = { onActionClick?.invoke() }, text = actionText)
        }
    }
}

/**
 * Returns null for any key not in iconsByName.
 */
fun iconForKey(key: String): Int? = iconsByName[key]
