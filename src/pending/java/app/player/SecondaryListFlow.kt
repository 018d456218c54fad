package app.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.k1_2

internal class SecondaryListFlow(
    private val source: Flow<k1_2?>
) : Flow<List<Any?>?> {
    override suspend fun collect(collector: FlowCollector<List<Any?>?>) {
        // One list is emitted per upstream value, in arrival order.
        source.collect(SecondaryListCollector(collector))
    }
}
