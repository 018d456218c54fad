package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.layout.Box

/** A dialog window holding the given content; dismissed by a tap outside or back. */
@Composable
fun AppDialog(onDismissRequest: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Dialog(onDismissRequest = onDismissRequest) { Box(modifier) { content() } }
}
