/*
 * Realm-stored prayer session state. New instances get a random syncUuid and an exitedAt set to
 * the current time. currentPosition starts at 0, and createdAt and the audio and content fields
 * stay null until set.
 */
package app.hallow.android.models.realm

import io.realm.RealmObject
import java.util.Date
import java.util.UUID

open class PrayerSession : RealmObject() {
    var syncUuid: String
    var createdAt: Date? = null
    var exitedAt: Date
    var currentPosition: Long = 0
    var audioId: Long? = null
    var contentId: Long? = null
    var contentType: String? = null

    init {
        syncUuid = UUID.randomUUID().toString()
        exitedAt = Date()
    }
}
