package subscription

import adapters.log
import app.hallow.android.scenes.subscription.HeliumTrigger
import com.velnelia.paywall.core.a_2
import com.velnelia.paywall.core.b_2
import ia0.h_2

/**
 * Utility for checking if paywalls are ready to present.
 */
object PaywallReadiness {
    /**
     * Checks if a paywall is ready for a given trigger.
     * Returns true if Helium has synced and the paywall info exists and shouldShow is true.
     */
    @JvmStatic
    suspend fun isPaywallReady(trigger: HeliumTrigger): Boolean {
        // Both values are read on each call. Only one specific sync state counts as synced.
        val hasSynced = h_2.E(a_2.l.f().m()) == b_2.b_3.a
        val paywallInfo = a_2.l.f().e(trigger.value)
        
        log("HeliumTrigger", "Helium | hasSynced: $hasSynced, trigger: ${trigger.value}, getPaywallInfo: $paywallInfo")
        
        // Missing info, or a shouldShow that is false or null, means not ready even after a sync.
        return hasSynced && paywallInfo?.shouldShow == true
    }
}
