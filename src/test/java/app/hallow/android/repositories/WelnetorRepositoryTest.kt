package app.hallow.android.repositories

import android.app.Application
import app.hallow.android.api.DefaultOkHttpConfigurator
import app.hallow.android.api.ProductionBaseApiUrlOverrideProvider
import app.hallow.android.api.WelnetorApi
import app.hallow.android.api.WelnetorApiDefaults
import app.hallow.android.api.requests.WelnetorRequest
import app.hallow.android.api.responses.WelnetorResponse
import app.hallow.android.models.welnetor.WelnetorDelta
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import di2.ApiModule
import di2.WelnetorApiProvider
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import welnetor.WelnetorMessage

/** Welnetor's streamed answer through the app's Retrofit setup and partner-key signing against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelnetorRepositoryTest {
    private val backend = BackendStandIn()
    private lateinit var repository: WelnetorRepository
    private lateinit var welnetorApi: WelnetorApi

    @Before
    fun setUp() {
        AppConfig.apiUrl = backend.start()
        AppConfig.aiUrl = backend.url() + "ai/"
        val store = AnalyticsRepositoryFactory.newInstance(RuntimeEnvironment.getApplication())
        val client = OkHttpClient.Builder().addInterceptor(DefaultOkHttpConfigurator.AuthorizationInterceptor(store)).build()
        val retrofit = ApiModule.provideRetrofit(ApiModule.provideGson(), { client }, ProductionBaseApiUrlOverrideProvider(store))
        welnetorApi = WelnetorApiProvider.provideWelnetorApi(retrofit)
        // Both APIs come from the same Retrofit, so main and AI calls share the client and its
        // authorization interceptor.
        repository = MainWelnetorApiFactory.newInstance(ApiModule.provideMainApi(retrofit), welnetorApi)
    }

    @After
    fun tearDown() = backend.shutdown()

    /** Collected as the view model does, in a job. */
    private fun stream(question: String): List<String?> = runBlocking {
        val out = mutableListOf<WelnetorResponse>()
        // join makes out complete before it is mapped. Without it, runBlocking would only wait for
        // the job after the mapping had already run on an empty list.
        launch { repository.streamChat(listOf(WelnetorMessage(WelnetorDelta.Role.USER, question, null))).collect { out += it } }.join()
        // single() fails if a response carries more or fewer than one choice. The content may be
        // null, hence List<String?>.
        out.map { it.choices.single().delta.content }
    }

    @Test
    fun chunksAreMergedAndHandedOnAtEachLineBreakAndAtTheEnd() {
        // The expected split shows an item is handed on when a chunk containing the line break
        // arrives, whole chunk included, so "And " goes with the first item and the rest follows
        // when the stream ends.
        backend.aiReply = { "Peace be with you.\nAnd with your spirit." }
        assertEquals(listOf("Peace be with you.\nAnd ", "with your spirit."), stream("Greet me"))
    }

    @Test
    fun aBrokenEventIsDroppedAndTheRestOfTheStreamStillArrives() {
        // The first event's JSON stops after "id":, so it cannot be parsed. The second holds
        // "Amen", and [DONE] closes the stream. Only "Amen" may come out.
        backend.answerNext("ai", 200, "data: {\"id\": \n\n" +
            "data: {\"id\":\"1\",\"object\":\"c\",\"choices\":[{\"index\":0,\"delta\":{\"role\":\"assistant\",\"content\":\"Amen\"}}]}\n\ndata: [DONE]\n\n")
        assertEquals(listOf("Amen"), stream("Pray"))
    }

    @Test
    fun theCallWithTheDefaultUrlGoesToTheConfiguredAiUrl() {
        val request = WelnetorRequest(listOf(WelnetorMessage(WelnetorDelta.Role.USER, "Pray", null)))
        val response = runBlocking {
            // Calls chatStreamingWithDefaults with the current continuation, so the suspending
            // call either returns its Response here or resumes the coroutine later. Only the
            // request is given; the other arguments are left to their defaults.
            suspendCoroutineUninterceptedOrReturn<Response<ResponseBody>> {
                WelnetorApiDefaults.chatStreamingWithDefaults(welnetorApi, request, null, null, it, 0x6, null)
            }
        }
        assertEquals(200, response.code())
        // The path of the request actually sent is "/ai/", the path of AppConfig.aiUrl, so the
        // default URL came from there.
        assertEquals("/ai/", response.raw().request.url.encodedPath)
    }
}
