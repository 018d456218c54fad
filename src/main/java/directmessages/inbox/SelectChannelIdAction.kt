/*
 * Builds a no-argument action tied to one channel that marks its id as pending.
 */
package directmessages.inbox

import androidx.compose.runtime.MutableState
import app.hallow.android.models.directmessages.Channel

internal class SelectChannelIdAction(
    private val channel: Channel,
    private val pendingChannelState: MutableState<Int?>
) : () -> Unit {
    
    override fun invoke() {
        // While this id is set, TappedChannelHandler consumes the next tap instead of opening a
        // channel.
        pendingChannelState.value = channel.id
    }
}
