/*
 * Wraps an upstream track-info flow so that collectors receive one video-selected boolean for each
 * emission, through VideoSelectedCollector.
 */
package app.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoSelectedFlow(val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(VideoSelectedCollector(collector))
    }
}
