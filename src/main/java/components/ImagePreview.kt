package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import theme.AppTheme

/**
 * An image preview container that displays an image, and a customizable section over the bottom of the image
 *
 * @param imageUrl the image to load into this view
 * @param modifier modifier to apply to this layout node
 * @param content the content
 */
@Composable
fun ImagePreview(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    content:  @Composable ColumnScope.() -> Unit
) {
    // Clipping the outer Box clips the image and the gradient overlay together, so both share the
    // theme's medium corner shape.
    Box(modifier = modifier.clip(AppTheme.shapes.medium)){
        // The image fills the container. The Column is drawn after it, so the overlay sits on top.
        NetworkImage(imageUrl, modifier = Modifier.fillMaxSize().clip(RectangleShape))
        // The overlay is pinned to the bottom and is at least 100dp tall. The 40dp top padding
        // keeps the text below the transparent end of the gradient.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .heightIn(min = 100.dp)
                .fillMaxWidth()
                .background(Brush.smoothVerticalGradient(Color.Transparent, Color.Black))
                .padding(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 20.dp)
        ){
            content()
        }
    }
}

/**
 * An image preview container that displays an image, and a title and subtitle over the bottom of the image
 *
 * @param imageUrl the image to load into this view
 * @param contentTitle the primary text for the purposes of a title
 * @param contentSubtitle the secondary text for the purposes of a subtitle
 * @param modifier modifier to apply to this layout node
 */
@Composable
fun ImagePreview(
    imageUrl: String?,
    contentTitle: String,
    contentSubtitle: String,
    modifier: Modifier = Modifier,
) {
    // The 200dp size comes after the caller's modifier, so a size the caller already set takes
    // precedence.
    ImagePreview(imageUrl = imageUrl, modifier = modifier.size(200.dp)) {
        // With softWrap off, lines break only at explicit newlines. maxLines = 2 caps those lines,
        // and an over-long line ends in an ellipsis.
        Text(
            text = contentTitle,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2
        )
        Text(
            text = contentSubtitle,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = AppTheme.colors.secondaryText,
            style = AppTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2
        )
    }
}
