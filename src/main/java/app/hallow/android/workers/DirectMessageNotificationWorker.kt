/*
 * Displays direct message notifications through WorkManager. enqueue serializes the
 * NotificationData with Gson into input data and schedules it as unique work keyed by channel id.
 * Work for one channel therefore runs in sequence. doWork parses that JSON back on the computation
 * dispatcher and passes the data to DirectMessageNotifier. The nested factory supplies the
 * notifier and dispatchers.
 */
package app.hallow.android.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.hallow.android.models.NotificationData
import app.hallow.android.utilities.DirectMessageNotifier
import app.hallow.android.utilities.DispatcherProvider
import com.google.gson.Gson
import factories.AppWorkerFactory
import kotlinx.coroutines.withContext

class DirectMessageNotificationWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val directMessageNotificationDisplayer: DirectMessageNotifier,
    private val appCoroutineDispatchers: DispatcherProvider,
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * The notifier call runs on the injected computation dispatcher rather than WorkManager's
     * default.
     */
    override suspend fun doWork(): Result = withContext(appCoroutineDispatchers.computation) {
        val json = inputData.getString("notificationData")
        val notificationData = Gson().fromJson(json, NotificationData::class.java)
        // Returns failure rather than retry, since a missing direct message payload will not
        // appear on a later attempt.
        val directData = notificationData.directMessageData ?: return@withContext Result.failure()
        directMessageNotificationDisplayer.show(applicationContext, notificationData, directData)
        Result.success()
    }

    class DirectMessageNotificationWorkerFactory(
        private val directMessageNotificationDisplayer: DirectMessageNotifier,
        private val appCoroutineDispatchers: DispatcherProvider,
    ) : AppWorkerFactory {
        override fun create(
            appContext: Context,
            params: WorkerParameters,
        ): ListenableWorker =
            DirectMessageNotificationWorker(appContext, params, directMessageNotificationDisplayer, appCoroutineDispatchers)
    }

    companion object {
        /**
         * Enqueues display of a direct message notification as unique work named by its
         * channel id, appended after any work still pending for that channel.
         */
        fun enqueue(context: Context, notificationData: NotificationData) {
            // Skips scheduling work that doWork would only fail.
            if (notificationData.directMessageData == null) return

            val request = OneTimeWorkRequest.Builder(DirectMessageNotificationWorker::class.java)
                .setInputData(workDataOf("notificationData" to Gson().toJson(notificationData)))
                .build()

            // APPEND_OR_REPLACE chains this request after pending work for the same channel. If
            // that chain already failed or was cancelled, it is replaced, so one failure does not
            // block later messages.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "DirectMessageNotificationWorker_${notificationData.directMessageData!!.channelId}",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                request,
            )
        }
    }
}
