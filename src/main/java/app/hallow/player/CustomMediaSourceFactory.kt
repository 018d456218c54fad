/*
 * Builds playback sources for media items in one of two ways. An HLS item whose selected audio
 * carries cookies gets its own HlsMediaSource.Factory, over an HTTP data source that sends those
 * cookies. Every other item goes to a shared DefaultMediaSourceFactory that retries failed loads
 * through RetryingLoadErrorPolicy. The DRM provider set by the player is kept in a field so both
 * routes can use it, and it reaches the HLS route only if it was set before createMediaSource
 * runs.
 */
package app.hallow.player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import app.hallow.android.models.AudioFile
import app.hallow.android.models.HallowMediaDescription
import app.hallow.android.models.QueueItem
import logging.DebugLog

/** Creates [MediaSource]s for the given [MediaItem]s **/
class CustomMediaSourceFactory(private val appContext: Context) : MediaSource.Factory {
    companion object {
        private fun createFactory(customMediaSourceFactory: CustomMediaSourceFactory): DefaultMediaSourceFactory {
            return DefaultMediaSourceFactory(customMediaSourceFactory.appContext)
                .setLoadErrorHandlingPolicy(RetryingLoadErrorPolicy())
        }
    }

    /**
     * Created on first use by any of the three overrides below; LazyThreadSafetyMode.NONE leaves
     * that first access unsynchronized, so calls are expected from a single thread.
     */
    private val mediaSourceFactoryLazy = lazy(LazyThreadSafetyMode.NONE) {
        createFactory(this)
    }
    private var drmSessionProvider: DrmSessionManagerProvider? = null

    private val factory: DefaultMediaSourceFactory
        get() = mediaSourceFactoryLazy.value

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory {
        this.drmSessionProvider = drmSessionManagerProvider
        factory.setDrmSessionManagerProvider(drmSessionManagerProvider)
        return this
    }

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory {
        return this
    }

    override fun getSupportedTypes(): IntArray {
        return factory.supportedTypes
    }

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        val description = HallowMediaDescription.from(mediaItem)
        val queueItem: QueueItem? = description?.item
        val selectedAudio = queueItem?.selectedAudio
        // Computed only for the debug log below; it does not change which route is taken.
        val playDownloadedFile = selectedAudio != null && with(AudioFile) { selectedAudio.hasLocalFile }
        // Only the first cookie map in the list is used; a null hls, a null cookie list or an
        // empty list leaves cookies null and sends the item down the default route.
        val cookies: Map<String, String>? = selectedAudio?.hls?.cookies?.let { it.firstOrNull() }
        DebugLog.d("CustomMediaSourceFactory", "createMediaSource() | playDownloadedFile: $playDownloadedFile")

        if (cookies != null && mediaItem.localConfiguration?.mimeType == "application/x-mpegURL") {
            var cookieValue = ""
            // Joins entries as key=value, each followed by a semicolon, so {a=1, b=2} gives
            // "a=1;b=2;".
            cookies.forEach { entry ->
                cookieValue += "${entry.key}=${entry.value};"
            }

            DebugLog.d("CustomMediaSourceFactory", "createMediaSource() | cookie names: ${cookies.keys}")

            //HlsMediaSource.Factory here is the main API where you specify the (master) hls url as a MediaItem. It will create the media source after parsing the renditions
            return HlsMediaSource.Factory(
                DefaultHttpDataSource.Factory()
                    .setUserAgent(
                        Util.getUserAgent(appContext, "com.example.app")
                    )
                    .setDefaultRequestProperties(mapOf("Cookie" to cookieValue))
                    .setAllowCrossProtocolRedirects(true)
            ).let { hlsFactory -> drmSessionProvider?.let { hlsFactory.setDrmSessionManagerProvider(it) } ?: hlsFactory }
                .createMediaSource(mediaItem)
        } else {
            return factory.createMediaSource(mediaItem)
        }
    }
}
