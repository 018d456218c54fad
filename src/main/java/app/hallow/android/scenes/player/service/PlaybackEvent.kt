/*
 * A closed set of player lifecycle events; all are singletons except Completion, which carries
 * whether playback loops.
 */
package app.hallow.android.scenes.player.service

sealed class PlaybackEvent {
    object SetDataSource : PlaybackEvent()

    object Prepared : PlaybackEvent()

    object Prepare : PlaybackEvent()

    object Stop : PlaybackEvent()

    object Reset : PlaybackEvent()

    object Release : PlaybackEvent()

    object Pause : PlaybackEvent()

    object Start : PlaybackEvent()

    object Error : PlaybackEvent()

    data class Completion(val looping: Boolean) : PlaybackEvent() {
        /**
         * Gives, for example, OnComplete(looping=true) instead of the data class default.
         */
        override fun toString(): String = "OnComplete(looping=$looping)"
    }
}
