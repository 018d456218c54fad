package di2

import app.hallow.android.api.BaseApiUrlOverrideProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each API request to the base URL the override provider gives now (scheme, host, port and
 * path prefix), so a changed API host applies without rebuilding Retrofit.
 */
class HostSelectionInterceptor(private val override: BaseApiUrlOverrideProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = override.getBaseApiUrlOverride().toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url
        if (url.host == base.host && url.port == base.port && url.scheme == base.scheme) return chain.proceed(request)
        val basePath = base.encodedPath.trimEnd('/')
        val newUrl = url.newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .encodedPath(if (url.encodedPath.startsWith(basePath)) url.encodedPath else basePath + url.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }
}
