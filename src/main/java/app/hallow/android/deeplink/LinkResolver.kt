package app.hallow.android.deeplink

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Resolves a tracked short link (the PARCELBOI route) to the address it redirects to: the link is
 * requested without following redirects and the Location it answers with is returned. Null when the
 * request fails or the link does not redirect.
 */
class LinkResolver(private val client: OkHttpClient = OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build()) {
    suspend fun resolve(uri: Uri): Uri? = withContext(Dispatchers.IO) {
        runCatching {
            client.newCall(Request.Builder().url(uri.toString()).build()).execute().use { it.header("Location") }
        }.getOrNull()?.let { location -> Uri.parse(location) }
    }
}
