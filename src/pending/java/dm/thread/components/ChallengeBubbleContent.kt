package dm.thread.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import adapters.isTablet
import components.TileImage
import components.TileImageParams
import components.smoothVerticalGradient as twoColorGradient
import kotlin.String
import theme.HallowTheme

/**
 * FlowRow needs the experimental layout opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChallengeBubbleContent(
    title: String,
    description: String,
    background: Color,
    imageUrl: String,
    backgroundShape: Shape,
    modifier: Modifier = Modifier,
    tags: @Composable FlowRowScope.() -> Unit
) {
    val context = LocalContext.current
    // Height of the fade strip at the bottom of the image area.
    val bubbleHeight = 80.dp

    // widthIn comes before fillMaxWidth, so on tablets the fill stops at 300dp. The clip comes
    // after the background so the image and children are cut to the same shape.
    Column(
        modifier = modifier
            // Tablets get a limited bubble width
            .then(if (context.isTablet()) Modifier.widthIn(max = 300.dp) else Modifier)
            .fillMaxWidth()
            .background(background, shape = backgroundShape)
            .clip(backgroundShape)
    ) {

        // weight(1f) gives the image area the height left over after the tag row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.BottomStart
        ) {

            // Box children stack in order, so the image is drawn first, with the fade and text on
            // top.
            TileImage(
                TileImageParams(imageUrl),
                Modifier.fillMaxSize()
            )

            // Fades the image into the bubble background behind the text
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bubbleHeight)
                    .background(Brush.twoColorGradient(Color.Transparent, background))
            )

            Column(
                modifier = Modifier.padding(
                    horizontal = HallowTheme.dimens.contentPaddingHorizontal,
                    vertical = HallowTheme.dimens.contentPaddingVertical
                ),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
            ) {
                Text(
                    text = title,
                    color = HallowTheme.colors.textOnColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = HallowTheme.typography.title,
                )
                Text(
                    text = description,
                    color = HallowTheme.colors.textOnColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = HallowTheme.typography.caption,
                )
            }
        }

        // Tags wrap onto new rows, spaced evenly in both directions.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = HallowTheme.dimens.contentPaddingHorizontal)
                .padding(bottom = HallowTheme.dimens.contentPaddingHorizontal),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
        ) {
            tags()
        }
    }
}
