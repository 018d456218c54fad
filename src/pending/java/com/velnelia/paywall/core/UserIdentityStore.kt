/*
 * Implements `IdentityStore` by routing each call to the shared `HeliumIdentity` when
 * `HeliumApi.eventTracker` is true, and to its own volatile fields otherwise. The flag is read on
 * every call, so changing it switches the source that later reads use, without copying any values.
 * `reset` always clears the local ID fields and handles traits according to `clearStore` and the
 * mode.
 */
package com.velnelia.paywall.core

import app.analytics.AnalyticsSink
import paywall.IdentityStore

internal class UserIdentityStore : IdentityStore {
    @Volatile private var userId: String? = null
    @Volatile private var rcAppUserId: String? = null
    @Volatile private var thirdPartyAnalyticsId: String? = null
    @Volatile private var persistentUserId: String? = null
    @Volatile private var sessionId: String? = null
    @Volatile private var userTraits: HeliumUserTraits? = null

    private val isEventTracker: Boolean
        get() = HeliumApi.eventTracker

    override fun getHeliumUserId(): String? =
        if (isEventTracker) HeliumIdentity.getInstance().heliumUserId else userId

    /**
     * In tracker mode, an unchanged ID with the custom flag already set is ignored. A new non-null
     * ID is stored and starts analytics. For example, with "u1" stored and flagged, "u1" does
     * nothing, while "u2" is stored and triggers `start()`.
     */
    override fun setUserId(userId: String?) {
        if (isEventTracker) {
            val identity = HeliumIdentity.getInstance()
            val userIdChanged = userId != identity.heliumUserId
            if (!userIdChanged && identity.hasCustomUserId) return
            identity.setUserId(userId)
            if (userId != null && userIdChanged) {
                AnalyticsSink.instance?.start()
            }
        } else {
            this.userId = userId
        }
    }

    override fun getCustomUserId(): String? =
        if (isEventTracker) HeliumIdentity.getInstance().customUserId else thirdPartyAnalyticsId

    override fun getThirdPartyAnalyticsId(): String? =
        if (isEventTracker) HeliumIdentity.getInstance().thirdPartyAnalyticsId else sessionId

    override fun getRcAppUserId(): String? =
        if (isEventTracker) HeliumIdentity.getInstance().rcAppUserId else rcAppUserId

    override fun getFallbackUserId(): String? =
        if (isEventTracker) HeliumIdentity.getInstance().fallbackUserId else persistentUserId

    override fun setUserTraits(customUserTraits: HeliumUserTraits) {
        if (isEventTracker) {
            HeliumIdentity.getInstance().setUserTraits(customUserTraits)
        } else {
            this.userTraits = customUserTraits
        }
    }

    fun getUserTraits(): HeliumUserTraits? = userTraits

    fun reset(clearStore: Boolean) {
        // With `clearStore`, traits are dropped and, in tracker mode, the persisted store is
        // cleared too. Without it, local mode just drops the in-memory traits.
        if (clearStore || !isEventTracker) {
            userTraits = null
            if (clearStore && isEventTracker) {
                HeliumIdentity.getInstance().clearTraitsStore()
            }
        } else {
            // Keep a copy of the current traits in memory.
            userTraits = HeliumIdentity.getInstance().buildTraits()
        }

        // The ID fields are cleared in every mode.
        userId = null
        rcAppUserId = null
        thirdPartyAnalyticsId = null
        persistentUserId = null
        sessionId = null
    }
}
