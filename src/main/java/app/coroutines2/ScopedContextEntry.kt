package app.coroutines2

import coil3.ImageLoader
import coil3.compose.AsyncImageModelEqualityDelegate

internal class ScopedContextEntry(
    val value: Any,
    val hasher: AsyncImageModelEqualityDelegate,
    val imageLoader: ImageLoader,
) {
    /**
     * Values are compared through the hasher rather than their own equals, and hasher and imageLoader
     * must match too.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
                other is ScopedContextEntry &&
                hasher == other.hasher &&
                hasher.equals(value, other.value) &&
                imageLoader == other.imageLoader

    /**
     * Built from the same parts as equals, so equal entries hash equally.
     */
    override fun hashCode(): Int {
        var result = hasher.hashCode()
        result = 31 * result + hasher.hashCode(value)
        result = 31 * result + imageLoader.hashCode()
        return result
    }
}
