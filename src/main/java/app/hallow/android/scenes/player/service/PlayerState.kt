/*
 * A closed set of ten player states, all singletons, so a when over PlayerState without else must
 * cover every state.
 */
package app.hallow.android.scenes.player.service

sealed class PlayerState {
    object Idle : PlayerState()
    object Initialized : PlayerState()
    object Preparing : PlayerState()
    object Prepared : PlayerState()
    object Started : PlayerState()
    object Paused : PlayerState()
    object Stopped : PlayerState()
    object ErrorState : PlayerState()
    object Released : PlayerState()
    object PlaybackCompleted : PlayerState()
}
