/*
 * Realm-stored copy of an audio file's fields, with toAudioFile converting it back into an
 * AudioFile.
 */
package app.hallow.android.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class StoredAudioFile(): RealmObject() {
    @PrimaryKey
    open var id: Long = -1
    open var prayerId: Long = -1
    open var guideId: Long = -1
    open var url: String = ""
    open var length: String? = null
    open var duration: Int = 0
    open var paid = false
    open var pauses: RealmList<Int> = RealmList<Int>()
    open var introEndsAt: Int? = null
    open var resumesAt: Int? = null
    open var bgSoundsEnabled: Boolean = true
    open var speedChangesEnabled: Boolean = true
    open var showMusicControls: Boolean = false

    fun toAudioFile(): AudioFile {
        // Arguments are positional in AudioFile's constructor order: the fifth is always null, a
        // missing length becomes an empty string, and the Realm pause list is copied into a plain
        // List.
        return AudioFile(
            id, prayerId, guideId,
            url, null, length ?: "",
            duration, paid, pauses.toList(),
            introEndsAt,
            resumesAt,
            bgSoundsEnabled,
            speedChangesEnabled,
            showMusicControls)
    }
}
