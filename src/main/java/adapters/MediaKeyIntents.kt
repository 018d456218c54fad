/*
 * Classifies ACTION_MEDIA_BUTTON intents into next/previous, play/pause and stop groups by the key
 * code of their KeyEvent extra, and renders any intent as a multi-line string for logs. Each check
 * reads the extra with the typed getParcelableExtra overload on API 33 and later, and with the
 * untyped one plus a safe cast before that. A missing or non-KeyEvent extra therefore yields
 * false. The key action is never examined, so both the down and the up event of one press match.
 */
package adapters

import android.content.Intent
import android.os.Parcelable
import android.view.KeyEvent

/**
 * Skip and step keys count too, in either direction, so this result alone cannot tell next from
 * previous.
 */
fun Intent.isNextOrPreviousMediaIntent(): Boolean {
    if (action == Intent.ACTION_MEDIA_BUTTON) {
        val event = if (SdkVersion.isAtLeastTiramisu()) {
            getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
        } else {
            getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as? KeyEvent
        }
        val validKeyCodes =
                listOf(
                        KeyEvent.KEYCODE_MEDIA_NEXT,
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS,
                        KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD,
                        KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD,
                        KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD,
                        KeyEvent.KEYCODE_MEDIA_STEP_FORWARD
                )

        return if (event != null && validKeyCodes.contains(event.keyCode)) {
            true
        } else {
            false
        }
    } else {
        return false
    }
}

/**
 * Play, pause and the play/pause toggle all match.
 */
fun Intent.isPlayPauseMediaIntent(): Boolean {
    if (action == Intent.ACTION_MEDIA_BUTTON) {
        val event = if (SdkVersion.isAtLeastTiramisu()) {
            getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
        } else {
            getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as? KeyEvent
        }
        val validKeyCodes =
                listOf(
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                        KeyEvent.KEYCODE_MEDIA_PLAY,
                        KeyEvent.KEYCODE_MEDIA_PAUSE
                )

        return if (event != null && validKeyCodes.contains(event.keyCode)) {
            true
        } else {
            false
        }
    } else {
        return false
    }
}

/**
 * Only KEYCODE_MEDIA_STOP matches.
 */
fun Intent.isStopMediaIntent(): Boolean {
    if (action == Intent.ACTION_MEDIA_BUTTON) {
        val event = if (SdkVersion.isAtLeastTiramisu()) {
            getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
        } else {
            getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as? KeyEvent
        }
        val validKeyCodes = listOf(KeyEvent.KEYCODE_MEDIA_STOP)

        return if (event != null && validKeyCodes.contains(event.keyCode)) {
            true
        } else {
            false
        }
    } else {
        return false
    }
}

/**
 * Output starts with a newline, followed by the action and data lines (a null value prints as
 * null) and one line per extra key. A null extra value is shown as N/A.
 */
fun Intent.toDebugString(): String {
    return StringBuilder().apply {
        appendLine()
        append("action: ")
                .appendLine(action)
                .append("data: ")
                .appendLine(dataString)
                .append("extras:")
                .apply {
                    extras?.keySet()?.forEach { key ->
                        appendLine()
                        append(key)
                        append(": ")
                        append(extras?.get(key) ?: "N/A")
                    }
                }
    }.toString()
}
