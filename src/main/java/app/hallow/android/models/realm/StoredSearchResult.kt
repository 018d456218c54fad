/*
 * Realm-persisted search text, given a random UUID and a creation timestamp when constructed.
 */
package app.hallow.android.models.realm

import io.realm.RealmObject
import java.util.Date
import java.util.UUID

open class StoredSearchResult: RealmObject() {
    var text: String = ""
    var uuid: String = UUID.randomUUID().toString()
    var time: Date = Date()
}
