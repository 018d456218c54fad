package image.options

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import jj.ResultDispatcher.ResultDispatcherFactory
import image.size.Scale
import image.size.Size
import image.size.SizeResolver
import kotlinx.coroutines.CoroutineDispatcher

/**
 * [RequestParameters] holds an optional value for each request option.
 */
internal data class RequestParameters(
    val lifecycle: Lifecycle?,
    val size: Size?,
    val sizeResolver: SizeResolver?,
    val interceptorDispatcher: CoroutineDispatcher?,
    val fetcherDispatcher: CoroutineDispatcher?,
    val decoderDispatcher: CoroutineDispatcher?,
    val transformationDispatcher: CoroutineDispatcher?,
    val precision: ResultDispatcherFactory?,
    val scale: Scale?,
    val config: Bitmap.Config?,
    val allowHardware: Boolean?,
    val allowRgb565: Boolean?,
    val memoryCachePolicy: CachePolicy?,
    val diskCachePolicy: CachePolicy?,
    val networkCachePolicy: CachePolicy?,
)
