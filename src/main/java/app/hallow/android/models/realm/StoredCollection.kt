/*
 * Realm-persisted collection record holding display text, id, prayer count, access and completion
 * flags, with sessions kept as one nullable string.
 */
package app.hallow.android.models.realm

import io.realm.RealmObject

open class StoredCollection : RealmObject() {
    var title: String = ""
    var desc: String = ""
    var shortDesc: String = ""
    var id: Int = 0
    var sessions: String? = null
    var isCompleted: Boolean = true
    var isAlbum: Boolean = false
    var prayersCount: Int = 0
    var hasAccess: Boolean = false
    var supertitle: String = ""
}
