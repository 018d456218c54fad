package app.hallow.android.api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ActualCacheInterceptor : Interceptor {
    /**
     * Removes the `Actually-Cache` header from the request and, when the request carried it,
     * removes the `Cache-Control` header from the response.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        // Check to see if we need to force caching
        val forceCache = originalRequest.header(DefaultOkHttpConfigurator.HEADER_ACTUALLY_CACHE) != null

        // Remove `Actually-Cache` from the request headers
        val sendRequest = originalRequest.newBuilder().removeHeader("Actually-Cache").build()

        // Build the response
        val response = chain.proceed(sendRequest).newBuilder()


        // Force cache
        if (forceCache) {
            // Only responses to marked requests lose Cache-Control. All others pass through
            // unchanged.
            response.removeHeader("Cache-Control")
        }

        return response.build()
    }
}
