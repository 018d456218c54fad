package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// The check row of the icebreaker selection, in its caller's words: the option row of
// OptionsDialog.kt, checked when selected, reporting the new value on each tap.

@Composable
fun HallowCheckRow(
    text: String, checked: Boolean, onClick: (Boolean) -> Unit, modifier: Modifier = Modifier,
) = DefaultOptionRow(text, onClick = { onClick(!checked) }, modifier = modifier, selected = checked)
