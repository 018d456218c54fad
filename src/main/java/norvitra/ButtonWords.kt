package norvitra

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

// The Hallow*Button sizes in the words of NorviTra.kt, TransparentPrimaryButtons.kt and
// WhiteButtons.kt: enabled/loading, colors or buttonColors, the icons as leadingIcon/trailingIcon
// or contentModifier/trailingModifier, and showLeadingIcon/showTrailingIcon to hide them. The
// Hallow buttons always scale on press and never ripple, so scaleOnPress and ripple are what those
// always do.

@Composable
private fun shownIcon(icon: Painter?, other: Painter?, show: Boolean) = (icon ?: other).takeIf { show }

@Composable
fun HallowFullButton(
    text: String, onClick: () -> Unit, enabled: Boolean, loading: Boolean, modifier: Modifier = Modifier,
    colors: ButtonColors? = null, buttonColors: ButtonColors? = null, leadingIcon: Painter? = null,
    trailingIcon: Painter? = null, contentModifier: Painter? = null, trailingModifier: Painter? = null,
    showLeadingIcon: Boolean = true, showTrailingIcon: Boolean = true, scaleOnPress: Boolean = true, ripple: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = HallowFullButton(text, (colors ?: buttonColors)!!, onClick, modifier, enabled, loading, interactionSource,
    shownIcon(leadingIcon, contentModifier, showLeadingIcon), shownIcon(trailingIcon, trailingModifier, showTrailingIcon))

@Composable
fun HallowLargeButton(
    text: String, onClick: () -> Unit, enabled: Boolean, loading: Boolean, modifier: Modifier = Modifier,
    colors: ButtonColors? = null, buttonColors: ButtonColors? = null, leadingIcon: Painter? = null,
    trailingIcon: Painter? = null, contentModifier: Painter? = null, trailingModifier: Painter? = null,
    showLeadingIcon: Boolean = true, showTrailingIcon: Boolean = true, scaleOnPress: Boolean = true, ripple: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = HallowLargeButton(text, (colors ?: buttonColors)!!, onClick, modifier, enabled, loading, interactionSource,
    shownIcon(leadingIcon, contentModifier, showLeadingIcon), shownIcon(trailingIcon, trailingModifier, showTrailingIcon))

@Composable
fun HallowMediumButton(
    text: String, onClick: () -> Unit, enabled: Boolean, loading: Boolean, modifier: Modifier = Modifier,
    colors: ButtonColors? = null, buttonColors: ButtonColors? = null, leadingIcon: Painter? = null,
    trailingIcon: Painter? = null, contentModifier: Painter? = null, trailingModifier: Painter? = null,
    showLeadingIcon: Boolean = true, showTrailingIcon: Boolean = true, scaleOnPress: Boolean = true, ripple: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = HallowMediumButton(text, (colors ?: buttonColors)!!, onClick, modifier, enabled, loading, interactionSource,
    shownIcon(leadingIcon, contentModifier, showLeadingIcon), shownIcon(trailingIcon, trailingModifier, showTrailingIcon))

@Composable
fun HallowSmallButton(
    text: String, onClick: () -> Unit, enabled: Boolean, loading: Boolean, modifier: Modifier = Modifier,
    colors: ButtonColors? = null, buttonColors: ButtonColors? = null, leadingIcon: Painter? = null,
    trailingIcon: Painter? = null, contentModifier: Painter? = null, trailingModifier: Painter? = null,
    showLeadingIcon: Boolean = true, showTrailingIcon: Boolean = true, scaleOnPress: Boolean = true, ripple: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = HallowSmallButton(text, (colors ?: buttonColors)!!, onClick, modifier, enabled, loading, interactionSource,
    shownIcon(leadingIcon, contentModifier, showLeadingIcon), shownIcon(trailingIcon, trailingModifier, showTrailingIcon))

@Composable
fun HallowIconButton(
    size: IconButtonSize, onClick: () -> Unit, enabled: Boolean, loading: Boolean = false, icon: Int = 0, iconRes: Int = icon,
    modifier: Modifier = Modifier, colors: ButtonColors? = null, buttonColors: ButtonColors? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }, contentDescription: String? = null,
) = HallowIconButton(iconRes, size, colors ?: buttonColors ?: primaryButtonColors(interactionSource), onClick, modifier, enabled, loading, interactionSource,
    contentDescription = contentDescription)

// And the App*Button names in the words of DarkenButtons.kt: animated resizes the button with its
// text and haptic gives a tick on click (BaseFullButton's dynamicResize and hapticFeedback).

@Composable
fun AppFullButton(
    text: String, onClick: () -> Unit, colors: ButtonColors, enabled: Boolean, loading: Boolean, modifier: Modifier = Modifier,
    leadingIcon: Painter? = null, trailingIcon: Painter? = null, animated: Boolean = true, haptic: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = BaseFullButton(text, colors, onClick, modifier, enabled, loading, interactionSource, leadingIcon, trailingIcon, animated, haptic)

@Composable
fun AppMediumButton(
    text: String, onClick: () -> Unit, colors: ButtonColors, enabled: Boolean, loading: Boolean, modifier: Modifier = Modifier,
    leadingIcon: Painter? = null, trailingIcon: Painter? = null, animated: Boolean = true, haptic: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = BaseMediumButton(text, colors, onClick, modifier, enabled, loading, interactionSource, leadingIcon, trailingIcon, animated, haptic)

@Composable
fun AppSmallButton(
    text: String, onClick: () -> Unit, colors: ButtonColors, enabled: Boolean, loading: Boolean, modifier: Modifier = Modifier,
    leadingIcon: Painter? = null, trailingIcon: Painter? = null, animated: Boolean = true, haptic: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = BaseSmallButton(text, colors, onClick, modifier, enabled, loading, interactionSource, leadingIcon, trailingIcon, animated, haptic)

@Composable
fun AppIconButton(
    iconRes: Int, size: IconButtonSize, onClick: () -> Unit, colors: ButtonColors, enabled: Boolean, loading: Boolean,
    modifier: Modifier = Modifier, interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentDescription: String? = null,
) = BaseIconButton(iconRes, size, colors, onClick, modifier, enabled, loading, interactionSource, contentDescription)

/** The colours in the words of DarkenButtons.kt. */
@Composable
fun appButtonColors(
    interactionSource: MutableInteractionSource, backgroundColor: Color, contentColor: Color,
    disabledBackgroundColor: Color, disabledContentColor: Color,
): ButtonColors = buttonStateColors(interactionSource, backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

// And the Themed* names of OutlineButtons.kt, which take the Hallow*Button arguments in order with
// showLeadingIcon/showTrailingIcon before the border.

@Composable
fun ThemedSmallButton(
    text: String, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean,
    interactionSource: MutableInteractionSource, leadingIcon: Painter?, trailingIcon: Painter?, showLeadingIcon: Boolean,
    showTrailingIcon: Boolean, border: BorderStroke?,
) = HallowSmallButton(text, colors, onClick, modifier, enabled, loading, interactionSource,
    leadingIcon.takeIf { showLeadingIcon }, trailingIcon.takeIf { showTrailingIcon }, border = border)

@Composable
fun ThemedIconButton(
    icon: Int, size: IconButtonSize, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier, enabled: Boolean,
    loading: Boolean, interactionSource: MutableInteractionSource, border: BorderStroke?, contentDescription: String?,
) = HallowIconButton(icon, size, colors, onClick, modifier, enabled, loading, interactionSource, border, contentDescription)

/**
 * The icon button colours in the words of LikeButton.kt: the pressed pair shows while the source
 * is pressed or hovered. ButtonColors answer for enabled and disabled alike, so enabled adds nothing.
 */
@Composable
fun hallowIconButtonColors(
    interactionSource: MutableInteractionSource, containerColor: Color, contentColor: Color, enabled: Boolean = true,
    pressedContainerColor: Color = Color.Unspecified, pressedContentColor: Color = Color.Unspecified,
): ButtonColors = buttonStateColors(interactionSource, containerColor, contentColor,
    hoveredBg = pressedContainerColor, hoveredContent = pressedContentColor)

/**
 * TransparentPrimaryIconButton in the words of its lower-case callers: the icon as icon, iconRes or
 * drawable, the size as size, iconButtonSize or iconSize, the description as contentDescription,
 * description, text or content.
 */
@Composable
fun transparentPrimaryIconButton(
    icon: Int = 0, size: IconButtonSize? = null, contentDescription: String? = null, modifier: Modifier = Modifier,
    enabled: Boolean = true, iconRes: Int = icon, drawable: Int = iconRes, iconButtonSize: IconButtonSize? = size,
    iconSize: IconButtonSize? = iconButtonSize, description: String? = contentDescription, text: String? = description,
    content: String? = text, onClick: () -> Unit,
) = TransparentPrimaryIconButton(drawable, iconSize!!, content, modifier, enabled, onClick = onClick)

/**
 * The option rows' colours (components/OptionsDialog.kt): a selected row takes the selected
 * background, a pressed one the pressed background. ButtonColors answer for enabled and disabled
 * alike, so enabled adds nothing.
 */
@Composable
fun stateButtonColors(
    interactionSource: MutableInteractionSource, backgroundColor: Color, contentColor: Color, enabled: Boolean,
    selected: Boolean = false, pressedBackgroundColor: Color = backgroundColor, selectedBackgroundColor: Color = backgroundColor,
    disabledBackgroundColor: Color = backgroundColor, disabledContentColor: Color = contentColor,
): ButtonColors = buttonStateColors(interactionSource, if (selected) selectedBackgroundColor else backgroundColor,
    contentColor, disabledBackgroundColor, disabledContentColor, pressedColor = pressedBackgroundColor)

/** The full primary button in the words of the screens that call it HallowPrimaryButton, PrimaryButton or Button. */
@Composable
fun HallowPrimaryButton(
    text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, isLoading: Boolean = false,
    loading: Boolean = isLoading,
) = PrimaryFullButton(text, modifier, enabled, loading, onClick = onClick)

/** The small transparent primary text button of the toolbars (ToolbarTextButton, HallowTextButton). */
@Composable
fun ToolbarTextButton(
    text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, isLoading: Boolean = false,
) = TransparentPrimarySmallButton(text, modifier, enabled, isLoading, onClick = onClick)

/** A secondary button with a leading icon in the words of the screens that call it IconTextButton. */
@Composable
fun IconTextButton(
    text: String, icon: Painter?, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
) = SecondaryMediumButton(text, modifier, enabled, contentModifier = icon, onClick = onClick)

/** The full white button in the words of the screens that call it WhiteButton (its text as titleText). */
@Composable
fun WhiteButton(
    text: String = "", modifier: Modifier = Modifier, enabled: Boolean = true, titleText: String = text,
    onClick: () -> Unit,
) = WhiteFullButton(titleText, modifier, enabled, onClick = onClick)

// And the icon buttons in the words of the QR scanner: the icon and its IconButtonStyle.

@Composable
fun NeutralIconButton(
    icon: Int, style: IconButtonStyle, contentDescription: String? = null, modifier: Modifier = Modifier, onClick: () -> Unit,
) = NeutralIconButton(iconId = icon, iconSize = style.size, modifier = modifier, contentDescription = contentDescription, onClick = onClick)

@Composable
fun PrimarySmallButton(
    icon: Int, style: IconButtonStyle, contentDescription: String? = null, modifier: Modifier = Modifier, onClick: () -> Unit,
) = HallowIconButton(icon, style, contentDescription, modifier, onClick = onClick)
