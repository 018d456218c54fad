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
    @JvmStatic var launchImageUrl: String = "http://127.0.0.1:8080/images/launch.webp"
    @JvmStatic var fallbackAvatar1Url: String = "http://127.0.0.1:8080/images/avatar.webp"
    @JvmStatic var secret: String = "client-secret"
    @JvmStatic var searchKey: String = "search-key"
    @JvmStatic var secretKey: String = "partner-key"

    /** The X-Platform the server knows this build by. */
    const val loginProvider = "Android"
    @JvmStatic val isAmazonDevice: Boolean get() = android.os.Build.MANUFACTURER.equals("Amazon", true)
    @JvmStatic val isMicrosoftDevice: Boolean get() = android.os.Build.MANUFACTURER.equals("Microsoft", true)

    @JvmStatic fun isDevelopment() = environment == "development"
    @JvmStatic fun isProduction() = environment == "production"
    @JvmStatic fun getSecondaryApiUrl() = apiUrl
    @JvmStatic fun getAiApiUrl() = aiUrl
    @JvmStatic fun getSocketUrl() = webSocketUrl
    @JvmStatic fun imageBaseUrl() = imageUrl
}
