/*
 * Renders one row of a lazy channel list. It takes the channel at the given index and builds three
 * handlers around one shared pending-channel id. It then passes them, with an item-placement
 * animation, to showMessageThread. All handlers share one MutableState: one handler sets it, and
 * the others clear it or consume a tap.
 */
package directmessages.inbox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.utilities.EventLogger
import java.time.Clock
import dagger.Lazy

class LazyChannelItemContent(
    private val channels: List<Channel>,
    private val clock: Clock,
    private val onChannelClick: (Channel) -> Unit,
    private val analyticsTracker: Lazy<EventLogger>,
    private val screenName: String,
    private val onUnknownChannel: () -> Unit,
    private val onChannelTapped: (Channel) -> Unit,
    private val pendingChannelState: MutableState<Int?>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val channel = channels[index]
        // Remembered with onChannelClick as the key, so the handler survives recomposition until
        // that callback changes. pendingChannelState is not a key.
        val action: (Channel) -> Unit = remember(onChannelClick) {
            ChannelSelectHandler(onChannelClick, pendingChannelState)
        }
        // This tap handler forwards to onChannelTapped, while the handler above forwards to
        // onChannelClick.
        val onClick: (Channel) -> Unit = remember(analyticsTracker, screenName, onUnknownChannel, onChannelTapped) {
            TappedChannelHandler(analyticsTracker, screenName, onUnknownChannel, onChannelTapped, pendingChannelState)
        }
        // Reading the state here makes every row recompose when it changes. Only the row whose id
        // equals the pending value, say 7, gets isClickable false.
        val isClickable = pendingChannelState.value != channel.id
        // Keyed on channel, so a row showing a different channel at this index gets a fresh action
        // bound to it.
        val action1: () -> Unit = remember(channel) {
            SelectChannelIdAction(channel, pendingChannelState)
        }
        showMessageThread(
            channel = channel,
            clock = clock,
            action = action,
            action1 = onClick,
            isClickable = isClickable,
            action2 = action1,
            modifier = Modifier.animateItem(),
        )
    }
}
