package app.hallow.android.models.realm

import app.hallow.android.models.Guide
import app.hallow.android.models.Images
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
        // Locales are not carried over; the one image URL serves every size, there is no deeplink
        // and no tracks.
        return Guide(listOf(id), id, listOf(Images.fromSingleUrl(imageUrl)), name, tagline, desc, sampleAudioUrl, null, emptyList())
    }
}
