package start

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Runs enqueued work [id] once, as WorkManager starts it: its worker made by the app's worker factory (the component's),
 * with the work's input and attempt count. Under Robolectric here no scheduler starts enqueued work, and WorkManager's
 * test driver is not served for this WorkManager version.
 */
fun runWork(context: Context, id: UUID): ListenableWorker.Result = Executors.newSingleThreadExecutor().submit<ListenableWorker.Result> {
    val manager = WorkManagerImpl.getInstance(context)
    val spec = manager.workDatabase.workSpecDao().getWorkSpec(id.toString())!!
    val config = manager.configuration
    val done = SettableFuture.create<Void>().apply { set(null) }
    val params = WorkerParameters(id, spec.input, emptyList(), WorkerParameters.RuntimeExtras(), spec.runAttemptCount, spec.generation,
        config.executor, config.workerCoroutineContext, manager.workTaskExecutor, config.workerFactory, { _, _, _ -> done }, { _, _, _ -> done })
    config.workerFactory.createWorkerWithDefaultFallback(context, spec.workerClassName, params).startWork().get()
}.get()
