/*
 * Passes the download id from each download-finished system broadcast to the injected listener.
 */
package app.hallow.android.utilities

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import injection.ReceiverInjector
import javax.inject.Inject
import downloads.DownloadListener

class DownloadCompleteReceiver : BroadcastReceiver() {

    @Inject
    lateinit var downloadListener: DownloadListener

    override fun onReceive(context: Context, intent: Intent) {
        // Injection runs before the lateinit listener is read, since reading it unset would throw.
        ReceiverInjector.inject<DownloadCompleteReceiver>(this, context)

        val referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)

        // Broadcasts lacking a download id yield the -1 default and are ignored.
        if (referenceId != -1L) {
            downloadListener.onDownloadCompleted(referenceId)
        }
    }
}
