package app.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.k1_2

internal class QueueListFlow(
    private val source: Flow<k1_2?>
) : Flow<List<Any?>?> {
    override suspend fun collect(collector: FlowCollector<List<Any?>?>) {
        // Every upstream value maps one-to-one; a null value emits null.
        source.collect(QueueListCollector(collector))
    }
}
