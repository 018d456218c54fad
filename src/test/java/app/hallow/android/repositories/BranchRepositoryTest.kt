package app.hallow.android.repositories

import android.app.Application
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import app.hallow.android.api.BaseApiUrlOverrideProvider
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.Result
import backend.BackendStandIn
import com.google.gson.Gson
import di2.ApiModule
import di2.BranchApiProvider
import di2.HostSelectionInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A QR code's Branch short link resolved through BranchRepository, the host interceptor and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BranchRepositoryTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun shortLinkResolvesToItsDeeplinkPath() = runBlocking {
        AppConfig.apiUrl = backend.start()
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's shadow package manager lets the test set the meta-data Bundle that
        // PackageManager reports for the app. The branch_key assertion shows the repository reads
        // "io.branch.sdk.BranchKey" from there.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("io.branch.sdk.BranchKey", "key_live_1") }
        // An override provider read straight from AppConfig: the URLs follow whatever AppConfig
        // holds after start(), and the API version is fixed at 2370.
        val override = object : BaseApiUrlOverrideProvider {
            override val baseApiUrlOverride: String? get() = AppConfig.getSecondaryApiUrl()
            override val baseAIUrlOverride: String? get() = AppConfig.getAiApiUrl()
            override val apiVersionOverride: Int get() = 2370
            override val launchImageUrl: String get() = AppConfig.launchImageUrl
        }
        val client = OkHttpClient.Builder().addInterceptor(HostSelectionInterceptor(override)).build()
        val api = BranchApiProvider.provideBranchApi(ApiModule.provideRetrofit(Gson(), { client }, override))
        backend.addBranchLink("https://hallow.app.link/abc", "community/12")

        val result = BranchApiFactory.newInstance(api, app).fetchBranchLink("https://hallow.app.link/abc")

        assertEquals("community/12", (result as Result.Success2).value.data.deeplinkPath)
        assertEquals("key_live_1", backend.requests.last().requestUrl!!.queryParameter("branch_key"))
    }
}
