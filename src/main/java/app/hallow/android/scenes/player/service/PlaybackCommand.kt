/*
 * A closed set of three playback commands: play, pause and stop.
 */
package app.hallow.android.scenes.player.service

sealed class PlaybackCommand {
    object Play : PlaybackCommand()
    object Pause : PlaybackCommand()
    object Stop: PlaybackCommand()
}
