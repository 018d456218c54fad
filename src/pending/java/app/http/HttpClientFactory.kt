package app.http

import r40.c_2

interface HttpClientFactory {
    fun createClient(): c_2

    companion object Factory {
        /**
         * Always returns a new KtorHttpClientFactory bound to baseUrl.
         */
        fun create(baseUrl: String): HttpClientFactory {
            return KtorHttpClientFactory(baseUrl)
        }
    }
}
