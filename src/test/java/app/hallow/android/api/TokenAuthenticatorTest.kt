package app.hallow.android.api

import android.app.Application
import app.hallow.android.api.adapters.DateAdapter
import app.hallow.android.api.requests.AnonRegisterRequest
import app.hallow.android.repositories.AnalyticsRepositoryFactory
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.Result
import app.db.migrations.DatabaseModule
import backend.BackendStandIn
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import di2.ApiModule
import di2.AuthApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A signed call answered 401 is re-signed with a refreshed token (TokenAuthenticator → AuthRepository → AuthApi) and retried. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenAuthenticatorTest {
    private val backend = BackendStandIn()
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRetried() = runBlocking {
        AppConfig.apiUrl = backend.start()
        val store = AnalyticsRepositoryFactory.newInstance(app)
        val override = ProductionBaseApiUrlOverrideProvider(store)
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(java.util.Date::class.java, DateAdapter()).create()
        val authApi = AuthApiProvider.provideAuthApi(ApiModule.provideRetrofit(gson, { ApiModule.provideDefaultHttpClient() }, override))
        val authRepository = AuthRepository(authApi, { error("unused") }, { error("unused") }, { error("unused") }, { error("unused") },
            { error("unused") }, DatabaseModule.provideDatabase(app), CoroutineScope(Dispatchers.IO), DispatcherProvider(), store)
        val client = OkHttpClient.Builder()
            .addInterceptor(DefaultOkHttpConfigurator.AuthorizationInterceptor(store))
            .authenticator(DefaultOkHttpConfigurator.TokenAuthenticator(dagger.Lazy { authRepository }, store))
            .build()
        val mainApi = ApiModule.provideMainApi(ApiModule.provideRetrofit(gson, { client }, override))

        store.saveOAuthResponse((authApi.register(AnonRegisterRequest("device-1")) as Result.Success).value.oauth)
        val firstToken = store.jwt
        backend.expireAccessTokens()

        val me = mainApi.getMeAsResult()

        assertEquals(true, me is Result.Success)
        assertNotEquals(firstToken, store.jwt)
        val meCalls = backend.requests.filter { it.requestUrl!!.encodedPath.trim('/') == "me" }
        assertEquals(listOf("Bearer $firstToken", "Bearer ${store.jwt}"), meCalls.map { it.getHeader("Authorization") })
    }
}
