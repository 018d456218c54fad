/*
 * Builds a modal bottom sheet of option rows and the row types shown inside it.
 * DraggableOptionsDialog caps the sheet's height from the screen height and passes header, options
 * and footer to OptionsDialogContent, which scrolls only the options between a fixed header and
 * footer. Each row type builds its ButtonColors from one remembered interaction source and passes
 * both to OptionRow. OptionRow draws the background, handles clicks and calls the row's content
 * with those colors. The color helper is given the same source that the row's clickable emits
 * presses into.
 */
package components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonColors
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import norvitra.stateButtonColors
import androidx.compose.material3.ModalBottomSheet as AppModalBottomSheet
import components.HallowSwitch as ToggleSwitch
import components.Side as FadeEdge
import components.FadingEdgeSource as FadeSource
import theme.AppTheme
import androidx.compose.foundation.layout.navigationBarsPadding

/**
 * Row with a label, an optional subtitle and a switch at the end. A tap anywhere on the row calls
 * onToggle with the inverse of checked, and the switch calls onToggle directly. The caller
 * therefore owns the checked state and must pass the new value back before either path shows a
 * change. On a disabled row the switch is not drawn and clicks are turned off.
 */
@Composable
fun ToggleOptionRow(
    text: String,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    checked: Boolean = false,
    enabled: Boolean = true,
    subtitle: String? = null,
    icon: Int? = null,
    contentColor: Color = AppTheme.colors.textEmphasis
) {
    // Remembered so the same source survives recomposition and is shared by the colors and by
    // OptionRow's clickable.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = stateButtonColors(
        interactionSource,
        AppTheme.colors.surface,
        contentColor,
        enabled,
        selected,
        AppTheme.colors.surfacePressed,
        selectedBackgroundColor = AppTheme.colors.surfacePressed,
        disabledBackgroundColor = AppTheme.colors.surface,
        disabledContentColor = AppTheme.colors.textDisabled
    )
    // Read through a State delegate, so a change in content color recomposes the icon and both
    // texts.
    val color by colors.contentColor(enabled)

    OptionRow(
        onClick = { onToggle(!checked) },
        modifier = modifier.heightIn(min = 48.dp),
        selected = selected,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors
    ) {
        if (icon != null) {
            // The icon has no content description because the text beside it carries the meaning.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = color
            )
            Spacer(modifier = Modifier.width(AppTheme.spacing.medium))
        }

        // Weight 1f gives the text column the space left after the icon, which pushes the switch
        // to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.textGap)
        ) {
            Text(
                text = text,
                color = color,
                style = AppTheme.typography.body
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = color,
                    style = AppTheme.typography.caption
                )
            }
        }

        // A disabled row shows only its texts, with no switch in a disabled look.
        if (enabled) {
            ToggleSwitch(
                checked = checked,
                onCheckedChange = onToggle
            )
        }
    }
}

/**
 * Default colors for OptionRow when the caller gives none. Enabled is always true here, and the
 * pressed surface is also used for the selected background. The interaction source should be the
 * one the row's clickable uses.
 */
@Composable
fun optionsRowColors(
    selected: Boolean,
    interactionSource: MutableInteractionSource
): ButtonColors {
    return stateButtonColors(
        interactionSource,
        AppTheme.colors.surface,
        AppTheme.colors.onSurface,
        true,
        selected,
        AppTheme.colors.surfacePressed,
        selectedBackgroundColor = AppTheme.colors.surfacePressed,
        disabledBackgroundColor = AppTheme.colors.surface
    )
}

/**
 * Single-choice row: when selected, it shows a check icon at the end, and the same flag goes to
 * the colors so the row takes the selected background.
 */
@Composable
fun DefaultOptionRow(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    icon: Int? = null,
    textColor: Color = AppTheme.colors.textPrimary
) {
    val interactionSource = remember { MutableInteractionSource() }
    val colors = stateButtonColors(
        interactionSource,
        AppTheme.colors.surface,
        textColor,
        enabled,
        selected,
        AppTheme.colors.surfacePressed,
        selectedBackgroundColor = AppTheme.colors.surfacePressed,
        disabledBackgroundColor = AppTheme.colors.surface,
        disabledContentColor = AppTheme.colors.textTertiary
    )
    val color by colors.contentColor(enabled)

    OptionRow(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        selected = selected,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors
    ) {
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = color
            )
            Spacer(modifier = Modifier.width(AppTheme.spacing.medium))
        }

        // Weight 1f lets the text fill the row and keeps the check icon at the far end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = color,
            style = AppTheme.typography.body
        )

        if (selected) {
            Spacer(modifier = Modifier.width(AppTheme.spacing.medium))
            Icon(
                painter = painterResource(AppIcons.check),
                contentDescription = null,
                tint = color
            )
        }
    }
}

/**
 * Bottom sheet with no drag handle and a width of at most 450dp. Because partial expansion is
 * skipped, it opens fully expanded. The default header draws the title, so a caller that replaces
 * header must draw its own title. onDismiss and options are aliases that default to
 * onDismissRequest and content, so callers may use either name; if both names are given, onDismiss
 * and options take effect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DraggableOptionsDialog(
    onDismissRequest: () -> Unit = {},
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.intentions_options),
    scrimColor: Color = AppTheme.colors.scrim,
    backgroundColor: Color = Color.Transparent,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    header: @Composable () -> Unit = { SheetTitle(title) },
    footer: @Composable () -> Unit = {},
    scrollState: ScrollState = rememberScrollState(),
    // The dismiss action under the name several screens pass.
    onDismiss: () -> Unit = onDismissRequest,
    // The options under the name the previews pass.
    content: @Composable ColumnScope.() -> Unit = {},
    options: @Composable ColumnScope.() -> Unit = content
) {
    AppModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = 450.dp,
        containerColor = backgroundColor,
        scrimColor = scrimColor,
        dragHandle = null
    ) {
        // Full screen height on short screens, 60% on tall ones and 75% otherwise
        var maxHeight = LocalConfiguration.current.screenHeightDp.dp
        // Worked numbers: a 400dp screen is short and keeps 400dp, and 800dp gives 600dp. At
        // exactly 500dp the screen is not short, so the cap is 375dp. At 999dp the cap is
        // 749.25dp, but at 1000dp the screen counts as tall and the cap drops to 600dp.
        val isShort = maxHeight < 500.dp
        val isTall = maxHeight >= 1000.dp
        if (!isShort) {
            maxHeight = if (isTall) maxHeight * 0.6f else maxHeight * 0.75f
        }

        // heightIn comes after the navigation bar padding and the outer padding, so the cap limits
        // the content inside them and those paddings add to the sheet's total height.
        OptionsDialogContent(
            header = header,
            modifier = Modifier.navigationBarsPadding()
                .padding(horizontal = AppTheme.spacing.medium)
                .padding(bottom = AppTheme.spacing.large)
                .heightIn(max = maxHeight),
            footer = footer,
            scrollState = scrollState,
            options = options
        )
    }
}

/**
 * Row that leads to another screen. It always ends with a chevron, places the optional subtitle
 * above the main text in label style and has a minimum height of 56dp, against 48dp for the other
 * rows. It has no selected state.
 */
@Composable
fun NavigationOptionRow(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    contentColor: Color = AppTheme.colors.textPrimary,
    subtitle: String? = null,
    subtitleColor: Color = AppTheme.colors.textSecondary,
    enabled: Boolean = true
) {
    val interactionSource = remember { MutableInteractionSource() }
    val colors = stateButtonColors(
        interactionSource,
        AppTheme.colors.surface,
        contentColor,
        enabled,
        pressedBackgroundColor = AppTheme.colors.surfacePressed,
        selectedBackgroundColor = AppTheme.colors.surfacePressed,
        disabledBackgroundColor = AppTheme.colors.surface,
        disabledContentColor = AppTheme.colors.textDisabled
    )
    val color by colors.contentColor(enabled)
    // The subtitle tint is chosen here because the colors carry only one content color. A disabled
    // subtitle uses textTertiary, while the main text uses the helper's disabled content color.
    val subtitleTint = if (enabled) subtitleColor else AppTheme.colors.textTertiary

    OptionRow(
        onClick = onClick,
        modifier = modifier.heightIn(min = 56.dp),
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors
    ) {
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = color
            )
            Spacer(modifier = Modifier.width(AppTheme.spacing.medium))
        }

        Column(
            modifier = Modifier.weight(1f)
        ) {
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = subtitleTint,
                    style = AppTheme.typography.label
                )
            }
            Text(
                text = text,
                color = color,
                style = AppTheme.typography.body
            )
        }

        Spacer(modifier = Modifier.width(AppTheme.spacing.medium))
        Icon(
            painter = painterResource(AppIcons.chevronRight),
            contentDescription = null,
            tint = color
        )
    }
}

/**
 * Column with the header, the scrolling options and the footer, drawn on the surface color in the
 * sheet shape. The height cap arrives through the modifier.
 */
@Composable
private fun OptionsDialogContent(
    header: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    footer: @Composable () -> Unit = {},
    scrollState: ScrollState = rememberScrollState(),
    options: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, AppTheme.shapes.sheet)
            .padding(horizontal = AppTheme.spacing.large)
            .padding(bottom = AppTheme.spacing.large)
    ) {
        header()

        // weight(1f, fill = false) lets the options box take only the height it needs, up to what
        // is left after the header and footer. Under the cap the options scroll while the header
        // and footer stay in view.
        Box(
            modifier = Modifier
                .weight(1f, fill = false)
                .fadingEdges(arrayOf(FadeEdge.BOTTOM), 150.dp, FadeSource.Scroll(scrollState))
        ) {
            // This scroll state is also the source for the bottom fading edge above, so the fade
            // is driven by the scroll position. Callers can pass their own state to observe or set
            // the scroll.
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.optionGap)
            ) {
                options()
            }
        }

        footer()
    }
}

/**
 * Base shared by every row: full width, an option-shaped background, inner padding and a clickable
 * with no indication. Press feedback therefore comes only from the background color. The content
 * receives the colors so each row type can tint its own children.
 */
@Composable
fun OptionRow(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = optionsRowColors(selected, interactionSource),
    content: @Composable RowScope.(ButtonColors) -> Unit
) {
    // The background is always read with enabled set to true, so enabled here only affects the
    // clickable below.
    val backgroundColor = colors.backgroundColor(true).value

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, AppTheme.shapes.option)
            .padding(
                horizontal = AppTheme.spacing.medium,
                vertical = AppTheme.spacing.small
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content lambda runs in RowScope, so row types can use weight on their children to
        // push trailing icons to the end.
        content(colors)
    }
}
