/*
 * Sets up the shared OkHttp client. configure adds, in order, an optional host-selection
 * interceptor, a logger set to log nothing, Bugsnag breadcrumbs, a cache policy, common headers,
 * request signing and capture of refreshed tokens as application interceptors. It then adds
 * ActualCacheInterceptor as a network interceptor, the TokenAuthenticator and a disk cache. A
 * request passes down that list, and its response comes back up in reverse order. SessionStore is
 * the shared state: AuthorizationInterceptor reads jwt for every request, while
 * newTokenInterceptor and TokenAuthenticator write new tokens into it. After a 401, OkHttp asks
 * TokenAuthenticator either to retry with a refreshed token or to return null so the 401 reaches
 * the caller.
 */
package app.hallow.android.api

import android.os.Build
import adapters.bodyToString
import adapters.hasForceCache
import adapters.logDebug
import adapters.logWarningWithTag
import adapters.toLocaleTag
import adapters.withBearerToken
import app.hallow.android.models.RefreshedTokenHeader
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.CacheManager
import app.hallow.android.utilities.LocaleUtils
import app.hallow.android.utilities.UserPolicyStateHolder
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.google.gson.Gson
import com.google.gson.JsonParser
import di2.HostSelectionInterceptor
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.internal.http.promisesBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import okio.BufferedSource
import okio.GzipSource

class DefaultOkHttpConfigurator(
    private val cacheManager: CacheManager,
    private val tokenAuthenticator: TokenAuthenticator,
    private val hostSelectionInterceptor: HostSelectionInterceptor,
    private val settingsRepository: SessionStore,
    private val userPolicyChecker: UserPolicyStateHolder,
    private val baseApiUrlOverrideProvider: BaseApiUrlOverrideProvider,
) : OkHttpConfigurator {

    /**
     * Adds to the builder it is given and returns that same builder, so calling it twice on one
     * builder adds every interceptor twice.
     */
    override fun configure(
        builder: OkHttpClient.Builder,
        gson: Gson,
        includeHostInterceptor: Boolean
    ): OkHttpClient.Builder {
        // Network request logging, switched off
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE

        // Set Cache settings
        var myCache: Cache? = null
        try {
            // The cache size limit is 20 * 1024 * 1024 = 20,971,520 bytes. The product is computed
            // as an Int and then widened, which is safe here because it stays far below
            // Int.MAX_VALUE.
            myCache = Cache(cacheManager.getResponsesDir(), (20 * 1024 * 1024).toLong())
        } catch (e: Exception) {
            // If creating the cache fails, myCache stays null and .cache(null) leaves the client
            // with no disk cache. Requests still run, but only-if-cached requests then get a 504
            // from OkHttp.
            logDebug(this, "Error creating Cache!", e)
        }

        if (includeHostInterceptor) {
            // Added first, so every later interceptor sees the request as hostSelectionInterceptor
            // left it.
            builder.addInterceptor(hostSelectionInterceptor)
        }
        return builder
            .addInterceptor(logging)
            .addInterceptor(BugsnagInterceptor())
            .addInterceptor(cacheInterceptor())
            .addInterceptor(headersInterceptor(settingsRepository))
            .addInterceptor(AuthorizationInterceptor(settingsRepository))
            .addInterceptor(newTokenInterceptor(settingsRepository, userPolicyChecker, gson))
            .addNetworkInterceptor(ActualCacheInterceptor())
            .authenticator(tokenAuthenticator)
            .cache(myCache)
    }

    private fun cacheInterceptor() = Interceptor { chain ->
        val cacheControl = if (chain.hasForceCache()) {
            // max-stale of 30 hours with only-if-cached returns a cached entry up to 30 hours past
            // its expiry without using the network. With no usable entry, OkHttp answers 504
            // instead of going online.
            CacheControl.Builder().maxStale(30, TimeUnit.HOURS).onlyIfCached()
        } else {
            // max-age=0 makes every cached entry count as stale, so OkHttp goes to the network. It
            // may use a conditional request when the entry allows it.
            CacheControl.Builder().maxAge(0, TimeUnit.SECONDS)
        }

        // Drop the Force-Cache marker header and apply the chosen cache policy
        val newRequest = chain.request().newBuilder().removeHeader(HEADER_FORCE_CACHE)
            .cacheControl(cacheControl.build())
            .build()

        chain.proceed(newRequest)
    }

    /**
     * addHeader appends rather than replaces. A request that already carries, say, Content-Type
     * ends up with two values for it.
     */
    private fun headersInterceptor(settingsRepository: SessionStore
    ) = Interceptor { chain ->
        val request = chain.request().newBuilder()
        request.addHeader("Accept", "application/json")
        // One tag per device locale, joined with commas and no quality weights.
        request.addHeader("Accept-Language", LocaleUtils.getDeviceLocales().joinToString(",") { it.toLocaleTag() })
        request.addHeader("Content-Type", "application/json")
        request.addHeader("X-Hallow-Language", settingsRepository.getAppLanguage().localeTag)
        request.addHeader("X-Hallow-Version", baseApiUrlOverrideProvider.apiVersionOverride.toString())
        request.addHeader("X-Hallow-App-Session", settingsRepository.getOrCreateAppSessionUuid())
        request.addHeader("X-Timezone", TimeZone.getDefault().id)
        request.addHeader("X-Platform", AppConfig.loginProvider.lowercase())
        request.addHeader("X-App-Version", "13.1.2")
        request.addHeader("X-Device-OS-Version", Build.VERSION.RELEASE)
        // Microsoft is checked before Amazon, so a device with both flags true reports "windows".
        request.addHeader("X-Device-OS", when {
            AppConfig.isMicrosoftDevice -> "windows"
            AppConfig.isAmazonDevice -> "fire_os"
            else -> "android"
        })
        // A null deviceType is sent as an empty value, not left out.
        request.addHeader("X-Device-Type", settingsRepository.deviceType ?: "")
        val screenSize = settingsRepository.getScreenSize()
        // A string template prints null as "null". With no stored screen size the header becomes
        // "nullxnull"; a 1080 by 2400 size gives "1080x2400".
        request.addHeader("X-Device-Screen-Size", "${screenSize?.width}x${screenSize?.height}")

        chain.proceed(request.build())
    }

    /**
     * Works only on the way back. The request passes through unchanged, and then the response's
     * X-Refreshed-Token header is read. Because this interceptor is added after
     * AuthorizationInterceptor, a new jwt stored here signs the next request.
     */
    fun newTokenInterceptor(
        settingsRepository: SessionStore,
        userPolicyChecker: UserPolicyStateHolder,
        gson: Gson
    ): Interceptor = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        val refreshedToken = response.header("X-Refreshed-Token")
        if (refreshedToken != null) {
            // Failures while applying the refreshed token are ignored
            try {
                // The header value is JSON parsed by Gson. The token and its expiry are stored
                // before refreshPolicies runs. A parse failure skips all three steps.
                val refreshedTokenHeader = gson.fromJson(refreshedToken, RefreshedTokenHeader::class.java)
                settingsRepository.jwt = refreshedTokenHeader.accessToken
                settingsRepository.refreshTokenExpiresAt = refreshedTokenHeader.expiresAt
                userPolicyChecker.refreshPolicies()
            } catch (e: Throwable) {
            }
        }
        // The response is returned unchanged, whether or not the header was applied.
        response
    }

    /**
     * Leaves one breadcrumb before the request goes out and one after the response returns. The
     * response body is read through copies, so the caller still receives all of it.
     */
    private class BugsnagInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            val url = request.method + " " + request.url

            // The token itself never goes into the breadcrumb. A present Authorization header
            // becomes "[redacted]", and an absent one becomes null.
            Bugsnag.leaveBreadcrumb(
                "Network Request",
                mapOf(
                    "url" to url,
                    "body" to bodyToString(request),
                    "Authorization" to request.header("Authorization")?.let { "[redacted]" },
                ),
                BreadcrumbType.REQUEST
            )

            val response = chain.proceed(request)

            val responseBody = response.body!!
            val contentLength = responseBody.contentLength()

            var bodyText = ""
            // The body is read only when the response promises one, its encoding is none, identity
            // or gzip, and it is not an event stream. Otherwise the breadcrumb body stays empty.
            if (response.promisesBody() && !bodyHasUnknownEncoding(response.headers) && !bodyIsStreaming(response)) {
                val source = responseBody.source()
                source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                // Refers to the source's own buffer. Every read below works on a clone, so the
                // bytes stay there for the caller.
                var buffer = source.buffer

                if ("gzip".equals(response.headers["Content-Encoding"], ignoreCase = true)) {
                    // Inflates a clone into a new Buffer, so the compressed bytes stay in the
                    // source. From here on, buffer points at the inflated copy, which is used only
                    // for logging.
                    GzipSource(buffer.clone()).use { gzippedResponseBody ->
                        buffer = Buffer()
                        buffer.writeAll(gzippedResponseBody)
                    }
                }

                val contentType = responseBody.contentType()
                val charset: Charset = contentType?.charset() ?: Charsets.UTF_8

                // Checks only the first 16 code points. One ISO control character that is not
                // whitespace, such as NUL, marks the body as binary, and it is logged as empty.
                if (!buffer.isProbablyUtf8(16L)) {
                    logResponse(url, response, "")
                    return response
                }

                // Only a declared length of exactly 0 is skipped. An unknown length of -1 is still
                // read.
                if (contentLength != 0L) {
                    bodyText = buffer.clone().readString(charset)
                }
            }
            logResponse(url, response, bodyText)
            return response
        }

        private fun logResponse(url: String, response: Response, body: String) {
            Bugsnag.leaveBreadcrumb(
                "Network Response",
                mapOf(
                    "url" to url,
                    "status" to response.code.toString(),
                    "body" to body,
                ),
                BreadcrumbType.REQUEST
            )
        }

        /**
         * An event stream may never end. Requesting Long.MAX_VALUE bytes from it would block, so
         * such bodies are left unread.
         */
        private fun bodyIsStreaming(response: Response) = response.body?.contentType()?.let {
            it.type == "text" && it.subtype == "event-stream"
        } ?: false

        /**
         * Reads from peek(), so nothing is taken from the source. An empty body returns true.
         */
        private fun BufferedSource.isProbablyUtf8(codePointLimit: Long = java.lang.Long.MAX_VALUE): Boolean {
            try {
                val peekSource = peek()
                for (i in 0 until codePointLimit) {
                    if (peekSource.exhausted()) {
                        break
                    }
                    val codePoint: Int = peekSource.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (_: EOFException) {
                // A multi-byte sequence cut off at the end of the body counts as not UTF-8.
                return false
            }
        }

        /**
         * No header gives false, and "identity" or "gzip" in any case gives false. Any other
         * value, for example "br", gives true.
         */
        private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
            val contentEncoding: String = headers["Content-Encoding"] ?: return false
            return !contentEncoding.equals("identity", ignoreCase = true) &&
                    !contentEncoding.equals("gzip", ignoreCase = true)
        }
    }

    /**
     * Returning null from authenticate hands the 401 to the caller. Returning a request makes
     * OkHttp retry with it.
     */
    class TokenAuthenticator(
        private val authRepository: dagger.Lazy<out AuthRepository>,
        private val settingsRepository: SessionStore
    ) : Authenticator {

        /**
         * Serves as the lock for refreshes and holds the flag that marks one in progress.
         */
        private val tokenRefreshing = TokenRefreshing()
        /**
         * Any of these codes in a 401 body takes the logout branch in authenticate, with no
         * refresh attempt.
         */
        private val errorCodesForBans = setOf(
            1027,
            1028,
            1030
        )

        /**
         * Compared with the whole URL path joined by "/". "login/phone" matches /login/phone, but
         * not the same path behind an extra leading segment.
         */
        private val singleAttemptEndpoints = setOf(
            "login",
            "login/phone",
            "social/google",
            "social/apple",
            "ott/verify"
        )

        private fun createSignedRequest(reqSync: Response): Request? = try {
            synchronized(tokenRefreshing) {
                // With no refresh token, the NoAuthTokenException is caught below, nothing is
                // logged, the user is not logged out and the result is null.
                val authToken = settingsRepository.refreshToken ?: throw NoAuthTokenException()

                val ottVerificationInProgress = tokenRefreshing.isRefreshing

                // If the flag is set, returns null without refreshing, so this 401 goes to the
                // caller.
                if (ottVerificationInProgress) {
                    null
                } else {
                    tokenRefreshing.isRefreshing = true

                    // The refresh call runs synchronously on the calling thread while holding the
                    // lock, so other threads that reach the synchronized block wait for it. A null
                    // body throws RefreshRejectedException, which leads to logout below.
                    val oAuthResponse = authRepository
                        .get().refreshToken(authToken)
                        .execute()
                        .body()
                        ?: throw RefreshRejectedException()
                    settingsRepository.saveOAuthResponse(oAuthResponse)
                    tokenRefreshing.isRefreshing = false
                    // Retries the original failed request with the new access token. The new
                    // tokens are already saved, so later requests use them too.
                    reqSync.request.withBearerToken(oAuthResponse.accessToken)
                }
            }
        } catch (error: Throwable) {
            logWarningWithTag("TokenAuthenticator", "Failed to re-sign request: $error")
            // Clears the flag on every failure, so a failed refresh does not make later 401s
            // return null.
            tokenRefreshing.isRefreshing = false

            // A missing token and these network errors leave the user signed in. Any other
            // failure, including a rejected refresh, is logged and logs the user out.
            val doNotLogErrors = error is NoAuthTokenException
                    || error is SocketTimeoutException
                    || error is ConnectException
                    || error is UnknownHostException
            if (!doNotLogErrors) {
                logDebug(reqSync, "Failed to re-sign request!", error)
                authRepository.get().logout()
            }
            null
        }

        override fun authenticate(route: Route?, response: Response): Request? {
            var code: Int? = null
            val message: String? = try {
                // peekBody reads at most 1000 bytes without consuming the body. A longer or
                // non-JSON body fails to parse, leaving code and message null. If "code" parses
                // but "error" is missing, code keeps its value while message is null.
                val jsonObject = JsonParser.parseString(response.peekBody(1000).string()).asJsonObject
                code = jsonObject.get("code").asInt
                jsonObject.get("error").asString
            } catch (e: Exception) {
                null
            }

            val singleAttemptEndpoint = response.request.url.pathSegments.joinToString("/")
            return if (
                errorCodesForBans.contains(code) || singleAttemptEndpoint in singleAttemptEndpoints
            ) {
                // Stores the message, clears auth info and logs out. Returning null stops any
                // retry.
                settingsRepository.bannedErrorMessage = message
                settingsRepository.setAuthInfo(null)
                authRepository.get().logout()
                null
            } else {
                // SEARCH requests are signed with a fixed key, so they are never retried.
                if (AuthorizationType.fromRequest(response.request) == AuthorizationType.SEARCH) {
                    null
                } else {
                    createSignedRequest(response)
                }
            }
        }
    }

    class AuthorizationInterceptor(
        private val settingsRepository: SessionStore
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(
                signedRequest(chain.request())
            )
        }

        /**
         * BRANCH requests go unsigned. HALLOW reads jwt on every request, so a refreshed
         * token applies to the next one.
         */
        private fun signedRequest(request: Request): Request = when (AuthorizationType.fromRequest(request)) {
            AuthorizationType.BRANCH -> request
            // SEARCH and WELNETOR use fixed keys from AppConfig, so refreshing jwt never changes
            // them.
            AuthorizationType.SEARCH -> request.withBearerToken(AppConfig.searchKey)
            AuthorizationType.WELNETOR -> request.withBearerToken(AppConfig.secretKey)
            AuthorizationType.HALLOW -> request.withBearerToken(settingsRepository.jwt)
        }
    }

    companion object {
        private const val HEADER_CACHE_CONTROL = "Cache-Control"
        /**
         * ActualCacheInterceptor checks for this header, strips it from the request and, when it
         * was present, drops Cache-Control from the response.
         */
        const val HEADER_ACTUALLY_CACHE = "Actually-Cache"
        /**
         * cacheInterceptor removes this header from every request after choosing the cache policy.
         */
        const val HEADER_FORCE_CACHE = "Force-Cache"
    }
}
