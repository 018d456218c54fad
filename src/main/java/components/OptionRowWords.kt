package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppTheme

// The option rows of OptionsDialog.kt in the words of their lower-case callers: the text as text,
// itemText, title, label or titleText; the icon as icon, iconResId, iconRes, leftIcon or iconName;
// the colour as color, textColor, iconColor or rightIcon; selected as isSelected; enabled as
// isEnabled or isVisible.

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
    titleText: String = text, iconResId: Int? = icon, iconName: Int? = iconResId, iconColor: Color = color,
    isVisible: Boolean = enabled,
) = NavigationOptionRow(titleText, onClick, modifier, iconName, iconColor, subtitle, enabled = isVisible)

@Composable
fun toggleOptionRow(
    text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier,
    enabled: Boolean = true, subtitle: String? = null, icon: Int? = null,
    iconColor: Color = AppTheme.colors.textEmphasis, iconTint: Color = iconColor,
) = ToggleOptionRow(text, onCheckedChange, modifier, checked = checked, enabled = enabled, subtitle = subtitle,
    icon = icon, contentColor = iconTint)
