/*
 * Provides the networking objects for injection: a Gson and a Json, five OkHttpClient providers,
 * five Retrofit providers, and eight API interfaces created from a Retrofit. Every Retrofit comes
 * from one private builder that fixes a base URL, routes calls through a lazily fetched client and
 * adds the Result and Promise call adapters. The Retrofit providers differ in converter and in
 * whether the URL override is consulted. The API providers create their interfaces from the
 * injected Retrofit, so they inherit its URL, client and converters.
 */
package di2

import app.hallow.android.api.AIApi
import app.hallow.android.api.AWSApi
import app.hallow.android.api.AuthApi
import app.hallow.android.api.BaseApiUrlOverrideProvider
import app.hallow.android.api.BranchApi
import app.hallow.android.api.DownloadApi
import app.hallow.android.api.GsonFactory
import app.hallow.android.api.MainApi
import app.hallow.android.api.OkHttpConfigurator
import app.hallow.android.api.SearchApi
import app.hallow.android.api.WelnetorApi
import app.hallow.android.api.adapters.PromiseCallAdapterFactory
import app.hallow.android.api.adapters.ResultCallAdapterFactory
import app.hallow.android.utilities.AppConfig
import com.google.gson.Gson
import dagger.Lazy
import dagger.Module
import dagger.Provides
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The app's HTTP setup: one Gson, the OkHttp clients and the Retrofit instances the APIs are built
 * from. The API base URL comes from the override provider, else from [AppConfig].
 */
@Module
object ApiModule {

    /**
     * ignoreUnknownKeys lets responses carry fields the models lack. explicitNulls false drops
     * null properties when encoding and lets a missing nullable property decode as null.
     * coerceInputValues replaces a null for a non-null property, or an unknown enum value, with
     * the property's default.
     */
    @Provides
    fun provideJson(): Json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }

    /** The client the APIs use: headers, auth, cache and the token authenticator, and host selection. */
    @Provides
    fun provideHttpClient(configurator: OkHttpConfigurator, gson: Gson): OkHttpClient =
        configurator.configure(OkHttpClient.Builder(), gson, true).build()

    /** As [provideHttpClient], but always to the host of the request's own URL. */
    @Provides
    fun provideSecureHttpClient(configurator: OkHttpConfigurator, gson: Gson): OkHttpClient =
        configurator.configure(OkHttpClient.Builder(), gson, false).build()

    /**
     * This and the next two providers return OkHttpClients with library defaults and none of the
     * configurator's interceptors or authenticator.
     */
    @Provides
    fun provideDefaultHttpClient(): OkHttpClient = OkHttpClient()

    @Provides
    fun provideAuthHttpClient(): OkHttpClient = OkHttpClient()

    @Provides
    fun provideMockHttpClient(): OkHttpClient = OkHttpClient()

    /**
     * A null provider, or a provider with a null override, falls back to the AppConfig URL. The
     * value is read once per Retrofit build and fixed into that instance, and Retrofit's baseUrl
     * rejects a URL whose path does not end in a slash.
     */
    private fun baseUrl(override: BaseApiUrlOverrideProvider?) =
        override?.baseApiUrlOverride ?: AppConfig.getSecondaryApiUrl()

    /**
     * Each call goes through Lazy.get(), so the OkHttpClient is created at the first request
     * instead of when Retrofit is built. Call adapter factories are tried in the order added:
     * Result first, then Promise.
     */
    private fun builder(client: Lazy<OkHttpClient>, baseUrl: String) = Retrofit.Builder()
        .baseUrl(baseUrl)
        .callFactory { request -> client.get().newCall(request) }
        .addCallAdapterFactory(ResultCallAdapterFactory.create())
        .addCallAdapterFactory(PromiseCallAdapterFactory.create())

    /**
     * Request and response bodies are converted with the Gson from provideGson.
     */
    @Provides
    fun provideRetrofit(gson: Gson, client: Lazy<OkHttpClient>, override: BaseApiUrlOverrideProvider): Retrofit =
        builder(client, baseUrl(override)).addConverterFactory(GsonConverterFactory.create(gson)).build()

    /**
     * Delegates to provideRetrofit, so each call builds a separate Retrofit with the same URL,
     * client and converter.
     */
    @Provides
    fun provideDebugRetrofit(gson: Gson, client: Lazy<OkHttpClient>, override: BaseApiUrlOverrideProvider): Retrofit =
        provideRetrofit(gson, client, override)

    /**
     * Has no converter factory, so its APIs are limited to body types Retrofit handles itself,
     * such as OkHttp's ResponseBody.
     */
    @Provides
    fun provideBaseRetrofit(client: Lazy<OkHttpClient>, override: BaseApiUrlOverrideProvider): Retrofit =
        builder(client, baseUrl(override)).build()

    /**
     * Passes a null provider, so this Retrofit always uses the AppConfig URL and ignores any
     * override.
     */
    @Provides
    fun provideSimpleRetrofit(gson: Gson, client: Lazy<OkHttpClient>): Retrofit =
        builder(client, baseUrl(null)).addConverterFactory(GsonConverterFactory.create(gson)).build()

    /**
     * Uses kotlinx.serialization with the Json above instead of Gson, and application/json as the
     * body media type.
     */
    @Provides
    fun provideJsonRetrofit(client: Lazy<OkHttpClient>, override: BaseApiUrlOverrideProvider, json: Json): Retrofit =
        builder(client, baseUrl(override)).addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()




    /**
     * GsonFactory decides the configuration. The Gson from here feeds both the converters and the
     * configured HTTP clients.
     */
    @Provides
    fun provideGson(): Gson = GsonFactory.createGson()

    /**
     * This and the APIs below share one pattern: Retrofit builds the interface from the injected
     * instance's URL, client, adapters and converters.
     */
    @Provides
    fun provideMainApi(retrofit: Retrofit): MainApi = retrofit.create(MainApi::class.java)

    @Provides
    fun provideSearchApi(retrofit: Retrofit): SearchApi = retrofit.create(SearchApi::class.java)

    @Provides
    fun provideAIApi(retrofit: Retrofit): AIApi = retrofit.create(AIApi::class.java)

    @Provides
    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @Provides
    fun provideAWSApi(retrofit: Retrofit): AWSApi = retrofit.create(AWSApi::class.java)

    @Provides
    fun provideBranchApi(retrofit: Retrofit): BranchApi = retrofit.create(BranchApi::class.java)


    @Provides
    fun provideDownloadApi(retrofit: Retrofit): DownloadApi = retrofit.create(DownloadApi::class.java)

    @Provides
    fun provideWelnetorApi(retrofit: Retrofit): WelnetorApi = retrofit.create(WelnetorApi::class.java)
}
