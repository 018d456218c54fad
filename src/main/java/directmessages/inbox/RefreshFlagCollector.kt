/*
 * Collects a Boolean flow and sets the shared nullable id to null whenever true arrives.
 */
package directmessages.inbox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshFlagCollector(
    private val refreshFlag: MutableState<Int?>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value leaves the state unchanged.
        if (value) {
            refreshFlag.value = null
        }
    }
}
