/*
 * Carries the snackbar options that Snackbar reads beyond the standard SnackbarVisuals fields: a
 * description line, an icon, extra bottom padding and a content color.
 */
package components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class SnackbarVisualsData(
    override val message: String,
    val description: String? = null,
    val iconResId: Int? = null,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration = if (actionLabel == null) {
        /**
         * When no duration is given, snackbars with an action label stay Long and those without
         * stay Short.
         */
        SnackbarDuration.Short
    } else {
        SnackbarDuration.Long
    },
    val additionalBottomPadding: Dp = 0.dp,
    val contentColor: Color? = null,
) : SnackbarVisuals
