package app.hallow.android.utilities

import adapters.SdkVersion
import adapters.getDimensionPixelSize2
import ak.g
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
import coil3.request.transformations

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
  private suspend fun loadImageAsync(uriString: String) = coroutineScope {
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
      val request = ak.g_2.a_2(context)
        .d(imagePath)
        .p(512, 512)
        .transformations(
          buildList {
            if (!SdkVersion.isAtLeastTiramisu()) {
              add(fm.b_2())
            }
            // The corner radius is resolved on the first load and reused after that.
            add(dk.b_2(cornerRadius))
          }
        )
        .b()

      val result = imageLoader.execute(request)
      return result.B()?.g()
    } catch (e: Exception) {
      return null
    }
  }

  companion object

}
