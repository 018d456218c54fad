/*
 * Builds a Coil image request from TileImageParams and hands it to AsyncImage. Blur, a crossfade
 * and original-size decoding are added only when their flags are set. The second overload wraps a
 * TileImageSource, using only its URL plus an optional themed border.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import coil3.size.Size
import imaging.BlurTransformation
import theme.HallowTheme

@Composable
fun TileImage(
    params: TileImageParams,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
) {
    val context = LocalContext.current
    // The calls below change this builder in place, so each option that is switched on is added
    // before build().
    val imageRequest = ImageRequest.Builder(context)
        .data(params.imageUrl)

    if (params.blur) {
        imageRequest.transformations(
            BlurTransformation(
                context,
                params.blurRadius,
                params.blurSampling
            )
        )
    }

    if (params.crossFade) {
        // The crossfade lasts 400 milliseconds.
        imageRequest.crossfade(400)
    }

    if (params.fullSize) {
        // Size.ORIGINAL decodes the image at its own dimensions instead of sizing it to the
        // layout.
        imageRequest.size(Size.ORIGINAL)
    }

    AsyncImage(
        model = imageRequest.build(),
        contentDescription = null,
        modifier = if (params.images != null) {
            // When images is present, its color paints behind the image, so it shows while the
            // image loads.
            modifier.background(params.images!!.color)
        } else modifier,
        alignment = alignment,
        contentScale = contentScale,
    )
}

/**
 * Only imageUrl is copied, so every other TileImageParams field keeps its default.
 */
@Composable
fun TileImage(source: TileImageSource, modifier: Modifier = Modifier) = TileImage(
    TileImageParams(source.imageUrl),
    if (source.showBorder) modifier.border(HallowTheme.dimens.borderWidth, HallowTheme.colors.border) else modifier,
)
