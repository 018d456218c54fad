/*
 * Collects a flow of QueueSkips and passes each non-null value to the service's setQueueSkips;
 * null values are dropped.
 */
package app.hallow.android.scenes.player.service

import app.hallow.android.models.QueueSkips
import kotlinx.coroutines.flow.FlowCollector

class SkipsFlowCollector(
    val service: AudioService,
): FlowCollector<QueueSkips?> {
    override suspend fun emit(value: QueueSkips?) {
        handleSkips(value)
    }

    private fun handleSkips(skips: QueueSkips?) = skips?.run(service::setQueueSkips)
}
