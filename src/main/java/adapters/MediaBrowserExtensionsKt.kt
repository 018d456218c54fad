package adapters

import androidx.core.content.ContextCompat
import app.hallow.android.scenes.BaseApplication
import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController

/**
 * Asynchronously forges a connection. [onConnected] is called on the main thread with the
 * connected browser.
 *
 * @return the future that completes with the connected [MediaBrowser].
 */
fun MediaBrowser.Builder.connectMediaBrowser(onConnected: (MediaBrowser) -> Unit): ListenableFuture<MediaBrowser> {
    val future = buildAsync()
    // The listener runs on the main executor, so onConnected is invoked on the main thread once
    // the future completes.
    future.addListener({ deliverBrowser(onConnected, future) },
                       ContextCompat.getMainExecutor(BaseApplication.instance))
    return future
}

private fun deliverBrowser(onConnected: (MediaBrowser) -> Unit, future: ListenableFuture<MediaBrowser>) {
    try {
        // get() returns at once because the listener runs only after the future is done; a failed
        // connection is only logged.
        val mediaBrowser = future.get()
        onConnected(mediaBrowser)
    } catch (e: Exception) {
        logErrorWithTag("MediaBrowser.Builder.buildAsync", "Connection Failed: $e")
    }
}

/**
 * Retrieves a [MutableList] of all the [MediaItem] entries in this
 * [MediaBrowser] in the order that they appear in it.
 */
fun MediaBrowser.getAllMediaItems(): MutableList<MediaItem> = mutableListOf<MediaItem>().apply {
    // Null entries are skipped, so the list can be shorter than getMediaItemCount().
    repeat(getMediaItemCount()) { index ->
        getMediaItemAt(index)?.let(this::add)
    }
}

/** Utility method to release this future's browser. */
fun ListenableFuture<MediaBrowser>.releaseBrowser() = MediaController.releaseFuture(this)
