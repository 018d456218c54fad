package app.hallow.android.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * This model holds information about a particular prayer a user may have and what they are doing with it.
 * The helper functions then organize the data appropriately
 */
open class StoredPrayer : RealmObject() {

    @PrimaryKey
    var id: Int = 0
    var order: Int = 0
    var isAvailable: Boolean = false
    var hasAccess: Boolean = true
    var isDownloadEnabled: Boolean = true
    var isSong: Boolean = true
    var isFavorite: Boolean = true
    var isCompleted: Boolean = true
    var isDownloading = false
    var isRedeemed = false
    var selectedTrackId: Long? = null
    var collectionId: Int = 0
    var labelDesc: String = ""
    var title: String = ""
    var detailedDesc: String = ""
    var supertitle: String = ""
    var audio: RealmList<StoredAudioFile> = RealmList()
    var lengths: String? = null
    var guides: RealmList<StoredGuide> = RealmList()
    var shareableQuote: String? = null
    var shareableUrl: String? = null
    var prompt: String? = null
    var challengeId: Long? = null

    val defaultAudio: StoredAudioFile?
        get() {
            val guideFilteredAudios = ArrayList<StoredAudioFile>()
            // Filter this audio to only use the default guide
            for (file in this.audio) {
                // Only files whose guideId matches the first guide's id are kept.
                if (this.guides.firstOrNull()?.id == file.guideId) {
                    guideFilteredAudios.add(file)
                }
            }

            // With two or more matching files the second is chosen, otherwise the first; for
            // example, 3 matches pick index 1, and 0 matches give null.
            val index = if (guideFilteredAudios.size > 1) 1 else 0
            val defaultAudioFile = guideFilteredAudios.getOrNull(index)

            return defaultAudioFile
        }

    val selectedAudio: StoredAudioFile?
        get() {
            val selectedTrack = this.audio.firstOrNull { it.id == this.selectedTrackId }
            // Fall back to the default audio if no selected track
            return selectedTrack ?: this.defaultAudio
        }

    /**
     * Null when there is no selected audio or its guideId matches no guide in guides.
     */
    val selectedGuide: StoredGuide?
        get() {
            return this.guides.firstOrNull {
                it.id == this.selectedAudio?.guideId
            }

        }

    val isDownloaded: Boolean
        get() {
            // True as soon as any one audio file has a local file, not only when all do.
            return this.audio.any { with(AudioFile) { it.toAudioFile().hasLocalFile } }
        }
}
