/*
 * Implements HeliumApi with fixed answers before initialization. Each event is named, reported
 * through HeliumApi.c().b().c and then sent to AnalyticsSink. Trigger and paywall queries all
 * return false, null or an empty result. The two listener registrations only add to a shared list.
 */
package app.support

import androidx.lifecycle.LifecycleOwner
import com.velnelia.paywall.core.HeliumApi
import com.velnelia.paywall.core.DownloadStatus
import paywall.CanShowPaywallResult
import paywall.PaywallInfo
import app.analytics.AnalyticsSink
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.paywall.events.EventListener
import app.paywall.events.EventNameMapper
import app.paywall.events.TimestampedEvent

// Stand-in used before initialization: logs events and reports nothing as available.
class NotInitializedPaywall : HeliumApi {
    /**
     * A copy-on-write list, so adds made while another thread iterates do not disturb that
     * iteration. Each entry pairs an optional lifecycle owner with its listener, and entries added
     * through p carry a null owner.
     */
    val listeners = CopyOnWriteArrayList<Pair<LifecycleOwner?, EventListener>>()

    override fun b(event: TimestampedEvent) {
        val name = EventNameMapper.nameOf(event)

        // The message includes the name from EventNameMapper, so logs show which event arrived too
        // early.
        HeliumApi.c().b().c("Helium event '$name' fired but Helium is not initialized.")

        AnalyticsSink.send(event)
    }

    /**
     * Every trigger gets canShow = false, whatever its value.
     */
    override fun c(trigger: String): CanShowPaywallResult {
        return CanShowPaywallResult(
            canShow = false
        )
    }

    override fun handleDeepLink(trigger: String?): Boolean = false

    override fun getPaywall(trigger: String): PaywallInfo? = null

    override fun f(lifecycleOwner: LifecycleOwner, listener: EventListener) {
        listeners.add(lifecycleOwner to listener)
    }

    /**
     * Returns null rather than false, so callers cannot tell whether the trigger is enabled.
     */
    override fun isTriggerEnabled(trigger: String): Boolean? = null

    /**
     * flowOf() with no arguments completes at once without emitting any status.
     */
    override fun getEventTracker(): Flow<DownloadStatus> = flowOf()

    /**
     * Adds the listener without an owner.
     */
    override fun p(listener: EventListener) {
        listeners.add(null to listener)
    }
}
