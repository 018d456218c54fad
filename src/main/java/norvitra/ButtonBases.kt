/*
 * Adapts several calling vocabularies for buttons onto the Hallow*Button composables, so most
 * functions here only rename, reorder or drop arguments and forward them. The Base* family wraps
 * the click in an optional haptic tick and the modifier in optional size animation. FullButton,
 * MediumButton and SmallButton pick a size by an Int code, and the App* family hides icons while
 * pressed. buttonStateColors folds many named colour parameters into one ButtonColors. Press and
 * hover come from the MutableInteractionSource the caller passes, read during composition, so a
 * colour or icon helper only sees presses on the button that gets the same source.
 */
package norvitra

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.foundation.layout.fillMaxWidth
import modifiers.visible

// The size variants the coloured button files (PrimaryButtons.kt, ...) build on, handing on to the
// Hallow*Button of HallowButtons.kt. dynamicResize animates the button's size when its text
// changes; hapticFeedback gives a tick on click.

@Composable
private fun clickWithFeedback(hapticFeedback: Boolean, onClick: () -> Unit): () -> Unit {
    // Read during composition, which is why this helper is @Composable; the returned lambda keeps
    // the instance for when the click happens.
    val haptics = LocalHapticFeedback.current
    // The tick fires before onClick and only when hapticFeedback is true; onClick runs either way.
    return { if (hapticFeedback) haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove); onClick() }
}

/**
 * With dynamicResize false the caller's modifier comes back unchanged; otherwise
 * animateContentSize is appended after everything the caller set.
 */
private fun Modifier.resizing(dynamicResize: Boolean) = if (dynamicResize) animateContentSize() else this

/**
 * Both the click and the modifier are wrapped before forwarding, and the other arguments pass
 * through in order. interactionSource has no default, so the caller owns it and can hand the same
 * one to buttonStateColors.
 */
@Composable
fun BaseFullButton(
    text: String, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
    loading: Boolean = false, interactionSource: MutableInteractionSource, leadingIcon: Painter? = null,
    trailingIcon: Painter? = null, dynamicResize: Boolean = true, hapticFeedback: Boolean = true,
) = HallowFullButton(text, colors, clickWithFeedback(hapticFeedback, onClick), modifier.resizing(dynamicResize),
    enabled, loading, interactionSource, leadingIcon, trailingIcon)

/**
 * Same wrapping as BaseFullButton, forwarded to the large size.
 */
@Composable
fun BaseLargeButton(
    text: String, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
    loading: Boolean = false, interactionSource: MutableInteractionSource, leadingIcon: Painter? = null,
    trailingIcon: Painter? = null, dynamicResize: Boolean = true, hapticFeedback: Boolean = true,
) = HallowLargeButton(text, colors, clickWithFeedback(hapticFeedback, onClick), modifier.resizing(dynamicResize),
    enabled, loading, interactionSource, leadingIcon, trailingIcon)

/**
 * Same wrapping as BaseFullButton, forwarded to the medium size.
 */
@Composable
fun BaseMediumButton(
    text: String, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
    loading: Boolean = false, interactionSource: MutableInteractionSource, leadingIcon: Painter? = null,
    trailingIcon: Painter? = null, dynamicResize: Boolean = true, hapticFeedback: Boolean = true,
) = HallowMediumButton(text, colors, clickWithFeedback(hapticFeedback, onClick), modifier.resizing(dynamicResize),
    enabled, loading, interactionSource, leadingIcon, trailingIcon)

/**
 * Same wrapping as BaseFullButton, forwarded to the small size.
 */
@Composable
fun BaseSmallButton(
    text: String, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
    loading: Boolean = false, interactionSource: MutableInteractionSource, leadingIcon: Painter? = null,
    trailingIcon: Painter? = null, dynamicResize: Boolean = true, hapticFeedback: Boolean = true,
) = HallowSmallButton(text, colors, clickWithFeedback(hapticFeedback, onClick), modifier.resizing(dynamicResize),
    enabled, loading, interactionSource, leadingIcon, trailingIcon)

/**
 * Unlike the text sizes, onClick and modifier reach HallowIconButton unwrapped, so there is no
 * haptic tick and no size animation; contentDescription goes by name.
 */
@Composable
fun BaseIconButton(
    iconRes: Int, size: IconButtonSize, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier = Modifier,
    enabled: Boolean = true, loading: Boolean = false, interactionSource: MutableInteractionSource,
    contentDescription: String? = null,
) = HallowIconButton(iconRes, size, colors, onClick, modifier, enabled, loading, interactionSource,
    contentDescription = contentDescription)

/**
 * The button colours, in the words of each colour file: the normal/hovered pairs
 * (PrimaryButtons.kt), container/content with a disabled pair (SecondaryButtons.kt, ...), or
 * content/container enabled and disabled (TransparentWhiteButton.kt), or a pressed and a disabled
 * background (TransparentNeutralButtons.kt). The hovered pair shows while
 * the source is hovered or pressed. NorviTra.kt and WhiteButtons.kt say enabledContainerColor /
 * enabledContentColor, TransparentPrimaryButtons.kt textColor and pressColor.
 */
@Composable
fun buttonStateColors(
    interactionSource: MutableInteractionSource,
    containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified, disabledContentColor: Color = Color.Unspecified,
    pressedColor: Color = Color.Unspecified, disabledColor: Color = disabledContainerColor,
    normalBg: Color = containerColor, normalContent: Color = contentColor,
    hoveredBg: Color = pressedColor, hoveredContent: Color = Color.Unspecified,
    contentEnabled: Color = Color.Unspecified, containerEnabled: Color = Color.Unspecified,
    contentDisabled: Color = disabledContentColor, containerDisabled: Color = disabledColor,
    enabledContainerColor: Color = Color.Unspecified, enabledContentColor: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified, pressColor: Color = Color.Unspecified,
): ButtonColors {
    // Both flags are collected as state, so a press or hover change recomposes this function and
    // yields new ButtonColors.
    val pressed by interactionSource.collectIsPressedAsState()
    val hovered by interactionSource.collectIsHoveredAsState()
    // Background priority is containerEnabled, then enabledContainerColor, then normalBg, which
    // defaults to containerColor. For example, containerColor = Black with enabledContainerColor =
    // White gives White; with only containerColor set, bg is Black.
    val bg = containerEnabled.takeOrElse { enabledContainerColor.takeOrElse { normalBg } }
    // Content priority runs contentEnabled, enabledContentColor, textColor, then normalContent
    // (contentColor by default); the first specified colour wins.
    val content = contentEnabled.takeOrElse { enabledContentColor.takeOrElse { textColor.takeOrElse { normalContent } } }
    // hoveredBg defaults to pressedColor, so an explicit hoveredBg beats pressedColor, and
    // pressColor is used only when both are Unspecified.
    val activeBg = hoveredBg.takeOrElse { pressColor }
    // Hover counts like a press, so one colour pair covers both.
    val active = pressed || hovered
    // Material's buttonColors takes background, content, disabled background and disabled content
    // in that order. An Unspecified active colour falls back to the resting one, so a button
    // without a pressed colour does not change on press. The disabled pair ignores press and hover
    // and falls back to the enabled colours when unset.
    return androidx.compose.material.ButtonDefaults.buttonColors(
        if (active) activeBg.takeOrElse { bg } else bg,
        if (active) hoveredContent.takeOrElse { content } else content,
        containerDisabled.takeOrElse { bg },
        contentDisabled.takeOrElse { content },
    )
}

// The same sizes in the words of SecondaryButtons.kt: contentModifier is the leading icon and
// labelModifier the trailing one; visibleIcon and visibleLabel show or hide them and the text.

@Composable
private fun SizedButton(
    size: Int, text: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean,
    interactionSource: MutableInteractionSource, contentModifier: Painter?, labelModifier: Painter?,
    visibleLabel: Boolean, visibleIcon: Boolean, colors: ButtonColors,
) {
    // A hidden label is passed on as the empty string; the icons are decided separately below.
    val label = if (visibleLabel) text else ""
    // visibleIcon governs both icons at once: false drops leading and trailing together, and true
    // passes each as given, null included.
    val leading = contentModifier.takeIf { visibleIcon }
    val trailing = labelModifier.takeIf { visibleIcon }
    // Only FULL and MEDIUM are matched; SMALL, and any other code, falls to the else branch and
    // gets the small button.
    when (size) {
        FULL -> HallowFullButton(label, colors, onClick, modifier, enabled, loading, interactionSource, leading, trailing)
        MEDIUM -> HallowMediumButton(label, colors, onClick, modifier, enabled, loading, interactionSource, leading, trailing)
        else -> HallowSmallButton(label, colors, onClick, modifier, enabled, loading, interactionSource, leading, trailing)
    }
}

/**
 * Private size codes for SizedButton; only their distinctness matters, since the when compares
 * them by equality.
 */
private const val FULL = 0
private const val MEDIUM = 1
private const val SMALL = 2

/**
 * Every parameter is required here; the full size is chosen by passing FULL to SizedButton.
 */
@Composable
fun FullButton(
    text: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean,
    interactionSource: MutableInteractionSource, contentModifier: Painter?, labelModifier: Painter?,
    visibleLabel: Boolean, visibleIcon: Boolean, colors: ButtonColors,
) = SizedButton(FULL, text, onClick, modifier, enabled, loading, interactionSource, contentModifier, labelModifier,
    visibleLabel, visibleIcon, colors)

/**
 * Same parameters as FullButton, sized by MEDIUM.
 */
@Composable
fun MediumButton(
    text: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean,
    interactionSource: MutableInteractionSource, contentModifier: Painter?, labelModifier: Painter?,
    visibleLabel: Boolean, visibleIcon: Boolean, colors: ButtonColors,
) = SizedButton(MEDIUM, text, onClick, modifier, enabled, loading, interactionSource, contentModifier, labelModifier,
    visibleLabel, visibleIcon, colors)

/**
 * Same parameters as FullButton, sized by SMALL; it shares its name with the SmallButton below,
 * and the parameter list tells the two apart.
 */
@Composable
fun SmallButton(
    text: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean,
    interactionSource: MutableInteractionSource, contentModifier: Painter?, labelModifier: Painter?,
    visibleLabel: Boolean, visibleIcon: Boolean, colors: ButtonColors,
) = SizedButton(SMALL, text, onClick, modifier, enabled, loading, interactionSource, contentModifier, labelModifier,
    visibleLabel, visibleIcon, colors)

// And in the words of TransparentAccentButtons.kt: visible keeps the button's place but hides it;
// fullWidth stretches it across its parent.

private fun Modifier.shown(visible: Boolean, fullWidth: Boolean) =
    visible(visible).then(if (fullWidth) Modifier.fillMaxWidth() else Modifier)

/**
 * The caller's modifier comes first, then the visibility modifier, then fillMaxWidth when
 * fullWidth is true.
 */
@Composable
fun LargeButton(
    text: String, onClick: () -> Unit, colors: ButtonColors, modifier: Modifier, enabled: Boolean, loading: Boolean,
    interactionSource: MutableInteractionSource, leadingIcon: Painter?, trailingIcon: Painter?, visible: Boolean,
    fullWidth: Boolean,
) = HallowLargeButton(text, colors, onClick, modifier.shown(visible, fullWidth), enabled, loading, interactionSource,
    leadingIcon, trailingIcon)

/**
 * An overload of the SmallButton above: colors comes third and visible/fullWidth replace
 * visibleLabel/visibleIcon, so named arguments pick which one a call reaches.
 */
@Composable
fun SmallButton(
    text: String, onClick: () -> Unit, colors: ButtonColors, modifier: Modifier, enabled: Boolean, loading: Boolean,
    interactionSource: MutableInteractionSource, leadingIcon: Painter?, trailingIcon: Painter?, visible: Boolean,
    fullWidth: Boolean,
) = HallowSmallButton(text, colors, onClick, modifier.shown(visible, fullWidth), enabled, loading, interactionSource,
    leadingIcon, trailingIcon)

// And in the words of NeutralButtons.kt: startIconId and endIconId are the icons;
// whenPressHasStartIcon / whenPressHasEndIcon keep each icon shown while the button is pressed.

@Composable
private fun iconWhilePressed(interactionSource: MutableInteractionSource, icon: Painter?, keepWhenPressed: Boolean): Painter? {
    // Collected as state, so the icon vanishes on press and returns on release through
    // recomposition.
    val pressed by interactionSource.collectIsPressedAsState()
    // For example, keepWhenPressed = false and a held press give null; keepWhenPressed = true, or
    // no press, gives icon back, which may itself be null.
    return if (pressed && !keepWhenPressed) null else icon
}

/**
 * isEnabled and isLoading map to enabled and loading. Each icon gets its own pressed check on the
 * same source the button receives, so both react to this button's presses. ButtonWords.kt has
 * another AppFullButton with a different parameter list.
 */
@Composable
fun AppFullButton(
    text: String, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier, isEnabled: Boolean, isLoading: Boolean,
    interactionSource: MutableInteractionSource, startIconId: Painter?, endIconId: Painter?,
    whenPressHasStartIcon: Boolean, whenPressHasEndIcon: Boolean,
) = HallowFullButton(text, colors, onClick, modifier, isEnabled, isLoading, interactionSource,
    iconWhilePressed(interactionSource, startIconId, whenPressHasStartIcon),
    iconWhilePressed(interactionSource, endIconId, whenPressHasEndIcon))

/**
 * As AppFullButton, forwarded to the medium size.
 */
@Composable
fun AppMediumButton(
    text: String, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier, isEnabled: Boolean, isLoading: Boolean,
    interactionSource: MutableInteractionSource, startIconId: Painter?, endIconId: Painter?,
    whenPressHasStartIcon: Boolean, whenPressHasEndIcon: Boolean,
) = HallowMediumButton(text, colors, onClick, modifier, isEnabled, isLoading, interactionSource,
    iconWhilePressed(interactionSource, startIconId, whenPressHasStartIcon),
    iconWhilePressed(interactionSource, endIconId, whenPressHasEndIcon))

/**
 * As AppFullButton, forwarded to the small size.
 */
@Composable
fun AppSmallButton(
    text: String, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier, isEnabled: Boolean, isLoading: Boolean,
    interactionSource: MutableInteractionSource, startIconId: Painter?, endIconId: Painter?,
    whenPressHasStartIcon: Boolean, whenPressHasEndIcon: Boolean,
) = HallowSmallButton(text, colors, onClick, modifier, isEnabled, isLoading, interactionSource,
    iconWhilePressed(interactionSource, startIconId, whenPressHasStartIcon),
    iconWhilePressed(interactionSource, endIconId, whenPressHasEndIcon))

/**
 * Only renames: iconId, iconSize, isEnabled and isLoading become the Hallow icon button's
 * arguments, with no pressed-icon handling.
 */
@Composable
fun AppIconButton(
    iconId: Int, iconSize: IconButtonSize, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier,
    isEnabled: Boolean, isLoading: Boolean, interactionSource: MutableInteractionSource, contentDescription: String?,
) = HallowIconButton(iconId, iconSize, colors, onClick, modifier, isEnabled, isLoading, interactionSource,
    contentDescription = contentDescription)

// And the Colored* names of TransparentNeutralButtons.kt, which take the Hallow*Button arguments in
// their order. The Hallow buttons always scale on press and never ripple, so animated and ripple
// are what those always do.

@Composable
fun ColoredFullButton(
    text: String, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean,
    interactionSource: MutableInteractionSource, leadingIcon: Painter?, trailingIcon: Painter?, animated: Boolean, ripple: Boolean,
) = HallowFullButton(text, colors, onClick, modifier, enabled, loading, interactionSource, leadingIcon, trailingIcon)

/**
 * Same argument order as ColoredFullButton, forwarded to the medium size.
 */
@Composable
fun ColoredMediumButton(
    text: String, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean,
    interactionSource: MutableInteractionSource, leadingIcon: Painter?, trailingIcon: Painter?, animated: Boolean, ripple: Boolean,
) = HallowMediumButton(text, colors, onClick, modifier, enabled, loading, interactionSource, leadingIcon, trailingIcon)

/**
 * Same argument order as ColoredFullButton, forwarded to the small size.
 */
@Composable
fun ColoredSmallButton(
    text: String, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean,
    interactionSource: MutableInteractionSource, leadingIcon: Painter?, trailingIcon: Painter?, animated: Boolean, ripple: Boolean,
) = HallowSmallButton(text, colors, onClick, modifier, enabled, loading, interactionSource, leadingIcon, trailingIcon)

/**
 * The only function in this file that reaches HallowExtraSmallButton.
 */
@Composable
fun ColoredExtraSmallButton(
    text: String, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean,
    interactionSource: MutableInteractionSource, leadingIcon: Painter?, trailingIcon: Painter?, animated: Boolean, ripple: Boolean,
) = HallowExtraSmallButton(text, colors, onClick, modifier, enabled, loading, interactionSource, leadingIcon, trailingIcon)

/**
 * Has no animated or ripple parameters, unlike the other Colored* functions, and passes
 * contentDescription by name.
 */
@Composable
fun ColoredIconButton(
    icon: Int, size: IconButtonSize, colors: ButtonColors, onClick: () -> Unit, modifier: Modifier, enabled: Boolean,
    loading: Boolean, interactionSource: MutableInteractionSource, contentDescription: String?,
) = HallowIconButton(icon, size, colors, onClick, modifier, enabled, loading, interactionSource, contentDescription = contentDescription)
