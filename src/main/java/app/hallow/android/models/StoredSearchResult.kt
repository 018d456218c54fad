package app.hallow.android.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID

/**
 * This model holds information about a particular recent search
 */
open class StoredSearchResult
    : RealmObject() {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()
    var text: String = ""
    var time: Date = Date()

    fun toRecentSearch(): RecentSearch {
        return RecentSearch(text, time)
    }

}
