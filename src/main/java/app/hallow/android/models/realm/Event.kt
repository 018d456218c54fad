/*
 * Realm-stored event record. New instances start with a random UUID string, an empty type, the
 * current time and a null body.
 */
package app.hallow.android.models.realm

import io.realm.RealmObject
import java.util.Date
import java.util.UUID

open class Event : RealmObject() {
    var uuid: String
    var type: String
    var body: String? = null
    var createdAt: Date

    init {
        uuid = UUID.randomUUID().toString()
        type = ""
        createdAt = Date()
    }
}
