/*
 * Builds AuthApi the way the app's modules do, but aimed at a local backend, and checks that
 * anonymous registration returns tokens whose refresh token can be used only once.
 */
package app.hallow.android.api

import android.app.Application
import app.hallow.android.api.adapters.DateAdapter
import app.hallow.android.api.requests.AnonRegisterRequest
import app.hallow.android.api.requests.RefreshTokenRequest
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.Result
import backend.BackendStandIn
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import di2.ApiModule
import di2.AuthApiProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** AuthApi as ApiModule builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthApiTest {
    /**
     * One backend per test instance. tearDown shuts it down after each test.
     */
    private val backend = BackendStandIn()

    private fun authApi(): AuthApi {
        // start returns the backend's base URL. It goes into AppConfig before the rest of the
        // setup, which reads its URLs from AppConfig.
        AppConfig.apiUrl = backend.start()
        // Each getter reads AppConfig when it is accessed, not when the object is created.
        val override = object : BaseApiUrlOverrideProvider {
            override val baseApiUrlOverride: String? get() = AppConfig.getSecondaryApiUrl()
            override val baseAIUrlOverride: String? get() = AppConfig.getAiApiUrl()
            override val apiVersionOverride: Int get() = 2370
            override val launchImageUrl: String get() = AppConfig.launchImageUrl
        }
        // The naming policy maps camelCase fields such as refreshToken to snake_case JSON keys,
        // and DateAdapter handles Date fields.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(java.util.Date::class.java, DateAdapter()).create()
        val client = ApiModule.provideDefaultHttpClient()
        // The client is passed as a supplier lambda that always returns the same instance.
        return AuthApiProvider.provideAuthApi(ApiModule.provideRetrofit(gson, { client }, override))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun anonymousRegistrationGivesTokensThatRefreshOnce() = runBlocking {
        val api = authApi()
        // The cast throws if registration returns anything other than Result.Success, which fails
        // the test.
        val registered = (api.register(AnonRegisterRequest("device-1")) as Result.Success).value
        assertEquals(true, registered.isNew)

        // The first refresh must return a body. The !! fails the test if it does not.
        val refreshed = api.refreshToken(RefreshTokenRequest(registered.oauth.refreshToken)).execute().body()!!
        // A refresh gives a new access token, not the old one again.
        assertNotEquals(registered.oauth.accessToken, refreshed.accessToken)
        // A used refresh token is rejected: no body, which the token authenticator takes as a refusal.
        assertNull(api.refreshToken(RefreshTokenRequest(registered.oauth.refreshToken)).execute().body())
    }
}
