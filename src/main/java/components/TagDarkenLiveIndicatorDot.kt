package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** A live dot and its text on a 24dp tag of the given colour and shape (the campaign card's listening tag). */
@Composable
fun TagDarkenLiveIndicatorDot(
    color: Color,
    shape: Shape,
    text: AnnotatedString,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .background(color = color, shape = shape)
            .height(24.dp)
            .padding(start = AppTheme.dimens.paddingSmall, end = AppTheme.dimens.padding8),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LiveIndicatorDot(modifier = Modifier.padding(2.dp), dotSize = 8.dp, color = AppTheme.colors.live)
        Text(
            text = text,
            color = AppTheme.colors.buttonDarkenText,
            style = AppTheme.typography.labelS,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
    }
}
