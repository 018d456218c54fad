// Stand-in for the Mixpanel analytics SDK (com.mixpanel.android:mixpanel-android, not served by the
// registry): one instance per token and instance name, keeping its super properties, the identified
// user and the number of flushes; nothing is sent. Its feature flags are ready at once and hold no
// variant, so every lookup answers with the caller's fallback.
package com.mixpanel.android.mpmetrics

import android.content.Context
import org.json.JSONObject

class MixpanelOptions private constructor(
    val featureFlagsEnabled: Boolean,
    val featureFlagsContext: JSONObject,
    val instanceName: String?,
) {
    class Builder {
        private var flags = false
        private var flagsContext = JSONObject()
        private var name: String? = null

        fun featureFlagsEnabled(enabled: Boolean) = apply { flags = enabled }

        fun featureFlagsContext(context: JSONObject) = apply { flagsContext = context }

        fun instanceName(name: String) = apply { this.name = name }

        fun build() = MixpanelOptions(flags, flagsContext, name)
    }
}

class MixpanelAPI private constructor(val token: String, val options: MixpanelOptions) {
    val superProperties = JSONObject()
    var distinctId: String? = null
        private set
    var loggingEnabled = false
        private set
    var flushes = 0
        private set

    fun setEnableLogging(enable: Boolean) { loggingEnabled = enable }

    fun registerSuperProperties(properties: JSONObject) {
        properties.keys().forEach { superProperties.put(it, properties.get(it)) }
    }

    fun identify(distinctId: String, usePeople: Boolean) { this.distinctId = distinctId }

    fun flush() { flushes++ }

    /** Forgets the identified user and the super properties, as on logout. */
    fun reset() {
        distinctId = null
        superProperties.keys().asSequence().toList().forEach { superProperties.remove(it) }
    }

    private val flags = object : Flags {
        override fun areFlagsReady() = options.featureFlagsEnabled

        override fun getVariantSync(flagName: String, fallback: MixpanelFlagVariant) = fallback

        override fun getVariant(flagName: String, fallback: MixpanelFlagVariant, completion: FlagCompletionCallback<MixpanelFlagVariant>) =
            completion.onComplete(fallback)
    }

    fun getFlags(): Flags = flags

    companion object {
        private val instances = mutableMapOf<String, MixpanelAPI>()

        @JvmStatic
        fun getInstance(context: Context, token: String, optOutTrackingDefault: Boolean, options: MixpanelOptions): MixpanelAPI =
            instances.getOrPut("$token/${options.instanceName}") { MixpanelAPI(token, options) }
    }
}

class MixpanelFlagVariant(val key: String, val value: Any?)

fun interface FlagCompletionCallback<T> {
    fun onComplete(result: T)
}

interface Flags {
    fun areFlagsReady(): Boolean

    fun getVariantSync(flagName: String, fallback: MixpanelFlagVariant): MixpanelFlagVariant

    fun getVariant(flagName: String, fallback: MixpanelFlagVariant, completion: FlagCompletionCallback<MixpanelFlagVariant>)
}
