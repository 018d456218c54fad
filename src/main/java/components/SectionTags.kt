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

// The tags in the words of the section items: tag (a pill's text and colours), TagLighten with its
// text and an optional icon, and the lighten live badge in a given text colour and shape.

@Composable
fun tag(tag: String, backgroundColor: Color, textColor: Color, modifier: Modifier = Modifier) =
    Tag(text = tag, fontColor = textColor, backgroundColor = backgroundColor, modifier = modifier)

/** A lighten tag whose [icon] (a drawable; none by default) leads the text. */
@Composable
fun TagLighten(text: String, icon: Int? = null, modifier: Modifier = Modifier) =
    TagLighten(label = text, modifier = modifier, count = icon)

/** A pulsing live dot followed by [text] in [textColor], on the lighten background in [shape]. */
@Composable
fun lightenLiveIndicatorDot(
    text: AnnotatedString,
    textColor: Color,
    shape: Shape,
    modifier: Modifier = Modifier,
    dotColor: Color = AppTheme.colors.liveLight,
) {
    Row(
        modifier = modifier
            .background(color = AppTheme.colors.secondary, shape = shape)
            .height(24.dp)
            .padding(end = AppTheme.dimens.padding8)
            .padding(start = AppTheme.dimens.paddingSmall),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LiveIndicatorDot(modifier = Modifier.padding(2.dp), dotSize = 8.dp, color = dotColor)
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.labelS
        )
    }
}
