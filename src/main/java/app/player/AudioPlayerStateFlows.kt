package app.player

import android.os.Bundle
import app.hallow.android.models.HallowMediaDescription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import androidx.media3.common.MediaItem

/**
 * A [Flow] that, for every signal of the upstream flow, runs [block] on the dispatcher of the
 * owning [AudioPlayerState] and emits its result.
 */
internal class TriggeredResultFlow<R>(
    private val flow: Flow<Unit>,
    private val owner: AudioPlayerState,
    private val block: suspend CoroutineScope.() -> R
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        // A new collector is built on each collect call, so every subscriber drives its own run of
        // block for each signal.
        flow.collect(MapFlowCollector(collector, owner, block))
    }

    /**
     * A [FlowCollector] that runs [block] on the owner's dispatcher and passes its result on.
     */
    class MapFlowCollector<R>(
        private val delegate: FlowCollector<R>,
        private val owner: AudioPlayerState,
        private val block: suspend CoroutineScope.() -> R
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The result is computed inside withContext, but emit runs back in the collector's own
            // context. Emitting from inside the owner's dispatcher would break flow context
            // preservation. If block throws, the exception ends the collection.
            delegate.emit(withContext(owner.dispatchers.io, block))
        }
    }
}

/**
 * A [Flow] that, for every signal of the upstream flow, runs [block] on the dispatcher of the
 * owning [AudioPlayerState] and emits its result.
 */
internal class TriggeredUpdateFlow<R>(
    private val flow: Flow<Unit>,
    private val owner: AudioPlayerState,
    private val block: suspend CoroutineScope.() -> R
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        flow.collect(MapFlowCollector(collector, owner, block))
    }

    /**
     * A [FlowCollector] that runs [block] on the owner's dispatcher and passes its result on.
     */
    class MapFlowCollector<R>(
        private val delegate: FlowCollector<R>,
        private val owner: AudioPlayerState,
        private val block: suspend CoroutineScope.() -> R
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // Emit stays outside withContext so downstream code runs in the collector's context.
            // The upstream suspends until both block and the downstream emit finish, so signals
            // are never processed concurrently.
            delegate.emit(withContext(owner.dispatchers.io, block))
        }
    }
}

/**
 * A [Flow] that, for every signal of the upstream flow, runs [block] on the dispatcher of the
 * owning [AudioPlayerState] and emits its result.
 */
internal class TriggeredRefreshFlow<R>(
    private val flow: Flow<Unit>,
    private val owner: AudioPlayerState,
    private val block: suspend CoroutineScope.() -> R
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        flow.collect(MapFlowCollector(collector, owner, block))
    }

    /**
     * A [FlowCollector] that runs [block] on the owner's dispatcher and passes its result on.
     */
    class MapFlowCollector<R>(
        private val delegate: FlowCollector<R>,
        private val owner: AudioPlayerState,
        private val block: suspend CoroutineScope.() -> R
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // Emit stays outside withContext so downstream code runs in the collector's context.
            // Each Unit signal reruns block; there is no caching or conflation of results.
            delegate.emit(withContext(owner.dispatchers.io, block))
        }
    }
}

/**
 * A [Flow] that maps each [Bundle] of the upstream flow to a [Boolean]
 * indicating whether the current media is being casted to an external device.
 */
internal class CastingFlagFlow(private val flow: Flow<Bundle?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A null bundle or a missing key both map to false, because Bundle.getBoolean defaults to
        // false. Every bundle is emitted, even when the flag is unchanged.
        flow.collect(MapFlowCollector(collector, transform = { bundle ->
            bundle != null && bundle.getBoolean("KEY_IS_CASTING")
        }))
    }

    /**
     * A [FlowCollector] that maps each received [Bundle] to a [Boolean]
     * indicating whether the current media is being casted to an external device.
     */
    class MapFlowCollector(
        private val delegate: FlowCollector<Boolean>,
        private val transform: (Bundle?) -> Boolean
    ) : FlowCollector<Bundle?> {
        override suspend fun emit(value: Bundle?) {
            // The transform runs synchronously in the collector's context before the value is
            // passed on.
            delegate.emit(transform(value))
        }
    }
}

/**
 * A [Flow] that maps each [Bundle] of the upstream flow to a [Boolean]
 * indicating whether background music is enabled.
 */
internal class BgMusicFlagFlow(private val flow: Flow<Bundle?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A null bundle or a missing key both map to false. Repeated equal values are passed on,
        // not filtered.
        flow.collect(MapFlowCollector(collector, transform = { bundle ->
            bundle != null && bundle.getBoolean("KEY_IS_BG_MUSIC_ENABLED")
        }))
    }

    /**
     * A [FlowCollector] that maps each received [Bundle] to a [Boolean]
     * indicating whether background music is enabled.
     */
    class MapFlowCollector(
        private val delegate: FlowCollector<Boolean>,
        private val transform: (Bundle?) -> Boolean
    ) : FlowCollector<Bundle?> {
        override suspend fun emit(value: Bundle?) {
            delegate.emit(transform(value))
        }
    }
}

/**
 * A [Flow] that maps each [Bundle] of the upstream flow to a [Boolean] indicating whether the speed has changed.
 */
internal class SpeedChangedFlagFlow(private val flow: Flow<Bundle?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A null bundle or a missing key both map to false. Repeated equal values are passed on,
        // not filtered.
        flow.collect(MapFlowCollector(collector, transform = { bundle ->
            bundle != null && bundle.getBoolean("KEY_SPEED_CHANGED_ENABLED")
        }))
    }

    /**
     * A [FlowCollector] that maps each received [Bundle] to a [Boolean] indicating whether the speed has changed.
     */
    class MapFlowCollector(
        private val delegate: FlowCollector<Boolean>,
        private val transform: (Bundle?) -> Boolean
    ) : FlowCollector<Bundle?> {
        override suspend fun emit(value: Bundle?) {
            delegate.emit(transform(value))
        }
    }
}

/**
 * Flow class that converts the upstream media values to HallowMediaDescription objects, or null when there is none.
 */
internal class MediaDescriptionFlow(private val flow: Flow<MediaItem?>) : Flow<HallowMediaDescription?> {
    override suspend fun collect(collector: FlowCollector<HallowMediaDescription?>) {
        // A null media value is passed on as null, and HallowMediaDescription.from is never called
        // with null.
        flow.collect(MapFlowCollector(collector, transform = { media ->
            if (media != null) HallowMediaDescription.from(media) else null
        }))
    }

    /**
     * Collector that converts each received media value to a HallowMediaDescription object.
     */
    class MapFlowCollector(
        private val delegate: FlowCollector<HallowMediaDescription?>,
        private val transform: (MediaItem?) -> HallowMediaDescription?
    ) : FlowCollector<MediaItem?> {
        override suspend fun emit(value: MediaItem?) {
            delegate.emit(transform(value))
        }
    }
}
