/*
 * Asks a match endpoint over HTTPS for the UserData tied to an app id and appstack id, and parses
 * the reply. The request runs on the IO dispatcher, so callers can suspend from any thread. A
 * non-success status, an empty body, a parse error or a thrown exception is logged and ends as
 * null, so callers get only a UserData or null. The OkHttpClient and Moshi instances can be
 * injected, and the defaults are plain builds.
 */
package com.evdarex.attribution

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.HttpUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * app_id와 appstack_id로 /deeplink/match 호출
 */
class UserDataClient(
    private val httpClient: OkHttpClient = defaultClient(),
    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
) {
    private val adapter = moshi.adapter(UserData::class.java)

    /**
     * @param appId app_id
     * @return 성공 시 UserData, 실패 시 null
     */
    suspend fun fetchUserData(appId: String, appstackId: String): UserData? = withContext(Dispatchers.IO) {
        // HttpUrl.Builder percent-encodes appId as one path segment and appstackId as a query
        // value. For example, appId "a b" becomes /deeplink/match/a%20b, so spaces or slashes
        // cannot change the path.
        val url = HttpUrl.Builder()
            .scheme("https")
            .host("appstack.link")
            .addPathSegment("deeplink")
            .addPathSegment("match")
            .addPathSegment(appId)
            .addQueryParameter("appstack_id", appstackId)
            .build()

        val req = Request.Builder()
            .url(url)
            .get()
            .build()

        try {
            Logger.d("UserDataClient", "Requesting match: $url")
            // execute blocks the IO thread until the reply arrives, and use closes the response on
            // every return path inside the block.
            httpClient.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) {
                    Logger.w("UserDataClient", "Match request failed: HTTP ${resp.code}")
                    return@withContext null
                }

                // The body is read once, and a missing body and a blank body are both treated as
                // no match.
                val raw = resp.body?.string()
                if (raw.isNullOrBlank()) {
                    Logger.w("UserDataClient", "Match response empty")
                    return@withContext null
                }

                // 원본 로그
                Logger.d("UserDataClient", "Match raw response: $raw")

                // fromJson can also return null for a literal JSON null, and that null is passed
                // on as the result.
                val parsed = runCatching {
                    adapter.fromJson(raw)
                }.getOrElse { e ->
                    Logger.w("UserDataClient", "Match parse error: ${e.message}")
                    return@withContext null
                }

                // 핵심 필드들 요약 로그
                Logger.d(
                    "UserDataClient",
                    "Match response parsed: deeplinkId=${parsed?.deeplinkId} gclid=${parsed?.gclid} queryParams=${parsed?.queryParams?.keys}"
                )
                parsed
            }
        } catch (t: Throwable) {
            // Network and I/O exceptions thrown by execute end up here and become null.
            Logger.w("UserDataClient", "Match request error: ${t.stackTraceToString()}")
            null
        }
    }

    companion object {
        private fun defaultClient(): OkHttpClient {
            return OkHttpClient.Builder().build()
        }
    }
}
