/*
 * Declares top-level composable lambdas for an options dialog. Two of them have empty bodies.
 * optionsDialogButtonsContent shows a DraggableOptionsDialog filled by draggableOptionsContent,
 * which adds a plain row, a navigation row and a toggle row, all with click handlers that do
 * nothing and icons tinted in the theme's text color.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import theme.HallowTheme

@Suppress("ObjectPropertyName")
val optionsDialogPlaceholder: @Composable () -> Unit = {}

@Suppress("ObjectPropertyName")
val optionsDialogSpacer: @Composable () -> Unit = {}

/**
 * A no-op lambda goes in as the first positional argument. The rows come through the named content
 * parameter, and its ColumnScope receiver lays them out in a column.
 */
@Suppress("ObjectPropertyName")
val optionsDialogButtonsContent: @Composable () -> Unit = {
   DraggableOptionsDialog(
      {},
      content = draggableOptionsContent,
   )
}

/** Sample rows shown inside the draggable options dialog. */
@Suppress("ObjectPropertyName")
val draggableOptionsContent: @Composable ColumnScope.() -> Unit = {
    optionRow(
        text = "Option 1",
        onClick = {},
        iconResourceId = ColorTokens.uncheckedIconRes,
        iconColor = HallowTheme.colors.textColor(),
    )
    navigationOptionRow(
        title = "Option 2",
        onClick = {},
        iconResourceId = ColorTokens.uncheckedIconRes,
        iconColor = HallowTheme.colors.textColor(),
    )
    toggleOptionRow(
        text = "Option 3",
        onStateChange = {},
        iconResourceId = ColorTokens.checkedIconRes,
        iconColor = HallowTheme.colors.textColor(),
    )
}
