/*
 * Shows caller content in a Material 3 modal bottom sheet that opens straight to full height, with
 * no drag handle and a transparent container, so the content supplies its own background. The
 * content is wrapped in a box padded above the navigation bar and by the theme's horizontal and
 * bottom insets.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ModalBottomSheet as HallowModalBottomSheet
import theme.HallowTheme

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun HallowBottomDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Arguments are positional in the sheet's order: dismiss callback, modifier, sheet state;
    // `skipPartiallyExpanded` removes the half-open stop.
    HallowModalBottomSheet(
        onDismissRequest,
        modifier,
        rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.Transparent,
        dragHandle = null,
        content = { buildBottomDialogContent(content) },
    )
}

@Composable
private fun buildBottomDialogContent(
    content: @Composable () -> Unit,
) {
    // Navigation-bar padding is applied first, so the theme paddings add on top of the system
    // inset.
    val paddingModifier =
        Modifier
            .navigationBarsPadding()
            .padding(horizontal = HallowTheme.dimens.horizontalPadding)
            .padding(bottom = HallowTheme.dimens.bottomPadding)
    Box(
        modifier = paddingModifier,
    ) {
        content()
    }
}
