/*
 * Wraps Coil's AsyncImage to show a full-width image, with painters of one colour while loading
 * and on error. A successful result becomes a Drawable: its intrinsic size goes to
 * onSuccessCallback and the Drawable itself goes to onImageLoaded. A failure passes its
 * ErrorResult to onErrorCallback. NetworkImage accepts only a String, picks it from three linked
 * parameters, then delegates to NetworkImageContent.
 */
package components

import coil3.request.ErrorResult
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalResources
import coil3.asDrawable
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import theme.AppTheme

/**
 * The default placeholder and error painters are remembered without a key, so they keep the first
 * colour even if color changes later.
 */
@Composable
fun NetworkImageContent(
    model: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    onSuccessCallback: ((size: androidx.compose.ui.geometry.Size) -> Unit)? = null,
    onErrorCallback: (error: ErrorResult) -> Unit = ::ignoreLoadingStateChange,
    color: Color = AppTheme.colors.imagePlaceholder,
    placeholder: Painter? = remember { ColorPainter(color) },
    error: Painter? = remember { ColorPainter(color) },
    onImageLoaded: ((android.graphics.drawable.Drawable) -> Unit)? = null,
) {
    // Read during composition because the onSuccess lambda runs outside composition, where
    // composition locals cannot be read.
    val resources = LocalResources.current
    // In inspection mode the modifier also paints color as a background behind the image.
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        placeholder = placeholder,
        error = error,
        contentScale = contentScale,
        modifier = modifier
            .fillMaxWidth()
            .then(if (LocalInspectionMode.current) Modifier.background(color) else Modifier),
        onSuccess = {
            onSuccess(onSuccessCallback, resources, it)
            onImageLoaded?.invoke(it.result.image.asDrawable(resources))
        },
        onError = {
            onError(onErrorCallback, it)
        }
    )
}

/**
 * Accepts only a String model (which the screens also name url or imageUrl) and forwards every
 * argument unchanged.
 */
@Composable
fun NetworkImage(
    model: String? = null,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    onSuccessCallback: ((size: androidx.compose.ui.geometry.Size) -> Unit)? = null,
    onErrorCallback: (error: ErrorResult) -> Unit = ::ignoreLoadingState,
    color: Color = AppTheme.colors.imagePlaceholder,
    placeholder: Painter? = remember { ColorPainter(color) },
    error: Painter? = remember { ColorPainter(color) },
    url: String? = model,
    imageUrl: String? = url,
    onImageLoaded: ((android.graphics.drawable.Drawable) -> Unit)? = null,
) {
    // imageUrl defaults to url, which defaults to model, so the last one given wins: model = "a"
    // and url = "b" loads "b".
    NetworkImageContent(
        model = imageUrl,
        modifier = modifier,
        contentDescription = contentDescription,
        contentScale = contentScale,
        onSuccessCallback = onSuccessCallback,
        onErrorCallback = onErrorCallback,
        color = color,
        placeholder = placeholder,
        error = error,
        onImageLoaded = onImageLoaded,
    )
}

/**
 * No-op default for NetworkImageContent's onErrorCallback, so errors are dropped unless a handler
 * is passed.
 */
private fun ignoreLoadingStateChange(it: ErrorResult) {}

/**
 * The same no-op, used as NetworkImage's default.
 */
private fun ignoreLoadingState(it: ErrorResult) {}

private fun onSuccess(
    onSuccessCallback: ((androidx.compose.ui.geometry.Size) -> Unit)?,
    resources: Resources,
    it: AsyncImagePainter.State.Success
) {
    onSuccessCallback?.invoke(
        it.result.image.asDrawable(resources).let {
            // A Drawable without an intrinsic size reports -1, which reaches the callback as -1f.
            androidx.compose.ui.geometry.Size(it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat())
        }
    )
}

private fun onError(
    onErrorCallback: (error: ErrorResult) -> Unit,
    it: AsyncImagePainter.State.Error
) {
    // Only the ErrorResult reaches the callback; the surrounding painter state is discarded.
    onErrorCallback(it.result)
}
