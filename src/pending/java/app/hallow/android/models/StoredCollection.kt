/*
 * Realm-stored collection record, keyed by id, holding display text, prayer count and completion
 * and access flags.
 */
package app.hallow.android.models

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class StoredCollection() : RealmObject() {
    @PrimaryKey
    open var id: Int = 0
    open var title = ""
    open var supertitle = ""
    open var desc = ""
    open var shortDesc = ""
    open var isAlbum = false
    /**
     * Defaults differ: isCompleted starts true while hasAccess starts false.
     */
    open var isCompleted = true
    open var prayersCount = 0
    open var hasAccess = false

    // Kept in memory only, not persisted by Realm
    @Ignore
    open var prayers: List<StoredPrayer>? = null
    /**
     * Unlike prayers, sessions is persisted, as an optional string.
     */
    open var sessions: String? = null
}
