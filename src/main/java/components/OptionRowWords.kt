package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppTheme

// The option rows of OptionsDialog.kt in the words of their lower-case callers: the text as text,
// itemText, title, label or titleText; the icon as icon, iconResId, iconResourceId, iconRes, leftIcon or iconName;
// the colour as color, textColor, iconColor or rightIcon; selected as isSelected; enabled as
// isEnabled or isVisible; the toggle callback as onStateChange.

@Composable
fun defaultOptionRow(
    text: String = "", onClick: () -> Unit, modifier: Modifier = Modifier, selected: Boolean = false,
    enabled: Boolean = true, icon: Int? = null, color: Color = AppTheme.colors.textPrimary,
    itemText: String = text, title: String = itemText, label: String = title, iconResId: Int? = icon,
    leftIcon: Int? = iconResId, iconRes: Int? = leftIcon, isSelected: Boolean = selected, textColor: Color = color,
    rightIcon: Color = textColor, isEnabled: Boolean = enabled,
) = DefaultOptionRow(label, onClick, modifier, isSelected, isEnabled, iconRes, rightIcon)

@Composable
fun navigationOptionRow(
    text: String = "", onClick: () -> Unit, modifier: Modifier = Modifier, icon: Int? = null,
    color: Color = AppTheme.colors.textPrimary, subtitle: String? = null, enabled: Boolean = true,
    title: String = text, titleText: String = title, iconResId: Int? = icon, iconResourceId: Int? = iconResId,
    iconName: Int? = iconResourceId, iconColor: Color = color,
    isVisible: Boolean = enabled,
) = NavigationOptionRow(titleText, onClick, modifier, iconName, iconColor, subtitle, enabled = isVisible)

@Composable
fun toggleOptionRow(
    text: String, checked: Boolean = false, onCheckedChange: (Boolean) -> Unit = {}, modifier: Modifier = Modifier,
    enabled: Boolean = true, subtitle: String? = null, icon: Int? = null,
    iconColor: Color = AppTheme.colors.textEmphasis, iconTint: Color = iconColor,
    onStateChange: (Boolean) -> Unit = onCheckedChange, iconResourceId: Int? = icon,
) = ToggleOptionRow(text, onStateChange, modifier, checked = checked, enabled = enabled, subtitle = subtitle,
    icon = iconResourceId, contentColor = iconTint)

@Composable
fun optionRow(text: String, onClick: () -> Unit, iconResourceId: Int? = null, iconColor: Color = AppTheme.colors.textPrimary) =
    DefaultOptionRow(text, onClick, icon = iconResourceId, textColor = iconColor)
