package app.hallow.android.repositories

import android.app.Application
import app.hallow.android.api.BaseApiUrlOverrideProvider
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.Result
import backend.BackendStandIn
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import di2.ApiModule
import di2.PublicServiceProvider
import di2.ServiceFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The daily quote as the widget worker asks for it (date, then language), through ApiModule's Retrofit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuoteRepositoryTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun quoteOfTheDayInTheAppLanguage() = runBlocking {
        AppConfig.apiUrl = backend.start()
        val override = object : BaseApiUrlOverrideProvider {
            override val baseApiUrlOverride: String? get() = AppConfig.getSecondaryApiUrl()
            override val baseAIUrlOverride: String? get() = AppConfig.getAiApiUrl()
            override val apiVersionOverride: Int get() = 2370
            override val launchImageUrl: String get() = AppConfig.launchImageUrl
        }
        // With this naming policy, Gson maps Kotlin fields to lower-case snake_case JSON names, so
        // attributedTo is read from attributed_to.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        // The plain default client: no authenticator or host interceptor is added here.
        val client = ApiModule.provideDefaultHttpClient()
        val service = PublicServiceProvider.providePublicService(ServiceFactory(), ApiModule.provideRetrofit(gson, { client }, override))
        backend.addDailyQuote("2026-12-15", "en", "Pray, hope, and don't worry.", "St. Pio")
        backend.addDailyQuote("2026-12-15", "es", "Reza, espera y no te preocupes.", "San Pío")

        val result = QuoteRepository(service).fetchDailyQuote("2026-12-15", "es")

        val quote = (result as Result.Success2).value
        assertEquals("Reza, espera y no te preocupes.", quote.text)
        assertEquals("San Pío", quote.attributedTo)
    }
}
