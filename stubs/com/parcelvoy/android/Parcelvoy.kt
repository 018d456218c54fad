// Stand-in for the Parcelvoy messaging SDK (JitPack only, not served): it recognises its own pushes
// by the keys in their data and keeps the identified user.
package com.parcelvoy.android

import android.content.Context
import android.os.Bundle

class Parcelvoy private constructor(val apiKey: String, val urlEndpoint: String) {
    var externalId: String? = null
        private set

    fun identify(id: String) { externalId = id }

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
