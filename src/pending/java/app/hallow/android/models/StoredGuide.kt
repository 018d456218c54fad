package app.hallow.android.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * This model holds information about a particular guide that is being used to pray the prayer
 */
open class StoredGuide : RealmObject() {
    @PrimaryKey
    var id: Long = -1
    var name: String = ""
    var tagline: String = ""
    var desc: String = ""
    var imageUrl: String = ""
    // The preview track
    var sampleAudioUrl: String? = null
    var locales: RealmList<String> = RealmList()

    fun toGuide(): Guide {
        // Converts to a Guide; locales are not carried over and the last Guide argument is always
        // null.
        return Guide(id, name, tagline, desc, imageUrl, sampleAudioUrl, null)
    }
}
