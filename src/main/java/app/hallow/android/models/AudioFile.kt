/*
 * Converts a prayer's media file between a Parcelable model, the AudioFile2 storage record and a
 * Track. fromDbModel and toDbModel turn the guide ID and pause lists into comma-separated strings
 * and back, and toTrack builds a playback Track. The companion's extension properties ask
 * StorageRepository, by file id, whether a downloaded copy exists, and audioUri uses that answer
 * to choose between the local path and the remote URL.
 */
package app.hallow.android.models

import android.os.Parcelable
import app.hallow.android.repositories.StorageRepository
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import models.AudioFile2

@Parcelize
data class AudioFile(
    val id: Long,
    val prayerId: Long?,
    val guideIds: List<Long>,
    val audioUrl: String?,
    val videoUrl: String?,
    val hls: HlsAudio?,
    val length: String?,
    val duration: Int,
    val paid: Boolean,
    val pauses: List<Int>,
    val introEndsAt: Int?,
    val resumesAt: Int?,
    val bgSoundsEnabled: Boolean,
    val speedChangesEnabled: Boolean,
    val showMusicControls: Boolean,
    val transcriptUrl: String?,
    val transcriptType: String?,
    val isAutotranscribed: Boolean,
    val mediaType: MediaType
) : Parcelable {
    enum class TranscriptType(val autoScrollEnabled: Boolean) {
        @SerializedName("vtt") VTT(true),
        @SerializedName("txt") TXT(false);

        companion object {
            /**
             * Matches the lowercased constant name against the input exactly, so "vtt" gives VTT,
             * while "VTT", "" or null give null.
             */
            fun from(transcriptType: String?): TranscriptType? = TranscriptType.entries
                .find { it.name.lowercase() == transcriptType }
        }
    }

    val audioOrVideoRemoteUri: String?
        get() = audioUrl ?: videoUrl
    /**
     * Checked on each read, so the result follows whatever StorageRepository reports at that
     * moment.
     */
    val audioUri: String?
        get() = if (hasLocalFile) localPath else audioUrl
    val hasTranscript: Boolean
        get() = !transcriptUrl.isNullOrBlank()
    val transcriptTypeEnum: TranscriptType?
        get() = TranscriptType.from(transcriptType)

    companion object {
        fun fromDbModel(audioFile: AudioFile2): AudioFile {
            return AudioFile(
                id = audioFile.id,
                prayerId = audioFile.prayerId,
                guideIds = audioFile.guideId
                    .split(",")
                    .mapNotNull { id -> id.toLongOrNull() },
                audioUrl = audioFile.url,
                videoUrl = null,
                hls = null,
                length = audioFile.length ?: "",
                duration = audioFile.duration,
                paid = audioFile.isPaid,
                pauses = audioFile.pauses
                    .split(",")
                    .mapNotNull { id -> id.toIntOrNull() },
                introEndsAt = audioFile.introEndsAt,
                resumesAt = audioFile.resumesAt,
                bgSoundsEnabled = audioFile.bgSoundsEnabled,
                speedChangesEnabled = audioFile.speedChangesEnabled,
                showMusicControls = audioFile.showMusicControls,
                transcriptUrl = null,
                transcriptType = "",
                isAutotranscribed = false,
                mediaType = MediaType.AUDIO
            )
        }

        val AudioFile.hasLocalFile: Boolean
            get() = StorageRepository.audioFileExists(id)
        val AudioFile.localPath: String
            get() = StorageRepository.audioFilePath(id)
        val Track.hasLocalFile: Boolean
            get() = StorageRepository.audioFileExists(id)
    }

    /**
     * The file's own prayerId wins over the argument, guide IDs are sorted before joining so [7,
     * 3] is stored as "3,7", and the audioUrl argument replaces the model's own URL.
     */
    fun toDbModel(prayerId: Int, audioUrl: String): AudioFile2 =
        AudioFile2(
            id = id,
            prayerId = this.prayerId ?: prayerId.toLong(),
            guideId = guideIds.sorted().joinToString(","),
            url = audioUrl,
            length = length,
            duration = duration,
            isPaid = paid,
            pauses = pauses.joinToString(","),
            introEndsAt = introEndsAt,
            resumesAt = resumesAt,
            bgSoundsEnabled = bgSoundsEnabled,
            speedChangesEnabled = speedChangesEnabled,
            showMusicControls = showMusicControls
        )

    /**
     * The resulting Track always has access granted, and its transcript type string is converted
     * through TranscriptType.from.
     */
    fun toTrack(prayerId: Int): Track =
        Track(
            id = id,
            prayerId = this.prayerId ?: prayerId.toLong(),
            length = length,
            duration = duration,
            hasAccess = true,
            mediaType = mediaType,
            transcriptType = transcriptTypeEnum
        )
}
