package com.velnelia.paywall.ui

import android.content.Intent
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import loading.PaywallLoadParameters
import presentation.PaywallPresentationStyle

/**
 * All information needed to boot the PaywallActivity and show a
 * paywall to the user. It is carried between components as JSON,
 * for example inside an intent extra.
 */
@Serializable
data class PaywallActivityConfig(
    /** The trigger this config is based on. */
    val trigger: String,

    /**
     * Whether this config vends a "second try" paywall.
     */
    val isSecondTry: Boolean = false,

    /** Whether the paywall should be presented in fullscreen. */
    val fullscreen: Boolean = false,

    /** Prevents the paywall from being dismissed with a system back button press */
    val disableSystemBackNavigation: Boolean = false,

    /**
     * The amount of time to wait for the paywall to load. When null,
     * the default budget passed to [toLoadParameters] is used.
     */
    val loadingBudgetInMs: Long? = null,

    /**
     * How to show the paywall.
     */
    val presentationStyle: String = "SLIDE_UP",

    /**
     * Whether to skip showing the paywall if the user is already entitled.
     */
    val dontShowIfAlreadyEntitled: Boolean? = null,

    /**
     * Custom traits passed along to the paywall.
     */
    val customPaywallTraits: Map<String, kotlinx.serialization.json.JsonElement>? = null
) {
    /**
     * Returns the presentation style for the paywall, falling back to
     * SLIDE_LEFT when the stored name is not a known style.
     */
    fun resolvedPresentationStyle(): PaywallPresentationStyle {
        return try {
            // valueOf is case-sensitive, so any name that doesn't exactly match an enum constant
            // throws and falls back to SLIDE_LEFT instead of failing.
            PaywallPresentationStyle.valueOf(presentationStyle)
        } catch (e: IllegalArgumentException) {
            PaywallPresentationStyle.SLIDE_LEFT
        }
    }

    /**
     * Serialize this config to a JSON string.
     */
    fun toJson(): String {
        return json.encodeToString(serializer(), this)
    }

    /**
     * Put this config into an intent extra.
     */
    fun putInIntent(intent: Intent) {
        intent.putExtra(EXTRA_KEY, toJson())
    }

    companion object {
        private const val EXTRA_KEY = "paywall_activity_config"

        private val json = Json {
            // Lets JSON that carries fields this class lacks still decode; absent fields take
            // their defaults, so only trigger is required.
            ignoreUnknownKeys = true
        }

        /**
         * Deserialize a config from a JSON string.
         */
        fun fromJson(jsonString: String): PaywallActivityConfig {
            // Throws a serialization exception on malformed JSON or a missing trigger.
            return json.decodeFromString(serializer(), jsonString)
        }

        /**
         * Extract a config from an intent extra.
         */
        fun fromIntent(intent: Intent): PaywallActivityConfig? {
            // A missing extra yields null, but a present, malformed extra still throws from
            // fromJson.
            val jsonString = intent.getStringExtra(EXTRA_KEY) ?: return null
            return fromJson(jsonString)
        }
    }

    fun toLoadParameters(
        defaultLoadingBudgetInMs: Long
    ): PaywallLoadParameters {
        // A null dontShowIfAlreadyEntitled becomes false; a null budget with default 2000 gives
        // 2000.
        return PaywallLoadParameters(
            trigger,
            isSecondTry,
            false,
            loadingBudgetInMs ?: defaultLoadingBudgetInMs,
            customPaywallTraits,
            dontShowIfAlreadyEntitled == true
        )
    }

    fun withSecondTry(): PaywallActivityConfig {
        // Returns a new config with every other field unchanged; this instance is not modified.
        return copy(
            isSecondTry = true
        )
    }
}
