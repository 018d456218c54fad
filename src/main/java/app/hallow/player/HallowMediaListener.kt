package app.hallow.player

import app.hallow.android.models.HallowMediaDescription

/** What HallowExoPlayer reports to the media service about the items it plays. */
interface HallowMediaListener {
    fun onMediaStarted(description: HallowMediaDescription, extras: Map<String, Any?>)
    fun onMediaEnded(description: HallowMediaDescription, extras: Map<String, Any?>, positionMs: Long, percentComplete: Float, hasNextMedia: Boolean)
    fun onMediaPlaying(description: HallowMediaDescription)
    fun onMediaPaused(description: HallowMediaDescription)
    fun onQueueEnded()
    fun onPlayWithEmptyQueue(autoPlay: Boolean)
}
