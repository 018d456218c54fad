package app.hallow.android.repositories

import android.app.Application
import app.hallow.android.api.BaseApiUrlOverrideProvider
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.models.cohorts.UserCohorts
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.Result
import backend.BackendStandIn
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import di2.ApiModule
import di2.CohortsServiceProvider
import di2.ServiceFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A repository call through the app's Retrofit setup (ApiModule, ResultCall) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CohortsRepositoryTest {
    private val backend = BackendStandIn()
    private lateinit var repository: CohortsRepository

    @Before
    fun setUp() {
        AppConfig.apiUrl = backend.start()
        val override = object : BaseApiUrlOverrideProvider {
            override val baseApiUrlOverride: String? get() = AppConfig.getSecondaryApiUrl()
            override val baseAIUrlOverride: String? get() = AppConfig.getAiApiUrl()
            override val apiVersionOverride: Int get() = 2370
            override val launchImageUrl: String get() = AppConfig.launchImageUrl
        }
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        val client = ApiModule.provideDefaultHttpClient()
        val retrofit = ApiModule.provideRetrofit(gson, { client }, override)
        repository = CohortsServiceFactory.newInstance(CohortsServiceProvider.provideCohortsService(ServiceFactory(), retrofit))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun successIsSuccessWithTheParsedBody() = runBlocking {
        val result = repository.getAllCohorts()
        assertTrue(result is Result.Success)
        assertEquals(listOf("Beta", "Night owls"), (result as Result.Success).value.map { it.name })
    }

    @Test
    fun errorAnswerIsFailureWithTheServersMessageAndCode() = runBlocking {
        val result = repository.setUserCohorts(UserCohorts(listOf(1)))
        val exception = (result as Result.Failure).exception as NetworkPromise.ApiException
        assertEquals("Unauthorized", exception.message)
        assertEquals(401, exception.code)
        assertEquals(1001, exception.errorCode)
    }

    @Test
    fun unparsableBodyIsFailure() = runBlocking {
        backend.answerNext("cohorts", 200, "[{\"id\": ")
        val result = repository.getAllCohorts()
        assertTrue((result as Result.Failure).exception is java.io.EOFException)
    }

    @Test
    fun serverErrorOutsideTheApiRangeIsUnableToParse() = runBlocking {
        backend.answerNext("cohorts", 503, "<html>down</html>")
        val result = repository.getAllCohorts()
        assertTrue((result as Result.Failure).exception is NetworkPromise.UnableToParseException)
    }
}
