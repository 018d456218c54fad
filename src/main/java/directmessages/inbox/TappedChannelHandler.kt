/*
 * Handles a tap on a channel row. When a pending id is set, the tap only clears it. Otherwise it
 * logs an analytics event and sends unknown channels to one callback and all others to another.
 * SelectChannelIdAction sets the same state, so the first tap after it runs is consumed.
 */
package directmessages.inbox

import androidx.compose.runtime.MutableState
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.models.directmessages.UnknownChannel
import app.hallow.android.utilities.EventLogger
import dagger.Lazy

internal class TappedChannelHandler(
    private val analyticsTracker: Lazy<EventLogger>,
    private val screenName: String,
    private val onUnknownChannel: () -> Unit,
    private val onChannelClick: (Channel) -> Unit,
    private val pendingChannelState: MutableState<Int?>
) : (Channel) -> Unit {
    
    override fun invoke(tappedChannel: Channel) {
        // Any non-null id causes this, even one belonging to a different channel, and nothing is
        // logged.
        if (pendingChannelState.value != null) {
            pendingChannelState.value = null
            return
        }
        // The logger is fetched only on this path, so a consumed tap never instantiates it.
        val tracker = analyticsTracker.get()
        tracker.logEvent("Tapped Conversation", "screen_name" to screenName)
        // UnknownChannel instances bypass onChannelClick and go to onUnknownChannel.
        if (tappedChannel is UnknownChannel) {
            onUnknownChannel()
        } else {
            onChannelClick(tappedChannel)
        }
    }
}
