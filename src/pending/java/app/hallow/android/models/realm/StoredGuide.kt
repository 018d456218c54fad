package app.hallow.android.models.realm

import app.hallow.android.models.Guide
import io.realm.RealmList
import io.realm.RealmObject

open class StoredGuide : RealmObject() {
    var name: String = ""
    var tagline: String = ""
    var desc: String = ""
    var imageUrl: String = ""
    var sampleAudioUrl: String? = null
    var id: Long = -1
    var locales: RealmList<String> = RealmList()

    fun toGuide(): Guide {
        // Locales are not carried over, and the last Guide argument is always null.
        return Guide(id, name, tagline, desc, imageUrl, sampleAudioUrl, null)
    }
}
