/*
 * Wraps the material3 modal bottom sheet and passes through its dismiss callback, sheet state,
 * shape and container colour. The sheet state defaults to one remembered at the call site. The
 * content sits in a weighted column and the bottom bar is placed after it, so a tall content area
 * shrinks and the bar keeps its own height at the sheet's bottom.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** A modal bottom sheet whose [bottomBar] stays under the content, which takes the height left. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HallowModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) = ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    modifier = modifier,
    sheetState = sheetState,
    shape = shape,
    containerColor = containerColor,
) {
    // The sheet body is a ColumnScope, which makes weight available; a Column measures unweighted
    // children such as bottomBar first. The weighted content then gets what height is left, and
    // fill = false lets short content stay at its own height.
    Column(modifier = Modifier.weight(1f, fill = false), content = content)
    // Composed after the content so it sits below it; the default empty lambda draws nothing and
    // leaves the content with the whole height.
    bottomBar()
}
