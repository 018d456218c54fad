/*
 * Runs the download manager from DownloadManagerFactory against a MockWebServer, using the
 * download API built by ApiModule over a fresh OkHttpClient. Each test queues its responses first,
 * so the calls receive them in call order. The first test expects a 200 body to be written at the
 * given path with no progress entry left. It expects a 404 to return false. The second test
 * expects a 204 with no body to return false and leave the URL not downloading, so a retry of the
 * same URL succeeds.
 */
package app.hallow.android.utilities

import android.app.Application
import com.google.gson.Gson
import dagger.Lazy
import di2.ApiModule
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileDownloaderTest {

    @Test
    fun aDownloadIsWrittenToItsPathAndARefusedOneIsReportedAsFailed() = runBlocking {
        // MockWebServer answers in enqueue order whatever the path, so the order of the
        // performDownload calls decides which call gets which response.
        val server = MockWebServer().apply {
            enqueue(MockResponse().setBody("ID3 audio"))
            enqueue(MockResponse().setResponseCode(404))
            start()
        }
        val app: Application = RuntimeEnvironment.getApplication()
        val api = ApiModule.provideDownloadApi(ApiModule.provideSimpleRetrofit(Gson(), Lazy { OkHttpClient() }))
        val downloader = DownloadManagerFactory.newInstance(app, api, CoroutineScope(Dispatchers.IO), DispatcherProvider())
        val url = server.url("/audio/42.mp3").toString()
        val path = File(app.filesDir, "Hallow/audio/42.mp3").path

        assertTrue(downloader.performDownload(url, path))
        assertEquals("ID3 audio", File(path).readText())
        // A finished download keeps no progress entry for its URL.
        assertNull(downloader.getProgress(url))
        // The second queued answer is the 404, so this call reports failure with false.
        assertFalse(downloader.performDownload(server.url("/audio/43.mp3").toString(), File(app.filesDir, "43.mp3").path))
        // The first URL is no longer marked as downloading once its call has returned.
        assertFalse(downloader.isDownloading(url))
        server.shutdown()
    }

    @Test
    fun anAnswerWithNoBodyEndsTheDownloadSoTheNextOneRuns() = runBlocking {
        val server = MockWebServer().apply {
            enqueue(MockResponse().setResponseCode(204))
            enqueue(MockResponse().setBody("ID3 audio"))
            start()
        }
        val app: Application = RuntimeEnvironment.getApplication()
        val api = ApiModule.provideDownloadApi(ApiModule.provideSimpleRetrofit(Gson(), Lazy { OkHttpClient() }))
        val downloader = DownloadManagerFactory.newInstance(app, api, CoroutineScope(Dispatchers.IO), DispatcherProvider())
        val url = server.url("/audio/44.mp3").toString()
        val path = File(app.filesDir, "Hallow/audio/44.mp3").path

        // The 204 has no body, so performDownload returns false and releases the URL. The next
        // call for the same URL then gets the queued body.
        assertFalse(downloader.performDownload(url, path))
        assertFalse(downloader.isDownloading(url))
        assertTrue(downloader.performDownload(url, path))
        assertEquals("ID3 audio", File(path).readText())
        server.shutdown()
    }
}
