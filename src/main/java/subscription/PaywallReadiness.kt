package subscription

import adapters.logDebugWithTag
import app.hallow.android.scenes.subscription.HeliumTrigger
import com.velnelia.paywall.core.DownloadStatus
import com.velnelia.paywall.core.HeliumApi
import kotlinx.coroutines.flow.first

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
        val hasSynced = HeliumApi.api.getEventTracker().first() == DownloadStatus.DownloadSuccess
        val paywallInfo = HeliumApi.api.getPaywall(trigger.value)
        
        logDebugWithTag("HeliumTrigger", "Helium | hasSynced: $hasSynced, trigger: ${trigger.value}, getPaywallInfo: $paywallInfo")
        
        // Missing info, or a shouldShow that is false or null, means not ready even after a sync.
        return hasSynced && paywallInfo?.shouldShow == true
    }
}
