package components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import theme.AppTheme
import theme.HallowTheme

/** The title over a sheet's options. */
@Composable
fun SheetTitle(title: String, modifier: Modifier = Modifier) = Text(
    text = title,
    modifier = modifier.padding(vertical = AppTheme.spacing.large),
    color = AppTheme.colors.textPrimary,
    style = AppTheme.typography.titleS,
)

/** The switch thumb (HallowSwitchKt.kt): a box in the card shape with the theme's border. */
internal val paddedBoxContent: @Composable () -> Unit = {
    Box(
        Modifier.fillMaxWidth().clip(HallowTheme.shapes.card)
            .border(HallowTheme.dimens.borderWidth, HallowTheme.colors.border, HallowTheme.shapes.card)
    )
}
