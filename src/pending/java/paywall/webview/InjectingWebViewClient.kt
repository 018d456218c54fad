/*
 * Times each page load in a WebView, reports render time and success to a listener, and puts
 * paywall data into the page as read-only window properties. Data given to setScriptData stays
 * pending until one of two paths succeeds. In the first, shouldInterceptRequest rewrites a local
 * main-frame HTML file so the script sits right after its head tag. In the second, onPageStarted
 * and onPageFinished evaluate the same script directly and clear the data once it returns true.
 * onPageStarted starts the timer and clears the error flag, onReceivedError sets that flag for
 * main-frame failures, and onPageFinished reads both, notifies the listener, then starts the first
 * video.
 */
package paywall.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.TimeUnit
import paywall.logging.Logger

/**
 * The listener may be null; after the first finished load it is dropped until updateListener sets
 * another.
 */
class InjectingWebViewClient(
    private var listener: AudioServiceComponent?,
    private val logger: Logger,
) : WebViewClient() {
    /**
     * System.nanoTime() of the last page start; 0 means no load is being timed.
     */
    private var loadStartNanos: Long = 0
    /**
     * Volatile because shouldInterceptRequest reads it on a WebView background thread while page
     * callbacks read it on the main thread; null once the data has been injected.
     */
    @Volatile
    private var pendingScriptData: WebviewScriptDataInput? = null
    /**
     * True only when the main frame failed since the last onPageStarted; subresource errors leave
     * it false.
     */
    private var mainFrameFailed = false

    fun updateListener(listener: AudioServiceComponent?) {
        this.listener = listener
    }

    /**
     * Locks the same monitor as the compare-and-clear in shouldInterceptRequest, so an older
     * injection cannot clear newer data.
     */
    @Synchronized
    fun setScriptData(data: WebviewScriptDataInput) {
        pendingScriptData = data
    }

    /**
     * Example: a start of 2_000_000_000 ns and a current 2_340_000_000 ns gives 340 ms; with no
     * recorded start it returns null, which the log prints as "nullms".
     */
    private fun elapsedMillis(): Long? {
        val started = loadStartNanos
        return if (started != 0L) TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - started) else null
    }

    /**
     * Does nothing when no data is pending or the view is null; onScriptInjected then decides from
     * the result whether the data is cleared.
     */
    private fun injectPendingScript(view: WebView?) {
        pendingScriptData?.let { data ->
            view?.let {
                it.evaluateScript(data) { result: String? ->
                    onScriptInjected(result)
                }
            }
        }
    }

    private fun onScriptInjected(result: String?) {
        // evaluateJavascript passes the script's result as JSON text, so the script's return true
        // arrives as the string "true"; anything else keeps the data for the next attempt.
        if (result == "true") {
            pendingScriptData = null
            logger.info("Successfully initialized with script data")
        } else {
            logger.info("Failed to inject script data $result")
        }
    }

    override fun onPageFinished(
        view: WebView,
        url: String?,
    ) {
        super.onPageFinished(view, url)

        val elapsed = elapsedMillis()
        logger.info("✅ Page finished rendering in ${elapsed}ms ($url)")
        // Reset so that a second finish without a new start reports null instead of a stale
        // duration.
        loadStartNanos = 0

        // The second argument is the success flag, false after a main-frame error.
        listener?.onRendered(elapsed, !mainFrameFailed)
        // The listener is only notified once per load.
        listener = null

        val autoplayJs =
            "javascript:(function() { " +
                "var videos = document.querySelectorAll('video'); " +
                "if (videos && videos.length > 0) {" +
                "videos[0].autoplay = true; " +
                "videos[0].play(); " +
                "} " +
                "})()"
        // Sets autoplay on the first video element and plays it; pages without videos are left
        // alone, and no result is read.
        view.evaluateJavascript(autoplayJs, null)

        // Retries the injection after the page has loaded, in case the attempt at page start did
        // not return true.
        injectPendingScript(view)
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        super.onPageStarted(view, url, favicon)
        loadStartNanos = System.nanoTime()
        mainFrameFailed = false
        // First attempt, made at page start; it may be repeated in onPageFinished.
        injectPendingScript(view)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        // Only main-frame errors count as failed renders.
        if (request?.isForMainFrame == true && error != null) {
            mainFrameFailed = true
            logger.info("Page render error - ${error.description?.toString()}")
        }
    }

    // Serves local HTML pages with the pending script data inserted right after the <head> tag.
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        val url = request.url

        // Only top-level file: loads of .html files with pending data are rewritten; all other
        // requests get the default handling.
        if (request.isForMainFrame && url.scheme == "file") {
            val path = url.path
            if (path != null && path.endsWith(".html")) {
                pendingScriptData?.let { data ->
                    try {
                        val file = File(path)
                        if (file.exists()) {
                            val originalContent = file.readText()
                            val scriptContent = "<script>\n${buildScript(data)}\n</script>"
                            // Example: in "<html><HEAD lang=en><title>" the match ends after
                            // "lang=en>", and the script block is inserted right there.
                            val modifiedContent =
                                headTagPattern.find(originalContent)?.let { matchResult ->
                                    val end = matchResult.range.last + 1
                                    originalContent.replaceRange(end, end, "\n$scriptContent")
                                } ?: originalContent

                            // Without a head tag nothing changes, so the file loads normally and
                            // the data stays pending for the evaluateScript path.
                            if (modifiedContent != originalContent) {
                                logger.info("Injected script data via shouldInterceptRequest")
                                synchronized(this) {
                                    // Cleared by identity check only if no newer data arrived
                                    // since it was read.
                                    if (pendingScriptData === data) pendingScriptData = null
                                }
                                return WebResourceResponse(
                                    "text/html",
                                    "UTF-8",
                                    ByteArrayInputStream(modifiedContent.toByteArray(Charsets.UTF_8)),
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // A read failure is logged and the request falls through to the default
                        // handling.
                        logger.error("Failed to inject script data via shouldInterceptRequest: ${e.message}")
                    }
                }
            }
        }

        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Opens any URL the web paywall navigates to in the device's default browser
     * instead of loading it inside this WebView.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        // Component and selector are cleared, so the intent resolves only by action, category and
        // URL.
        val intent = Intent(Intent.ACTION_VIEW, request.url)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.setComponent(null)
        intent.setSelector(null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            view.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logger.error("No app can handle ${request.url}")
        }
        // Always true, so the WebView never loads the URL itself, even when no app could open it.
        return true
    }

    companion object {
        /**
         * Matches "<head>" or "<head" followed by whitespace and attributes, in any case;
         * "<header>" does not match.
         */
        private val headTagPattern = Regex("<head(\\s[^>]*)?>", RegexOption.IGNORE_CASE)

        /**
         * Both data strings are inserted unescaped as JavaScript expressions, so they must already
         * be valid literals such as JSON text. The properties cannot be changed or deleted,
         * heliumReady is defined last, and the function returns true for onScriptInjected to
         * check.
         */
        fun buildScript(data: WebviewScriptDataInput): String =
            """
(function() {
    Object.defineProperty(window, 'heliumContext', {
        value: ${data.mergedContext},
        writable: false,
        enumerable: true,
        configurable: false
    });

    Object.defineProperty(window, 'heliumLocalizedPrices', {
        value: ${data.localizedPrices},
        writable: false,
        enumerable: true,
        configurable: false
    });

    Object.defineProperty(window, 'heliumReady', {
        value: true,
        writable: false,
        enumerable: true,
        configurable: false
    });

    return true;
})();
""".trimIndent()

        /**
         * Evaluates the same script text used for file rewriting; the callback receives its
         * result.
         */
        fun WebView.evaluateScript(
            data: WebviewScriptDataInput,
            callback: ValueCallback<String?>,
        ) {
            evaluateJavascript(buildScript(data), callback)
        }
    }
}
