/*
 * Wraps one MediaPlayer so that every call to it goes through a MediaPlayerStateMachine. Lifecycle
 * calls dispatch a PlaybackEvent whose lambda runs the MediaPlayer method under the machine's
 * lock, and the state advances only after that method returns. Volume, looping and attribute
 * changes run as commands, which are skipped in the Idle, Error and Released states. The player's
 * prepared, completion and error callbacks feed events back into the same machine, and lifecycle
 * callbacks pause on stop and release on destroy. Volume fades run on a daemon Timer that steps a
 * shared float every 250 ms.
 */
package app.hallow.android.scenes.player.service

import logging.DebugLog
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.roundToInt

class MediaPlayerWrapper(
    private val logger: (String, String) -> Unit = { tag, message -> DebugLog.d(tag, message) },
) : LifecycleObserver, OnPreparedListener, MediaPlayer.OnErrorListener, OnCompletionListener,
    AudioManager.OnAudioFocusChangeListener {
	private val mediaPlayer: MediaPlayer = MediaPlayer()
	private val stateMachine: MediaPlayerStateMachine = MediaPlayerStateMachine()
	// A cancelled java.util.Timer cannot schedule again, so cancelRampTimer replaces this field
	// with a fresh daemon Timer.
	private var timer = Timer(true)
	private val preparedListeners = ArrayList<OnPreparedListener>()
	// Written by the lifecycle callbacks and read only in the prepared log message.
	private var lifecycleStopped = false
	// targetVolume is the last level passed to setVolume. currentVolume is the last level passed
	// to setCurrentVolume, and every ramp starts from it.
	private var targetVolume = 1F
	private var currentVolume = 1F
	private var rampScheduled = false
	// Identity of the running ramp task. A task finishes the ramp only while it is still this one,
	// so a stale task cannot cancel a newer ramp's timer.
	private var rampTask: TimerTask? = null

	val state: PlayerState get() = stateMachine.state

	init {
		mediaPlayer.setOnPreparedListener(this)
		mediaPlayer.setOnErrorListener(this)
		mediaPlayer.setOnCompletionListener(this)
	}

	private fun runAction(command: PlaybackCommand, action: () -> Unit) {
		stateMachine.runAction(command, action)
	}

	private fun dispatchEvent(event: PlaybackEvent, onTransitionSuccess: () -> Unit = {}): Boolean {
		return stateMachine.dispatchEvent(event, onTransitionSuccess)
	}

	private fun logPrepared() {
		logger(
			TAG,
			"onPrepared callback <- transition success, lifecycleStopped:${lifecycleStopped}",
		)
	}

	private fun pausePlayer() {
		mediaPlayer.pause()
		logger(TAG, "pause <- success")
	}

	private fun runPrepareAsync() {
		mediaPlayer.prepareAsync()
		logger(TAG, "prepareAsync <- success")
	}

	private fun release() {
		dispatchEvent(PlaybackEvent.Release, onTransitionSuccess = ::runRelease)
	}

	private fun runRelease() {
		cancelRampTimer()
		mediaPlayer.release()
		logger(TAG, "release <- success")
	}

	private fun runReset() {
		mediaPlayer.reset()
		logger(TAG, "reset <- success")
	}

	private fun runSetAudioAttributes(attributes: Any) {
		mediaPlayer.setAudioAttributes(attributes as? AudioAttributes)
	}

	private fun runSetDataSource(path: Uri) {
		mediaPlayer.setDataSource(path.toString())
		logger(TAG, "setDataSource <- success")
	}

	private fun runSetLooping(loop: Boolean) {
		mediaPlayer.isLooping = loop
	}

	// currentVolume is updated before the state check, so it records the requested level even when
	// the player is Idle, Error or Released and nothing is applied.
	private fun setCurrentVolume(volume: Float) {
		currentVolume = volume
		runAction(PlaybackCommand.SetVolume) {
			runApplyVolume(volume)
		}
	}

	// Runs under the state machine's lock. The nested runAction in setCurrentVolume re-enters that
	// lock, which JVM monitors allow. A duration of 0 or less applies the level at once.
	fun setVolume(volume: Float, durationMs: Long = 0L) {
		runAction(PlaybackCommand.SetVolume) {
			targetVolume = volume

			if (durationMs <= 0L) {
				setCurrentVolume(volume)
			} else {
				rampVolume(volume, durationMs = durationMs)
			}
		}
	}

	private fun setVolumeAsync(volume: Float) {
		runAction(PlaybackCommand.SetVolume) {
			runSetCurrentVolume(volume)
		}
	}

	private fun runSetCurrentVolume(volume: Float) {
		setCurrentVolume(
			volume = volume,
		)
	}

	fun setWakeMode(context: Context) {
		mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
	}

	private fun runStart() {
		mediaPlayer.start()
		logger(TAG, "start <- success")
	}

	fun stop() {
		dispatchEvent(PlaybackEvent.Stop) {
			runStop()
		}
	}

	private fun runStop() {
		mediaPlayer.stop()
		logger(TAG, "stop <- success")
	}

	// Cancelling the timer drops its pending ramp task. Nothing happens unless a ramp is
	// scheduled.
	private fun cancelRampTimer() {
		synchronized(this) {
			if (rampScheduled) {
				rampScheduled = false
				rampTask = null

				timer.cancel()
				timer.purge()
				timer = Timer(true)
			}
		}
	}

	private fun runApplyVolume(volume: Float) {
		mediaPlayer.setVolume(volume, volume)
	}

	// Each run adds step to the shared value and applies it. It ends the ramp once the value
	// reaches or passes the target, in the direction given by the sign of startDelta.
	private class VolumeRampTask(
		private val ref: FloatRef,
		private val step: Float,
		private val wrapper: MediaPlayerWrapper,
		private val startDelta: Float,
		private val targetValue: Float
	) : TimerTask() {

		override fun run() {
			ref.element = ref.element + step

			val volume = ref.element
			wrapper.rampStep(volume)

			val shouldFinish = when {
				startDelta < 0F -> ref.element <= targetValue
				else -> ref.element >= targetValue
			}

			when {
				// Checked under the wrapper's lock, so a task replaced by a newer ramp does not
				// finish it.
				shouldFinish -> synchronized(wrapper) {
					if (wrapper.rampTask === this) wrapper.finishRamp()
				}
			}
		}
	}

	private fun rampStep(volume: Float) {
		setVolumeAsync(volume)
	}

	private fun finishRamp() {
		cancelRampTimer()
	}

	// The step count is durationMs / 250 (integer division) times the distance, rounded and
	// clamped to 1..14. For example, fading from 1.0 to 0 over 2000 ms gives 8 steps of -0.125.
	// Over 10000 ms it gives 40, capped at 14 steps of about -0.071.
	private fun rampVolume(volume: Float, durationMs: Long) {
		cancelRampTimer()

		val ref = FloatRef().apply {
			element = currentVolume
		}

		val delta = volume - ref.element
		val maxSteps = (durationMs / STEP_TIME_WINDOW_MS).times(kotlin.math.abs(delta))
		val roundedSteps = maxSteps.roundToInt()

		val steps = when {
			roundedSteps <= 0 -> 1
			roundedSteps > MAX_RAMP_STEPS -> MAX_RAMP_STEPS
			else -> roundedSteps
		}

		val step = delta / steps.toFloat()

		when {
			// Steps of 0.01 or less set the level directly instead of starting a timer. An example
			// is a move of 0.005 in one step.
			kotlin.math.abs(step) <= 1e-2f -> {
				cancelRampTimer()
				setVolumeAsync(volume)
				return
			}
		}

		synchronized(this) {
			rampScheduled = true

			// Timer.schedule throws IllegalStateException when the timer is cancelled or the task
			// is already scheduled. That exception is swallowed here and rampScheduled stays true.
			try {
				val task = VolumeRampTask(
					ref = ref,
					step = step,
					wrapper = this,
					startDelta = delta,
					targetValue = volume,
				)
				rampTask = task
				// The first step runs at once, then one step every 250 ms.
				timer.schedule(
					task,
					0L,
					STEP_TIME_WINDOW_MS,
				)
			} catch (e: IllegalStateException) {
				Unit
			}
		}
	}

	// The pause event may be rejected, but the ramp is still cancelled. The volume also drops to 0
	// in any state but Idle, Error or Released, so resuming needs setVolume, rampToTarget or a
	// focus gain to restore the level.
	fun pause() {
		dispatchEvent(PlaybackEvent.Pause) {
			pausePlayer()
		}
		cancelRampTimer()
		setVolumeAsync(0F)
	}

	// Prepared, Paused and PlaybackCompleted start playback. Initialized and Stopped begin async
	// preparation, and onPrepared later moves the state to Prepared. Any other state does nothing.
	fun play() {
		when {
			state == PlayerState.Prepared -> {
				logger(TAG, "play -> state:${state::class.java.simpleName}, start() called")
				start()
			}
			state == PlayerState.Paused -> {
				logger(TAG, "play -> state:${state::class.java.simpleName}, start() called")
				start()
			}
			state == PlayerState.PlaybackCompleted -> {
				logger(TAG, "play -> state:${state::class.java.simpleName}, start() called")
				start()
			}
			state == PlayerState.Initialized -> {
				logger(
					TAG,
					"play -> state:${state::class.java.simpleName}, prepareAsync() called",
				)
				prepare()
			}
			state == PlayerState.Stopped -> {
				logger(
					TAG,
					"play -> state:${state::class.java.simpleName}, prepareAsync() called",
				)
				prepare()
			}
			else -> Unit
		}
	}

	fun prepare() {
		dispatchEvent(PlaybackEvent.Prepare) {
			runPrepareAsync()
		}
	}

	fun reset() {
		dispatchEvent(PlaybackEvent.Reset) {
			runReset()
		}
	}

	fun setAudioAttributes(attributes: Any) {
		runAction(PlaybackCommand.SetAudioAttributes) {
			runSetAudioAttributes(attributes)
		}
	}

	fun setDataSource(path: Uri) {
		dispatchEvent(PlaybackEvent.SetDataSource) {
			runSetDataSource(path)
		}
	}

	fun setLooping(loop: Boolean) {
		runAction(PlaybackCommand.SetLooping) {
			runSetLooping(loop)
		}
	}

	fun addPreparedListener(listener: OnPreparedListener) = preparedListeners.add(listener)

	fun start() {
		dispatchEvent(PlaybackEvent.Start) {
			runStart()
		}
	}

	fun pauseIfPlaying() {
		if (state == PlayerState.Started) {
			pause()
		}
	}

	// Returns early when no ramp is needed.
	fun rampToTarget(durationMs: Long) {
		when {
			currentVolume == targetVolume -> return
		}

		rampVolume(
			volume = targetVolume,
			durationMs = kotlin.math.max(durationMs, durationMs - 2_000L),
		)
	}

	fun fadeOut(durationMs: Long) {
		rampVolume(
			volume = 0F,
			durationMs = kotlin.math.max(durationMs, durationMs - 2_000L),
		)
	}

	// The four handled values lower the volume to 0.2, pause, stop, or start again and restore
	// targetVolume. Other values are ignored.
	override fun onAudioFocusChange(focusChange: Int) {
		when (focusChange) {
			-3 -> {
				logger(
					TAG,
					"onAudioFocusChange -> focusChange:$focusChange, setVolume(0.3) called",
				)
				setVolumeAsync(0.2F)
			}
			-2 -> {
				logger(
					TAG,
					"onAudioFocusChange -> focusChange:$focusChange, pause() called",
				)
				pause()
			}
			-1 -> {
				logger(
					TAG,
					"onAudioFocusChange -> focusChange:$focusChange, stop() called",
				)
				stop()
			}
			1 -> {
				logger(
					TAG,
					"onAudioFocusChange -> focusChange:$focusChange, start() and setVolume(1) called",
				)
				start()
				setVolumeAsync(targetVolume)
			}
		}
	}

	override fun onCompletion(player: MediaPlayer) {
		logger(TAG, "onCompletion <- callback, isLooping:${mediaPlayer.isLooping}")
		// The looping flag lets the machine stay in Started when MediaPlayer loops, instead of
		// moving to PlaybackCompleted.
		dispatchEvent(PlaybackEvent.Completion(looping = mediaPlayer.isLooping))
	}

	// After Release the machine has no transitions, so every later event and command is rejected.
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun onDestroy() {
		logger(TAG, "onDestroy")
		lifecycleStopped = true
		release()
	}

	// Moves to Error from any state except Released, and only a reset brings the machine back to
	// Idle. Returning true marks the error as handled, so MediaPlayer does not go on to call
	// onCompletion.
	override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
		logger(TAG, "onError <- callback")
		dispatchEvent(PlaybackEvent.Error)
		return true
	}

	// Looping is set while the machine is still Preparing, which runAction allows. The Prepared
	// event is skipped when already Prepared, but listeners are notified on every callback.
	override fun onPrepared(player: MediaPlayer) {
		setLooping(loop = true)
		when {
			state != PlayerState.Prepared -> {
				dispatchEvent(PlaybackEvent.Prepared, onTransitionSuccess = ::logPrepared)
			}
		}
		preparedListeners.forEach {
			it.onPrepared(player)
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onStart() {
		logger(TAG, "onStart")
		lifecycleStopped = false
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun onStop() {
		logger(TAG, "onStop")
		lifecycleStopped = true
		pause()
	}

	companion object {
		private const val MAX_RAMP_STEPS: Int = 14

		private const val STEP_TIME_WINDOW_MS: Long = 250L
		private const val TAG: String = "MediaPlayerWrapper"
	}
}
