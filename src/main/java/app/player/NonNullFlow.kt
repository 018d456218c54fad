/*
 * Wraps an upstream flow so that collectors receive, for each element, a boolean saying whether it
 * was non-null.
 */
package app.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullFlow(val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(NonNullCollector(collector))
    }
}
