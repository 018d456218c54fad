// Stand-in for the Parcelvoy messaging SDK (JitPack only, not served): it recognises its own pushes
// by the keys in their data, keeps the identified user and device token, and has no messages to show.
package com.parcelvoy.android

import android.content.Context
import android.os.Bundle

class Parcelvoy private constructor(val apiKey: String, val urlEndpoint: String) {
    var externalId: String? = null
        private set

    var deviceToken: String? = null
        private set
    /** How many times the messages were fetched; this stand-in has none to show. */
    var loads = 0
        private set

    fun identify(id: String) { externalId = id }

    fun registerToken(token: String, appBuild: Int, appVersion: String) { deviceToken = token }

    fun loadMessages() { loads++ }

    /** Forgets the user and the token, as on sign-out. */
    fun reset() { externalId = null; deviceToken = null }

    companion object {
        @JvmStatic var shared: Parcelvoy? = null
            private set

        @JvmStatic
        fun initialize(context: Context, apiKey: String, urlEndpoint: String): Parcelvoy =
            Parcelvoy(apiKey, urlEndpoint).also { shared = it }

        @JvmStatic
        fun isParcelvoyPush(data: Bundle): Boolean = data.containsKey("parcelvoy")

        @JvmStatic
        fun isCheckMessagePush(data: Bundle): Boolean = data.getString("parcelvoy") == "check_message"
    }
}
