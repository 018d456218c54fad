/*
 * Looks up the system AudioManager once at construction and keeps a nullable focusRequest beside
 * it; abandonFocus hands that request to abandonAudioFocusRequest and does nothing when the
 * manager or the request is null.
 */
package app.hallow.player

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.core.content.getSystemService

/**
 * Abandons the audio focus held under [focusRequest], if any.
 */
class AudioFocusManager(private val appContext: Context) {
    private var audioManager: AudioManager? = appContext.getSystemService()
    private var focusRequest: AudioFocusRequest? = null
    fun abandonFocus() {
        focusRequest?.let { request: AudioFocusRequest ->
            audioManager?.abandonAudioFocusRequest(request)
        }
    }
}
