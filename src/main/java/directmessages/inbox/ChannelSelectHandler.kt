/*
 * Wraps a channel callback so that the shared pending-channel id is cleared before the chosen
 * channel is forwarded.
 */
package directmessages.inbox

import androidx.compose.runtime.MutableState
import app.hallow.android.models.directmessages.Channel

internal class ChannelSelectHandler(
    private val onChannelClick: (Channel) -> Unit,
    private val pendingChannelState: MutableState<Int?>
) : (Channel) -> Unit {
    
    override fun invoke(channel: Channel) {
        // Clearing first means the state is already null by the time onChannelClick runs.
        pendingChannelState.value = null
        onChannelClick(channel)
    }
}
