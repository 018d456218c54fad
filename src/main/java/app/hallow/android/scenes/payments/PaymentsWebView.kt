/*
 * Runs a web-based payment flow inside a WebView and connects it to the host screen. The init
 * block sets up JavaScript, DOM storage and the page and console clients, and registers a bridge
 * object. loadPaymentsPage first writes session cookies from the stored refresh token, then has
 * the nested UrlBuilder build a query-string URL for the given config subtype and loads it. Calls
 * from the page, the completion redirect and page-finished events all reach the host through the
 * public lambda properties. Safe-area insets reach the page as CSS custom properties only after
 * installInsetsListener is called.
 */
package app.hallow.android.scenes.payments

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.WindowInsets
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import app.hallow.android.R
import app.hallow.android.models.ConsentLevel
import app.hallow.android.models.User
import app.hallow.android.repositories.SessionStore
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.payments.config.PaymentsConfig
import app.hallow.android.ui.Language
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.EventLogger

import adapters.getDimension
import adapters.logDebug
import adapters.logErrorWithTag
import adapters.logWarn
import adapters.setPaddingInsetsListener
import adapters.toMap
import adapters.toRect

import reporting.logBreadcrumb
import reporting.logErrorBreadcrumb

import payments.PaymentsConfig2

import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import org.json.JSONObject

/**
 * The lint suppression covers the javaScriptEnabled = true line in init, which the page flow and
 * the JsBridge both depend on.
 */
@SuppressLint("SetJavaScriptEnabled")
class PaymentsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Kept as fields so that init can install these exact instances as webViewClient and
     * webChromeClient before any URL is loaded.
     */
    private val pageClient = PageClient()
    private val chromeClient = ConsoleClient()
    /**
     * While this is null, track() still parses the page's JSON but records nothing.
     */
    var analyticsTracker: EventLogger? = null
    /**
     * When user is null, track() writes null for is_metered_trial and has_expired_sub instead of
     * leaving those keys out.
     */
    var user: User? = null
    /**
     * track() sends the inverse of this flag as has_had_platform_subscription_trial.
     */
    var hasExclusiveTrialAvailable = false
    /**
     * track() applies these last, so a key here replaces a same-named key from the page or from
     * the native fields.
     */
    var additionalAnalyticProperties: List<PaymentsWebFragment.PaymentAnalyticProperty> = listOf()

    /**
     * Each callback defaults to a no-op, so events that arrive before the host assigns one are
     * dropped. The ones fired from JsBridge run on the WebView's JavaScript bridge thread, not the
     * main thread.
     */
    var onPageFinished: () -> Unit = {}
    var onLoaded: () -> Unit = {}
    var onPopBackstack: () -> Unit = {}
    var showNativeSubScreen: () -> Unit = {}
    var onClose: () -> Unit = {}

    init {
        webViewClient = pageClient
        webChromeClient = chromeClient

        // Remote debugging only outside production builds
        WebView.setWebContentsDebuggingEnabled(!AppConfig.isProduction())

        // domStorageEnabled is required for the sessionStorage write in setSessionStorageToken.
        settings.apply {
            javaScriptEnabled = true
            // The compat setter is guarded by a feature check because the androidx.webkit APIs are
            // not available on every installed WebView.
            if (WebViewFeature.isFeatureSupported("PAYMENT_REQUEST")) {
                WebSettingsCompat.setPaymentRequestEnabled(this, true)
            }
            builtInZoomControls = false
            displayZoomControls = false
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            @Suppress("DEPRECATION")
            javaScriptCanOpenWindowsAutomatically = true
        }

        // Ensure hardware accel
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // JS bridge
        addJavascriptInterface(JsBridge(), "Android")

        // Allow keyboard focus
        isFocusable = true
        // Touch-mode focus lets input fields in the payment page take the soft keyboard.
        isFocusableInTouchMode = true
    }
    /**
     * The host has to call this for the page to get any insets. Each inset dispatch reruns the
     * script below, so the CSS variables always hold the newest values.
     */
    fun installInsetsListener() {
        setPaddingInsetsListener { _, windowInsets, _ ->
            applySafeAreaInsets(windowInsets)
        }
    }

    /**
     * The top, left and right values come straight from getDimension. The bottom value also adds
     * the mSpacing resource converted from pixels by dividing by density. For example, mSpacing at
     * 48 px on a 3.0-density screen adds 16.
     */
    private fun WebView.applySafeAreaInsets(windowInsets: WindowInsets) {
        val rect = windowInsets.toRect()

        val topInset = getDimension(rect.top, context)
        val bottomInset = getDimension(rect.bottom, context) + context.resources.getDimension(app.hallow.android.R.dimen.mSpacing) / context.resources.displayMetrics.density
        val leftInset = getDimension(rect.left, context)
        val rightInset = getDimension(rect.right, context)

        // The ${...} parts are Kotlin interpolations, so the numbers are already fixed before the
        // page sees the script. Reusing one style element by id means later calls replace the
        // earlier rule instead of stacking new ones.
        val javascript = """
                (function() {
                    function updateSafeAreaInsets() {
                        try {
                            var existingStyle = document.getElementById('safe-area-insets-style');
                            if (!existingStyle) {
                                // Create the style element if it doesn't exist yet
                                existingStyle = document.createElement('style');
                                existingStyle.id = 'safe-area-insets-style';
                                document.head.appendChild(existingStyle);
                            }
                            existingStyle.textContent = `
                                :root {
                                    --safe-area-inset-top: ${topInset}px;
                                    --safe-area-inset-right: ${rightInset}px;
                                    --safe-area-inset-bottom: ${bottomInset}px;
                                    --safe-area-inset-left: ${leftInset}px;
                                }
                            `;
                        } catch (error) {
                            console.error('Error updating safe area insets:', error);
                        }
                    }
                    if (document.head) {
                        updateSafeAreaInsets();
                    } else {
                        // Document not ready yet, store the latest update function on window
                        // This ensures only the most recent values are applied when DOM is ready
                        window.__updateSafeAreaInsets = updateSafeAreaInsets;
                        // Only add the event listener once
                        if (!window.__safeAreaInsetsListenerAdded) {
                            window.__safeAreaInsetsListenerAdded = true;
                            document.addEventListener('DOMContentLoaded', function() {
                                if (window.__updateSafeAreaInsets) {
                                    window.__updateSafeAreaInsets();
                                    delete window.__updateSafeAreaInsets;
                                }
                            });
                        }
                    }
                })();
            """

        evaluateJavascript(javascript, null)
    }

    /**
     * The value comes from whichever resource set matches the current configuration, and it is
     * sent to the page as the theme parameter.
     */
    private fun isLightThemeEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.isLightTheme)
    }

    /**
     * Writes two cookies for the payments host: a plain marker and the refresh token. The token
     * cookie is HttpOnly, so page scripts cannot read it. flush() writes both to persistent
     * storage, and loadPaymentsPage calls this before loadUrl so the first request already carries
     * them.
     */
    private fun setCookies(refreshToken: String) {
        val navigationUrl = "https://${PaymentsConfig2.INSTANCE.host}"
        val cm = CookieManager.getInstance()
        cm.setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        cm.setCookie(navigationUrl, "hashlwrfh=true; Path=/; Domain=.sampleapp.example; Secure")
        cm.setCookie(navigationUrl, "hlwrfh=$refreshToken; Path=/; Domain=.sampleapp.example; Secure; HttpOnly")
        cm.flush()
    }

    fun loadPaymentsPage(
        settingsRepository: SessionStore,
        navBarHeight: Int,
        config: PaymentsConfig,
        useWebCloseButton: Boolean = false
    ) {
        // When there is no token, nothing is written, and cookies left from an earlier call stay
        // in the CookieManager.
        settingsRepository.refreshToken.let { refreshToken -> if (refreshToken != null) { setCookies(refreshToken) } }
        val locale = settingsRepository.getAppLanguage().languageCode
        val lightTheme = isLightThemeEnabled()
        val consentLevels = settingsRepository.userConsent
        // Each config subtype picks its own builder. WelcomeBackTrial ignores locale, navBarHeight
        // and useWebCloseButton and uses config.isCloseButton instead. ParishOnboarding and
        // ParishPromo ignore navBarHeight.
        val url = when (config) {
            is PaymentsConfig.Default -> UrlBuilder.buildDefaultPaymentUrl(
                locale,
                navBarHeight,
                lightTheme,
                config,
                consentLevels,
                useWebCloseButton
            )

            is PaymentsConfig.ParishOnboarding -> UrlBuilder.buildParishOnboardingUrl(
                locale,
                lightTheme,
                config,
                consentLevels,
                useWebCloseButton
            )

            is PaymentsConfig.WelcomeBackTrial -> UrlBuilder.buildWelcomeBackUrl(
                lightTheme,
                config,
                consentLevels
            )

            is PaymentsConfig.ParishPromo -> UrlBuilder.buildParishPromoUrl(
                lightTheme,
                config,
                consentLevels,
                locale,
                useWebCloseButton
            )
        }
        loadUrl(url)
    }

    /**
     * Every URL starts as https on the PaymentsConfig2 host and gets the same common parameters,
     * followed by the flow-specific ones.
     */
    @Suppress("PrivatePropertyName")
    private object UrlBuilder {

        fun buildDefaultPaymentUrl(
            locale: String,
            navBarHeight: Int,
            lightTheme: Boolean,
            config: PaymentsConfig.Default,
            consentLevels: List<Int>?,
            isCloseButton: Boolean,
        ): String {
            val path = if (config.isTrialEligible) "/dyt" else "/select"
            val url = buildUrl(locale, path, lightTheme, consentLevels) {
                addDefaultPaymentParams(config, navBarHeight, isCloseButton, it)
            }
            logDebug("PaymentsWebView Default Payment URL", url)
            return url
        }

        fun buildParishOnboardingUrl(
            locale: String,
            lightTheme: Boolean,
            config: PaymentsConfig.ParishOnboarding,
            consentLevels: List<Int>?,
            isCloseButton: Boolean,
        ): String {
            val url = buildUrl(locale, "/parish/onboarding", lightTheme, consentLevels) { builder ->
                addParishOnboardingParams(config, isCloseButton, builder)
            }
            logDebug("PaymentsWebView Parish Onboarding URL", url)
            return url
        }

        fun buildParishPromoUrl(
            lightTheme: Boolean,
            config: PaymentsConfig.ParishPromo,
            consentLevels: List<Int>?,
            locale: String,
            isCloseButton: Boolean,
        ): String {
            // Builds the same shape as buildUrl (host, locale prefix, path, then the common
            // parameters) but inline, and it logs the finished URL at warning level.
            val builder = Uri.parse("https://${PaymentsConfig2.INSTANCE.host}${locale.localePathPrefix()}/subscription/parish/premium").buildUpon()
            appendCommonParams(builder, lightTheme, consentLevels.hasPerformanceConsent())
            val finalBuilder = builder
                .appendQueryParameter("priceId", config.priceId)
                .appendQueryParameter("promoCode", config.promoCode)
                .appendQueryParameter("isPromotionalOffer", "true")
                .appendQueryParameter("contentTitle", config.contentTitle)
                .appendQueryParameter("contentImageUrl", config.contentImageUrl)
                .appendQueryParameter("contentColor", config.contentColor)
                .appendQueryParameter("parishImageUrl", config.communityImageUrl)
                .appendQueryParameter("parishName", config.communityName)
                .appendQueryParameter("isCloseButton", isCloseButton.toString())

            logWarn("PaymentsWebView Parish Promo URL: ${finalBuilder.build()}")

            return finalBuilder.build().toString()
        }

        fun buildWelcomeBackUrl(
            lightTheme: Boolean,
            config: PaymentsConfig.WelcomeBackTrial,
            consentLevels: List<Int>?
        ): String {
            // This flow has no locale prefix and always sends fixed paddings of 48 at top and
            // bottom.
            val path = if (config.isUnlockContent) "/subscription/content-unlock" else "/subscription/welcome-back"
            val builder = Uri.parse("https://${PaymentsConfig2.INSTANCE.host}$path").buildUpon()
            appendCommonParams(builder, lightTheme, consentLevels.hasPerformanceConsent())

            val finalBuilder = builder
                .appendQueryParameter("priceId", config.priceId)
                .appendQueryParameter("promoCode", config.promoCode)
                .appendQueryParameter("contentType", config.contentType)
                .appendQueryParameter("contentTitle", config.contentTitle)
                .appendQueryParameter("contentDescription", config.contentDescription)
                .appendQueryParameter("contentImageUrl", config.contentImageUrl)
                .appendQueryParameter("contentColor", config.contentColor)
                .appendQueryParameter("paddingBottom", "48")
                .appendQueryParameter("paddingTop", "48")
                .appendQueryParameter("isCloseButton", config.isCloseButton.toString())

            logDebug("PaymentsWebView Welcome Back URL", finalBuilder.build().toString())

            return finalBuilder.build().toString()
        }

        /**
         * The common parameters are appended before configure runs, so the per-flow parameters
         * always come after them in the query string.
         */
        private fun buildUrl(
            locale: String,
            path: String,
            lightTheme: Boolean,
            consentLevels: List<Int>?,
            configure: (Uri.Builder) -> Unit,
        ): String {
            val builder = Uri.parse("https://${PaymentsConfig2.INSTANCE.host}${locale.localePathPrefix()}$path").buildUpon()
            appendCommonParams(builder, lightTheme, consentLevels.hasPerformanceConsent())
            configure(builder)
            return builder.build().toString()
        }

        private fun addDefaultPaymentParams(
            config: PaymentsConfig.Default,
            navBarHeight: Int,
            isCloseButton: Boolean,
            builder: Uri.Builder
        ) {
            // paddingBottom uses integer division. A navBarHeight of 130 is sent as 43.
            builder
                .appendQueryParameter("priceId1", config.priceId1)
                .appendQueryParameter("priceId2", config.priceId2)
                .appendQueryParameter("isPromotionalOffer", "true")
                .appendQueryParameter("paddingBottom", (navBarHeight / 3).toString())
                .appendQueryParameter("isCloseButton", isCloseButton.toString())
            // Null or blank promo codes are left out completely instead of being sent as empty
            // values.
            config.promoCode1?.takeIf { it.isNotBlank() }
                ?.let { builder.appendQueryParameter("promoCode1", it) }
            config.promoCode2?.takeIf { it.isNotBlank() }
                ?.let { builder.appendQueryParameter("promoCode2", it) }
        }

        private fun addParishOnboardingParams(
            config: PaymentsConfig.ParishOnboarding,
            isCloseButton: Boolean,
            builder: Uri.Builder
        ) {
            builder
                .appendQueryParameter("priceId", config.priceId)
                .appendQueryParameter("promoCode", config.promoCode)
                .appendQueryParameter("isPromotionalOffer", "true")
                .appendQueryParameter("isCloseButton", isCloseButton.toString())
        }

        /**
         * redirectUrl carries the same scheme that PageClient.shouldOverrideUrlLoading intercepts
         * to end the flow.
         */
        private fun appendCommonParams(builder: Uri.Builder, lightTheme: Boolean, isConsent: Boolean) {
            builder
                .appendQueryParameter("isAndroid", "true")
                .appendQueryParameter("isTextSelection", "false")
                .appendQueryParameter("isConsent", isConsent.toString())
                .appendQueryParameter("isTrackCrossPlatform", "true")
                .appendQueryParameter("theme", if (lightTheme) "light" else "dark")
                .appendQueryParameter("redirectUrl", "sampleapp://payments-complete")
        }

        /**
         * A null list is passed on as a null array. The == true comparison turns a null result
         * from ConsentLevel.raw into false, so isConsent is then "false".
         */
        private fun List<Int>?.hasPerformanceConsent(): Boolean {
            return ConsentLevel.raw(this?.toIntArray())?.contains(ConsentLevel.PERFORMANCE) == true
        }

        /**
         * The match ignores case, so English in any casing gets no prefix. Any other code becomes
         * a path segment, for example "de" gives "/de".
         */
        private fun String.localePathPrefix(): String {
            return if (equals(Language.ENGLISH.languageCode, ignoreCase = true)) "" else "/$this"
        }

    }

    /**
     * Declared inner so its overrides can call the outer view's callback lambdas.
     */
    private inner class PageClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            logDebug("PaymentsWebView", "onPageFinished: $url")
            this@PaymentsWebView.onPageFinished()
        }

        /**
         * Load errors are only logged. The host gets no callback, and the page keeps whatever it
         * shows.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
            super.onReceivedError(view, request, e)
            val path = request?.url?.path
            logDebug("PaymentsWebView", "onReceivedError | path: $path, error: ${e?.description}")
        }

        /**
         * A null request turns into the text "null", which does not match the prefix and falls
         * through to the default handling.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // The payments-complete redirect closes the web flow
            val urlString = request?.url.toString()
            logDebug("PaymentsWebView", "shouldOverrideUrlLoading: $urlString")

            // The breadcrumb records the full URL, including its query string.
            BaseApplication.instance.logBreadcrumb("PaymentsWeb | shouldOverrideUrlLoading", mapOf("url" to urlString))

            // This is a prefix match, so query parameters after the completion URL still count.
            // Returning true stops the WebView from trying to load the custom scheme.
            if (urlString.startsWith("sampleapp://payments-complete")) {
                onPopBackstack()
                return true
            }
            // Every other URL gets the default handling, so it loads inside this WebView.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Returning true marks each console message as handled after it is sent to logDebug.
     */
    private class ConsoleClient : WebChromeClient() {
        override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
            logDebug("PaymentsWebView", "${cm.message()} @ ${cm.lineNumber()}: ${cm.sourceId()}")
            return true
        }
    }

    /**
     * Registered in init under the name "Android", so the page calls these methods as
     * window.Android.<name>.
     */
    private inner class JsBridge {

        @JavascriptInterface
        fun track(json: String) {
            BaseApplication.instance.logBreadcrumb("PaymentsWeb | track", mapOf("json" to json))
            logDebug("PaymentsWebView", "track($json)")
            // Malformed JSON, or a missing "properties" object or "event" string, makes JSONObject
            // throw, and no event is logged. Because "event" is read only after the properties are
            // merged, a missing event fails late.
            val jsonObject = JSONObject(json)

            val properties = jsonObject.getJSONObject("properties").toMap().toMutableMap()

            // Write order sets precedence: page properties, then these native fields, then
            // additionalAnalyticProperties. For example, a page-sent has_expired_sub is replaced
            // by the user's value.
            properties["is_metered_trial"] = user?.meteredTrial
            properties["has_had_platform_subscription_trial"] = !hasExclusiveTrialAvailable
            properties["has_expired_sub"] = user?.hasExpiredSubscription

            additionalAnalyticProperties.forEach { property ->
                properties[property.key] = property.value
            }
            val event = jsonObject.getString("event")

            analyticsTracker?.logEventWithProperties(event, properties)
        }

        @JavascriptInterface
        fun showNative() {
            BaseApplication.instance.logBreadcrumb("PaymentsWeb | showNative")
            showNativeSubScreen()
        }

        @JavascriptInterface
        fun onError(message: String) {
            BaseApplication.instance.logErrorBreadcrumb("PaymentsWeb | onError", mapOf("message" to message))
            logErrorWithTag("PaymentsWebView", "Web error: $message")
        }

        /**
         * This body-carrying overload ignores value and behaves like the no-argument showNative,
         * apart from its breadcrumb text.
         */
        @JavascriptInterface
        fun showNative(value: String) {
            BaseApplication.instance.logBreadcrumb("PaymentsWeb | showNative with body")
            showNativeSubScreen()
        }

        @JavascriptInterface
        fun close(value: String) {
            onClose()

        }

        @JavascriptInterface
        fun loaded(value: String) {
            onLoaded()
        }
    }

    /** Asks the page to show its own close button, for screens that hide the native one. */
    fun showCloseButton() {
        // The && guard makes this a no-op when the page has not defined window.showCloseButton.
        evaluateJavascript("javascript:window.showCloseButton && window.showCloseButton();", null)
    }

    /**
     * Single quotes are escaped so the token stays inside the quoted JS string. A null jwt is
     * interpolated as the text null. The value goes to sessionStorage for whichever origin is
     * loaded at the time of the call.
     */
    fun setSessionStorageToken(jwt: String?) {
        val js = "javascript:window.sessionStorage.setItem('hlwtkn', '${jwt?.replace("'", "\\'")}');"
        evaluateJavascript(js, null)
    }
}
