/*
 * Builds Ktor HttpClient instances; create wraps a given base URL in KtorHttpClientFactory.
 */
package app.http

import io.ktor.client.HttpClient

interface HttpClientFactory {
    fun createClient(): HttpClient

    companion object Factory {
        fun create(baseUrl: String): HttpClientFactory {
            return KtorHttpClientFactory(baseUrl)
        }
    }
}
