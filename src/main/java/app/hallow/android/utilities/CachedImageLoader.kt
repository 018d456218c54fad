package app.hallow.android.utilities

import adapters.SdkVersion
import adapters.getDimensionPixelSize2
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.hallow.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.toBitmap
import imaging.SquareCropTransformation
import coil3.transform.RoundedCornersTransformation

/**
 * Loads images with rounded corners, letting concurrent requests for the same URI
 * share a single load.
 *
 * @property context The context used to load images and resolve dimensions
 * @property scope The scope image loads are launched in
 */
class CachedImageLoader(
  private val context: Context,
  private val scope: CoroutineScope
) {

  private val mutex = Mutex()
  private val cache = mutableMapOf<String, Deferred<Bitmap?>>()

  private val cornerRadius by lazy {
    context.getDimensionPixelSize2(R.dimen.extra_large_corner_radius)
  }

  fun loadImage(uri: Uri?, callback: (bitmap: Bitmap) -> Unit) {
    // A null URI returns without launching, and the callback is never called.
    if (uri == null) return
    scope.launch {
      val uriString = uri.toString()
      // The lock makes check-and-insert atomic, so concurrent requests for the same URI await the
      // same Deferred.
      val cachedImage = mutex.withLock {
        cache.getOrPut(uriString) { loadImageAsync(uriString) }
      }
      // The callback runs only for a non-null bitmap; failed loads call nothing.
      cachedImage.await()?.let(callback)
      // The entry is dropped once awaited, so only in-flight loads are shared; a later request for
      // the same URI loads again.
      cache.remove(uriString)
    }
  }

  /**
   * Loads an image from the given URI.
   *
   * @param uriString The URI string of the image to load
   * @return A Deferred that will contain the Bitmap, or null if loading fails
   */
  private suspend fun loadImageAsync(uriString: String) = with(scope) {
    async {
      downloadBitmapInternal(uriString)
    }
  }

  /**
   * Internal helper to download a bitmap from a URI.
   *
   * @param imagePath The URI of the image to download
   * @return The loaded Bitmap or null if loading fails
   */
  private suspend fun downloadBitmapInternal(imagePath: String): Bitmap? {
    try {
      val imageLoader = coil3.SingletonImageLoader.get(context)
      val request = ImageRequest.Builder(context)
        .data(imagePath)
        .size(512, 512)
        .transformations(
          buildList {
            if (!SdkVersion.isAtLeastTiramisu()) {
              add(SquareCropTransformation())
            }
            // The corner radius is resolved on the first load and reused after that.
            add(RoundedCornersTransformation(cornerRadius.toFloat()))
          }
        )
        .build()

      val result = imageLoader.execute(request)
      return result.image?.toBitmap()
    } catch (e: Exception) {
      return null
    }
  }

  companion object

}
