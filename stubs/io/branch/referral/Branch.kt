// Stand-in for the Branch deep-linking SDK (io.branch.sdk.android, not served by the registry): a
// session hands back the link it was given (no deferred link is ever found), and request metadata is
// kept in memory.
package io.branch.referral

import android.app.Activity
import android.content.Context
import android.net.Uri
import org.json.JSONObject

class BranchError(val message: String)

fun interface BranchReferralInitListener {
    fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
}

class Branch private constructor() {
    val requestMetadata = mutableMapOf<String, String?>()

    fun setRequestMetadata(key: String, value: String?) { requestMetadata[key] = value }

    var identity: String? = null
        private set

    fun setIdentity(userId: String) { identity = userId }

    class InitSessionBuilder internal constructor(private val activity: Activity) {
        private var data: Uri? = null
        private var callback: BranchReferralInitListener? = null

        fun withData(uri: Uri?) = apply { data = uri }

        fun isReferrable(referrable: Boolean) = apply {}

        fun withCallback(callback: BranchReferralInitListener) = apply { this.callback = callback }

        /** Without a Branch server no link resolves: the callback gets the given link only as "~referring_link". */
        fun init() {
            val params = JSONObject().put("+clicked_branch_link", false)
            data?.let { params.put("~referring_link", it.toString()) }
            callback?.onInitFinished(params, null)
        }
    }

    companion object {
        private var instance: Branch? = null
        @JvmStatic var testMode = false
            private set
        @JvmStatic var logging = false
            private set
        @JvmStatic var delayedSessionInit = false
            private set
        @JvmStatic var bypassIntentState = false
            private set

        @JvmStatic fun enableTestMode() { testMode = true }

        @JvmStatic fun enableLogging() { logging = true }

        /** Lets a session read the link from the activity's intent even when it was read before. */
        @JvmStatic fun enableBypassCurrentActivityIntentState() { bypassIntentState = true }

        @JvmStatic fun expectDelayedSessionInitialization(expect: Boolean) { delayedSessionInit = expect }

        @JvmStatic fun getAutoInstance(context: Context): Branch = instance ?: Branch().also { instance = it }

        @JvmStatic fun getInstance(): Branch = checkNotNull(instance) { "Branch has not been initialized" }

        @JvmStatic fun sessionBuilder(activity: Activity) = InitSessionBuilder(activity)
    }
}
