package app.hallow.android.repositories

import app.hallow.android.api.DefaultOkHttpConfigurator
import di2.HostSelectionInterceptor
import app.hallow.android.api.ProductionBaseApiUrlOverrideProvider
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.models.cohorts.UserCohorts
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.RouterActivity
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.CacheManager
import app.hallow.android.utilities.UserPolicyStateHolder
import app.hallow.android.utilities.Result
import backend.BackendStandIn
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
import org.robolectric.RuntimeEnvironment

/** A repository call through the app's Retrofit and OkHttp setup (ApiModule's Gson, client and ResultCall, wired as the component wires them) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CohortsRepositoryTest {
    private val backend = BackendStandIn()
    private lateinit var repository: CohortsRepository

    @Before
    fun setUp() {
        AppConfig.apiUrl = backend.start()
        // The activity is never started. It only serves as an injection target whose filled-in
        // fields are read.
        val holder = RouterActivity().also { (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(it) }
        val store = holder.settingsRepository
        val override = ProductionBaseApiUrlOverrideProvider(store)
        // The auth repository is handed over as a lambda, so the authenticator fetches it only
        // when it calls the lambda.
        val configurator = DefaultOkHttpConfigurator(CacheManager(), DefaultOkHttpConfigurator.TokenAuthenticator({ holder.authRepository }, store),
            HostSelectionInterceptor(override), store, UserPolicyStateHolder(store), override)
        val gson = ApiModule.provideGson()
        val retrofit = ApiModule.provideRetrofit(gson, { ApiModule.provideHttpClient(configurator, gson) }, override)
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
        // answerNext replaces only the next cohorts answer. The JSON cut off after "id": makes
        // parsing run out of input, and the failure carries an EOFException.
        backend.answerNext("cohorts", 200, "[{\"id\": ")
        val result = repository.getAllCohorts()
        assertTrue((result as Result.Failure).exception is java.io.EOFException)
    }

    @Test
    fun serverErrorOutsideTheApiRangeIsUnableToParse() = runBlocking {
        // With a 503 and an HTML body, the failure is UnableToParseException, not an ApiException
        // with the server's message.
        backend.answerNext("cohorts", 503, "<html>down</html>")
        val result = repository.getAllCohorts()
        assertTrue((result as Result.Failure).exception is NetworkPromise.UnableToParseException)
    }
}
