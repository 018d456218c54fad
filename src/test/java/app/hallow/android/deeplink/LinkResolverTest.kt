/*
 * Runs LinkResolver.resolve against a MockWebServer with two queued answers: a 302 whose Location
 * is the resolved link, then a 200, which resolves to null. Each call consumes the next queued
 * response, so the two assertions must stay in this order.
 */
package app.hallow.android.deeplink

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkResolverTest {
    @Test
    fun aShortLinkResolvesToWhereItRedirectsAndALinkThatDoesNotRedirectToNothing() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "https://app.example/prayers/12"))
        server.enqueue(MockResponse().setResponseCode(200))
        server.start()
        // finally shuts the server down even when an assertion fails.
        try {
            val link = android.net.Uri.parse(server.url("/c/abc").toString())
            assertEquals("https://app.example/prayers/12", LinkResolver().resolve(link).toString())
            assertNull(LinkResolver().resolve(link))
        } finally {
            server.shutdown()
        }
    }
}
