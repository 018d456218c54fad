/*
 * The result of a failed image request, keeping the request, an optional drawable and the
 * throwable.
 */
package image.options

import android.graphics.drawable.Drawable

data class ErrorResult(
    override val drawable: Drawable?,
    override val request: ImageRequest,
    val throwable: Throwable
) : ImageResult()
