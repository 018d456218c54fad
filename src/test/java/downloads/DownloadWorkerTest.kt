package downloads

import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import app.hallow.android.repositories.StorageRepository
import app.hallow.android.utilities.AppConfig
import app.hallow.android.workers.DownloadWorker
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication
import start.runWork
import java.io.File

/**
 * The background download the app enqueues when a file's immediate download fails (FileDownloader, unique work named by
 * the file's URL): its worker, made by the component's worker factory, asks to be retried while the backend cannot serve
 * the file, and once it can, saves the file where the app's storage looks for it.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {
    private val backend = BackendStandIn()

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun failedDownloadIsRetriedUntilTheFileIsSaved() {
        ShadowApplication.setProcessName("app.hallow.android")
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(7, "Morning Offering")
        backend.addAudio(70, 7, "Lord, I offer you this day.")
        val context = RuntimeEnvironment.getApplication()
        val url = backend.url() + "audio/70.mp3"
        val path = StorageRepository.audioFilePath(70)
        val request = DownloadWorker.buildRequest(url, path)
        WorkManager.getInstance(context).enqueueUniqueWork(url, ExistingWorkPolicy.KEEP, request).result.get()

        assertTrue("retried while the file is missing", runWork(context, request.id) is ListenableWorker.Result.Retry)
        assertFalse("nothing saved", File(path).exists())
        val bytes = ByteArray(4096) { (it % 251).toByte() }
        backend.addAudioFile(70, bytes)
        assertTrue("done once the backend serves it", runWork(context, request.id) is ListenableWorker.Result.Success)
        assertArrayEquals(bytes, File(path).readBytes())
    }
}
