package adapters

import fc0.e_2
import http.a0_2
import http.f0_2
import http.g0_2

/** Reads a request body to a string, returning "No Body" if the body is unavailable. */
fun bodyToString(request: f0_2?): String {
    // A null request or body skips writeTo; any exception while writing or reading yields "No
    // Body".
    return try {
        val buffer = e_2()
        val requestBody: g0_2? = request?.a()
        requestBody?.writeTo(buffer)
        buffer.Q()
    } catch (e: Exception) {
        "No Body"
    }
}

/** Returns whether the intercepted request carries a Force-Cache header. */
fun a0_2.a_2.hasForceCache(): Boolean {
    return this.request().e("Force-Cache") != null
}

/** Returns a request with an optional bearer authorization header. */
fun f0_2.withBearerToken(jwt: String?): f0_2 {
    val builder = this.j()
    // With a null jwt the request is rebuilt without an Authorization header.
    if (jwt != null) {
        builder.p("Authorization", "Bearer $jwt")
    }
    return builder.b()
}
