package adapters

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer

/** Reads a request body to a string, returning "No Body" if the body is unavailable. */
fun bodyToString(request: Request?): String {
    // A null request or body skips writeTo; any exception while writing or reading yields "No
    // Body".
    return try {
        val buffer = Buffer()
        val requestBody: RequestBody? = request?.body
        requestBody?.writeTo(buffer)
        buffer.readUtf8()
    } catch (e: Exception) {
        "No Body"
    }
}

/** Returns whether the intercepted request carries a Force-Cache header. */
fun Interceptor.Chain.hasForceCache(): Boolean {
    return this.request().header("Force-Cache") != null
}

/** Returns a request with an optional bearer authorization header. */
fun Request.withBearerToken(jwt: String?): Request {
    val builder = this.newBuilder()
    // With a null jwt the request is rebuilt without an Authorization header.
    if (jwt != null) {
        builder.header("Authorization", "Bearer $jwt")
    }
    return builder.build()
}
