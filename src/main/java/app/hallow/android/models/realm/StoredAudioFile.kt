/*
 * Realm-stored copy of an audio file's metadata that converts back to the AudioFile model. The
 * numeric ids default to -1 and url to an empty string. toAudioFile builds an AudioFile that holds
 * the stored guideId as a one-element list.
 */
package app.hallow.android.models.realm

import app.hallow.android.models.AudioFile
import app.hallow.android.models.MediaType
import io.realm.RealmList
import io.realm.RealmObject

open class StoredAudioFile : RealmObject() {
    var id: Long = -1
    var prayerId: Long = -1
    var guideId: Long = -1
    var url: String = ""
    var length: String? = null
    var duration: Int = 0
    var pauses: RealmList<Int>
    var introEndsAt: Int? = null
    var resumesAt: Int? = null
    var bgSoundsEnabled: Boolean = true
    var speedChangesEnabled: Boolean = true
    var showMusicControls: Boolean = false
    var paid: Boolean = false

    init {
        // pauses has no initializer where it is declared, so it gets an empty RealmList here
        // before any read.
        pauses = RealmList()
    }

    /**
     * A null length becomes "". pauses is copied into a plain list. The four nulls, the false and
     * MediaType.AUDIO are fixed values, not stored fields.
     */
    fun toAudioFile(): AudioFile =
        AudioFile(
            id,
            prayerId,
            listOf(guideId),
            url,
            null,
            null,
            length.orEmpty(),
            duration,
            paid,
            pauses.toList(),
            introEndsAt,
            resumesAt,
            bgSoundsEnabled,
            speedChangesEnabled,
            showMusicControls,
            null,
            null,
            false,
            MediaType.AUDIO,
        )
}
