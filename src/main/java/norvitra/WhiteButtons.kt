/*
 * Offers white-styled buttons in four text sizes plus an icon button, each forwarding its
 * arguments unchanged to the matching Hallow button and adding only a color set from
 * whiteButtonColors. Each one hands the same MutableInteractionSource both to the color helper and
 * to the button, so buttonStateColors receives the source that the button reports its interactions
 * to. Callers that pass no source get one remembered per call site.
 */
package norvitra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.material.ButtonColors
import theme.HallowTheme

/**
 * The default interaction source is created inside remember, so it survives recomposition. Pass
 * your own to observe presses from outside.
 */
@Composable
fun WhiteFullButton(
	 text: String,
	 modifier: Modifier = Modifier,
	 enabled: Boolean = true,
	 loading: Boolean = false,
	 leadingIcon: androidx.compose.ui.graphics.painter.Painter? = null,
	 trailingIcon: androidx.compose.ui.graphics.painter.Painter? = null,
	 scaleOnPress: Boolean = true,
	 ripple: Boolean = true,
	 interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	 onClick: () -> Unit
){
	// Colors are built from the interactionSource that is also passed below. Giving the two
	// different sources would detach the color helper from this button's interactions.
	HallowFullButton(
		text = text,
		colors = whiteButtonColors(interactionSource),
		onClick = onClick,
		modifier = modifier,
		enabled = enabled,
		loading = loading,
		interactionSource= interactionSource,
		leadingIcon = leadingIcon,
		trailingIcon = trailingIcon,
		scaleOnPress = scaleOnPress,
		ripple = ripple
	)
}

/**
 * Same forwarding as WhiteFullButton, but to HallowSmallButton, with identical defaults, so
 * switching sizes changes only the target button.
 */
@Composable
fun WhiteSmallButton(
	 text: String,
	 modifier: Modifier = Modifier,
	 enabled: Boolean = true,
	 loading: Boolean = false,
	 leadingIcon: androidx.compose.ui.graphics.painter.Painter? = null,
	 trailingIcon: androidx.compose.ui.graphics.painter.Painter? = null,
	 scaleOnPress: Boolean = true,
	 ripple: Boolean = true,
	 interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	 onClick: () -> Unit
){
	HallowSmallButton(
		text = text,
		colors = whiteButtonColors(interactionSource),
		onClick = onClick,
		modifier = modifier,
		enabled = enabled,
		loading = loading,
		interactionSource= interactionSource,
		leadingIcon = leadingIcon,
		trailingIcon = trailingIcon,
		scaleOnPress = scaleOnPress,
		ripple = ripple
	)
}

/**
 * Mirrors WhiteSmallButton, targeting HallowMediumButton.
 */
@Composable
fun WhiteMediumButton(
	 text: String,
	 modifier: Modifier = Modifier,
	 enabled: Boolean = true,
	 loading: Boolean = false,
	 leadingIcon: androidx.compose.ui.graphics.painter.Painter? = null,
	 trailingIcon: androidx.compose.ui.graphics.painter.Painter? = null,
	 scaleOnPress: Boolean = true,
	 ripple: Boolean = true,
	 interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	 onClick: () -> Unit
){
	HallowMediumButton(
		text = text,
		colors = whiteButtonColors(interactionSource),
		onClick = onClick,
		modifier = modifier,
		enabled = enabled,
		loading = loading,
		interactionSource= interactionSource,
		leadingIcon = leadingIcon,
		trailingIcon = trailingIcon,
		scaleOnPress = scaleOnPress,
		ripple = ripple
	)
}

/**
 * Mirrors WhiteSmallButton, targeting HallowLargeButton.
 */
@Composable
fun WhiteLargeButton(
	 text: String,
	 modifier: Modifier = Modifier,
	 enabled: Boolean = true,
	 loading: Boolean = false,
	 leadingIcon: androidx.compose.ui.graphics.painter.Painter? = null,
	 trailingIcon: androidx.compose.ui.graphics.painter.Painter? = null,
	 scaleOnPress: Boolean = true,
	 ripple: Boolean = true,
	 interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	 onClick: () -> Unit
){
	HallowLargeButton(
		text = text,
		colors = whiteButtonColors(interactionSource),
		onClick = onClick,
		modifier = modifier,
		enabled = enabled,
		loading = loading,
		interactionSource= interactionSource,
		leadingIcon = leadingIcon,
		trailingIcon = trailingIcon,
		scaleOnPress = scaleOnPress,
		ripple = ripple
	)
}

/**
 * size has no default, so every caller must choose one. Unlike the text buttons, this exposes no
 * scaleOnPress or ripple parameters, and icon is passed on as an Int without checks.
 */
@Composable
fun WhiteIconButton(
	icon : Int,
	size : IconButtonSize,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	loading: Boolean = false,
	contentDescription : String? = null,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	onClick: () -> Unit
){
	HallowIconButton(
		icon = icon,
		colors = whiteButtonColors(interactionSource),
		onClick = onClick,
		size = size,
		modifier = modifier,
		enabled = enabled,
		loading= loading,
		contentDescription = contentDescription,
		interactionSource= interactionSource
	)
}

@Composable
private fun whiteButtonColors(interactionSource: MutableInteractionSource): ButtonColors = buttonStateColors(
	interactionSource = interactionSource,
	enabledContainerColor = HallowTheme.colors.white(),
	disabledContainerColor = HallowTheme.colors.black(),
	enabledContentColor = HallowTheme.colors.overlay().compositeOver(HallowTheme.colors.background()),
	disabledContentColor = HallowTheme.colors.overlay().compositeOver(HallowTheme.colors.black())
)
