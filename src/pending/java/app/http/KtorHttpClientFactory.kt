package app.http

import b50.l_2
import json.x_2
import n50.d_2
import r40.c_2
import r40.i_2
import r40.j_2
import x40.f_2
import x40.g1_2
import x40.h_2
import x40.m0_2
import x40.p0
import x40.r_2
import x40.t_2
import x40.x0_2
import x40.z0_2
import z40.b_2
import z40.e_2

class KtorHttpClientFactory(private val baseUrl: String) : HttpClientFactory {
    override fun createClient(): c_2 {
        // Each call builds its client through configureClient; nothing here keeps a built client.
        return j_2.a(v40.a_2.b()) { configureClient(this) }
    }

    private fun configureClient(httpClient: i_2) {
        httpClient.s(true)

        h_2.c(httpClient) { configureDefaultRequest(this) }

        httpClient.l(e_2.i()) { installJson(this) }

        httpClient.l(l_2.p()) { installLogging(this) }

        httpClient.l(z0_2.i()) { installTimeout(this) }

        httpClient.l(p0.r()) { installRetry(this) }

        t_2.f(httpClient) { configureResponseValidator(this) }
    }

    private fun configureDefaultRequest(defaultRequest: f_2.a_2) {
        defaultRequest.d(baseUrl)

        f50.l_2.b(defaultRequest, "X-Helium-Skip-Bundles", "true")
    }

    private fun installJson(install: b_2) {
        d_2.d(
            install,
            x_2.b {
                configureJson(this)
            }
        )
    }

    private fun configureJson(builder: bb0.f_2) {
        builder.i(true)
        builder.m(false)
    }

    private fun installLogging(install: b50.i_2) {
        install.f(b50.h_2.c(b50.f_2.a))
        install.e(b50.c_2.INFO)
    }

    private fun installTimeout(install: x0_2) {
        install.f(60000L)
    }

    private fun installRetry(install: m0_2) {
        install.z()
        install.i()
    }

    private fun configureResponseValidator(validator: r_2) {
        // Response failures are rethrown with the body text and the status code.
        validator.d { cause, _ ->
            if (cause !is g1_2) return@d

            val clientResponse = cause.a()
            val message = g50.e_2.b(clientResponse)

            // The body text becomes the message; getLocalizedMessage later trims it to 250
            // characters.
            throw HttpException(message, clientResponse.f().j0())
        }
    }

    companion object
}
