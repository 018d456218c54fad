package components

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import theme.AppTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.LocalRippleConfiguration

/**
 * Styled switch. Thin wrapper over Material's [Switch].
 *
 * @param checked Whether the switch is on.
 * @param onCheckedChange Called when the switch is toggled.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun HallowSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit
) {
    // Provides null for the local from LocalRippleConfiguration only inside the switch subtree; callers outside
    // still see their own value.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        switchContent(checked, onCheckedChange, modifier, enabled)
    }
}

/** The switch in the words of its previews: initiallyChecked is checked, isCounting is enabled. */
@Composable
fun hallowSwitch(initiallyChecked: Boolean, onCheckedChange: (Boolean) -> Unit, isCounting: Boolean = true) =
    HallowSwitch(initiallyChecked, enabled = isCounting, onCheckedChange = onCheckedChange)

@Composable
private fun switchContent(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    enabled: Boolean
) {
    // Thumb and icon use switchThumb in every state, so only track and border show on versus off.
    // Disabled states keep the enabled borders; a disabled checked track is drawn at half alpha, a
    // disabled unchecked track is transparent.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        thumbContent = paddedBoxContent,
        enabled = enabled,
        colors = SwitchColors(
            checkedThumbColor = AppTheme.colors.switchThumb,
            checkedTrackColor = AppTheme.colors.checkedTrack,
            checkedBorderColor = AppTheme.colors.checkedBorder,
            checkedIconColor = AppTheme.colors.switchThumb,
            uncheckedThumbColor = AppTheme.colors.switchThumb,
            uncheckedTrackColor = AppTheme.colors.uncheckedTrack,
            uncheckedBorderColor = AppTheme.colors.uncheckedBorder,
            uncheckedIconColor = AppTheme.colors.switchThumb,
            disabledCheckedThumbColor = AppTheme.colors.switchThumb,
            disabledCheckedTrackColor = AppTheme.colors.checkedTrack.copy(alpha = 0.5f),
            disabledCheckedBorderColor = AppTheme.colors.checkedBorder,
            disabledCheckedIconColor = AppTheme.colors.switchThumb,
            disabledUncheckedThumbColor = AppTheme.colors.switchThumb,
            disabledUncheckedTrackColor = Color.Transparent,
            disabledUncheckedBorderColor = AppTheme.colors.uncheckedBorder,
            disabledUncheckedIconColor = AppTheme.colors.switchThumb,
        ),
    )
}
