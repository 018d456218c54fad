package buttons

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import norvitra.TransparentPrimarySmallButton

/** How an [AppButton] looks: [Link] is a small text button with no background. */
enum class ButtonStyle { Link }

/** A button with the label [textRes] in [style], with [icon] before the label when given. */
@Composable
fun AppButton(@StringRes textRes: Int, style: ButtonStyle, icon: Painter?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    when (style) {
        ButtonStyle.Link -> TransparentPrimarySmallButton(stringResource(textRes), modifier, contentModifier = icon, onClick = onClick)
    }
}
