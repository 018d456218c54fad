/*
 * Realm-stored prayer session, keyed by a random sync UUID, recording what content and audio were
 * played, the playback position and when it was exited.
 */
package app.hallow.android.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID

open class PrayerSession() : RealmObject() {
    @PrimaryKey
    open var syncUuid: String = UUID.randomUUID().toString()
    open var contentId: Long? = null
    open var audioId: Long? = null
    open var contentType: String? = null
    open var exitedAt: Date = Date()
    open var currentPosition: Long = 0
    open var createdAt: Date? = null
}
