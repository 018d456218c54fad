/*
 * Realm-persisted prayer holding display text, ordering, access, download and favorite flags, plus
 * its audio files and guides as Realm lists.
 */
package app.hallow.android.models.realm

import io.realm.RealmList
import io.realm.RealmObject

open class StoredPrayer : RealmObject() {
    var id: Int = 0
    var title: String = ""
    var detailedDesc: String = ""
    var labelDesc: String = ""
    var shareableUrl: String? = null
    var shareableQuote: String? = null
    var supertitle: String = ""
    var lengths: String? = null
    var audio: RealmList<StoredAudioFile> = RealmList()
    var order: Int = 0
    var collectionId: Int = 0
    /**
     * isSong, isFavorite, isCompleted and hasAccess all default to true, so a fresh record reads
     * as accessible and completed until set.
     */
    var isSong: Boolean = true
    var isFavorite: Boolean = true
    var isCompleted: Boolean = true
    var hasAccess: Boolean = true
    var isDownloading: Boolean = false
    var challengeId: Long? = null
    var isAvailable: Boolean = false
    var isDownloadEnabled: Boolean = true
    var isRedeemed: Boolean = false
    /**
     * Each StoredGuide converts to a Guide through toGuide.
     */
    var guides: RealmList<StoredGuide> = RealmList()
    var selectedTrackId: Long? = null
    var prompt: String? = null
}
