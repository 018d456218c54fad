/*
 * Holds the user's identity: IDs persisted in SharedPreferences, IDs kept only in memory, traits
 * backed by a traits store, and session and instance IDs. `initialize` builds the shared instance
 * from the app's preferences. Before that, or after `reset`, `getInstance` returns a fresh
 * instance with no preferences. On such an instance persisted getters give null or false, and
 * every read of `persistentUserId` makes a new random UUID. `createUserContext` and `toSnapshot`
 * gather these values for other code.
 */
package com.velnelia.paywall.core

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.velnelia.paywall.core.identity.model.CodableUserContext
import paywall.IdentityAnalyticsData
import helium.userdata.SharedPrefsTraitsStorage
import helium.userdata.TraitsStorage
import java.util.UUID

class HeliumIdentity private constructor(
    private val preferences: SharedPreferences?,
    private var userTraits: HeliumUserTraits = HeliumUserTraits(emptyMap()),
    private val deviceContext: HeliumConfigurationUserState,
    val sessionId: String,
    val instanceId: String,
    private val traitsStore: TraitsStorage?,
) {
    companion object {
        private var sharedInstance: HeliumIdentity? = null
        private const val HELIUM_USER_ID_KEY = "heliumUserId"
        private const val CUSTOM_USER_ID_KEY = "heliumHasCustomUserId"
        private const val PERSISTENT_USER_ID_KEY = "heliumPersistentUserId"
        private const val THIRD_PARTY_ANALYTICS_ID_KEY = "heliumThirdPartyAnalyticsAnonymousId"
        private const val STRIPE_CUSTOMER_ID_KEY = "heliumStripeCustomerId"
        /**
         * Created once when the companion loads, so every `initialize` within one process reuses
         * the same value.
         */
        private val appLaunchId = UUID.randomUUID().toString()

        /**
         * The fallback instance is not stored, so in-memory values set on it are lost on the next
         * call.
         */
        fun getInstance(): HeliumIdentity = sharedInstance ?: HeliumIdentity(
            preferences = null,
            deviceContext = HeliumConfigurationUserState.factory.getDefault(),
            sessionId = "",
            instanceId = "",
            traitsStore = null,
        )

        fun initialize(context: Context, customUserId: String?, customUserTraits: HeliumUserTraits?) {
            val prefs = context.applicationContext.getSharedPreferences("com.velnelia.sdk.identity", Context.MODE_PRIVATE)
            val config = HeliumApi.settings
            // Becomes null when package information cannot be read.
            config.installTime = getInstallTime(prefs, context)
            val store = SharedPrefsTraitsStorage(prefs)
            // Order of precedence is explicit traits, then stored traits, then an empty set.
            val traits = customUserTraits ?: store.load() ?: HeliumUserTraits(emptyMap())
            val sessionId = UUID.randomUUID().toString()
            // The flag is true only while these preferences hold no persistent user ID yet.
            val deviceContext = HeliumConfigurationUserState.factory.create(!prefs.contains(PERSISTENT_USER_ID_KEY), prefs)
            val instance = HeliumIdentity(prefs, traits, deviceContext, appLaunchId, sessionId, store)
            instance.packageName = context.packageName
            // A custom ID is written to preferences, which also sets the custom-ID flag, and kept
            // in memory as `customUserId`.
            customUserId?.let {
                instance.setUserId(it)
                instance.setCustomUserId(it)
            }
            // Only traits passed in are saved; traits loaded from the store are not written back.
            if (customUserTraits != null) {
                store.save(traits)
            }
            // Assigned last, so `getInstance` keeps returning the previous instance until the new
            // one is fully set up.
            sharedInstance = instance
        }

        /**
         * Preferences stay untouched, so the next `initialize` sees the stored IDs again.
         */
        fun reset() {
            sharedInstance = null
        }

        private fun getInstallTime(preferences: SharedPreferences, context: Context): Long? {
            // 0 means "not stored yet". On first use the install time is read from PackageManager
            // and cached, and later calls only read the cache. On failure nothing is stored and
            // null is returned, so the next call tries again.
            var installTime = preferences.getLong("heliumFirstInstallTime", 0L)
            try {
                if (installTime == 0L) {
                    installTime = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
                    preferences.edit { putLong("heliumFirstInstallTime", installTime) }
                }
            } catch (e: Exception) {
                Log.e("Helium", "Package information could not be fetched")
                return null
            }
            return installTime
        }
    }

    private fun getOrCreateId(key: String): String {
        // Without preferences, each call returns a new UUID that is never kept.
        preferences?.getString(key, null)?.let { return it }
        val newId = UUID.randomUUID().toString()
        preferences?.edit { putString(key, newId) }
        return newId
    }

    var customUserId: String? = null
        private set

    private var externalId: String? = null

    var fallbackUserId: String? = null
        private set

    var rcAppUserId: String? = null
        private set

    val heliumUserId: String?
        get() = preferences?.getString(HELIUM_USER_ID_KEY, null)

    var organizationId: String? = null
        private set

    var packageName: String? = null
        private set

    /**
     * A custom ID wins, then the fallback ID, then the persistent ID. For example, no custom ID
     * and fallback "abc" give "abc".
     */
    val userId: String
        get() = customUserId ?: fallbackUserId ?: persistentUserId

    val persistentUserId: String
        get() = getOrCreateId(PERSISTENT_USER_ID_KEY)

    val hasCustomUserId: Boolean
        get() = preferences?.getBoolean(CUSTOM_USER_ID_KEY, false) ?: false

    val thirdPartyAnalyticsId: String?
        get() = preferences?.getString(THIRD_PARTY_ANALYTICS_ID_KEY, null)

    fun getEffectiveUserId(): String {
        // Unlike `userId`, this reads the stored helium user ID rather than the in-memory custom
        // ID.
        return heliumUserId ?: persistentUserId
    }

    fun buildTraits(): HeliumUserTraits {
        // Returns a copy of the map, so callers cannot change the held traits through it.
        return HeliumUserTraits(userTraits.traits.toMap())
    }

    fun setCustomUserId(value: String?) {
        customUserId = value
    }

    fun setFallbackUserId(value: String?) {
        fallbackUserId = value
    }

    /**
     * A non-null value stores the ID and sets the custom flag; null removes both keys, so
     * `hasCustomUserId` follows whether an ID is stored.
     */
    fun setUserId(value: String?) {
        preferences?.edit {
            value?.let {
                putString(HELIUM_USER_ID_KEY, it)
                putBoolean(CUSTOM_USER_ID_KEY, true)
            } ?: run {
                remove(HELIUM_USER_ID_KEY)
                remove(CUSTOM_USER_ID_KEY)
            }
        }
    }

    fun setRcAppUserId(value: String) {
        rcAppUserId = value
    }

    fun setThirdPartyAnalyticsId(value: String?) {
        preferences?.edit { value?.let { putString(THIRD_PARTY_ANALYTICS_ID_KEY, it) } ?: remove(THIRD_PARTY_ANALYTICS_ID_KEY) }
    }

    fun setStripeCustomerId(value: String?) {
        preferences?.edit {
            value?.let { putString(STRIPE_CUSTOMER_ID_KEY, it) } ?: remove(STRIPE_CUSTOMER_ID_KEY)
        }
    }

    /**
     * Kept in memory and also persisted when a traits store exists.
     */
    fun setUserTraits(traits: HeliumUserTraits) {
        userTraits = traits
        traitsStore?.save(traits)
    }

    fun setOrganizationId(value: String) {
        organizationId = value
    }

    fun createUserContext(context: Context): CodableUserContext {
        val userContext = CodableUserContext.create(
            context = context,
            traits = userTraits,
            configurationState = deviceContext,
        )
        userContext.heliumSessionId = sessionId
        // Reading `persistentUserId` here may create and store a new ID.
        userContext.heliumPersistentId = persistentUserId
        userContext.organizationID = organizationId
        return userContext
    }

    fun clearTraitsStore() {
        traitsStore?.clear()
    }

    /**
     * Reading `persistentUserId` here can create it, just as in `createUserContext`.
     */
    fun toSnapshot(): IdentityAnalyticsData = IdentityAnalyticsData(
        persistentUserId = persistentUserId,
        effectiveHeliumUserId = getEffectiveUserId(),
        hasCustomUserId = hasCustomUserId,
        sessionId = sessionId,
        instanceId = instanceId,
        userId = userId,
        externalId = externalId,
        rcAppUserId = rcAppUserId,
        thirdPartyAnalyticsId = thirdPartyAnalyticsId,
    )
}
