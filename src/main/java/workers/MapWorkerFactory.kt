/*
 * Creates WorkManager workers by looking up an AppWorkerFactory provider keyed by the worker's
 * class name.
 */
package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider
import factories.AppWorkerFactory

class MapWorkerFactory(
    private val workerFactories: @JvmSuppressWildcards Map<String, Provider<AppWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // An unknown class name yields null, which WorkManager treats as a signal to fall back to
        // default worker creation.
        return workerFactories[workerClassName]?.get()?.run {
            create(appContext, workerParameters)
        }
    }
}
