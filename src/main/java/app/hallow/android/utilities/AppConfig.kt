package app.hallow.android.utilities

/**
 * The build configuration. The server URLs are settings: the start command and the tests point
 * them at the backend they run against.
 */
object AppConfig {
    @JvmStatic var environment: String = "production"
    @JvmStatic var apiUrl: String = "http://127.0.0.1:8080/"
    @JvmStatic var aiUrl: String = "http://127.0.0.1:8080/ai/"
    @JvmStatic var webSocketUrl: String = "http://127.0.0.1:8080/"
    @JvmStatic var imageUrl: String = "http://127.0.0.1:8080/images"
    const val LAUNCH_IMAGE_URL = "http://127.0.0.1:8080/images/launch.webp"
    @JvmStatic var launchImageUrl: String = LAUNCH_IMAGE_URL
    @JvmStatic var fallbackAvatar1Url: String = "http://127.0.0.1:8080/images/avatar.webp"
    @JvmStatic var avatar1Url: String = "http://127.0.0.1:8080/images/avatar1.webp"
    @JvmStatic var avatar2Url: String = "http://127.0.0.1:8080/images/avatar2.webp"
    @JvmStatic var analyticsUrl: String = "127.0.0.1:8080/analytics"
    @JvmStatic var secret: String = "client-secret"
    @JvmStatic var searchKey: String = "search-key"
    @JvmStatic var secretKey: String = "partner-key"
    @JvmStatic var appSearchUrl: String = "http://127.0.0.1:8080/search/"
    /** The search engines' base URLs (each ends with a slash: a search posts to base + "search"). */
    @JvmStatic var searchBaseUrl: String = "http://127.0.0.1:8080/search/content/"
    @JvmStatic var bibleBaseUrl: String = "http://127.0.0.1:8080/search/bible/"
    @JvmStatic var locationBaseUrl: String = "http://127.0.0.1:8080/search/locations/"
    @JvmStatic var parishBaseUrl: String = "http://127.0.0.1:8080/search/parishes/"
    /** The analytics (Segment) write key and the crash/log service (Datadog) client token. */
    @JvmStatic var analyticsWriteKey: String = "analytics-write-key"
    @JvmStatic var publisherId: String = "logs-client-token"
    /** The product-analytics (Mixpanel) project token. */
    @JvmStatic var signingKey: String = "mixpanel-token"
    /** The attribution SDK's public API key. */
    @JvmStatic var publicApiKey: String = "attribution-key"
    /** The card-payment SDK's publishable key: none in this build (its stand-in never charges). */
    @JvmStatic fun stripePublishableKey(): String = ""

    /** The X-Platform the server knows this build by. */
    const val loginProvider = "Android"
    @JvmStatic val isAmazonDevice: Boolean get() = android.os.Build.MANUFACTURER.equals("Amazon", true)
    @JvmStatic val isMicrosoftDevice: Boolean get() = android.os.Build.MANUFACTURER.equals("Microsoft", true)

    @JvmStatic fun isDevelopment() = environment == "development"
    /** A prayer's playing-now count is shown only above this many listeners. */
    @JvmStatic fun playingNowThreshold(): Long = 10L
    /** Whether the player's options sheet leaves out the playback-quality row. */
    @JvmStatic fun shouldHidePlaybackQuality(): Boolean = false
    /** A prayer's detail screen shows its listen count only above this many plays. */
    @JvmStatic val minimumListenCount: Long = 100L
    @JvmStatic fun isProduction() = environment == "production"
    @JvmStatic val isProduction: Boolean @JvmName("isProductionBuild") get() = isProduction()
    /** A short code shown with a network error, so support can match the report to the logs. */
    @JvmStatic fun networkErrorCode() = java.util.UUID.randomUUID().toString().take(8).uppercase()
    @JvmStatic fun getSecondaryApiUrl() = apiUrl
    @JvmStatic fun getAiApiUrl() = aiUrl
    @JvmStatic fun getSocketUrl() = webSocketUrl
    @JvmStatic fun imageBaseUrl() = imageUrl
    @JvmStatic fun defaultImageUrl1() = avatar1Url
    @JvmStatic fun defaultImageUrl2() = avatar2Url
    @JvmStatic fun currentTimeMillis() = System.currentTimeMillis()
    /** Timestamps in the names of files the app writes for sharing. */
    @JvmStatic fun getFileDateFormat() = java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US)
    /** The API's timestamps (ISO 8601 in UTC with milliseconds, as IsoDateFormatter reads them). */
    @JvmStatic fun getIsoDateFormat() = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
        .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
    /** The app's files directory (Context.filesDir); the Application sets it when it starts. */
    @JvmStatic var filesRoot: String = ""
    /** A folder of the app's own storage, "<filesRoot>/<name>" (exports, shared images). */
    @JvmStatic fun getDirectory(name: String) = "$filesRoot/$name"
    /** A sign-in link that carries a one-time token, opened in the browser. */
    @JvmStatic fun getTokenLinkUri(token: String): android.net.Uri =
        android.net.Uri.parse(apiUrl).buildUpon().appendEncodedPath("token").appendQueryParameter("token", token).build()
    /** The web page where a subscription bought outside the app stores is cancelled (opened signed in). */
    @JvmStatic fun cancelUrl(): android.net.Uri = android.net.Uri.parse(apiUrl).buildUpon().appendEncodedPath("subscription/cancel").build()
}
