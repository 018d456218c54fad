package app.hallow.android.utilities

import android.app.Application
import adapters.downloadToFile
import adapters.logDebug
import adapters.logWarningWithTag
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.hallow.android.api.DownloadApi
import app.hallow.android.workers.DownloadWorker
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Provides capabilities to download files.
 *
 * Contains downloading operations which may have progress updates on the download.
 */
class FileDownloader(
    private val application: Application,
    private val downloadApi: DownloadApi,
    private val appScope: CoroutineScope,
    private val appCoroutineDispatchers: DispatcherProvider,
) {

    // Semaphore to limit maximum number of simultaneous downloads
    private val semaphore = Semaphore(3)

    /**
     * Keyed by URL. A key's presence marks the download as active, and its value is the last
     * progress reported while writing the file.
     */
    private val downloadProgress = ConcurrentHashMap<String, Float>()
    private val workManager by lazy {
        WorkManager.getInstance(application)
    }

    /**
     * Enqueue the operation of downloading the file in the background.
     *
     * Downloads the file to the request file path.
     *
     * An enqueued operation will not be executed it a download is currently in progress for the
     * file url.
     *
     * @param downloadUrl The url of the file to download.
     * @param filePath the path of the file to download the URL to.
     * @param replace whether to schedule a background download if the immediate one fails
     * @param headers additional headers to attach to the request
     */
    fun enqueueDownload(
        downloadUrl: String,
        filePath: String,
        replace: Boolean = false,
        headers: Map<String, String> = mapOf(),
    ) {
        appScope.launch {
            // Background work is uniquely named by the URL, so this stops any queued worker for
            // the same file before the immediate attempt runs.
            workManager.cancelUniqueWork(downloadUrl)

            val success = performDownload(downloadUrl, filePath, headers)
            if (!success && replace) {
                // KEEP leaves an already enqueued or running worker with this name in place
                // instead of starting a second one.
                workManager.enqueueUniqueWork(
                    downloadUrl,
                    ExistingWorkPolicy.KEEP,
                    DownloadWorker.buildRequest(downloadUrl, filePath)
                )
            }
        }
    }

    /**
     * Performs the operation of downloading the file.
     *
     * Downloads the file to the request file path.
     *
     * An enqueued operation will not be executed it a download is currently in progress for the
     * file url.
     *
     * @param fileUrl The url of the file to download.
     * @param filePath the path of the file to download the URL to.
     * @param headers additional headers to attach to the request
     */
    suspend fun performDownload(
        fileUrl: String,
        filePath: String,
        headers: Map<String, String> = mapOf(),
    ): Boolean {
        return withContext(appCoroutineDispatchers.io) {
            // Skip if this url is already being downloaded
            if (downloadProgress.putIfAbsent(fileUrl, 0f) != null) {
                // A duplicate request returns false, the same result as a failed download.
                return@withContext false
            }

            // Set before taking a permit, so downloads waiting on the semaphore already report as
            // downloading with progress 0.
            downloadProgress[fileUrl] = 0f
            val result = runCatching {
                // At most three downloads hold a permit at once. The rest suspend here until one
                // finishes.
                semaphore.withPermit {
                    val response = downloadApi.downloadFile(fileUrl, headers)
                    // Return early if the request failed for any reason
                    if (!response.isSuccessful) {
                        // This return skips the cleanup after runCatching, so the entry is removed
                        // here. withPermit still releases the permit on the way out.
                        downloadProgress.remove(fileUrl)
                        return@withContext false
                    }

                    // Return early if we are unable to read the response
                    val body = response.body() ?: response.errorBody()?.string().let {
                        Bugsnag.leaveBreadcrumb(
                            "File Download Failed",
                            mapOf("error" to it),
                            BreadcrumbType.ERROR
                        )
                        logWarningWithTag("FileDownloader", "Failed to download file: $fileUrl, $response, $it")
                        downloadProgress.remove(fileUrl)
                        return@withContext false
                    }
                    body
                        .downloadToFile(filePath)
                        .collect { percentComplete -> downloadProgress[fileUrl] = percentComplete }
                }
            }

            // Removed before the result is examined, so getProgress returns null as soon as the
            // attempt ends.
            downloadProgress.remove(fileUrl)
            // Any exception, including one thrown while writing, deletes the file at filePath so
            // no partial file remains.
            return@withContext result.fold(
                onSuccess = { true },
                onFailure = {
                    File(filePath).delete()
                    logDebug("Failed to download file", it)
                    Bugsnag.leaveBreadcrumb(
                        "File Download Failed",
                        mapOf("error" to it.message),
                        BreadcrumbType.ERROR
                    )

                    false
                }
            )
        }
    }

    /**
     * Get the current download progress percentage of a file download, or null if it is inactive.
     */
    fun getProgress(downloadUrl: String): Float? = downloadProgress[downloadUrl]

    /**
     * Checks if a download for [downloadUrl] is currently active.
     */
    fun isDownloading(downloadUrl: String): Boolean = downloadProgress.containsKey(downloadUrl)
}
