/*
 * Shows a web page in a WebView and keeps it in step with the app's playback and reading settings.
 * The Kotlin side pushes state into the page by evaluating JavaScript: class toggles on the root
 * element, a CSS variable, postMessage events and play()/pause() calls. The page calls back
 * through JsBridge, registered as "Android". Each bridge call moves onto the main thread and
 * invokes one of the public callback properties. Settings passed to load or to the setters are
 * cached in fields, and when the page reports it has loaded, restoreState replays them into the
 * fresh document.
 */
package app.hallow.android.ui

import adapters.logDebugWithTag
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.hallow.android.R
import app.hallow.android.scenes.player.BackgroundPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TosWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Methods the page's scripts can call as Android.<name>(source). The source argument is only
     * logged.
     */
    private inner class JsBridge {

        @JavascriptInterface
        fun loaded(source: String?) {
            logDebugWithTag("TosWebView", "loaded($source)")
            // JavascriptInterface methods run on a WebView background thread, while WebView calls
            // and UI callbacks belong on the main thread, so each call is relaunched on
            // Dispatchers.Main.
            CoroutineScope(Dispatchers.Main).launch {
                // State is replayed before the host is notified, so the host sees a page that
                // already reflects the cached settings.
                restoreState()

                onPageFinished.invoke()
            }
        }

        @JavascriptInterface
        fun scroll(source: String?) {
            logDebugWithTag("TosWebView", "scroll($source)")
            CoroutineScope(Dispatchers.Main).launch {
                // A user scroll counts only while the view is active and auto-scroll is enabled.
                // The page is told to stop auto-scrolling until resumeAutoScroll turns it back on.
                if (isActive && isAutoScrollEnabled) {
                    setIsAutoScrolling(false)
                    onManualScroll.invoke()
                }
            }
        }

        @JavascriptInterface
        fun activate(source: String?) {
            logDebugWithTag("TosWebView", "activate($source)")
            CoroutineScope(Dispatchers.Main).launch {
                onPlayTapped.invoke()
            }
        }

        @JavascriptInterface
        fun close(source: String?) {
            logDebugWithTag("TosWebView", "close($source)")
            CoroutineScope(Dispatchers.Main).launch {
                onCloseTapped.invoke()
            }
        }

        @JavascriptInterface
        fun settingsMenu(source: String?) {
            logDebugWithTag("TosWebView", "settingsMenu($source)")
            CoroutineScope(Dispatchers.Main).launch {
                onSettingMenu.invoke()
            }
        }

        @JavascriptInterface
        fun report(source: String?) {
            logDebugWithTag("TosWebView", "report($source)")
            CoroutineScope(Dispatchers.Main).launch {
                onReport.invoke()
            }
        }
    }

    /**
     * Only logs load errors and page completion. The host's onPageFinished is driven by the
     * bridge's loaded call, not by this client.
     */
    private class PageClient : WebViewClient() {
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)

            val path = request?.url?.path
            logDebugWithTag(
                "TosWebView",
                "onReceivedError | path: $path, error: ${error?.description}"
            )
        }

        override fun onPageFinished(view: WebView, url: String) {
            logDebugWithTag("TosWebView", "onPageFinished: $url")
        }
    }

    private class ChromeClient : WebChromeClient() {
        override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
            logDebugWithTag(
                "TosWebView",
                "${cm.message()} @ ${cm.lineNumber()}: ${cm.sourceId()}"
            )
            // Returning true marks the console message as handled.
            return true
        }
    }

    companion object

    /**
     * The fields from here to isActive cache state for restoreState, so each public setter writes
     * its field before touching the page.
     */
    private var textSizeState: TextSize = TextSize.MEDIUM
    private var isAutoScrollEnabled: Boolean = true
    /**
     * Stays null until load or setColorMode is called. While it is null, updateColorMode does
     * nothing.
     */
    private var colorMode: BackgroundPreference? = null
    /**
     * Changed only by load and by updatePosition calls that pass its active and auto-scroll check.
     */
    private var position: Int = 0

    private var url: Uri? = null
    private var isPlaying: Boolean = false
    private var isActive: Boolean = false

    /**
     * Host callbacks, each with a no-op default so the bridge can invoke them before the host
     * assigns them.
     */
    var onPageFinished: () -> Unit = {}
    var onCloseTapped: () -> Unit = {}
    var onPlayTapped: () -> Unit = {}
    var onReport: () -> Unit = {}
    var onManualScroll: () -> Unit = {}
    var onSettingMenu: () -> Unit = {}

    init {
        webViewClient = PageClient()
        webChromeClient = ChromeClient()

        WebView.setWebContentsDebuggingEnabled(false)

        this.isScrollContainer = false
        this.overScrollMode = OVER_SCROLL_NEVER
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            builtInZoomControls = false
            displayZoomControls = false
        }

        // The name "Android" is the global object the page uses to reach JsBridge.
        this.addJavascriptInterface(JsBridge(), "Android")
    }

    /**
     * Stores every setting first and then starts the load. The page only receives these values
     * once it calls loaded and restoreState runs.
     */
    fun load(
        uri: Uri,
        isAutoScrollEnabled: Boolean,
        selectedTextSize: TextSize,
        backgroundColorPreference: BackgroundPreference,
        currentPosition: Int,
    ) {
        logDebugWithTag("TosWebView", "load($uri)")
        this.url = uri
        this.isAutoScrollEnabled = isAutoScrollEnabled
        this.textSizeState = selectedTextSize
        this.colorMode = backgroundColorPreference
        this.position = currentPosition
        this.loadUrl(uri.toString())
    }

    fun resumeAutoScroll() {
        setIsAutoScrolling(true)
    }

    /**
     * Adds or removes the 'active' class on the page root. The stored flag also gates scroll
     * handling and position updates.
     */
    fun setActive(active: Boolean) {
        logDebugWithTag("TosWebView", "setActive($active)")
        this.isActive = active
        setActiveJs(active)
    }

    private fun setActiveJs(isActive: Boolean) {
        val command = when (isActive) {
            true -> "document.documentElement.classList.add('active');"
            false -> "document.documentElement.classList.remove('active');"
        }

        evaluateJavascript("javascript: $command", null)
    }

    /**
     * Both this and setIsAutoScrolling post an 'autoscrollToggle' event, but each sends a
     * different key: isAutoScrollEnabled is the user setting, and isAutoScrolling is the current
     * running state.
     */
    fun setAutoScrollEnabled(enabled: Boolean) {
        logDebugWithTag("TosWebView", "enableAutoScrolling($enabled)")
        this.isAutoScrollEnabled = enabled
        evaluateJavascript(
            "postMessage({ event: 'autoscrollToggle', isAutoScrollEnabled: $enabled } );",
            null
        )
    }

    fun setIsAutoScrolling(isAutoScrolling: Boolean) {
        logDebugWithTag("TosWebView", "isAutoScrolling($isAutoScrolling)")
        evaluateJavascript(
            "postMessage({ event: 'autoscrollToggle', isAutoScrolling: $isAutoScrolling } );",
            null
        )
    }

    fun setPlayPause(isPlaying: Boolean) {
        logDebugWithTag("TosWebView", "setPlayPause($isPlaying)")
        this.isPlaying = isPlaying
        setPlayPauseJs(isPlaying)
    }

    private fun setPlayPauseJs(isPlaying: Boolean) {
        if (isPlaying)
            evaluateJavascript("javascript: play();", null)
        else
            evaluateJavascript("javascript: pause();", null)
    }

    fun setTextSize(size: TextSize) {
        logDebugWithTag("TosWebView", "setTextSize($size)")
        this.textSizeState = size
        setTextSizeJs(size)
    }

    /**
     * Sets the CSS variable --font-multi. For example, LARGE sets it to 1.3 and SMALL sets it to
     * 0.8.
     */
    private fun setTextSizeJs(textSize: TextSize) {
        val scale = when (textSize) {
            TextSize.SMALL -> 0.8f
            TextSize.MEDIUM -> 1f
            TextSize.LARGE -> 1.3f
        }
        evaluateJavascript(
            "javascript: document.documentElement.style.setProperty('--font-multi', $scale);",
            null
        )
    }

    fun setColorMode(preference: BackgroundPreference) {
        this.colorMode = preference
        updateColorMode()
    }

    // Mirrors the app theme onto the page's darkMode class.
    private fun updateDarkMode() {
        evaluateJavascript(
            "javascript: ${
                if (isLightTheme) "document.documentElement.classList.remove('darkMode');"
                else "document.documentElement.classList.add('darkMode');"
            }",
            null
        )
    }

    /**
     * Resolved from resources on each read, so it follows the current configuration.
     */
    private val isLightTheme: Boolean
        get() = context.resources.getBoolean(R.bool.isLightTheme)

    /**
     * Only SYSTEM_THEME and CONTENT_COLOR_HEX toggle the 'colorMode' class. Any other value,
     * including null, returns without running a script.
     */
    private fun updateColorMode() {
        logDebugWithTag("TosWebView", "setColorMode(${colorMode?.name?.lowercase()})")
        val command = when (colorMode) {
            BackgroundPreference.SYSTEM_THEME -> "document.documentElement.classList.remove('colorMode');"
            BackgroundPreference.CONTENT_COLOR_HEX -> "document.documentElement.classList.add('colorMode');"
            else -> return
        }

        evaluateJavascript(command, null)
    }

    /**
     * Dropped entirely while inactive or while auto-scroll is disabled. The position is not even
     * stored, so a later restoreState resends the last accepted value rather than the newest one.
     */
    fun updatePosition(position: Int) {
        logDebugWithTag("TosWebView", "setPosition($position)")
        if (isActive && isAutoScrollEnabled) {
            this.position = position
            evaluateJavascript(
                "postMessage({ event: 'audioTimeUpdate', time: $position } );",
                null
            )
        }
    }

    /**
     * Called after the page reports loaded. Replays each cached setting through the normal
     * setters, which rewrite the same values. updatePosition runs last so its check uses the
     * isActive and isAutoScrollEnabled values already restored. setIsAutoScrolling(true) resumes
     * auto-scrolling after any earlier manual scroll.
     */
    private fun restoreState() {
        updateDarkMode()
        setPlayPause(isPlaying)
        setActive(isActive)
        setAutoScrollEnabled(isAutoScrollEnabled)
        setTextSize(textSizeState)
        setIsAutoScrolling(true)
        updateColorMode()
        updatePosition(position)
    }
}
