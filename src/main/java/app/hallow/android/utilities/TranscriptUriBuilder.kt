package app.hallow.android.utilities

import android.net.Uri
import app.hallow.android.models.AudioFile

/**
 * The address of the transcript page the transcript screen's web view loads: the page under the
 * app's API base URL, told which transcript file to show and how to dress it.
 */
object TranscriptUriBuilder {

    fun buildUri(audio: AudioFile, title: String, colorHex: String, imageUrl: String, isConsent: Boolean): Uri =
        Uri.parse(AppConfig.apiUrl).buildUpon()
            .appendEncodedPath("transcript")
            .appendQueryParameter("audioId", audio.id.toString())
            .appendQueryParameter("transcriptUrl", audio.transcriptUrl)
            .appendQueryParameter("transcriptType", audio.transcriptType)
            .appendQueryParameter("title", title)
            .appendQueryParameter("colorHex", colorHex)
            .appendQueryParameter("imageUrl", imageUrl)
            .appendQueryParameter("isAndroid", "true")
            .appendQueryParameter("isConsent", isConsent.toString())
            .build()
}
