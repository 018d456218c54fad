/*
 * Shows a draggable options dialog whose rows are chosen from the two permission flags, and
 * forwards each row's click to the matching callback. Each row passes the theme's destructive
 * color as its right icon. Dismissal is left to onDismissRequest.
 */
package intentions.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import components.ColorTokens
import components.DraggableOptionsDialog
import components.defaultOptionRow
import theme.HallowTheme

@Suppress("LongParameterList")
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun IntentionOptionsDialog(
    canDelete: Boolean,
    canReport: Boolean,
    onDismissRequest: () -> Unit,
    onReportClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onRemoveClick: () -> Unit,
) {
    DraggableOptionsDialog(
        onDismissRequest = onDismissRequest,
        options = {
            when {
                // Checked first so only this case shows two rows: canReport=true, canDelete=false
                // yields Report, then Remove.
                canReport && !canDelete -> {
                    defaultOptionRow(
                        itemText = stringResource(R.string.intentions_report_button_action),
                        onClick = onReportClick,
                        leftIcon = ColorTokens.reportIcon(),
                        rightIcon = HallowTheme.colors.destructive,
                    )
                    defaultOptionRow(
                        itemText = stringResource(R.string.community_remove_post_action),
                        onClick = onRemoveClick,
                        leftIcon = ColorTokens.removeIcon(),
                        rightIcon = HallowTheme.colors.destructive,
                    )
                }
                // Matches any canDelete=true, even with canReport=true, so deletion replaces both
                // report and remove.
                canDelete -> {
                    // The left icon here is a drawable resource, not a ColorTokens value.
                    defaultOptionRow(
                        itemText = stringResource(R.string.intentions_delete_intention),
                        onClick = onDeleteClick,
                        leftIcon = R.drawable.ic_trash,
                        rightIcon = HallowTheme.colors.destructive,
                    )
                }
                else -> {
                    // Reached only when both flags are false, yet Report is still offered, so the
                    // dialog never shows zero rows.
                    defaultOptionRow(
                        itemText = stringResource(R.string.intentions_report_button_action),
                        onClick = onReportClick,
                        leftIcon = ColorTokens.reportIcon(),
                        rightIcon = HallowTheme.colors.destructive,
                    )
                }
            }
        },
    )
}
