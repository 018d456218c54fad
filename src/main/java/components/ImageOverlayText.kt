package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import theme.HallowTheme

/** A short text laid over an image, on the scrim so it reads over any picture. */
@Composable
fun ImageOverlayText(text: AnnotatedString, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier
            .background(HallowTheme.colors.scrim, HallowTheme.shapes.small)
            .padding(horizontal = HallowTheme.dimens.sSpacing, vertical = HallowTheme.dimens.xxsSpacing),
        color = HallowTheme.colors.white200,
        style = HallowTheme.typography.caption,
    )
}
