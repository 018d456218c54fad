/*
 * Downloads a file in the background. buildRequest puts the URL and target path under the same
 * keys doWork reads. It also requires a connected network, so the worker runs only online. doWork
 * hands both values to FileDownloader and turns its boolean into success, retry or failure. The
 * factory injects the downloader.
 */
package app.hallow.android.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.hallow.android.utilities.FileDownloader
import factories.AppWorkerFactory

class DownloadWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val fileDownloader: FileDownloader,
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        // Missing input fails at once without a download, because a retry would carry the same
        // input data.
        val filePath = inputData.getString("FILE_PATH") ?: return Result.failure()
        val url = inputData.getString("DOWNLOAD_URL") ?: return Result.failure()

        val isSuccess = fileDownloader.performDownload(url, filePath)

        return if (isSuccess) {
            Result.success()
        } else if (runAttemptCount < 3) {
            Result.retry()
        } else {
            Result.failure()
        }
    }

    class DownloadWorkerFactory(
        private val fileDownloader: FileDownloader,
    ) : AppWorkerFactory {
        override fun create(
            appContext: Context,
            params: WorkerParameters,
        ): ListenableWorker = DownloadWorker(appContext, params, fileDownloader)
    }

    companion object {
        fun buildRequest(
            downloadUrl: String,
            filePath: String,
        ): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The keys here must match the strings doWork reads, or every run fails immediately.
            return OneTimeWorkRequestBuilder<DownloadWorker>()
                .setConstraints(constraints)
                .setInputData(workDataOf("DOWNLOAD_URL" to downloadUrl, "FILE_PATH" to filePath))
                .build()
        }
    }
}
