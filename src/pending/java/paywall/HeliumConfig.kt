package paywall

import app.billing.BillingDelegate
import app.config.HeliumOptions
import app.config.Logger
import com.android.billingclient.api.BillingResult

/**
 * Implementation of [HeliumSettings] that holds the SDK settings and a
 * [BillingDelegate].
 *
 * If no billing delegate is set, [FALLBACK_IDENTITY_MANAGER] is used.
 */
public class HeliumConfig : HeliumSettings {

    /**
     * Configuration options, if provided during initialization.
     */
    private var options: HeliumOptions? = null

    /**
     * The sdk platform string (android)
     */
    override val sdkPlatform: String = "android"

    /**
     * The sdk version
     */
    override val sdkVersion: String = "4.4.0"

    /**
     * When this is null, getIdentityManager returns FALLBACK_IDENTITY_MANAGER. Use
     * hasIdentityManager to tell the two apart.
     */
    private var identityManager: BillingDelegate? = null
    private var userId: String? = null
    /**
     * The default is 7 seconds. Zero or a negative value turns the timeout off through
     * isTimeoutEnabled.
     */
    private var timeoutMs: Long = 7_000
    private var cachePolicy: Logger = Logger.defaultLogger()

    /**
     * Set of feature flag keys.
     */
    private var featureFlags: Set<String>? = null

    override var wrapperName: String? = null
    private var wrapperVersion: String? = null
    private var sessionId: Long? = null
    private var platform: String? = null
    override var theme: Composer = Composer.SYSTEM
    var appId: String? = null

    // Internal state
    private var prefetchEnabled: Boolean = true
    /**
     * Logging stays off until setLoggingEnabled(true) is called.
     */
    private var loggingEnabled: Boolean = false

    /**
     * Returns whether prefetching is enabled.
     */
    public fun isPrefetchEnabled(): Boolean = prefetchEnabled

    /**
     * Returns whether logging is enabled.
     */
    public fun isLoggingEnabled(): Boolean = loggingEnabled

    /**
     * Returns the cache policy.
     */
    override fun getCachePolicy(): Logger = cachePolicy

    /**
     * Returns the wrapper version or the default SDK version.
     */
    override fun getWrapperVersion(): String = wrapperVersion ?: sdkVersion

    /**
     * Returns the timeout in milliseconds.
     */
    override fun getTimeoutMs(): Long = timeoutMs

    /**
     * Returns whether timeout is enabled (timeout > 0).
     */
    override fun isTimeoutEnabled(): Boolean = getTimeoutMs() > 0

    /**
     * Returns the set of feature flag keys.
     */
    override fun getFeatureFlags(): Set<String>? = featureFlags

    /**
     * Returns the custom user ID, if any.
     */
    override fun getUserId(): String? = userId

    /**
     * Returns the identity manager's active product.
     * This is derived from the [BillingDelegate] returned by [getIdentityManager].
     */
    override fun getIdentityProviderName(): String {
        // With no delegate set, this returns "unknown" from the fallback.
        return getIdentityManager().getActiveProductId()
    }

    /**
     * Gets the identity manager.
     * If not set, returns a fallback identity manager.
     */
    override fun getIdentityManager(): BillingDelegate {
        // This never returns null, so callers need no null check even before a delegate is set.
        return identityManager ?: FALLBACK_IDENTITY_MANAGER
    }

    /**
     * Returns whether an identity manager has been explicitly set.
     */
    public fun hasIdentityManager(): Boolean = identityManager != null

    /**
     * Returns whether options have been provided.
     */
    public fun hasOptions(): Boolean = options != null

    /**
     * Sets the identity manager.
     *
     * @param value The identity manager implementation to use.
     */
    override fun setIdentityManager(value: BillingDelegate) {
        identityManager = value
    }

    /**
     * Clears the identity manager.
     * After calling this, [getIdentityManager] will return the fallback.
     */
    public fun clearIdentityManager() {
        identityManager = null
    }

    /**
     * Passing null clears the stored session ID.
     */
    override fun setSessionId(value: Long?) {
        sessionId = value
    }

    override fun getSessionId(): Long? {
        return sessionId
    }

    /**
     * The value is not checked here. Any value of 0 or below disables the timeout.
     */
    override fun setTimeoutMs(value: Long) {
        timeoutMs = value
    }

    override fun getPlatform(): String {
        // This falls back to "android", the same as sdkPlatform, while platform is null.
        return platform ?: "android"
    }

    /**
     * Sets the logging enabled state. The default value if never set is false.
     *
     * @param enabled Whether logging should be enabled.
     */
    public fun setLoggingEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }

    internal companion object {
        /**
         * Fallback identity manager used when no manager has been set.
         */
        val FALLBACK_IDENTITY_MANAGER: BillingDelegate = object : BillingDelegate {
            // The fallback reports billing as not connected, so nothing is attempted against a
            // real billing client.
            override suspend fun connectBilling(): Boolean {
                return false
            }

            override fun getActiveProductId(): String {
                return "unknown"
            }

            override suspend fun purchase(
                billingResult: BillingResult,
                productId: String,
                offerToken: String
            ): PurchaseResult {
                // This returns a Failed result instead of throwing, so an uninitialized SDK
                // reaches callers as an ordinary purchase failure.
                return PurchaseResult.Failed(IllegalStateException("Helium not initialized"))
            }
        }
    }

}
