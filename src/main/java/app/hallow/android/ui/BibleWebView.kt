/*
 * Shows a Bible chapter in a WebView, either from a URL or from an HTML string, and ties the page
 * to Kotlin through injected JavaScript and a bridge object. loadData hides the view, remembers
 * the data and starts loading. When the page finishes, the WebViewClient injects CSS, scripts,
 * text size, theme and content-link cards, runs the onPageFinished callback, then shows the view
 * 250 ms later and plays any pending highlight animation. Touch dispatch turns vertical swipes at
 * the content's edges into chapter-switch requests, using index and chapterCount. The setters for
 * CSS, text size and callbacks must be called before a page finishes, because they are only read
 * at that point.
 */
package app.hallow.android.ui

import adapters.scaledToDensity
import adapters.isVisibleNow
import adapters.logDebugWithTag
import adapters.readAssetText
import adapters.setVisibleOrHidden
import android.content.Context
import android.content.res.Resources
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.hallow.android.R
import app.hallow.android.models.BibleExternalLinkData
import app.hallow.android.models.DeeplinkCardData
import app.hallow.android.models.bible.Verse
import app.hallow.android.utilities.runDelayedCatching
import com.google.gson.Gson
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BibleWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "BibleWebView"
    }

    /**
     * Last loaded URL or HTML string; loadData skips reloading when the new data equals it, and
     * clearPage nulls it so the same data loads again after a blanked page.
     */
    private var currentData: String? = null
    /**
     * Verses waiting to be animated once the page is visible; setAnimateHighlightVerses clears it
     * after running the script.
     */
    private var animateHighlightVerses: List<Int>? = null

    // content link related properties
    private var topContent: DeeplinkCardData? = null
    /**
     * Both cards are kept so they can be re-inserted after every page finish and matched against
     * ids coming from the bridge.
     */
    private var bottomContent: DeeplinkCardData? = null

    // external link tapped callback
    private var onExternalLinkTapped: (String) -> Unit = { }

    // content link tapped callbacks
    private var onTapTopContent: (DeeplinkCardData) -> Unit = { }
    private var onTapBottomContent: (DeeplinkCardData) -> Unit = { }

    /**
     * Current chapter position; requestChapterSwitch moves one step from it, clamped to
     * 0..chapterCount-1.
     */
    private var index: Int = 0
    /**
     * Must be set before swipes are handled; with chapterCount 5 and index 4, a forward switch
     * gives min(4, 5) = 4, so it stays on the last chapter.
     */
    private var chapterCount: Int = 0

    /**
     * The bridge reads this through a lambda, so later assignments are seen without rebuilding the
     * bridge.
     */
    private var selectedVerseIds: IntArray = intArrayOf()
    private var onVerseTapped: (verse: Int, text: String) -> Unit = { _, _ -> }

    // track when page finished loading
    private var onPageFinished: () -> Unit = { }

    /**
     * True for daily readings loaded from an HTML string; it skips the verse click listener, and
     * edge swipes then stay with the WebView instead of being passed to the parent.
     */
    private var isLocalContent = false

    /**
     * Set on each vertical move when the WebView cannot scroll further in the swipe's direction;
     * cleared on ACTION_DOWN and after each switch request.
     */
    private var canOverscroll: Boolean = false
    /**
     * True when the finger moved down (moveY > 0), which selects the previous chapter.
     */
    private var scrollingUp: Boolean = false

    /**
     * Receives moveY > 0 for each vertical move that the WebView keeps.
     */
    private var onNestedScroll: (Boolean) -> Unit = { }

    /**
     * Receives the chapter index to switch to.
     */
    private var onOverscroll: (Int) -> Unit = { }

    /**
     * Coordinates at ACTION_DOWN; every move is measured from here, not from the previous move.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Null until the first move of a gesture; after that, true means vertical and false means
     * horizontal for the rest of the gesture.
     */
    private var touchDirection: Boolean? = null

    /**
     * Called on every page finish to apply the saved size.
     */
    private var getStoredBibleTextSize: () -> TextSize = { TextSize.MEDIUM }

    /**
     * Base64 CSS; the page decodes it with window.atob in injectPageAssets.
     */
    private var encodedCss: String? = null

    /**
     * Read once at construction; the !! in getContentLinkFunctionJs throws if the asset read
     * returns null.
     */
    private var contentLinkJs: String = getContentLinkFunctionJs()

    init {
        webViewClient = object : WebViewClient() {
            // Order matters: assets are injected first, then the verse listener and cards, then
            // the callback, and the view is shown last.
            override fun onPageFinished(view: WebView, url: String) {
                logDebugWithTag(TAG, "onPageFinished: $url")
                // don't do anything if we're clearing the web view
                if (url == "about:blank") return

                // Puts the style and the content-link script into the page before the cards are
                // inserted below.
                injectPageAssets()
                if (!isLocalContent) {
                    // Only remote pages get the verse click listener.
                    evaluateJavascript(getVerseClickListenerJs(), null)
                }
                setContentLinks(topContent, bottomContent)

                // The qualified call invokes the view's callback field, not this client's own
                // override.
                this@BibleWebView.onPageFinished()

                // show the page and run any pending highlight animation after a short delay
                runDelayedCatching(250) {
                    // The view was hidden by loadData and is shown here, once the injected styles
                    // have had time to apply.
                    setVisibleOrHidden(true)
                    // If we have verses to animate, do it now
                    animateHighlightVerses?.let {
                        // The animation runs only after the view is visible.
                        setAnimateHighlightVerses(it)
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                val path = request?.url?.path
                val errorDesc = error?.description
                logDebugWithTag(TAG, "onReceivedError | path: $path, error: $errorDesc")

                // Failures to load resources under these paths don't clear the page
                val pathsToIgnore = listOf(
                    "fonts",
                    "app.hallow.android",
                    "android_res"
                )

                // A substring match anywhere in the path is enough to keep the page. Any other
                // main-frame failure blanks it.
                // Failures of subresources don't clear the page
                if (request != null && !request.isForMainFrame) return

                // A null request skips both the main-frame check and every match, so it clears the
                // page; a main-frame path such as "/android_res/x" contains "android_res" and
                // keeps it.
                for (pathToIgnore in pathsToIgnore) {
                    if (request?.url?.path?.contains(pathToIgnore) == true) {
                        // Don't clear the page on these errors
                        return
                    }
                }

                // clear the webview so that verse_click_listener.js isn't even called
                clearPage()
            }
        }

        // Sends page console output to the debug log.
        webChromeClient = ConsoleChromeClient()

        WebView.setWebContentsDebuggingEnabled(false)

        setScrollContainer(false)
        // Edge behaviour is handled in dispatchTouchEvent rather than by the WebView's own
        // overscroll effect.
        overScrollMode = OVER_SCROLL_NEVER

        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true

            builtInZoomControls = false
            displayZoomControls = false
        }

        setBackgroundColor(context.getColor(R.color.background))

        // The bridge is visible to page scripts as the global object "Android".
        addJavascriptInterface(
            JsBridge(
                onExternalLinkTapped = { link -> onExternalLinkTapped(link) },
                onDeeplinkTapped = { deeplinkId ->
                    val topContentValue = topContent
                    val bottomContentValue = bottomContent
                    logDebugWithTag(
                        TAG,
                        "onDeeplinkTapped: $deeplinkId, topContent: ${topContentValue?.id}, bottomContent: ${bottomContentValue?.id}"
                    )

                    when {
                        // The top card is checked first, so if both cards share an id the top
                        // callback fires; an id matching neither card does nothing.
                        topContentValue != null && topContentValue.id == deeplinkId -> onTapTopContent(topContentValue)
                        bottomContentValue != null && bottomContentValue.id == deeplinkId -> onTapBottomContent(bottomContentValue)
                    }
                },
                selectedVerses = { selectedVerseIds },
                onVerseTapped = { verse, text -> onVerseTapped(verse, text) },
            ),
            "Android"
        )
    }

    private fun clearPage() {
        // Clear this since we're not navigating to a url to view it
        animateHighlightVerses = null
        currentData = null
        loadUrl("about:blank")
    }

    // sets the text size of the bible chapter
    private fun setTextSizeJs(size: TextSize) {
        // The multiplier is written to the CSS variable --font-multi; for example, LARGE sets it
        // to 1.3.
        val multiValue = when (size) {
            TextSize.SMALL -> 0.8f
            TextSize.MEDIUM -> 1.0f
            TextSize.LARGE -> 1.3f
        }

        evaluateJavascript(
            "javascript: document.documentElement.style.setProperty('--font-multi', $multiValue);",
            null
        )
    }

    /**
     * The page's dark styles depend on the darkMode class on the root element.
     */
    private fun setThemeJs(lightTheme: Boolean) {
        val js = if (lightTheme) {
            "document.documentElement.classList.remove('darkMode');"
        } else {
            "document.documentElement.classList.add('darkMode');"
        }
        evaluateJavascript("javascript: $js", null)
    }

    private fun setBackgroundColorJs(lightTheme: Boolean) {
        // Both variables get the same colour, so whichever one the stylesheet uses matches the
        // current theme.
        val bgColor = if (lightTheme) "#FFFFFF" else "#171717"
        evaluateJavascript("javascript: document.documentElement.style.setProperty('--dark-bg-color', '$bgColor');", null)
        evaluateJavascript("javascript: document.documentElement.style.setProperty('--light-bg-color', '$bgColor');", null)
    }

    /**
     * Each position is filled or hidden separately, so a missing top card does not affect the
     * bottom one.
     */
    private fun setContentLinks(top: DeeplinkCardData?, bottom: DeeplinkCardData?) {
        logDebugWithTag(TAG, "setContentLinks(\ntop: $top\nbottom: $bottom\n)")

        // no data found for top content
        if (top == null) {
            hideContentLink(true)
        } else {
            insertDeeplinkCard(top, true)
        }

        // no data found for bottom content
        if (bottom == null) {
            hideContentLink(false)
        } else {
            insertDeeplinkCard(bottom, false)
        }
    }

    private fun setAnimateHighlightVerses(verses: List<Int>) {
        // An empty list returns here and leaves the pending field unchanged.
        if (verses.isEmpty()) return
        val isVisible = isVisibleNow()
        logDebugWithTag(TAG, "setAnimateHighlightVerses() | verses: $verses, isVisible: $isVisible")
        // Runs even when the view is hidden; the pending value is cleared right after.
        evaluateJavascript(buildAnimateHighlightJs(verses), null)
        animateHighlightVerses = null
    }

    // Gets the length of the scrollable content
    private fun getTotalContentHeight(): Int {
        // Get the content height in CSS pixels
        val contentHeightInPx = this.contentHeight

        // Get the screen density
        val density = Resources.getSystem().displayMetrics.density

        // Convert the content height to screen pixels
        val contentHeightInCSSPx = contentHeightInPx * density

        // The rounded value is compared with scrollY + height in dispatchTouchEvent, with a
        // 50-pixel margin.
        return Math.round(contentHeightInCSSPx)
    }

    /*  On every ACTION_MOVE we detect scrolling direction and try to keep as much
     *  as possible vertical scrolling of the WebView.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                touchDirection = null
                // Each gesture starts without a direction and without a pending switch.
                canOverscroll = false
            }

            MotionEvent.ACTION_UP -> {
                touchDirection = null
                // Release is checked with a smaller threshold than moves.
                handleTouchUp(ev.y)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x - downX
                val moveY = ev.y - downY
                val direction = touchDirection

                when (direction) {
                    // The first move decides; ties, including a zero move, count as vertical.
                    null -> touchDirection =
                        abs(moveX) <= abs(moveY) // Is the swipe vertical
                    false -> {
                        // For a horizontal gesture the parent may intercept it, and returning
                        // false keeps the event from the WebView.
                        parent.requestDisallowInterceptTouchEvent(false) // Pass the event
                        return false
                    }

                    true -> {
                        // Can the user scroll up or down the web view?
                        canOverscroll = !this.canScrollVertically(if (moveY > 0) -1 else 1)
                        scrollingUp = moveY > 0
                        // How far a vertical swipe must move to switch chapters
                        if (abs(moveY) >= 35.scaledToDensity(context) && canOverscroll) {
                            requestChapterSwitch()
                            canOverscroll = false
                        }
                        // At the top or bottom of remote content the parent gets the gesture and
                        // the WebView does not.
                        if (moveY > 0f && scrollY == 0 && !isLocalContent) { // swiping down and at top of screen
                            parent.requestDisallowInterceptTouchEvent(false)
                            return false
                        } else if (moveY < 0f && scrollY + this.height >= getTotalContentHeight() - 50 && !isLocalContent) { // swiping up and at bottom of screen
                            parent.requestDisallowInterceptTouchEvent(false)
                            return false
                        }
                        // Reached only for vertical moves that the WebView keeps.
                        onNestedScroll(moveY > 0)
                    }
                }
            }
        }
        // By default, the parent is stopped from intercepting and the event goes to the WebView.
        parent.requestDisallowInterceptTouchEvent(true) // Consume the event
        return super.dispatchTouchEvent(ev)
    }

    // Switch chapters if the finished swipe moved far enough while at an edge
    private fun handleTouchUp(touchEventY: Float) {
        val movedAmount = abs(touchEventY - downY)
        // At release the threshold is 12 scaled by scaledToDensity, compared with 35 during a
        // move.
        if (movedAmount >= 12.scaledToDensity(context) && canOverscroll) {
            requestChapterSwitch()
            canOverscroll = false
        }
    }

    private fun requestChapterSwitch() {
        // With index 0 and scrollingUp the result is max(0, -1) = 0; with index 2 of 5 moving
        // forward it is min(4, 3) = 3.
        val newIndex = if (scrollingUp) max(0, index - 1) else min(chapterCount - 1, index + 1)
        onOverscroll(newIndex)
    }

    private fun scrollToBottom() {
        evaluateJavascript(
            "window.scrollTo(0, document.body.scrollHeight || document.documentElement.scrollHeight);",
            null
        )
    }

    private fun buildAnimateHighlightJs(verses: List<Int>): String {
        // The asset is a format template; its placeholder receives the verse list as JSON.
        val jsScript = context.readAssetText("animate_highlight.js")!!
        val jsonList = verses.toJsonElement().toString()

        // For example, verses [3, 4] become the JSON text "[3,4]" in the script.
        return String.format(jsScript, jsonList)
    }

    fun getVerseClickListenerJs(): String {
        // Injected after each remote page load; the asset is read again on every call.
        return context.readAssetText("verse_click_listener.js")!!
    }

    private fun getContentLinkFunctionJs(): String {
        return context.readAssetText("content_link_function.js")!!
    }

    private fun getSelectedJs(): String {
        return context.readAssetText("select.js")!!
    }

    private fun insertDeeplinkCard(
        data: DeeplinkCardData,
        isPositionTop: Boolean
    ) {
        // use the valid top or bottom "id" as part of the container "id"
        val containerId = if (isPositionTop) "topContentLink" else "bottomContentLink"
        // Declares a global JS variable with the same name as the container element.
        val setModelText = "var $containerId = document.getElementById('$containerId');"
        // Only the bottom container gets this title as text before the card is appended.
        val alertText = context.getString(R.string.further_listening_title)
        // card values are passed as escaped JS string literals
        val activateJsList = """
                    javascript:
                    $setModelText
                    $containerId.innerHTML = '';
                    if (${!isPositionTop}) {
                        $containerId.textContent = '$alertText';
                    }
                    $containerId.classList.remove('noLink');
                    $containerId.appendChild(
                    createDeeplinkCard("${data.id}", ${JSONObject.quote("${data.title}")}, ${JSONObject.quote("${data.description}")},${JSONObject.quote("${data.deeplink}")}, ${JSONObject.quote("${data.imageUrl}")}));
                    setTimeout(function() {
                        $containerId.querySelector('a.deeplink').classList.add('visible');
                    }, 500);
                  """

        this.evaluateJavascript(activateJsList, null)
    }


    private fun hideContentLink(isPositionTop: Boolean) {
        // use the valid top or bottom "id" as part of the container "id"
        val containerId = if (isPositionTop) "topContentLink" else "bottomContentLink"
        val setModelText = "var $containerId = document.getElementById('$containerId');"

        // Adds noLink and empties the container, the reverse of what insertDeeplinkCard does.
        val hideJsList = """
                    javascript:
                    $setModelText
                    $containerId.classList.add('noLink');
                    $containerId.style.maxHeight = null;
                    $containerId.innerHTML = '';
                    $containerId.querySelector('a.deeplink').classList.remove('visible');
                  """

        this.evaluateJavascript(hideJsList, null)
    }

    fun setTextSize(size: TextSize) {
        logDebugWithTag(TAG, "setTextSize($size)")
        setTextSizeJs(size)
    }

    private fun injectPageAssets() {
        evaluateJavascript(
            """
                    javascript: (function() {
                    var element = document.createElement('style');
                    element.innerHTML = window.atob('$encodedCss');
                    document.head.appendChild(element);
                    
                    var script = document.createElement('script');
                    script.innerHTML = $contentLinkJs;
                    document.head.appendChild(script);
                    })();
                  """,
            null
        )

        val textSize = getStoredBibleTextSize()
        setTextSizeJs(textSize)

        // The theme comes from a resource boolean, so it follows the active resource
        // configuration.
        val isLightTheme = resources.getBoolean(R.bool.isLightTheme)
        setBackgroundColorJs(isLightTheme)
        setThemeJs(isLightTheme)
    }

    fun loadData(data: UriData) {
        // The cards are stored before the same-data check, so the next page finish or the visible
        // refresh below uses them.
        topContent = data.topContent
        bottomContent = data.bottomContent

        // The data is the same, don't reload the page
        if (data.data == currentData) {
            // Cards are refreshed now only when visible; otherwise they are kept for the next page
            // finish.
            if (isVisibleNow()) {
                setContentLinks(data.topContent, data.bottomContent)
            }

            // When visible, non-null verses are animated at once; when hidden, non-empty verses
            // are left pending; null leaves any pending value as it is.
            data.animateHighlightVerses.let { verses ->
                if (verses != null) {
                    if (isVisibleNow()) {
                        setAnimateHighlightVerses(verses)
                    } else if (verses.isNotEmpty()) {
                        animateHighlightVerses = data.animateHighlightVerses
                    }
                }
            }

            return
        }

        // Hide the webview until the new page has loaded
        setVisibleOrHidden(false)

        // Reading whether the content is local here also changes the touch handling for the new
        // page.
        isLocalContent = data.isDailyReadings
        currentData = data.data
        // Left pending so onPageFinished can animate it after the view is shown.
        animateHighlightVerses = data.animateHighlightVerses

        if (isLocalContent) {
            loadDataWithBaseURL(
                "file:///android_res/",
                data.data,
                "text/html",
                "UTF-8",
                null
            )
        } else {
            // For remote content, the data is the URL itself.
            loadUrl(data.data)
        }
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun setScrollAtBottom(scrollAtBottom: Boolean) {
        // Scrolls now, and also replaces the page-finished callback so every later page also
        // scrolls to the bottom; false changes nothing.
        if(scrollAtBottom) {
            scrollToBottom()
            onPageFinished = {
                this.scrollToBottom()
            }
        }
    }

    fun setScrollAtTop(scrollAtTop: Boolean) {
        // Replaces the page-finished callback with a no-op, which cancels an earlier
        // scroll-to-bottom; false changes nothing.
        if(scrollAtTop) {
            this.scrollTo(0, 0)
            onPageFinished = {
                // do nothing
            }
        }
    }

    fun setOnExternalLinkTapped(callback: (String) -> Unit) {
        this.onExternalLinkTapped = callback
    }

    fun setOnTapTopContent(callback: (DeeplinkCardData) -> Unit) {
        this.onTapTopContent = callback
    }

    fun setOnTapBottomContent(callback: (DeeplinkCardData) -> Unit) {
        this.onTapBottomContent = callback
    }

    fun setSelectedVerses(list: List<Verse>) {
        logDebugWithTag(TAG, "setSelectedVerses($list)")
        // The ids are stored before select.js runs, so the script can fetch them through
        // Android.getSelectedVerses.
        this.selectedVerseIds = list.map { it.verse }.toIntArray()
        this.evaluateJavascript(getSelectedJs(), null)
    }

    fun setOnVerseTapped(callback: (verse: Int, text: String) -> Unit) {
        this.onVerseTapped = callback
    }

    fun setChapterCount(chapterCount: Int) {
        this.chapterCount = chapterCount
    }

    fun setEncodedCss(encodedCss: String) {
        this.encodedCss = encodedCss
    }

    fun setOnNestedScroll(onNestedScroll: (isScrollUp: Boolean) -> Unit) {
        this.onNestedScroll = onNestedScroll
    }

    fun setOnPageFinished(callback: () -> Unit) {
        this.onPageFinished = callback
    }

    fun getOnPageFinished(): () -> Unit {
        return onPageFinished
    }

    fun setOnOverscroll(onOverscroll: (Int) -> Unit) {
        this.onOverscroll = onOverscroll
    }

    fun setHighlightedVerses(highlightedVerses: List<Verse>) {
        logDebugWithTag(TAG, "setHighlightedVerses($highlightedVerses)")
    }

    fun setGetStoredBibleTextSize(callback: () -> TextSize) {
        getStoredBibleTextSize = callback
    }

    // Define a JavaScript interface to handle the link click
    class JsBridge(
        private val onExternalLinkTapped: (String) -> Unit,
        private val onDeeplinkTapped: (Int) -> Unit,
        private val selectedVerses: () -> IntArray,
        private val onVerseTapped: (verse: Int, text: String) -> Unit
    ) {
        /**
         * Page scripts call these methods on a WebView background thread, not on the main thread,
         * and the callbacks run on that thread.
         */
        @JavascriptInterface
        fun deeplinkClicked(deeplinkId: String) {
            logDebugWithTag(TAG, "deeplinkClicked() | deeplinkId: $deeplinkId")
            // The id arrives as a string; a non-numeric value makes toInt throw
            // NumberFormatException.
            onDeeplinkTapped(deeplinkId.toInt())
        }

        @JavascriptInterface
        fun externalLink(model: String) {
            logDebugWithTag(TAG, "externalLink() | model: $model")
            // Gson maps the JSON text to BibleExternalLinkData; a null result or a null link ends
            // the call without a callback.
            val dataModel = Gson().fromJson(model, BibleExternalLinkData::class.java)
            val link = dataModel?.link ?: return

            logDebugWithTag(TAG, "externalLink() | link: $link")
            onExternalLinkTapped(link)
        }

        @JavascriptInterface
        fun verseClicked(verseId: String, text: String) {
            logDebugWithTag(TAG, "verseClicked() | verseId: $verseId")
            onVerseTapped(verseId.toInt(), text)
        }

        @JavascriptInterface
        fun getSelectedVerses(): String {
            logDebugWithTag(
                TAG,
                "getSelectedVerses() | selectedVerses(): ${selectedVerses().toJsonElement()}"
            )

            // Returns a JSON array string, for example "[1,5]" for ids 1 and 5.
            return selectedVerses().toJsonElement().toString()
        }
    }

    class ConsoleChromeClient : WebChromeClient() {
        override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
            logDebugWithTag(TAG, "${cm.message()} @ ${cm.lineNumber()}: ${cm.sourceId()}")

            // Returning true marks the message as handled.
            return true
        }
    }

    /**
     * Parcelable so it can be saved and restored; data holds HTML when isDailyReadings is true,
     * and a URL otherwise.
     */
    @Parcelize
    data class UriData(
        val data: String,
        val isDailyReadings: Boolean,
        val topContent: DeeplinkCardData?,
        val bottomContent: DeeplinkCardData?,
        val animateHighlightVerses: List<Int>? = null
    ) : Parcelable
}
