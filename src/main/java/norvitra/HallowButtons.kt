/*
 * Builds the app's text buttons and icon button on Material's Button. Each size wrapper forwards
 * to HallowButton with the theme's button shape, a dimension preset and a text style. HallowButton
 * replaces the ripple with a press-driven shrink, chooses padding by which icons are present, and
 * hands drawing to ButtonContent. ButtonContent stacks a looping loading animation over the text
 * row and sizes both with ButtonContentLayout. Loading blocks clicks without dimming, while
 * isEnabled = false blocks clicks and draws at half opacity. hallowButtonStateColors builds the
 * ButtonColors that callers pass in.
 */
package norvitra

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import modifiers.visible
import theme.HallowTheme

/**
 * Large preset: the theme's button shape, HallowButtonDimensions.large() and buttonLarge text. All
 * other arguments pass straight through to HallowButton; the wrappers below differ only in
 * dimensions and text style.
 */
@Composable
fun HallowLargeButton(
    text: String,
    colors: ButtonColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    tintLeadingIcon: Boolean = true,
    tintTrailingIcon: Boolean = true,
    border: BorderStroke? = null,
) = HallowButton(
    text = text,
    shape = HallowTheme.shapes.button,
    colors = colors,
    dimensions = HallowButtonDimensions.large(),
    onClick = onClick,
    modifier = modifier,
    isEnabled = isEnabled,
    isLoading = isLoading,
    interactionSource = interactionSource,
    border = border,
    textStyle = HallowTheme.typography.buttonLarge,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    tintLeadingIcon = tintLeadingIcon,
    tintTrailingIcon = tintTrailingIcon,
)

/**
 * Same as the large wrapper, with medium dimensions and buttonMedium text.
 */
@Composable
fun HallowMediumButton(
    text: String,
    colors: ButtonColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    tintLeadingIcon: Boolean = true,
    tintTrailingIcon: Boolean = true,
    border: BorderStroke? = null,
) = HallowButton(
    text = text,
    shape = HallowTheme.shapes.button,
    colors = colors,
    dimensions = HallowButtonDimensions.medium(),
    onClick = onClick,
    modifier = modifier,
    isEnabled = isEnabled,
    isLoading = isLoading,
    interactionSource = interactionSource,
    border = border,
    textStyle = HallowTheme.typography.buttonMedium,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    tintLeadingIcon = tintLeadingIcon,
    tintTrailingIcon = tintTrailingIcon,
)

/**
 * Same pattern, with small dimensions and buttonSmall text.
 */
@Composable
fun HallowSmallButton(
    text: String,
    colors: ButtonColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    tintLeadingIcon: Boolean = true,
    tintTrailingIcon: Boolean = true,
    border: BorderStroke? = null,
) = HallowButton(
    text = text,
    shape = HallowTheme.shapes.button,
    colors = colors,
    dimensions = HallowButtonDimensions.small(),
    onClick = onClick,
    modifier = modifier,
    isEnabled = isEnabled,
    isLoading = isLoading,
    interactionSource = interactionSource,
    border = border,
    textStyle = HallowTheme.typography.buttonSmall,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    tintLeadingIcon = tintLeadingIcon,
    tintTrailingIcon = tintTrailingIcon,
)

/**
 * Same pattern, with extraSmall dimensions and buttonExtraSmall text.
 */
@Composable
fun HallowExtraSmallButton(
    text: String,
    colors: ButtonColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    tintLeadingIcon: Boolean = true,
    tintTrailingIcon: Boolean = true,
    border: BorderStroke? = null,
) = HallowButton(
    text = text,
    shape = HallowTheme.shapes.button,
    colors = colors,
    dimensions = HallowButtonDimensions.extraSmall(),
    onClick = onClick,
    modifier = modifier,
    isEnabled = isEnabled,
    isLoading = isLoading,
    interactionSource = interactionSource,
    border = border,
    textStyle = HallowTheme.typography.buttonExtraSmall,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    tintLeadingIcon = tintLeadingIcon,
    tintTrailingIcon = tintTrailingIcon,
)

/**
 * Reuses buttonLarge text with the full dimensions; when those dimensions report isFull,
 * ButtonContent gives the text weight so it takes the row's spare width.
 */
@Composable
fun HallowFullButton(
    text: String,
    colors: ButtonColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    tintLeadingIcon: Boolean = true,
    tintTrailingIcon: Boolean = true,
    border: BorderStroke? = null,
) = HallowButton(
    text = text,
    shape = HallowTheme.shapes.button,
    colors = colors,
    dimensions = HallowButtonDimensions.full(),
    onClick = onClick,
    modifier = modifier,
    isEnabled = isEnabled,
    isLoading = isLoading,
    interactionSource = interactionSource,
    border = border,
    textStyle = HallowTheme.typography.buttonLarge,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    tintLeadingIcon = tintLeadingIcon,
    tintTrailingIcon = tintTrailingIcon,
)


/**
 * Icon-only button drawn with a Box instead of Material's Button, so it has no elevation, no
 * ripple and no press scaling. size supplies both the padding around the icon and the icon's own
 * size, and the click target covers that padding.
 */
@Composable
fun HallowIconButton(
    icon: Int,
    size: IconButtonSize,
    colors: ButtonColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    border: BorderStroke? = null,
    contentDescription: String? = null,
) {
    // Loading blocks clicks and reads the disabled color slots, but only isEnabled = false adds
    // the half-opacity dim.
    val enabled = isEnabled && !isLoading
    val contentColor by colors.contentColor(enabled)
    val backgroundColor by colors.backgroundColor(enabled)
    // Modifier order matters here. alpha comes first, so background, border and icon dim together,
    // and clip after background keeps later drawing inside the shape. padding comes after
    // clickable, so the padded area still receives taps. A null border becomes a zero-width
    // transparent stroke, which draws nothing.
    Box(
        modifier = modifier
            .then(if (!isEnabled) Modifier.alpha(0.5f) else Modifier)
            // Background is behind the border
            .background(color = backgroundColor, shape = HallowTheme.shapes.button)
            .clip(HallowTheme.shapes.button)
            .border(border ?: BorderStroke(0.dp, Color.Transparent), HallowTheme.shapes.button)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .padding(size.padding()),
        contentAlignment = Alignment.Center,
    ) {
        // painterResource loads the drawable id passed as icon, and the tint follows the
        // state-dependent content color.
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier.size(size.size()),
            tint = contentColor,
        )
    }
}

/**
 * Shared implementation behind every size wrapper. Material's Button supplies shape, border,
 * colors, elevation and click handling, while this function adds a pressed scale, icon-aware
 * padding and a loading state. Elevation defaults to zero in every state, so the button stays flat
 * unless a caller passes another.
 */
@Composable
fun HallowButton(
    text: String,
    shape: Shape,
    colors: ButtonColors,
    dimensions: HallowButtonDimensions,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp,
    ),
    border: BorderStroke? = null,
    textStyle: TextStyle = HallowTheme.typography.buttonLarge,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    tintLeadingIcon: Boolean = true,
    tintTrailingIcon: Boolean = true,
) {
    // Reads presses from the interactionSource that is also handed to Button, so touches on the
    // Button drive the scale below.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Scale is applied at draw time, so a pressed 200 dp wide button draws at 195 dp (200 × 0.975)
    // while its layout size and its neighbors stay put.
    val animatedScale by animateFloatAsState(
        targetValue = if (isPressed) 0.975f else 1f,
        label = "scale",
    )
    // Loading disables clicks without the half-opacity dim, which follows isEnabled alone.
    val buttonEnabled = isEnabled && !isLoading
    // Without icons, the preset's symmetric padding is used; otherwise each side is picked
    // separately. For example, a leading icon alone gives iconPadding at the start and textPadding
    // at the end, with vertical padding unchanged.
    val contentPadding = if (leadingIcon == null && trailingIcon == null) {
        PaddingValues(horizontal = dimensions.horizontalPadding, vertical = dimensions.verticalPadding)
    } else {
        PaddingValues(
            start = if (leadingIcon != null) dimensions.iconPadding else dimensions.textPadding,
            top = dimensions.verticalPadding,
            end = if (trailingIcon != null) dimensions.iconPadding else dimensions.textPadding,
            bottom = dimensions.verticalPadding,
        )
    }

    // No ripple; presses are shown by scaling the button
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        // height fixes the button's height, and widthIn only sets a minimum, so longer text widens
        // the button. scale and alpha come after sizing, so they change drawing only.
        Button(
            onClick = onClick,
            modifier = modifier
                .height(dimensions.height)
                .widthIn(min = dimensions.minWidth)
                .scale(animatedScale)
                .then(if (!isEnabled) Modifier.alpha(0.5f) else Modifier),
            enabled = buttonEnabled,
            interactionSource = interactionSource,
            elevation = elevation,
            shape = shape,
            border = border,
            colors = colors,
            contentPadding = contentPadding,
        ) {
            // ButtonContent receives buttonEnabled, so while loading the text and icons read the
            // disabled content color, though they are hidden at that time.
            ButtonContent(
                text = text,
                colors = colors,
                dimensions = dimensions,
                isEnabled = buttonEnabled,
                isLoading = isLoading,
                style = textStyle,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                tintLeadingIcon = tintLeadingIcon,
                tintTrailingIcon = tintTrailingIcon,
            )
        }
    }
}

/**
 * Emits the looping Lottie dots and the text row as siblings, tagged with the ids that
 * ButtonContentLayout looks up. The dots are recolored at every key path ("**") with
 * contentColor(true), so they keep the enabled content color even while loading has disabled the
 * button.
 */
@Composable
private fun ButtonContent(
    text: String,
    colors: ButtonColors,
    dimensions: HallowButtonDimensions,
    isEnabled: Boolean,
    isLoading: Boolean,
    style: TextStyle,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    tintLeadingIcon: Boolean,
    tintTrailingIcon: Boolean,
    modifier: Modifier = Modifier,
) {
    // The loading animation is laid out over the text and icons; only one of them is visible
    Layout(
        content = {
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.hallow_button_loading_dots)
            )
            val dynamicProperties = rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(
                    property = LottieProperty.COLOR,
                    value = colors.contentColor(true).value.toArgb(),
                    keyPath = *arrayOf("**"),
                ),
            )
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .layoutId("loadingAnimation")
                    .fillMaxWidth()
                    .visible(isLoading),
                restartOnPlay = true,
                iterations = LottieConstants.IterateForever,
                dynamicProperties = dynamicProperties,
            )
            Row(
                modifier = Modifier
                    .layoutId("textAndIcon")
                    .visible(!isLoading),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When tintLeadingIcon is false, the tint is Color.Unspecified, which leaves the
                // painter's own colors.
                if (leadingIcon != null) {
                    Icon(
                        painter = leadingIcon,
                        contentDescription = null,
                        modifier = Modifier.size(dimensions.iconSize),
                        tint = if (tintLeadingIcon) colors.contentColor(isEnabled).value else Color.Unspecified,
                    )
                    // Spacers sit only between an icon and the text, never at the row's outer
                    // edges, so edge spacing comes from the button's padding alone.
                    Spacer(modifier = Modifier.width(dimensions.contentSpacing))
                }
                // Long text is cut to one line with an ellipsis. With isFull, the weight gives the
                // text the row's leftover width; otherwise it wraps its content.
                Text(
                    text = text,
                    modifier = Modifier.then(if (dimensions.isFull) Modifier.weight(1f) else Modifier),
                    color = colors.contentColor(isEnabled).value,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style,
                )
                // Mirrors the leading branch, with the spacer placed before the icon.
                if (trailingIcon != null) {
                    Spacer(modifier = Modifier.width(dimensions.contentSpacing))
                    Icon(
                        painter = trailingIcon,
                        contentDescription = null,
                        modifier = Modifier.size(dimensions.iconSize),
                        tint = if (tintTrailingIcon) colors.contentColor(isEnabled).value else Color.Unspecified,
                    )
                }
            }
        },
        modifier = modifier,
        measurePolicy = ButtonContentLayout,
    )
}

// Picks the colors for the current state and uses them for both the enabled and disabled slots
@Composable
fun hallowButtonStateColors(
    interactionSource: MutableInteractionSource,
    backgroundColor: Color,
    contentColor: Color,
    enabled: Boolean = true,
    isSelected: Boolean = false,
    pressedBackgroundColor: Color = backgroundColor,
    pressedContentColor: Color = contentColor,
    selectedBackgroundColor: Color = pressedBackgroundColor,
    selectedContentColor: Color = pressedContentColor,
    disabledBackgroundColor: Color = backgroundColor,
    disabledContentColor: Color = contentColor,
): ButtonColors {
    // The source must be the one given to the button, or presses never register here; the returned
    // colors are recomputed as the pressed state changes.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Priority is disabled, then pressed, then selected, then default. For example, an enabled,
    // selected button being pressed shows pressedBackgroundColor. With no pressed or selected
    // colors given, every state except disabled falls back to backgroundColor.
    val currentBackgroundColor = when {
        !enabled -> disabledBackgroundColor
        isPressed -> pressedBackgroundColor
        isSelected -> selectedBackgroundColor
        else -> backgroundColor
    }
    // Same priority order as the background.
    val currentContentColor = when {
        !enabled -> disabledContentColor
        isPressed -> pressedContentColor
        isSelected -> selectedContentColor
        else -> contentColor
    }
    // The enabled and disabled slots hold the same colors, so Button's own enabled flag no longer
    // changes color; this includes the flag HallowButton clears while loading. The state is
    // resolved above instead.
    return ButtonDefaults.buttonColors(
        backgroundColor = currentBackgroundColor,
        contentColor = currentContentColor,
        disabledBackgroundColor = currentBackgroundColor,
        disabledContentColor = currentContentColor,
    )
}
