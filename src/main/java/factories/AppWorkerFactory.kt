package factories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker with its injected dependencies; MapWorkerFactory keys these by the
 * worker's class name.
 */
interface AppWorkerFactory {
    fun create(appContext: Context, params: WorkerParameters): ListenableWorker
}
