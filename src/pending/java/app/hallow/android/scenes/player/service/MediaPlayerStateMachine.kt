package app.hallow.android.scenes.player.service

import logging.defaultMPStateMachineLogger

/**
 * This class handles the logic around when actions can be called. The [MediaPlayer] throws [IllegalStateException]s if its `actions` are called in their invalid `states`.
 * This state machine tracks [MediaPlayer]'s [state]s and validates its [actions] and transitions.
 *
 * @param logger defaults to [defaultMPStateMachineLogger].
 */
class MediaPlayerStateMachine(
    private val logger: (String, String) -> Unit = ::defaultMPStateMachineLogger,
    private val logTag: String = "MediaPlayerStateMachine",
) {

    /**
     * This is the current state of the underlying [MediaPlayer], used to determine if any actions can be taken before the [MediaPlayer] throws [IllegalStateException].
     */
    var state: PlayerState = PlayerState.Idle
        private set

    private val isReleased: Boolean get() = state is PlayerState.Released

    /**
     * Runs [afterAction] only when the player is neither released, idle nor in the error state.
     */
    fun runAction(
        action: PlaybackCommand,
        afterAction: () -> Unit,
    ) {
        // The lock makes the state check and afterAction one step, so no dispatchEvent from
        // another thread can change the state in between.
        synchronized(this) {
            // Every command is allowed in the same states, so this when has no effect.
            when (action) {
                PlaybackCommand.SetLooping -> Unit
                PlaybackCommand.SetAudioAttributes -> Unit
                PlaybackCommand.SetVolume -> Unit
            }

            // Allowed in every state except Released, Idle and Error, including Initialized,
            // Preparing and Stopped.
            val validAction = !isReleased && state != PlayerState.Idle && state != PlayerState.Error
            logger(logTag, "action: $validAction; state:${state::class.java.simpleName}")
            if (validAction) {
                afterAction()
            }
        }
    }

    /**
     * This function returns if the [MediaPlayer] can do a [state] transition by the provided [PlaybackEvent] according to [MediaPlayer]'s state machine.
     */
    fun dispatchEvent(
        event: PlaybackEvent,
        afterAction: (() -> Unit)? = null,
    ): Boolean {
        // afterAction runs while the lock is held, so the player call and the state change are
        // never interleaved with another thread's.
        synchronized(this) {
            logger(logTag, "transitionRequest -> event:${event::class.java.simpleName}, currentState:${state::class.java.simpleName}")
            val targetState = when (event) {
                // Release, Error and Reset are accepted from any state except Released. Once
                // released, every event fails.
                PlaybackEvent.Release -> if (isReleased) null else PlayerState.Released
                PlaybackEvent.Error -> if (isReleased) null else PlayerState.Error
                PlaybackEvent.Reset -> if (isReleased) null else PlayerState.Idle
                else -> nextState(event, state)
            }
            val isSuccessful = targetState != null
            // The state is set only after afterAction returns, so if afterAction throws, the old
            // state stays.
            if (targetState != null) {
                afterAction?.invoke()
                state = targetState
            }
            when (isSuccessful) {
                true -> {
                    logger(logTag, "transitionSuccess <- toState:${state::class.java.simpleName}")
                }
                false -> logger(logTag, "transitionFailed <-")
            }
            return isSuccessful
        }
    }

    /**
     * This method is the implementation of [MediaPlayer]'s state transitions.
     */
    private fun nextState(event: PlaybackEvent, current: PlayerState): PlayerState? = when (current) {
        PlayerState.Idle -> when (event) {
            is PlaybackEvent.SetDataSource -> PlayerState.Initialized
            else -> null
        }
        PlayerState.Initialized -> when (event) {
            is PlaybackEvent.Prepare -> PlayerState.Preparing
            else -> null
        }
        PlayerState.Preparing -> when (event) {
            is PlaybackEvent.Prepared -> PlayerState.Prepared
            else -> null
        }
        PlayerState.Prepared -> when (event) {
            is PlaybackEvent.Start -> PlayerState.Started
            is PlaybackEvent.Stop -> PlayerState.Stopped
            else -> null
        }
        PlayerState.Started -> when (event) {
            is PlaybackEvent.Start -> PlayerState.Started
            is PlaybackEvent.Pause -> PlayerState.Paused
            is PlaybackEvent.Stop -> PlayerState.Stopped
            is PlaybackEvent.Completion -> when(event.looping) {
                // A looping completion keeps the player in Started.
                true -> PlayerState.Started
                else -> PlayerState.PlaybackCompleted
            }
            else -> null
        }
        PlayerState.Paused -> when (event) {
            is PlaybackEvent.Start -> PlayerState.Started
            is PlaybackEvent.Pause -> PlayerState.Paused
            is PlaybackEvent.Stop -> PlayerState.Stopped
            else -> null
        }
        PlayerState.Stopped -> when (event) {
            is PlaybackEvent.Prepare -> PlayerState.Preparing
            is PlaybackEvent.Stop -> PlayerState.Stopped
            else -> null
        }
        PlayerState.PlaybackCompleted -> when (event) {
            is PlaybackEvent.Start -> PlayerState.Started
            is PlaybackEvent.Stop -> PlayerState.Stopped
            else -> null
        }
        // Error and Released accept no event here. Only Reset and Release, handled in
        // dispatchEvent, leave Error.
        PlayerState.Error -> null
        PlayerState.Released -> null
    }
}
