package image.options

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import jj.ResultDispatcher.ResultDispatcherFactory
import image.size.Scale
import image.util.Utils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * [RequestOptions] holds the default value of each request option.
 */
internal data class RequestOptions(
    val interceptorDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    val fetcherDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val decoderDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val transformationDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val precision: ResultDispatcherFactory = ResultDispatcherFactory.DEFAULT,
    val scale: Scale = Scale.AUTOMATIC,
    val config: Bitmap.Config = Utils.defaultBitmapConfig(),
    val allowHardware: Boolean = true,
    val allowRgb565: Boolean = false,
    val placeholder: Drawable? = null,
    val error: Drawable? = null,
    val fallback: Drawable? = null,
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED,
)
