package di2

import app.hallow.android.api.BaseApiUrlOverrideProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request to the scheme, host and port of the API URL the override provider gives at
 * the time of the request, so a changed override takes effect without a new client.
 */
class HostSelectionInterceptor(private val override: BaseApiUrlOverrideProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = override.baseApiUrlOverride?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
