package paywall

import app.hallow.android.scenes.subscription.HeliumTrigger
import com.velnelia.paywall.core.DownloadStatus
import com.velnelia.paywall.core.HeliumApi
import kotlinx.coroutines.flow.first

/** Whether the paywall service has synced and holds a paywall to show for [trigger]. */
suspend fun isPaywallAvailable(trigger: HeliumTrigger): Boolean =
    HeliumApi.api.getEventTracker().first() == DownloadStatus.DownloadSuccess &&
        HeliumApi.api.getPaywall(trigger.value)?.shouldShow == true
