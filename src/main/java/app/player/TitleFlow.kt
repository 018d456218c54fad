/*
 * Maps a flow of nullable bundles to titles, re-collecting the source through a new
 * TitleFlowCollector on every collect.
 */
package app.player

import android.os.Bundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TitleFlow(
    private val source: Flow<Bundle?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(TitleFlowCollector(collector))
    }
}
