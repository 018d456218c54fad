/*
 * Resolves one of four toggle-button colour roles (background, border, content, metadata) from the
 * enabled, selected and pressed state, and animates changes between the resulting colours. Each
 * public colour method passes its six role-specific colours into animatableColor. That helper
 * picks a target, keeps a remembered Animatable, and moves it to each new target inside a
 * LaunchedEffect. Enabled changes are animated with a spring, while disabled targets are snapped
 * to. Equality, hashing and toString cover all 24 colours.
 */
package components

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * The 24 colours are the four roles crossed with six states: default, pressed, selected,
 * pressed-and-selected, disabled and disabled-and-selected. Disabled states have no pressed
 * variant.
 */
class ToggleButtonColors(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val metadataColor: Color,
    private val borderColor: Color,
    private val pressedBackgroundColor: Color,
    private val pressedContentColor: Color,
    private val pressedMetadataColor: Color,
    private val pressedBorderColor: Color,
    private val selectedBackgroundColor: Color,
    private val selectedContentColor: Color,
    private val selectedMetadataColor: Color,
    private val selectedBorderColor: Color,
    private val pressedSelectedBackgroundColor: Color,
    private val pressedSelectedContentColor: Color,
    private val pressedSelectedMetadataColor: Color,
    private val pressedSelectedBorderColor: Color,
    private val disabledBackgroundColor: Color,
    private val disabledContentColor: Color,
    private val disabledMetadataColor: Color,
    private val disabledBorderColor: Color,
    private val disabledSelectedBackgroundColor: Color,
    private val disabledSelectedContentColor: Color,
    private val disabledSelectedMetadataColor: Color,
    private val disabledSelectedBorderColor: Color,
) {
    /**
     * Being composable, each call site holds its own remembered Animatable. Calling the four
     * public methods therefore gives four independent animations.
     */
    @Composable
    private fun animatableColor(
        enabled: Boolean,
        selected: Boolean,
        interactionSource: InteractionSource,
        pressedSelectedColor: Color,
        pressedColor: Color,
        selectedColor: Color,
        defaultColor: Color,
        disabledSelectedColor: Color,
        disabledColor: Color,
    ): State<Color> {
        // Reading isPressed.value here makes this composable recompose when a press starts or
        // ends. That lets targetValue follow the press.
        val isPressed = interactionSource.collectIsPressedAsState()

        // Enabled takes priority over the other flags, so pressing has no effect while disabled.
        // For example, enabled=false and selected=true yields disabledSelectedColor whether or not
        // the button is pressed.
        val targetValue = when {
            enabled -> when {
                // Pressed-and-selected is checked before the single-flag cases. For example,
                // enabled, selected and pressed gives pressedSelectedColor, and releasing the
                // press moves the target to selectedColor.
                isPressed.value && selected -> pressedSelectedColor
                isPressed.value -> pressedColor
                selected -> selectedColor
                else -> defaultColor
            }
            selected -> disabledSelectedColor
            else -> disabledColor
        }

        // The target is only used as the starting value on first composition. Later targets reach
        // the Animatable through the effect below. Without remember, each recomposition would
        // create a fresh Animatable and jump straight to the target.
        val animatable = remember {
            Animatable(targetValue)
        }

        // Keyed on targetValue, so a new target cancels any running animation and starts a new one
        // from the current animated value. The effect reads enabled as it was when the effect
        // launched.
        LaunchedEffect(targetValue) {
            // On first composition the Animatable already targets this colour, so this check skips
            // a needless snap or animation.
            if (animatable.targetValue != targetValue) {
                // Disabled colors jump straight to the target, enabled ones animate with a spring.
                if (!enabled) {
                    animatable.snapTo(targetValue)
                } else {
                    animatable.animateTo(targetValue, spring())
                }
            }
        }

        // The returned State reflects the animated value, so readers recompose on each animation
        // frame, not just when the target changes.
        return animatable.asState()
    }

    /**
     * Supplies the background set of colours to the shared selection and animation logic.
     */
    @Composable
    fun backgroundColor(enabled: Boolean, selected: Boolean, interactionSource: InteractionSource): State<Color> =
        animatableColor(
            enabled = enabled,
            selected = selected,
            interactionSource = interactionSource,
            pressedSelectedColor = pressedSelectedBackgroundColor,
            pressedColor = pressedBackgroundColor,
            selectedColor = selectedBackgroundColor,
            defaultColor = backgroundColor,
            disabledSelectedColor = disabledSelectedBackgroundColor,
            disabledColor = disabledBackgroundColor,
        )

    /**
     * Supplies the border set of colours to the shared selection and animation logic.
     */
    @Composable
    fun borderColor(enabled: Boolean, selected: Boolean, interactionSource: InteractionSource): State<Color> =
        animatableColor(
            enabled = enabled,
            selected = selected,
            interactionSource = interactionSource,
            pressedSelectedColor = pressedSelectedBorderColor,
            pressedColor = pressedBorderColor,
            selectedColor = selectedBorderColor,
            defaultColor = borderColor,
            disabledSelectedColor = disabledSelectedBorderColor,
            disabledColor = disabledBorderColor,
        )

    /**
     * Supplies the content set of colours to the shared selection and animation logic.
     */
    @Composable
    fun contentColor(enabled: Boolean, selected: Boolean, interactionSource: InteractionSource): State<Color> =
        animatableColor(
            enabled = enabled,
            selected = selected,
            interactionSource = interactionSource,
            pressedSelectedColor = pressedSelectedContentColor,
            pressedColor = pressedContentColor,
            selectedColor = selectedContentColor,
            defaultColor = contentColor,
            disabledSelectedColor = disabledSelectedContentColor,
            disabledColor = disabledContentColor,
        )

    /**
     * Supplies the metadata set of colours to the shared selection and animation logic.
     */
    @Composable
    fun metadataColor(enabled: Boolean, selected: Boolean, interactionSource: InteractionSource): State<Color> =
        animatableColor(
            enabled = enabled,
            selected = selected,
            interactionSource = interactionSource,
            pressedSelectedColor = pressedSelectedMetadataColor,
            pressedColor = pressedMetadataColor,
            selectedColor = selectedMetadataColor,
            defaultColor = metadataColor,
            disabledSelectedColor = disabledSelectedMetadataColor,
            disabledColor = disabledMetadataColor,
        )

    /**
     * Two instances are equal only when all 24 colours match. A difference in any single state or
     * role makes them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleButtonColors) return false

        return backgroundColor == other.backgroundColor &&
                contentColor == other.contentColor &&
                metadataColor == other.metadataColor &&
                borderColor == other.borderColor &&
                pressedBackgroundColor == other.pressedBackgroundColor &&
                pressedContentColor == other.pressedContentColor &&
                pressedMetadataColor == other.pressedMetadataColor &&
                pressedBorderColor == other.pressedBorderColor &&
                selectedBackgroundColor == other.selectedBackgroundColor &&
                selectedContentColor == other.selectedContentColor &&
                selectedMetadataColor == other.selectedMetadataColor &&
                selectedBorderColor == other.selectedBorderColor &&
                pressedSelectedBackgroundColor == other.pressedSelectedBackgroundColor &&
                pressedSelectedContentColor == other.pressedSelectedContentColor &&
                pressedSelectedMetadataColor == other.pressedSelectedMetadataColor &&
                pressedSelectedBorderColor == other.pressedSelectedBorderColor &&
                disabledBackgroundColor == other.disabledBackgroundColor &&
                disabledContentColor == other.disabledContentColor &&
                disabledMetadataColor == other.disabledMetadataColor &&
                disabledBorderColor == other.disabledBorderColor &&
                disabledSelectedBackgroundColor == other.disabledSelectedBackgroundColor &&
                disabledSelectedContentColor == other.disabledSelectedContentColor &&
                disabledSelectedMetadataColor == other.disabledSelectedMetadataColor &&
                disabledSelectedBorderColor == other.disabledSelectedBorderColor
    }

    /**
     * Combines the same 24 colours in constructor order with the usual multiply-by-31 scheme.
     * Equal instances therefore always hash alike, as equals requires.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + metadataColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + pressedBackgroundColor.hashCode()
        result = 31 * result + pressedContentColor.hashCode()
        result = 31 * result + pressedMetadataColor.hashCode()
        result = 31 * result + pressedBorderColor.hashCode()
        result = 31 * result + selectedBackgroundColor.hashCode()
        result = 31 * result + selectedContentColor.hashCode()
        result = 31 * result + selectedMetadataColor.hashCode()
        result = 31 * result + selectedBorderColor.hashCode()
        result = 31 * result + pressedSelectedBackgroundColor.hashCode()
        result = 31 * result + pressedSelectedContentColor.hashCode()
        result = 31 * result + pressedSelectedMetadataColor.hashCode()
        result = 31 * result + pressedSelectedBorderColor.hashCode()
        result = 31 * result + disabledBackgroundColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + disabledMetadataColor.hashCode()
        result = 31 * result + disabledBorderColor.hashCode()
        result = 31 * result + disabledSelectedBackgroundColor.hashCode()
        result = 31 * result + disabledSelectedContentColor.hashCode()
        result = 31 * result + disabledSelectedMetadataColor.hashCode()
        result = 31 * result + disabledSelectedBorderColor.hashCode()
        return result
    }

    /**
     * Lists every colour by name in constructor order, which makes differences between two
     * instances easy to read in logs.
     */
    override fun toString(): String {
        return "ToggleButtonColors(" +
                "backgroundColor=$backgroundColor, " +
                "contentColor=$contentColor, " +
                "metadataColor=$metadataColor, " +
                "borderColor=$borderColor, " +
                "pressedBackgroundColor=$pressedBackgroundColor, " +
                "pressedContentColor=$pressedContentColor, " +
                "pressedMetadataColor=$pressedMetadataColor, " +
                "pressedBorderColor=$pressedBorderColor, " +
                "selectedBackgroundColor=$selectedBackgroundColor, " +
                "selectedContentColor=$selectedContentColor, " +
                "selectedMetadataColor=$selectedMetadataColor, " +
                "selectedBorderColor=$selectedBorderColor, " +
                "pressedSelectedBackgroundColor=$pressedSelectedBackgroundColor, " +
                "pressedSelectedContentColor=$pressedSelectedContentColor, " +
                "pressedSelectedMetadataColor=$pressedSelectedMetadataColor, " +
                "pressedSelectedBorderColor=$pressedSelectedBorderColor, " +
                "disabledBackgroundColor=$disabledBackgroundColor, " +
                "disabledContentColor=$disabledContentColor, " +
                "disabledMetadataColor=$disabledMetadataColor, " +
                "disabledBorderColor=$disabledBorderColor, " +
                "disabledSelectedBackgroundColor=$disabledSelectedBackgroundColor, " +
                "disabledSelectedContentColor=$disabledSelectedContentColor, " +
                "disabledSelectedMetadataColor=$disabledSelectedMetadataColor, " +
                "disabledSelectedBorderColor=$disabledSelectedBorderColor)"
    }
}
