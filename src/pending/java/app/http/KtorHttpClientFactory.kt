/*
 * Builds Ktor HTTP clients on the OkHttp engine, all aimed at one base URL. createClient passes
 * the client config to configureClient, which turns on success checking and then installs each
 * plugin through its own helper. Because expectSuccess is on, a non-2xx response raises
 * ResponseException, and the response validator turns that into HttpException. The base URL is the
 * only state that clients from one factory share.
 */
package app.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.kotlinx.json.jsonIo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class KtorHttpClientFactory(private val baseUrl: String) : HttpClientFactory {
    override fun createClient(): HttpClient {
        // Each call builds its client through configureClient; nothing here keeps a built client.
        return HttpClient(OkHttp) { configureClient(this) }
    }

    private fun configureClient(httpClient: HttpClientConfig<*>) {
        // Makes Ktor throw ResponseException for non-2xx status codes, which the validator set up
        // at the end of this method depends on.
        httpClient.expectSuccess = true

        httpClient.defaultRequest { configureDefaultRequest(this) }

        httpClient.install(ContentNegotiation) { installJson(this) }

        httpClient.install(Logging) { installLogging(this) }

        httpClient.install(HttpTimeout) { installTimeout(this) }

        httpClient.install(HttpRequestRetry) { installRetry(this) }

        httpClient.HttpResponseValidator { configureResponseValidator(this) }
    }

    private fun configureDefaultRequest(defaultRequest: DefaultRequest.DefaultRequestBuilder) {
        // Relative request URLs resolve against baseUrl, so callers only give paths.
        defaultRequest.url(baseUrl)

        // Every request carries this custom header with the value "true" unless a request sets it
        // itself.
        defaultRequest.header("X-Helium-Skip-Bundles", "true")
    }

    private fun installJson(install: ContentNegotiationConfig) {
        install.jsonIo(
            Json {
                configureJson(this)
            }
        )
    }

    private fun configureJson(builder: JsonBuilder) {
        // Decoding succeeds even when a response has fields that the target class does not
        // declare.
        builder.ignoreUnknownKeys = true
        builder.m(false)
    }

    private fun installLogging(install: LoggingConfig) {
        // Logs through Ktor's default logger at INFO level.
        install.logger = Logger.DEFAULT
        install.level = LogLevel.INFO
    }

    private fun installTimeout(install: HttpTimeoutConfig) {
        // A call fails once no data moves on the socket for 60 seconds; connect and whole-request
        // timeouts are left unset.
        install.socketTimeoutMillis = 60000L
    }

    private fun installRetry(install: HttpRequestRetryConfig) {
        install.z()
        install.i()
    }

    private fun configureResponseValidator(validator: HttpCallValidatorConfig) {
        // Response failures are rethrown with the body text and the status code.
        validator.handleResponseExceptionWithRequest { cause, _ ->
            if (cause !is ResponseException) return@handleResponseExceptionWithRequest

            val clientResponse = cause.response
            // Reads the whole error body as text; this suspends until the body has arrived.
            val message = clientResponse.bodyAsText()

            // The body text becomes the message; getLocalizedMessage later trims it to 250
            // characters.
            throw HttpException(message, clientResponse.status.value)
        }
    }

    companion object
}
