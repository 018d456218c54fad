/*
 * Reads and writes prayers, collections, audio files and guides in SQLite through a RoomDatabase.
 * It turns rows into Prayer2, Collection2, AudioFile2 and Guide2, and nests them into
 * FullCollection, FullPrayer, PrayerWithCollection and AudioFileWithGuide. Nested reads step one
 * statement twice. The first pass collects parent keys into a map, private loaders fill that map
 * with child rows, and after reset the second pass builds each parent and attaches its children.
 * The loaders chain from collection to prayers to audio files to guides, running one IN query per
 * batch of keys. Writes go through per-table upsert adapters, while deletes and scalar reads bind
 * a single statement directly.
 */
package app.database.event

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.hallow.android.models.Images
import kotlin.reflect.KClass
import models.AudioFile2
import models.AudioFileWithGuide
import models.Collection2
import models.FullCollection
import models.FullPrayer
import models.Guide2
import models.Prayer2
import models.PrayerWithCollection

/**
 * Implements ContentDao on top of one RoomDatabase. Its fields are set once in the constructor.
 * Each call prepares its own statements on the connection it is handed and closes them in a
 * finally block, so no statement outlives the call that opened it.
 */
class ContentDaoImpl(
    __db: RoomDatabase
) : ContentDao {
    /**
     * The one database every method goes through. performSuspending takes it with two flags,
     * read-only and in-transaction. Here (db, true, true) is used for multi-query nested reads,
     * (db, true, false) for single-query reads and (db, false, true) for writes.
     */
    private val db: RoomDatabase = __db

    /**
     * Pairs the Prayer INSERT with the Prayer UPDATE. Upsert runs the INSERT first and switches to
     * the UPDATE when the INSERT hits a unique-constraint conflict. A second insertPrayer with the
     * same id therefore overwrites the stored row instead of failing.
     */
    private val prayerUpsertionAdapter: EntityUpsertAdapter<Prayer2> =
        EntityUpsertAdapter(PrayerInsertAdapter(), PrayerUpdateAdapter())

    /**
     * Collection counterpart of prayerUpsertionAdapter. The conflict case is settled by the `id`
     * column, which CollectionUpdateAdapter also uses in its WHERE clause.
     */
    private val collectionUpsertionAdapter: EntityUpsertAdapter<Collection2> =
        EntityUpsertAdapter(CollectionInsertAdapter(), CollectionUpdateAdapter())

    /**
     * AudioFile counterpart. Its key is a Long id, bound without narrowing, unlike the Int ids of
     * Prayer and Collection.
     */
    private val audioFileUpsertionAdapter: EntityUpsertAdapter<AudioFile2> =
        EntityUpsertAdapter(AudioFileInsertAdapter(), AudioFileUpdateAdapter())

    /**
     * Guide counterpart, keyed by a String id. insertGuides hands it a whole list in one call, so
     * all guides in that list are written inside one transaction.
     */
    private val guideUpsertionAdapter: EntityUpsertAdapter<Guide2> =
        EntityUpsertAdapter(GuideInsertAdapter(), GuideUpdateAdapter())

    /**
     * Holds only the converter list that a RoomDatabase asks each DAO for.
     */
    companion object {
        // Empty because no column needs a type converter. Numbers and text are read and bound
        // directly, Booleans become 1 or 0 inline, and the embedded Images is split into four text
        // columns by hand.
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Fills each list in _map, keyed by prayer id, with that prayer's audio files paired with
     * their guides. The caller must already have put a list for every key. Keys with no AudioFile
     * rows keep the list they came with, usually empty. Results reach the caller only by mutating
     * those lists, since the method returns nothing.
     */
    private fun loadAudioFilesByPrayerId(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<AudioFileWithGuide>>) {
        // An empty map returns before any statement is prepared, so callers whose own query found
        // no rows can call this without a check.
        if (_map.isEmpty()) {
            return
        }
        // Large maps are handed to recursiveFetchLongSparseArray, which calls back into this loader.
        if (_map.size() > 999) {
            // The true argument marks _map as holding lists. loadCollectionsById and
            // loadGuidesById, whose values are single objects, pass false. A map of exactly 999
            // keys is still queried directly, while 1000 goes through the batching helper.
            recursiveFetchLongSparseArray(_map, true) { _tmpMap -> loadAudioFilesByPrayerId(_connection, _tmpMap) }
            return
        }
        // The column list is spelled out, so the positions read below are fixed by this string: id
        // is 0, prayerId 1, guideId 2, and so on up to showMusicControls at 12. Reordering it
        // means changing every getter index in the loops.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`prayerId`,`guideId`,`url`,`length`,`duration`,`isPaid`,`pauses`,`introEndsAt`,`resumesAt`,`bgSoundsEnabled`,`speedChangesEnabled`,`showMusicControls` FROM `AudioFile` WHERE `prayerId` IN (")
        val _inputSize: Int = _map.size()
        // Writes one "?" per key, separated by commas. For 3 keys the statement ends in "IN
        // (?,?,?)", and the loop below binds the 3 keys at indexes 1 to 3.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Prepared and bound before the try, and closed by the finally below once reading ends.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        val _limit: Int = _map.size()
        for (_i in 0 until _limit) {
            // _argIndex starts at 1 and rises once per key, ending at _inputSize. The count given
            // to appendPlaceholders and the number of keys walked here are both _map.size(), and they must
            // stay equal.
            _stmt.bindLong(_argIndex, _map.keyAt(_i))
            _argIndex++
        }
        try {
            // prayerId is looked up by name for matching rows to lists, though the builder below
            // reads it at position 1. On -1 the method returns with the lists untouched, and the
            // finally still closes the statement.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "prayerId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Maps each guide id found in the AudioFile rows to a Guide2, starting at null until
            // loadGuidesById fills it. A guide shared by several audio files appears once, so each
            // guide is fetched once.
            val _collectionGuide: ArrayMap<String, Guide2?> = ArrayMap<String, Guide2?>()
            // This first pass only gathers guide ids. No AudioFileWithGuide can be built yet
            // because the guides are not loaded.
            while (_stmt.step()) {
                // guideId is read at fixed position 2 here, while prayerId was found by name.
                val _tmpKey: String = _stmt.getText(2)
                _collectionGuide.put(_tmpKey, null)
            }
            // Rewinds the statement to before its first row while keeping the bound prayer ids, so
            // the second loop reads the same rows again.
            _stmt.reset()
            // Must run between the two passes. The second pass looks up every guide in
            // _collectionGuide and throws if one is still null.
            loadGuidesById(_connection, _collectionGuide)
            // Files are appended to their prayer's list in the order SQLite returns them. The
            // query has no ORDER BY, so that order is not specified by this code.
            while (_stmt.step()) {
                val _tmpKey_1: Long = _stmt.getLong(_itemKeyIndex)
                // Rows whose prayerId has no list in _map are skipped. The IN clause only selects
                // bound keys, so every returned row normally finds its list.
                val _tmpRelation: MutableList<AudioFileWithGuide>? = _map.get(_tmpKey_1)
                if (_tmpRelation != null) {
                    // The AudioFile id stays a Long, while duration and the two nullable offsets
                    // are narrowed to Int.
                    val _tmpId: Long = _stmt.getLong(0)
                    val _tmpPrayerId: Long = _stmt.getLong(1)
                    val _tmpGuideId: String = _stmt.getText(2)
                    val _tmpUrl: String = _stmt.getText(3)
                    val _tmpLength: String?
                    if (_stmt.isNull(4)) {
                        _tmpLength = null
                    } else {
                        _tmpLength = _stmt.getText(4)
                    }
                    // toInt keeps the low 32 bits of the stored Long. A stored 4294967297 becomes
                    // 1, while values inside the Int range pass through unchanged.
                    val _tmpDuration: Int = _stmt.getLong(5).toInt()
                    val _tmpIsPaid: Boolean
                    // Any nonzero integer reads as true, so a stored 2 is true as well as 1. The
                    // adapters below only ever write 1 or 0.
                    _tmpIsPaid = _stmt.getLong(6).toInt() != 0
                    // pauses is read as non-null text with no isNull check. length, introEndsAt
                    // and resumesAt are the nullable fields and check isNull first.
                    val _tmpPauses: String = _stmt.getText(7)
                    val _tmpIntroEndsAt: Int?
                    if (_stmt.isNull(8)) {
                        _tmpIntroEndsAt = null
                    } else {
                        _tmpIntroEndsAt = _stmt.getLong(8).toInt()
                    }
                    val _tmpResumesAt: Int?
                    if (_stmt.isNull(9)) {
                        _tmpResumesAt = null
                    } else {
                        _tmpResumesAt = _stmt.getLong(9).toInt()
                    }
                    val _tmpBgSoundsEnabled: Boolean
                    _tmpBgSoundsEnabled = _stmt.getLong(10).toInt() != 0
                    val _tmpSpeedChangesEnabled: Boolean
                    _tmpSpeedChangesEnabled = _stmt.getLong(11).toInt() != 0
                    val _tmpShowMusicControls: Boolean
                    _tmpShowMusicControls = _stmt.getLong(12).toInt() != 0
                    val _tmpAudioFile: AudioFile2 = AudioFile2(
                        _tmpId,
                        _tmpPrayerId,
                        _tmpGuideId,
                        _tmpUrl,
                        _tmpLength,
                        _tmpDuration,
                        _tmpIsPaid,
                        _tmpPauses,
                        _tmpIntroEndsAt,
                        _tmpResumesAt,
                        _tmpBgSoundsEnabled,
                        _tmpSpeedChangesEnabled,
                        _tmpShowMusicControls
                    )
                    // guideId is read again as the key into _collectionGuide. The lookup gives the
                    // Guide2 stored by loadGuidesById, or null when no Guide row has that id.
                    val _tmpItemKey: String = _stmt.getText(2)
                    val _tmpItemRelation: Guide2?
                    _tmpItemRelation = _collectionGuide.get(_tmpItemKey)
                    // error() throws IllegalStateException. The finally closes this statement, and
                    // the exception propagates out of the caller's query, so one audio file with
                    // an unknown guide fails the whole read.
                    if (_tmpItemRelation == null) {
                        error("Relationship item 'guide' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'guideId' and entityColumn named 'id'.")
                    }
                    // Appends to the list owned by the caller's map. Callers later fetch that same
                    // list object by prayer id and store it in FullPrayer.
                    _tmpRelation.add(AudioFileWithGuide(_tmpAudioFile, _tmpItemRelation))
                }
            }
        } finally {
            // Runs on the early return at -1 as well as on normal completion or a thrown error.
            _stmt.close()
        }
    }

    /**
     * Fills a single-valued map whose keys are collection ids and whose values start as null,
     * replacing each null with the Collection2 read for that id. Ids with no Collection row keep
     * null, which getPrayersWithCollection then treats as an error.
     */
    private fun loadCollectionsById(_connection: SQLiteConnection, _map: LongSparseArray<Collection2?>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            // false marks the map values as single objects rather than lists, the same as
            // loadGuidesById.
            recursiveFetchLongSparseArray(_map, false) { _tmpMap -> loadCollectionsById(_connection, _tmpMap) }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Sixteen columns at fixed positions 0 to 15. The four images_* columns come last at 12 to
        // 15, after hasHighResIllo at 11.
        _stringBuilder.append("SELECT `id`,`title`,`supertitle`,`desc`,`shortDesc`,`sessions`,`paid`,`isAlbum`,`prayersCount`,`hasAccess`,`isCompleted`,`hasHighResIllo`,`images_small`,`images_medium`,`images_large`,`images_colorHex` FROM `Collection` WHERE `id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        val _limit: Int = _map.size()
        for (_i in 0 until _limit) {
            _stmt.bindLong(_argIndex, _map.keyAt(_i))
            _argIndex++
        }
        try {
            // On -1 the method returns with every value still null, so a later lookup in the
            // caller finds no collection.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                // Skips rows whose id was not asked for. With the IN filter this check normally
                // always passes.
                if (_map.containsKey(_tmpKey)) {
                    val _tmpRelation: Collection2?
                    val _tmpId: Int = _stmt.getLong(0).toInt()
                    val _tmpTitle: String = _stmt.getText(1)
                    val _tmpSupertitle: String = _stmt.getText(2)
                    val _tmpDesc: String = _stmt.getText(3)
                    val _tmpShortDesc: String = _stmt.getText(4)
                    val _tmpSessions: String?
                    if (_stmt.isNull(5)) {
                        _tmpSessions = null
                    } else {
                        _tmpSessions = _stmt.getText(5)
                    }
                    val _tmpIsPaid: Boolean
                    _tmpIsPaid = _stmt.getLong(6).toInt() != 0
                    val _tmpIsAlbum: Boolean
                    _tmpIsAlbum = _stmt.getLong(7).toInt() != 0
                    val _tmpPrayersCount: Int = _stmt.getLong(8).toInt()
                    val _tmpHasAccess: Boolean
                    _tmpHasAccess = _stmt.getLong(9).toInt() != 0
                    val _tmpIsCompleted: Boolean
                    _tmpIsCompleted = _stmt.getLong(10).toInt() != 0
                    val _tmpHasHighResIllo: Boolean
                    _tmpHasHighResIllo = _stmt.getLong(11).toInt() != 0
                    // The four image columns are read as non-null text and grouped into one Images
                    // value.
                    val _tmpSmall: String = _stmt.getText(12)
                    val _tmpMedium: String = _stmt.getText(13)
                    val _tmpLarge: String = _stmt.getText(14)
                    val _tmpColorHex: String = _stmt.getText(15)
                    val _tmpImages: Images =
                        Images(_tmpSmall, _tmpMedium, _tmpLarge, _tmpColorHex)
                    // The constructor takes images before hasHighResIllo, the reverse of their
                    // column order in the SELECT, so argument order here does not follow the
                    // column positions.
                    _tmpRelation = Collection2(
                        _tmpId,
                        _tmpTitle,
                        _tmpSupertitle,
                        _tmpDesc,
                        _tmpShortDesc,
                        _tmpSessions,
                        _tmpIsPaid,
                        _tmpIsAlbum,
                        _tmpPrayersCount,
                        _tmpHasAccess,
                        _tmpIsCompleted,
                        _tmpImages,
                        _tmpHasHighResIllo
                    )
                    // Replaces the null placeholder in the caller's map. That replacement is how
                    // the result reaches the caller.
                    _map.put(_tmpKey, _tmpRelation)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * String-keyed version of the single-valued loader: keys are guide ids and null values are
     * replaced by the Guide2 read for each id. Ids with no Guide row keep null.
     */
    private fun loadGuidesById(_connection: SQLiteConnection, _map: ArrayMap<String, Guide2?>) {
        // A view of the map's keys. Puts below only replace values for keys already present, so
        // the key set does not change while this method runs.
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Same 999 threshold as the LongSparseArray loaders, measured on the map's size, which
        // equals the key set's size.
        if (_map.size > 999) {
            // This is the String-keyed form. The LongSparseArray loaders use recursiveFetchLongSparseArray instead.
            recursiveFetchArrayMap(_map, false) { _tmpMap -> loadGuidesById(_connection, _tmpMap) }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Six columns. sampleAudioUrl at position 5 is the only nullable one.
        _stringBuilder.append("SELECT `id`,`name`,`tagline`,`desc`,`imageUrl`,`sampleAudioUrl` FROM `Guide` WHERE `id` IN (")
        // The placeholder count is taken from _keySet, and the loop below binds one value per
        // element of that same set, so both counts match.
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Guide ids are text, so they are bound with bindText instead of bindLong.
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // Found by name. On -1 the method returns with every guide still null, which makes
            // loadAudioFilesByPrayerId throw for the first audio file it builds.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                // The map key is read through the name-found index, while the Guide2 id below
                // comes from position 0. Both read the `id` column.
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _tmpRelation: Guide2?
                    val _tmpId: String = _stmt.getText(0)
                    val _tmpName: String = _stmt.getText(1)
                    val _tmpTagline: String = _stmt.getText(2)
                    val _tmpDesc: String = _stmt.getText(3)
                    val _tmpImageUrl: String = _stmt.getText(4)
                    // A null sampleAudioUrl stays null in Guide2, while the other five fields are
                    // read without an isNull check.
                    val _tmpSampleAudioUrl: String?
                    if (_stmt.isNull(5)) {
                        _tmpSampleAudioUrl = null
                    } else {
                        _tmpSampleAudioUrl = _stmt.getText(5)
                    }
                    _tmpRelation = Guide2(
                        _tmpId,
                        _tmpName,
                        _tmpTagline,
                        _tmpDesc,
                        _tmpImageUrl,
                        _tmpSampleAudioUrl
                    )
                    // Stores the guide under its id. Later rows with the same id would overwrite
                    // it.
                    _map.put(_tmpKey, _tmpRelation)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * For each collection id in _map, appends that collection's prayers to its list as FullPrayer
     * values with their audio files and guides. One call runs a Prayer query, then
     * loadAudioFilesByPrayerId runs an AudioFile query, which runs a Guide query, each batched by
     * key count.
     */
    private fun loadPrayersByCollectionId(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<FullPrayer>>) {
        if (_map.isEmpty()) {
            return
        }
        // Batches by collection id count. The nested audio load batches again by prayer id count,
        // so 10 collections holding 2000 prayers still keep each AudioFile query within the 999
        // threshold.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true) { _tmpMap -> loadPrayersByCollectionId(_connection, _tmpMap) }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Twenty-five columns at fixed positions: id 0, collectionId 1, through order at 20 and
        // the four images_* columns at 21 to 24.
        _stringBuilder.append("SELECT `id`,`collectionId`,`title`,`supertitle`,`labelDesc`,`detailedDesc`,`lengths`,`isFavorite`,`hasAccess`,`isCompleted`,`isDownloadEnabled`,`isSong`,`shareableQuote`,`isDownloading`,`isAvailable`,`selectedTrackId`,`shareableUrl`,`isRedeemed`,`challengeId`,`prompt`,`order`,`images_small`,`images_medium`,`images_large`,`images_colorHex` FROM `Prayer` WHERE `collectionId` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        val _limit: Int = _map.size()
        for (_i in 0 until _limit) {
            _stmt.bindLong(_argIndex, _map.keyAt(_i))
            _argIndex++
        }
        try {
            // Used to find each row's list in _map. On -1 the method returns and every collection
            // keeps its list unchanged.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "collectionId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Keyed by prayer id. Each key gets an empty list here, which loadAudioFilesByPrayerId
            // then fills.
            val _collectionAudioFile: LongSparseArray<MutableList<AudioFileWithGuide>> = LongSparseArray<MutableList<AudioFileWithGuide>>()
            while (_stmt.step()) {
                // Prayer id is read at fixed position 0 here, not by name.
                val _tmpKey: Long = _stmt.getLong(0)
                // A repeated prayer id keeps the list created the first time, so both rows would
                // share one list.
                if (!_collectionAudioFile.containsKey(_tmpKey)) {
                    _collectionAudioFile.put(_tmpKey, ArrayList())
                }
            }
            // Rewinds for the second pass with the collection ids still bound.
            _stmt.reset()
            // Must finish before the second pass, because every prayer built below takes its audio
            // list from this map.
            loadAudioFilesByPrayerId(_connection, _collectionAudioFile)
            while (_stmt.step()) {
                // Lists in _map are keyed by collection id, so this index, not the prayer id,
                // picks the target list.
                val _tmpKey_1: Long = _stmt.getLong(_itemKeyIndex)
                // A null list means the collection id was not in _map, and the row is skipped.
                val _tmpRelation: MutableList<FullPrayer>? = _map.get(_tmpKey_1)
                if (_tmpRelation != null) {
                    val _tmpPrayer: Prayer2
                    // Both ids are narrowed from Long to Int for Prayer2.
                    val _tmpId: Int = _stmt.getLong(0).toInt()
                    val _tmpCollectionId: Int = _stmt.getLong(1).toInt()
                    val _tmpTitle: String = _stmt.getText(2)
                    val _tmpSupertitle: String = _stmt.getText(3)
                    val _tmpLabelDesc: String = _stmt.getText(4)
                    val _tmpDetailedDesc: String = _stmt.getText(5)
                    val _tmpLengths: String?
                    if (_stmt.isNull(6)) {
                        _tmpLengths = null
                    } else {
                        _tmpLengths = _stmt.getText(6)
                    }
                    val _tmpIsFavorite: Boolean
                    _tmpIsFavorite = _stmt.getLong(7).toInt() != 0
                    val _tmpHasAccess: Boolean
                    _tmpHasAccess = _stmt.getLong(8).toInt() != 0
                    val _tmpIsCompleted: Boolean
                    _tmpIsCompleted = _stmt.getLong(9).toInt() != 0
                    val _tmpIsDownloadEnabled: Boolean
                    _tmpIsDownloadEnabled = _stmt.getLong(10).toInt() != 0
                    val _tmpIsSong: Boolean
                    _tmpIsSong = _stmt.getLong(11).toInt() != 0
                    val _tmpShareableQuote: String?
                    if (_stmt.isNull(12)) {
                        _tmpShareableQuote = null
                    } else {
                        _tmpShareableQuote = _stmt.getText(12)
                    }
                    val _tmpIsDownloading: Boolean
                    _tmpIsDownloading = _stmt.getLong(13).toInt() != 0
                    val _tmpIsAvailable: Boolean
                    _tmpIsAvailable = _stmt.getLong(14).toInt() != 0
                    // selectedTrackId and challengeId stay Long and keep their full 64-bit value,
                    // unlike id, collectionId and order.
                    val _tmpSelectedTrackId: Long?
                    if (_stmt.isNull(15)) {
                        _tmpSelectedTrackId = null
                    } else {
                        _tmpSelectedTrackId = _stmt.getLong(15)
                    }
                    val _tmpShareableUrl: String?
                    if (_stmt.isNull(16)) {
                        _tmpShareableUrl = null
                    } else {
                        _tmpShareableUrl = _stmt.getText(16)
                    }
                    val _tmpIsRedeemed: Boolean
                    _tmpIsRedeemed = _stmt.getLong(17).toInt() != 0
                    val _tmpChallengeId: Long?
                    if (_stmt.isNull(18)) {
                        _tmpChallengeId = null
                    } else {
                        _tmpChallengeId = _stmt.getLong(18)
                    }
                    val _tmpPrompt: String?
                    if (_stmt.isNull(19)) {
                        _tmpPrompt = null
                    } else {
                        _tmpPrompt = _stmt.getText(19)
                    }
                    // order is read without an isNull check and narrowed to Int.
                    val _tmpOrder: Int = _stmt.getLong(20).toInt()
                    val _tmpSmall: String = _stmt.getText(21)
                    val _tmpMedium: String = _stmt.getText(22)
                    val _tmpLarge: String = _stmt.getText(23)
                    val _tmpColorHex: String = _stmt.getText(24)
                    val _tmpImages: Images =
                        Images(_tmpSmall, _tmpMedium, _tmpLarge, _tmpColorHex)
                    // Prayer2 takes images last, matching the column order of the SELECT.
                    _tmpPrayer = Prayer2(
                        _tmpId,
                        _tmpCollectionId,
                        _tmpTitle,
                        _tmpSupertitle,
                        _tmpLabelDesc,
                        _tmpDetailedDesc,
                        _tmpLengths,
                        _tmpIsFavorite,
                        _tmpHasAccess,
                        _tmpIsCompleted,
                        _tmpIsDownloadEnabled,
                        _tmpIsSong,
                        _tmpShareableQuote,
                        _tmpIsDownloading,
                        _tmpIsAvailable,
                        _tmpSelectedTrackId,
                        _tmpShareableUrl,
                        _tmpIsRedeemed,
                        _tmpChallengeId,
                        _tmpPrompt,
                        _tmpOrder,
                        _tmpImages
                    )
                    // The first pass put a list under every prayer id this statement returned, so
                    // checkNotNull passes as long as the second pass sees the same rows.
                    val _item_1: MutableList<AudioFileWithGuide>? =
                        _collectionAudioFile.get(_stmt.getLong(0))
                    checkNotNull(_item_1)
                    val _tmpItemRelation: MutableList<AudioFileWithGuide> = _item_1
                    // Prayers are appended in query order. A collection with no Prayer rows keeps
                    // whatever list the caller put in, usually empty.
                    _tmpRelation.add(
                        FullPrayer(
                            _tmpPrayer,
                            _tmpItemRelation,
                        ),
                    )
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes the Collection rows whose id is in ids. Only the Collection table appears in this
     * statement. Ids that match no row are ignored.
     */
    public override suspend fun deleteCollections(ids: List<Int>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        // Unlike the loaders, ids are not split into batches: every element gets its own
        // placeholder and binding in one statement.
        _stringBuilder.append("DELETE FROM Collection WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // false and true ask for a writable connection inside a transaction, the same flags as
        // deletePrayers and the insert methods.
        return performSuspending(
            db,
            false,
            true
        ) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binding walks ids in the same order and count used to build the placeholders,
                // widening each Int to Long.
                for (_item: Int in ids) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
                // One step runs the DELETE. No row count is read, so the caller cannot tell how
                // many rows went.
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the ids of audio files belonging to any prayer in prayerIds. A prayer with no audio
     * adds nothing, and a prayer id listed twice does not duplicate results.
     */
    public override suspend fun getAudioIdsForPrayers(prayerIds: List<Int>): List<Long> {
        val _stringBuilder: StringBuilder = StringBuilder()
        // Selects only id, so no other AudioFile column or guide is read.
        _stringBuilder.append("SELECT id FROM AudioFile WHERE prayerId IN (")
        val _inputSize: Int = prayerIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Read-only and not in a transaction, because a single statement is enough.
        return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: Int in prayerIds) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
                // Ids are collected in the order SQLite returns them. With no ORDER BY that order
                // is not set by this code.
                val _result: MutableList<Long> = ArrayList<Long>()
                while (_stmt.step()) {
                    val _item_1: Long
                    _item_1 = _stmt.getLong(0)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every Collection row with all its prayers, their audio files and guides. The
     * Collection, Prayer, AudioFile and Guide queries run inside one read transaction, so they see
     * a single consistent database state.
     */
    public override suspend fun getDownloadedCollections(): List<FullCollection> {
        // No WHERE clause, so all rows are read. An empty table gives an empty list, and then
        // loadPrayersByCollectionId returns without a query.
        val _sql: String = "SELECT * FROM Collection"
        return performSuspending(
            db,
            true,
            true
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SELECT * means positions depend on the table's layout, so every column is found
                // by name. These use getColumnIndexOrThrow, and the results are not checked for -1. The loaders
                // use getColumnIndex and return early on -1.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSupertitle: Int = getColumnIndexOrThrow(_stmt, "supertitle")
                val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
                val _columnIndexOfShortDesc: Int = getColumnIndexOrThrow(_stmt, "shortDesc")
                val _columnIndexOfSessions: Int = getColumnIndexOrThrow(_stmt, "sessions")
                val _columnIndexOfPaid: Int = getColumnIndexOrThrow(_stmt, "paid")
                val _columnIndexOfIsAlbum: Int = getColumnIndexOrThrow(_stmt, "isAlbum")
                val _columnIndexOfPrayersCount: Int = getColumnIndexOrThrow(_stmt, "prayersCount")
                val _columnIndexOfHasAccess: Int = getColumnIndexOrThrow(_stmt, "hasAccess")
                val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
                val _columnIndexOfHasHighResIllo: Int = getColumnIndexOrThrow(_stmt, "hasHighResIllo")
                val _columnIndexOfSmall: Int = getColumnIndexOrThrow(_stmt, "images_small")
                val _columnIndexOfMedium: Int = getColumnIndexOrThrow(_stmt, "images_medium")
                val _columnIndexOfLarge: Int = getColumnIndexOrThrow(_stmt, "images_large")
                val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "images_colorHex")
                // Maps each collection id to an empty list, which loadPrayersByCollectionId fills
                // with FullPrayer values.
                val _collectionPrayers: LongSparseArray<MutableList<FullPrayer>> = LongSparseArray<MutableList<FullPrayer>>()
                while (_stmt.step()) {
                    // The key is the id read by name, the same index the second pass uses for its
                    // lookup.
                    val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
                    if (!_collectionPrayers.containsKey(_tmpKey)) {
                        _collectionPrayers.put(_tmpKey, ArrayList<FullPrayer>())
                    }
                }
                // Rewinds for the second pass, which builds the collections in the same row order
                // as the first.
                _stmt.reset()
                // Runs before any FullCollection is built, so each collection's prayer list is
                // complete when it is attached.
                loadPrayersByCollectionId(_connection, _collectionPrayers)
                // Holds one FullCollection per Collection row, in query order.
                val _result: MutableList<FullCollection> = ArrayList<FullCollection>()
                while (_stmt.step()) {
                    val _item: FullCollection
                    val _tmpCollection: Collection2
                    // The Collection2 fields below come from name-found indices, so any column
                    // order in the table works.
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSupertitle: String = _stmt.getText(_columnIndexOfSupertitle)
                    val _tmpDesc: String = _stmt.getText(_columnIndexOfDesc)
                    val _tmpShortDesc: String = _stmt.getText(_columnIndexOfShortDesc)
                    val _tmpSessions: String?
                    if (_stmt.isNull(_columnIndexOfSessions)) {
                        _tmpSessions = null
                    } else {
                        _tmpSessions = _stmt.getText(_columnIndexOfSessions)
                    }
                    val _tmpPaid: Boolean
                    // The `paid` column becomes the Collection2 paid flag. Any nonzero stored
                    // value counts as true.
                    _tmpPaid = _stmt.getLong(_columnIndexOfPaid).toInt() != 0
                    val _tmpIsAlbum: Boolean
                    _tmpIsAlbum = _stmt.getLong(_columnIndexOfIsAlbum).toInt() != 0
                    val _tmpPrayersCount: Int = _stmt.getLong(_columnIndexOfPrayersCount).toInt()
                    val _tmpHasAccess: Boolean
                    _tmpHasAccess = _stmt.getLong(_columnIndexOfHasAccess).toInt() != 0
                    val _tmpIsCompleted: Boolean
                    _tmpIsCompleted = _stmt.getLong(_columnIndexOfIsCompleted).toInt() != 0
                    val _tmpHasHighResIllo: Boolean
                    _tmpHasHighResIllo = _stmt.getLong(_columnIndexOfHasHighResIllo).toInt() != 0
                    val _tmpSmall: String = _stmt.getText(_columnIndexOfSmall)
                    val _tmpMedium: String = _stmt.getText(_columnIndexOfMedium)
                    val _tmpLarge: String = _stmt.getText(_columnIndexOfLarge)
                    val _tmpColorHex: String = _stmt.getText(_columnIndexOfColorHex)
                    val _tmpImages: Images =
                        Images(_tmpSmall, _tmpMedium, _tmpLarge, _tmpColorHex)
                    // Same constructor order as in loadCollectionsById, with images before
                    // hasHighResIllo.
                    _tmpCollection = Collection2(
                        _tmpId,
                        _tmpTitle,
                        _tmpSupertitle,
                        _tmpDesc,
                        _tmpShortDesc,
                        _tmpSessions,
                        _tmpPaid,
                        _tmpIsAlbum,
                        _tmpPrayersCount,
                        _tmpHasAccess,
                        _tmpIsCompleted,
                        _tmpImages,
                        _tmpHasHighResIllo
                    )
                    // The id read in this pass finds the list made in the first pass.
                    val _item_1: MutableList<FullPrayer>? =
                        _collectionPrayers.get(_stmt.getLong(_columnIndexOfId))
                    // The first pass put a list under every id returned, so this check holds while
                    // the rows are unchanged between passes.
                    checkNotNull(_item_1)
                    val _tmpPrayers: MutableList<FullPrayer> = _item_1
                    // Stores the very list filled by the prayer loader. A collection with no
                    // prayers gets an empty list, not null.
                    _item = FullCollection(_tmpCollection, _tmpPrayers)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes the Prayer rows whose id is in ids, using the same unbatched placeholder and binding
     * scheme as deleteCollections.
     */
    public override suspend fun deletePrayers(ids: List<Int>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        // Only the Prayer table is named. Rows in AudioFile that point at these prayers are not
        // touched by this statement.
        _stringBuilder.append("DELETE FROM Prayer WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // A writable transaction around the single DELETE statement.
        return performSuspending(
            db,
            false,
            true
        ) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: Int in ids) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
                // One step executes the DELETE, and its row count is not read.
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the id of every Collection row, narrowed to Int, in query order. An empty table
     * gives an empty list.
     */
    public override suspend fun getDownloadedCollectionIds(): List<Int> {
        val _sql: String = "SELECT id FROM Collection"
        // Read-only and outside a transaction, since one statement suffices.
        return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<Int> = ArrayList<Int>()
                while (_stmt.step()) {
                    val _item: Int
                    // Column 0 is the only column selected.
                    _item = _stmt.getLong(0).toInt()
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns LiveData holding the prayer with this id plus its audio files and guides, or null
     * when no Prayer row matches. The block runs when the LiveData is observed and again after
     * writes to any of the listed tables.
     */
    public override fun observePrayerWithAudioFiles(prayerId: Int): LiveData<FullPrayer?> {
        // Lists every table the block reads, directly or through loadAudioFilesByPrayerId and
        // loadGuidesById. Collection is not read and not listed, so collection writes do not
        // re-run the block.
        val _tableNames: Array<String> = arrayOf("Guide","AudioFile","Prayer")
        // true runs each evaluation of the block inside a transaction, so the Prayer, AudioFile
        // and Guide queries agree with one another.
        return db.invalidationTracker.createLiveData(_tableNames, true) { _connection: SQLiteConnection ->
            val _sql: String = "SELECT * FROM Prayer WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The single bound value goes at index 1, matching the only "?" in the SQL.
                _stmt.bindLong(_argIndex, prayerId.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCollectionId: Int = getColumnIndexOrThrow(_stmt, "collectionId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSupertitle: Int = getColumnIndexOrThrow(_stmt, "supertitle")
                val _columnIndexOfLabelDesc: Int = getColumnIndexOrThrow(_stmt, "labelDesc")
                val _columnIndexOfDetailedDesc: Int = getColumnIndexOrThrow(_stmt, "detailedDesc")
                val _columnIndexOfLengths: Int = getColumnIndexOrThrow(_stmt, "lengths")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfHasAccess: Int = getColumnIndexOrThrow(_stmt, "hasAccess")
                val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
                val _columnIndexOfIsDownloadEnabled: Int = getColumnIndexOrThrow(_stmt, "isDownloadEnabled")
                val _columnIndexOfIsSong: Int = getColumnIndexOrThrow(_stmt, "isSong")
                val _columnIndexOfShareableQuote: Int = getColumnIndexOrThrow(_stmt, "shareableQuote")
                val _columnIndexOfIsDownloading: Int = getColumnIndexOrThrow(_stmt, "isDownloading")
                val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
                val _columnIndexOfSelectedTrackId: Int = getColumnIndexOrThrow(_stmt, "selectedTrackId")
                val _columnIndexOfShareableUrl: Int = getColumnIndexOrThrow(_stmt, "shareableUrl")
                val _columnIndexOfIsRedeemed: Int = getColumnIndexOrThrow(_stmt, "isRedeemed")
                val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfSmall: Int = getColumnIndexOrThrow(_stmt, "images_small")
                val _columnIndexOfMedium: Int = getColumnIndexOrThrow(_stmt, "images_medium")
                val _columnIndexOfLarge: Int = getColumnIndexOrThrow(_stmt, "images_large")
                val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "images_colorHex")
                // With id = ? the first pass adds at most one key, so the audio load binds at most
                // one prayer id.
                val _prayerAudioFiles: LongSparseArray<MutableList<AudioFileWithGuide>> = LongSparseArray<MutableList<AudioFileWithGuide>>()
                while (_stmt.step()) {
                    val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
                    if (!_prayerAudioFiles.containsKey(_tmpKey)) {
                        _prayerAudioFiles.put(_tmpKey, ArrayList<AudioFileWithGuide>())
                    }
                }
                // Rewinds so the next step reads the same prayer row again.
                _stmt.reset()
                // Loads the audio files before the prayer is built, since FullPrayer takes the
                // finished list.
                loadAudioFilesByPrayerId(_connection, _prayerAudioFiles)
                // Only the first row is used. If step finds no row, the result is null and the
                // LiveData holds null.
                val _tmpResult: FullPrayer?
                if (_stmt.step()) {
                    val _tmpPrayer: Prayer2
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpCollectionId: Int = _stmt.getLong(_columnIndexOfCollectionId).toInt()
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSupertitle: String = _stmt.getText(_columnIndexOfSupertitle)
                    val _tmpLabelDesc: String = _stmt.getText(_columnIndexOfLabelDesc)
                    val _tmpDetailedDesc: String = _stmt.getText(_columnIndexOfDetailedDesc)
                    val _tmpLengths: String?
                    if (_stmt.isNull(_columnIndexOfLengths)) {
                        _tmpLengths = null
                    } else {
                        _tmpLengths = _stmt.getText(_columnIndexOfLengths)
                    }
                    val _tmpIsFavorite: Boolean
                    _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
                    val _tmpHasAccess: Boolean
                    _tmpHasAccess = _stmt.getLong(_columnIndexOfHasAccess).toInt() != 0
                    val _tmpIsCompleted: Boolean
                    _tmpIsCompleted = _stmt.getLong(_columnIndexOfIsCompleted).toInt() != 0
                    val _tmpIsDownloadEnabled: Boolean
                    _tmpIsDownloadEnabled = _stmt.getLong(_columnIndexOfIsDownloadEnabled).toInt() != 0
                    val _tmpIsSong: Boolean
                    _tmpIsSong = _stmt.getLong(_columnIndexOfIsSong).toInt() != 0
                    val _tmpShareableQuote: String?
                    if (_stmt.isNull(_columnIndexOfShareableQuote)) {
                        _tmpShareableQuote = null
                    } else {
                        _tmpShareableQuote = _stmt.getText(_columnIndexOfShareableQuote)
                    }
                    val _tmpIsDownloading: Boolean
                    _tmpIsDownloading = _stmt.getLong(_columnIndexOfIsDownloading).toInt() != 0
                    val _tmpIsAvailable: Boolean
                    _tmpIsAvailable = _stmt.getLong(_columnIndexOfIsAvailable).toInt() != 0
                    val _tmpSelectedTrackId: Long?
                    if (_stmt.isNull(_columnIndexOfSelectedTrackId)) {
                        _tmpSelectedTrackId = null
                    } else {
                        _tmpSelectedTrackId = _stmt.getLong(_columnIndexOfSelectedTrackId)
                    }
                    val _tmpShareableUrl: String?
                    if (_stmt.isNull(_columnIndexOfShareableUrl)) {
                        _tmpShareableUrl = null
                    } else {
                        _tmpShareableUrl = _stmt.getText(_columnIndexOfShareableUrl)
                    }
                    val _tmpIsRedeemed: Boolean
                    _tmpIsRedeemed = _stmt.getLong(_columnIndexOfIsRedeemed).toInt() != 0
                    val _tmpChallengeId: Long?
                    if (_stmt.isNull(_columnIndexOfChallengeId)) {
                        _tmpChallengeId = null
                    } else {
                        _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId)
                    }
                    val _tmpPrompt: String?
                    if (_stmt.isNull(_columnIndexOfPrompt)) {
                        _tmpPrompt = null
                    } else {
                        _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    }
                    val _tmpOrder: Int = _stmt.getLong(_columnIndexOfOrder).toInt()
                    val _tmpSmall: String = _stmt.getText(_columnIndexOfSmall)
                    val _tmpMedium: String = _stmt.getText(_columnIndexOfMedium)
                    val _tmpLarge: String = _stmt.getText(_columnIndexOfLarge)
                    val _tmpColorHex: String = _stmt.getText(_columnIndexOfColorHex)
                    val _tmpImages: Images =
                        Images(_tmpSmall, _tmpMedium, _tmpLarge, _tmpColorHex)
                    _tmpPrayer = Prayer2(
                        _tmpId,
                        _tmpCollectionId,
                        _tmpTitle,
                        _tmpSupertitle,
                        _tmpLabelDesc,
                        _tmpDetailedDesc,
                        _tmpLengths,
                        _tmpIsFavorite,
                        _tmpHasAccess,
                        _tmpIsCompleted,
                        _tmpIsDownloadEnabled,
                        _tmpIsSong,
                        _tmpShareableQuote,
                        _tmpIsDownloading,
                        _tmpIsAvailable,
                        _tmpSelectedTrackId,
                        _tmpShareableUrl,
                        _tmpIsRedeemed,
                        _tmpChallengeId,
                        _tmpPrompt,
                        _tmpOrder,
                        _tmpImages
                    )
                    // Looks up the list by the id just read, the same key the first pass used.
                    val _item_1: MutableList<AudioFileWithGuide>? =
                        _prayerAudioFiles.get(_stmt.getLong(_columnIndexOfId))
                    // Throws IllegalStateException only if this row's id was not seen in the first
                    // pass.
                    checkNotNull(_item_1)
                    val _tmpAudioFiles: MutableList<AudioFileWithGuide> = _item_1
                    // The prayer and its audio list become one FullPrayer, which is the LiveData's
                    // value for this run.
                    _tmpResult = FullPrayer(_tmpPrayer, _tmpAudioFiles)
                } else {
                    // No matching prayer gives null, not an exception.
                    _tmpResult = null
                }
                _tmpResult
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A single entity goes through upsert(connection, entity) of the adapter. upsertGuides passes a whole list
     * through upsert(connection, list).
     */
    public override suspend fun insertPrayer(prayer: Prayer2) {
        // Uses a writable transaction. The upsert adapter decides between INSERT and UPDATE for
        // this one prayer.
        return performSuspending(
            db,
            false,
            true
        ) { _connection ->
        prayerUpsertionAdapter.upsert(_connection, prayer)
            Unit
        }
    }

    /**
     * Writes one audio file through audioFileUpsertionAdapter: a new id is inserted, and an
     * existing id is updated in place.
     */
    public override suspend fun insertAudio(audioFile: AudioFile2) {
        // Same writable, in-transaction flags as the other inserts.
        return performSuspending(
            db,
            false,
            true
        ) { _connection ->
        audioFileUpsertionAdapter.upsert(_connection, audioFile)
            Unit
        }
    }

    /**
     * Writes one collection through collectionUpsertionAdapter, inserting a new id or updating the
     * existing row.
     */
    public override suspend fun insertCollection(collection: Collection2) {
        // Only the Collection row is written. Prayers belonging to it go through insertPrayer
        // separately.
        return performSuspending(
            db,
            false,
            true
        ) { _connection ->
        collectionUpsertionAdapter.upsert(_connection, collection)
            Unit
        }
    }

    /**
     * One-shot suspending form of observePrayerWithAudioFiles. It returns the prayer with this id,
     * its audio files and their guides, or null when no Prayer row matches.
     */
    public override suspend fun getDownloadedPrayer(prayerId: Int): FullPrayer? {
        val _sql: String = "SELECT * FROM Prayer WHERE id = ?"
        // Read-only inside a transaction, because the Prayer, AudioFile and Guide queries must see
        // the same data.
        return performSuspending(db, true, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, prayerId.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCollectionId: Int = getColumnIndexOrThrow(_stmt, "collectionId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSupertitle: Int = getColumnIndexOrThrow(_stmt, "supertitle")
                val _columnIndexOfLabelDesc: Int = getColumnIndexOrThrow(_stmt, "labelDesc")
                val _columnIndexOfDetailedDesc: Int = getColumnIndexOrThrow(_stmt, "detailedDesc")
                val _columnIndexOfLengths: Int = getColumnIndexOrThrow(_stmt, "lengths")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfHasAccess: Int = getColumnIndexOrThrow(_stmt, "hasAccess")
                val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
                val _columnIndexOfIsDownloadEnabled: Int = getColumnIndexOrThrow(_stmt, "isDownloadEnabled")
                val _columnIndexOfIsSong: Int = getColumnIndexOrThrow(_stmt, "isSong")
                val _columnIndexOfShareableQuote: Int = getColumnIndexOrThrow(_stmt, "shareableQuote")
                val _columnIndexOfIsDownloading: Int = getColumnIndexOrThrow(_stmt, "isDownloading")
                val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
                val _columnIndexOfSelectedTrackId: Int = getColumnIndexOrThrow(_stmt, "selectedTrackId")
                val _columnIndexOfShareableUrl: Int = getColumnIndexOrThrow(_stmt, "shareableUrl")
                val _columnIndexOfIsRedeemed: Int = getColumnIndexOrThrow(_stmt, "isRedeemed")
                val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfSmall: Int = getColumnIndexOrThrow(_stmt, "images_small")
                val _columnIndexOfMedium: Int = getColumnIndexOrThrow(_stmt, "images_medium")
                val _columnIndexOfLarge: Int = getColumnIndexOrThrow(_stmt, "images_large")
                val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "images_colorHex")
                // Holds at most one key, because the query filters on a single id.
                val _prayerAudioFiles: LongSparseArray<MutableList<AudioFileWithGuide>> = LongSparseArray<MutableList<AudioFileWithGuide>>()
                while (_stmt.step()) {
                    val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
                    if (!_prayerAudioFiles.containsKey(_tmpKey)) {
                        _prayerAudioFiles.put(_tmpKey, ArrayList<AudioFileWithGuide>())
                    }
                }
                // Rewinds so the prayer row can be read again after its audio files are loaded.
                _stmt.reset()
                // An empty map from a missing prayer makes this return without a query.
                loadAudioFilesByPrayerId(_connection, _prayerAudioFiles)
                // Set from the first row if there is one. Otherwise it stays null.
                val _result: FullPrayer?
                if (_stmt.step()) {
                    val _tmpPrayer: Prayer2
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpCollectionId: Int = _stmt.getLong(_columnIndexOfCollectionId).toInt()
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSupertitle: String = _stmt.getText(_columnIndexOfSupertitle)
                    val _tmpLabelDesc: String = _stmt.getText(_columnIndexOfLabelDesc)
                    val _tmpDetailedDesc: String = _stmt.getText(_columnIndexOfDetailedDesc)
                    val _tmpLengths: String?
                    if (_stmt.isNull(_columnIndexOfLengths)) {
                        _tmpLengths = null
                    } else {
                        _tmpLengths = _stmt.getText(_columnIndexOfLengths)
                    }
                    val _tmpIsFavorite: Boolean
                    _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
                    val _tmpHasAccess: Boolean
                    _tmpHasAccess = _stmt.getLong(_columnIndexOfHasAccess).toInt() != 0
                    val _tmpIsCompleted: Boolean
                    _tmpIsCompleted = _stmt.getLong(_columnIndexOfIsCompleted).toInt() != 0
                    val _tmpIsDownloadEnabled: Boolean
                    _tmpIsDownloadEnabled = _stmt.getLong(_columnIndexOfIsDownloadEnabled).toInt() != 0
                    val _tmpIsSong: Boolean
                    _tmpIsSong = _stmt.getLong(_columnIndexOfIsSong).toInt() != 0
                    val _tmpShareableQuote: String?
                    if (_stmt.isNull(_columnIndexOfShareableQuote)) {
                        _tmpShareableQuote = null
                    } else {
                        _tmpShareableQuote = _stmt.getText(_columnIndexOfShareableQuote)
                    }
                    val _tmpIsDownloading: Boolean
                    _tmpIsDownloading = _stmt.getLong(_columnIndexOfIsDownloading).toInt() != 0
                    val _tmpIsAvailable: Boolean
                    _tmpIsAvailable = _stmt.getLong(_columnIndexOfIsAvailable).toInt() != 0
                    val _tmpSelectedTrackId: Long?
                    if (_stmt.isNull(_columnIndexOfSelectedTrackId)) {
                        _tmpSelectedTrackId = null
                    } else {
                        _tmpSelectedTrackId = _stmt.getLong(_columnIndexOfSelectedTrackId)
                    }
                    val _tmpShareableUrl: String?
                    if (_stmt.isNull(_columnIndexOfShareableUrl)) {
                        _tmpShareableUrl = null
                    } else {
                        _tmpShareableUrl = _stmt.getText(_columnIndexOfShareableUrl)
                    }
                    val _tmpIsRedeemed: Boolean
                    _tmpIsRedeemed = _stmt.getLong(_columnIndexOfIsRedeemed).toInt() != 0
                    val _tmpChallengeId: Long?
                    if (_stmt.isNull(_columnIndexOfChallengeId)) {
                        _tmpChallengeId = null
                    } else {
                        _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId)
                    }
                    val _tmpPrompt: String?
                    if (_stmt.isNull(_columnIndexOfPrompt)) {
                        _tmpPrompt = null
                    } else {
                        _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    }
                    val _tmpOrder: Int = _stmt.getLong(_columnIndexOfOrder).toInt()
                    val _tmpSmall: String = _stmt.getText(_columnIndexOfSmall)
                    val _tmpMedium: String = _stmt.getText(_columnIndexOfMedium)
                    val _tmpLarge: String = _stmt.getText(_columnIndexOfLarge)
                    val _tmpColorHex: String = _stmt.getText(_columnIndexOfColorHex)
                    val _tmpImages: Images =
                        Images(_tmpSmall, _tmpMedium, _tmpLarge, _tmpColorHex)
                    _tmpPrayer = Prayer2(
                        _tmpId,
                        _tmpCollectionId,
                        _tmpTitle,
                        _tmpSupertitle,
                        _tmpLabelDesc,
                        _tmpDetailedDesc,
                        _tmpLengths,
                        _tmpIsFavorite,
                        _tmpHasAccess,
                        _tmpIsCompleted,
                        _tmpIsDownloadEnabled,
                        _tmpIsSong,
                        _tmpShareableQuote,
                        _tmpIsDownloading,
                        _tmpIsAvailable,
                        _tmpSelectedTrackId,
                        _tmpShareableUrl,
                        _tmpIsRedeemed,
                        _tmpChallengeId,
                        _tmpPrompt,
                        _tmpOrder,
                        _tmpImages
                    )
                    val _item: MutableList<AudioFileWithGuide>? =
                        _prayerAudioFiles.get(_stmt.getLong(_columnIndexOfId))
                    checkNotNull(_item)
                    val _tmpAudioFiles: MutableList<AudioFileWithGuide> = _item
                    _result = FullPrayer(_tmpPrayer, _tmpAudioFiles)
                } else {
                    // Returned when no prayer has this id.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes all guides in one transaction. Each element is inserted, or updated when its id
     * already exists.
     */
    public override suspend fun insertGuides(guides: List<Guide2>) {
        // One transaction covers the whole list, so a failure partway throws out of this call.
        return performSuspending(
            db,
            false,
            true
        ) { _connection ->
        guideUpsertionAdapter.upsert(_connection, guides)
            Unit
        }
    }

    /**
     * Returns up to limit prayers whose collectionId differs from collectionId. Each carries its
     * audio files with guides and its Collection2. It throws if a selected prayer's collection has
     * no Collection row.
     */
    public override suspend fun getPrayersWithCollection(
        limit: Int,
        collectionId: Int,
    ): List<PrayerWithCollection> {
        // There is no ORDER BY, so which prayers fill the limit is left to SQLite. In SQLite a
        // negative LIMIT means no upper bound.
        val _sql: String = " SELECT * FROM Prayer WHERE collectionId != ? LIMIT ?"
        // Three tables are read besides Prayer, so the read runs inside a transaction for a
        // consistent view.
        return performSuspending(
            db,
            true,
            true
        ) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // collectionId goes to the first "?" in the WHERE clause.
                _stmt.bindLong(_argIndex, collectionId.toLong())
                _argIndex = 2
                // limit goes to the second "?" in the LIMIT clause.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCollectionId: Int = getColumnIndexOrThrow(_stmt, "collectionId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSupertitle: Int = getColumnIndexOrThrow(_stmt, "supertitle")
                val _columnIndexOfLabelDesc: Int = getColumnIndexOrThrow(_stmt, "labelDesc")
                val _columnIndexOfDetailedDesc: Int = getColumnIndexOrThrow(_stmt, "detailedDesc")
                val _columnIndexOfLengths: Int = getColumnIndexOrThrow(_stmt, "lengths")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfHasAccess: Int = getColumnIndexOrThrow(_stmt, "hasAccess")
                val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
                val _columnIndexOfIsDownloadEnabled: Int = getColumnIndexOrThrow(_stmt, "isDownloadEnabled")
                val _columnIndexOfIsSong: Int = getColumnIndexOrThrow(_stmt, "isSong")
                val _columnIndexOfShareableQuote: Int = getColumnIndexOrThrow(_stmt, "shareableQuote")
                val _columnIndexOfIsDownloading: Int = getColumnIndexOrThrow(_stmt, "isDownloading")
                val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
                val _columnIndexOfSelectedTrackId: Int = getColumnIndexOrThrow(_stmt, "selectedTrackId")
                val _columnIndexOfShareableUrl: Int = getColumnIndexOrThrow(_stmt, "shareableUrl")
                val _columnIndexOfIsRedeemed: Int = getColumnIndexOrThrow(_stmt, "isRedeemed")
                val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfSmall: Int = getColumnIndexOrThrow(_stmt, "images_small")
                val _columnIndexOfMedium: Int = getColumnIndexOrThrow(_stmt, "images_medium")
                val _columnIndexOfLarge: Int = getColumnIndexOrThrow(_stmt, "images_large")
                val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "images_colorHex")
                // Single-valued map from collection id to Collection2. Each value starts null and
                // is filled by loadCollectionsById.
                val _collection: LongSparseArray<Collection2?> = LongSparseArray<Collection2?>()
                // List-valued map from prayer id to audio files, filled by
                // loadAudioFilesByPrayerId.
                val _prayerAudioFiles: LongSparseArray<MutableList<AudioFileWithGuide>> = LongSparseArray<MutableList<AudioFileWithGuide>>()
                while (_stmt.step()) {
                    val _tmpKey: Long = _stmt.getLong(_columnIndexOfCollectionId)
                    // Repeated collection ids collapse to one key. Five prayers spread over two
                    // collections give two keys, so the Collection query binds two ids.
                    _collection.put(_tmpKey, null)
                    // Unlike the collection map, the audio map only adds a key that is not already
                    // present, keeping any existing list.
                    val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
                    if (!_prayerAudioFiles.containsKey(_tmpKey_1)) {
                        _prayerAudioFiles.put(_tmpKey_1, ArrayList<AudioFileWithGuide>())
                    }
                }
                // Rewinds so the second pass reads the same prayers with both maps now filled.
                _stmt.reset()
                // Collections and audio files come from separate tables. These two loads do not
                // depend on each other, but both must finish before the second pass.
                loadCollectionsById(_connection, _collection)
                // Fills each prayer's audio list, loading guides along the way.
                loadAudioFilesByPrayerId(_connection, _prayerAudioFiles)
                // Holds one PrayerWithCollection per Prayer row, in query order.
                val _result: MutableList<PrayerWithCollection> = ArrayList<PrayerWithCollection>()
                while (_stmt.step()) {
                    val _item: PrayerWithCollection
                    val _tmpPrayer: Prayer2
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpCollectionId: Int = _stmt.getLong(_columnIndexOfCollectionId).toInt()
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSupertitle: String = _stmt.getText(_columnIndexOfSupertitle)
                    val _tmpLabelDesc: String = _stmt.getText(_columnIndexOfLabelDesc)
                    val _tmpDetailedDesc: String = _stmt.getText(_columnIndexOfDetailedDesc)
                    val _tmpLengths: String?
                    if (_stmt.isNull(_columnIndexOfLengths)) {
                        _tmpLengths = null
                    } else {
                        _tmpLengths = _stmt.getText(_columnIndexOfLengths)
                    }
                    val _tmpIsFavorite: Boolean
                    _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
                    val _tmpHasAccess: Boolean
                    _tmpHasAccess = _stmt.getLong(_columnIndexOfHasAccess).toInt() != 0
                    val _tmpIsCompleted: Boolean
                    _tmpIsCompleted = _stmt.getLong(_columnIndexOfIsCompleted).toInt() != 0
                    val _tmpIsDownloadEnabled: Boolean
                    _tmpIsDownloadEnabled = _stmt.getLong(_columnIndexOfIsDownloadEnabled).toInt() != 0
                    val _tmpIsSong: Boolean
                    _tmpIsSong = _stmt.getLong(_columnIndexOfIsSong).toInt() != 0
                    val _tmpShareableQuote: String?
                    if (_stmt.isNull(_columnIndexOfShareableQuote)) {
                        _tmpShareableQuote = null
                    } else {
                        _tmpShareableQuote = _stmt.getText(_columnIndexOfShareableQuote)
                    }
                    val _tmpIsDownloading: Boolean
                    _tmpIsDownloading = _stmt.getLong(_columnIndexOfIsDownloading).toInt() != 0
                    val _tmpIsAvailable: Boolean
                    _tmpIsAvailable = _stmt.getLong(_columnIndexOfIsAvailable).toInt() != 0
                    val _tmpSelectedTrackId: Long?
                    if (_stmt.isNull(_columnIndexOfSelectedTrackId)) {
                        _tmpSelectedTrackId = null
                    } else {
                        _tmpSelectedTrackId = _stmt.getLong(_columnIndexOfSelectedTrackId)
                    }
                    val _tmpShareableUrl: String?
                    if (_stmt.isNull(_columnIndexOfShareableUrl)) {
                        _tmpShareableUrl = null
                    } else {
                        _tmpShareableUrl = _stmt.getText(_columnIndexOfShareableUrl)
                    }
                    val _tmpIsRedeemed: Boolean
                    _tmpIsRedeemed = _stmt.getLong(_columnIndexOfIsRedeemed).toInt() != 0
                    val _tmpChallengeId: Long?
                    if (_stmt.isNull(_columnIndexOfChallengeId)) {
                        _tmpChallengeId = null
                    } else {
                        _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId)
                    }
                    val _tmpPrompt: String?
                    if (_stmt.isNull(_columnIndexOfPrompt)) {
                        _tmpPrompt = null
                    } else {
                        _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    }
                    val _tmpOrder: Int = _stmt.getLong(_columnIndexOfOrder).toInt()
                    val _tmpSmall: String = _stmt.getText(_columnIndexOfSmall)
                    val _tmpMedium: String = _stmt.getText(_columnIndexOfMedium)
                    val _tmpLarge: String = _stmt.getText(_columnIndexOfLarge)
                    val _tmpColorHex: String = _stmt.getText(_columnIndexOfColorHex)
                    val _tmpImages: Images =
                        Images(_tmpSmall, _tmpMedium, _tmpLarge, _tmpColorHex)
                    _tmpPrayer = Prayer2(
                        _tmpId,
                        _tmpCollectionId,
                        _tmpTitle,
                        _tmpSupertitle,
                        _tmpLabelDesc,
                        _tmpDetailedDesc,
                        _tmpLengths,
                        _tmpIsFavorite,
                        _tmpHasAccess,
                        _tmpIsCompleted,
                        _tmpIsDownloadEnabled,
                        _tmpIsSong,
                        _tmpShareableQuote,
                        _tmpIsDownloading,
                        _tmpIsAvailable,
                        _tmpSelectedTrackId,
                        _tmpShareableUrl,
                        _tmpIsRedeemed,
                        _tmpChallengeId,
                        _tmpPrompt,
                        _tmpOrder,
                        _tmpImages
                    )
                    // The audio list for this prayer, put there in the first pass.
                    val _item_1: MutableList<AudioFileWithGuide>? =
                        _prayerAudioFiles.get(_stmt.getLong(_columnIndexOfId))
                    checkNotNull(_item_1)
                    val _tmpAudioFiles: MutableList<AudioFileWithGuide> = _item_1
                    val _tmpFullPrayer: FullPrayer = FullPrayer(_tmpPrayer, _tmpAudioFiles)
                    // The collection is found by this row's collectionId, not by the prayer id.
                    val _tmpCollection_1: Collection2?
                    val _tmpKey_2: Long = _stmt.getLong(_columnIndexOfCollectionId)
                    // Gives the Collection2 stored by loadCollectionsById, or the null placeholder
                    // when no Collection row had that id.
                    _tmpCollection_1 = _collection.get(_tmpKey_2)
                    // A null here means the Collection table has no row for this prayer's
                    // collectionId. error() then throws and the whole list is lost.
                    if (_tmpCollection_1 == null) {
                        error("Relationship item 'collection' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'collectionId' and entityColumn named 'id'.")
                    }
                    // Pairs the FullPrayer with its collection.
                    _item = PrayerWithCollection(_tmpFullPrayer, _tmpCollection_1)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the number of rows in the Collection table.
     */
    public override suspend fun countPendingDownloads(): Int {
        // COUNT(*) returns exactly one row even on an empty table, with the value 0.
        val _sql: String = "SELECT COUNT(*) FROM Collection"
        // Read-only and outside a transaction.
        return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // step finds the single COUNT row, so the else branch is reached only if no row
                // comes back.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    // Fallback when no row is returned, giving the same value as an empty table.
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the id of every Prayer row, narrowed to Int, in query order. An empty table gives an
     * empty list.
     */
    public override suspend fun getDownloadedPrayerIds(): List<Int> {
        val _sql: String = "SELECT id FROM Prayer"
        return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<Int> = ArrayList<Int>()
                while (_stmt.step()) {
                    val _item: Int
                    _item = _stmt.getLong(0).toInt()
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the number of rows in the Prayer table.
     */
    public override suspend fun countDownloads(): Int {
        // COUNT(*) over Prayer with no filter. An empty table yields 0.
        val _sql: String = "SELECT COUNT(*) FROM Prayer"
        return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the collectionId of the prayer with this id. When no such prayer exists it returns
     * 0, so callers cannot tell a missing prayer from a stored collectionId of 0.
     */
    public override suspend fun getCollectionIdForPrayer(prayerId: Int): Int {
        // Only collectionId is selected, so no other column is read.
        val _sql: String = "SELECT collectionId FROM Prayer WHERE id = ?"
        return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, prayerId.toLong())
                val _result: Int
                // With a filter on id, at most the first matching row is read.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    // Returned when no prayer has this id.
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the ids of prayers whose collectionId equals the argument, in query order. An
     * unknown collection gives an empty list.
     */
    public override suspend fun getPrayerIdsForCollection(collectionId: Int): List<Int> {
        val _sql: String = "SELECT id FROM Prayer WHERE collectionId = ?"
        return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, collectionId.toLong())
                val _result: MutableList<Int> = ArrayList<Int>()
                while (_stmt.step()) {
                    val _item: Int
                    _item = _stmt.getLong(0).toInt()
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the prayerId of the audio file with this id, or 0 when none matches. A stored 0 and
     * a missing row both give 0.
     */
    public override suspend fun getPrayerIdForAudio(audioFileId: Long): Int {
        // SQLite matches table names regardless of letter case, so `AudioFIle` names the AudioFile
        // table.
        val _sql: String = "SELECT prayerId FROM AudioFIle WHERE id = ?"
        return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The Long id is bound as is, with no narrowing, while the prayerId read back is
                // narrowed to Int.
                _stmt.bindLong(_argIndex, audioFileId)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    // Returned when no audio file has this id.
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns one collection with its prayers, their audio files and guides, or null when no
     * Collection row has this id.
     */
    public override suspend fun getFullCollection(collectionId: Int): FullCollection? {
        // Filters on id, so at most one collection is built.
        val _sql: String = "SELECT * FROM Collection WHERE id = ?"
        // Read-only inside a transaction, covering the Collection, Prayer, AudioFile and Guide
        // queries.
        return performSuspending(db, true, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, collectionId.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSupertitle: Int = getColumnIndexOrThrow(_stmt, "supertitle")
                val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
                val _columnIndexOfShortDesc: Int = getColumnIndexOrThrow(_stmt, "shortDesc")
                val _columnIndexOfSessions: Int = getColumnIndexOrThrow(_stmt, "sessions")
                val _columnIndexOfPaid: Int = getColumnIndexOrThrow(_stmt, "paid")
                val _columnIndexOfIsAlbum: Int = getColumnIndexOrThrow(_stmt, "isAlbum")
                val _columnIndexOfPrayersCount: Int = getColumnIndexOrThrow(_stmt, "prayersCount")
                val _columnIndexOfHasAccess: Int = getColumnIndexOrThrow(_stmt, "hasAccess")
                val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
                val _columnIndexOfHasHighResIllo: Int = getColumnIndexOrThrow(_stmt, "hasHighResIllo")
                val _columnIndexOfSmall: Int = getColumnIndexOrThrow(_stmt, "images_small")
                val _columnIndexOfMedium: Int = getColumnIndexOrThrow(_stmt, "images_medium")
                val _columnIndexOfLarge: Int = getColumnIndexOrThrow(_stmt, "images_large")
                val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "images_colorHex")
                // At most one key, since the query matches a single id.
                val _collectionPrayers: LongSparseArray<MutableList<FullPrayer>> = LongSparseArray<MutableList<FullPrayer>>()
                while (_stmt.step()) {
                    val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
                    if (!_collectionPrayers.containsKey(_tmpKey)) {
                        _collectionPrayers.put(_tmpKey, ArrayList<FullPrayer>())
                    }
                }
                _stmt.reset()
                // Loads the prayers and, through them, audio files and guides before the
                // collection is built.
                loadPrayersByCollectionId(_connection, _collectionPrayers)
                // Set from the first row if one exists. Otherwise it is null.
                val _result: FullCollection?
                if (_stmt.step()) {
                    val _item: FullCollection
                    val _tmpCollection: Collection2
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSupertitle: String = _stmt.getText(_columnIndexOfSupertitle)
                    val _tmpDesc: String = _stmt.getText(_columnIndexOfDesc)
                    val _tmpShortDesc: String = _stmt.getText(_columnIndexOfShortDesc)
                    val _tmpSessions: String?
                    if (_stmt.isNull(_columnIndexOfSessions)) {
                        _tmpSessions = null
                    } else {
                        _tmpSessions = _stmt.getText(_columnIndexOfSessions)
                    }
                    val _tmpPaid: Boolean
                    _tmpPaid = _stmt.getLong(_columnIndexOfPaid).toInt() != 0
                    val _tmpIsAlbum: Boolean
                    _tmpIsAlbum = _stmt.getLong(_columnIndexOfIsAlbum).toInt() != 0
                    val _tmpPrayersCount: Int = _stmt.getLong(_columnIndexOfPrayersCount).toInt()
                    val _tmpHasAccess: Boolean
                    _tmpHasAccess = _stmt.getLong(_columnIndexOfHasAccess).toInt() != 0
                    val _tmpIsCompleted: Boolean
                    _tmpIsCompleted = _stmt.getLong(_columnIndexOfIsCompleted).toInt() != 0
                    val _tmpHasHighResIllo: Boolean
                    _tmpHasHighResIllo = _stmt.getLong(_columnIndexOfHasHighResIllo).toInt() != 0
                    val _tmpSmall: String = _stmt.getText(_columnIndexOfSmall)
                    val _tmpMedium: String = _stmt.getText(_columnIndexOfMedium)
                    val _tmpLarge: String = _stmt.getText(_columnIndexOfLarge)
                    val _tmpColorHex: String = _stmt.getText(_columnIndexOfColorHex)
                    val _tmpImages: Images =
                        Images(_tmpSmall, _tmpMedium, _tmpLarge, _tmpColorHex)
                    _tmpCollection = Collection2(
                        _tmpId,
                        _tmpTitle,
                        _tmpSupertitle,
                        _tmpDesc,
                        _tmpShortDesc,
                        _tmpSessions,
                        _tmpPaid,
                        _tmpIsAlbum,
                        _tmpPrayersCount,
                        _tmpHasAccess,
                        _tmpIsCompleted,
                        _tmpImages,
                        _tmpHasHighResIllo
                    )
                    val _item_1: MutableList<FullPrayer>? =
                        _collectionPrayers.get(_stmt.getLong(_columnIndexOfId))
                    checkNotNull(_item_1)
                    val _tmpPrayers: MutableList<FullPrayer> = _item_1
                    // The prayer list is the same object filled by loadPrayersByCollectionId. It
                    // is empty, not null, when the collection has no prayers.
                    _item = FullCollection(_tmpCollection, _tmpPrayers)
                    _result = _item
                } else {
                    // No Collection row with this id gives null instead of an exception.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns a Flow that emits the prayers whose id is in ids, with audio files and guides. It
     * re-runs after writes to Guide, AudioFile or Prayer. Ids with no row are left out, and the
     * emitted order comes from SQLite, not from ids.
     */
    public override fun flowPrayersByIds(ids: List<Int>): kotlinx.coroutines.flow.Flow<List<FullPrayer>> {
        val _stringBuilder: StringBuilder = StringBuilder()
        // The SQL, including one placeholder per element of ids, is built once when the Flow is
        // created and reused on every emission.
        _stringBuilder.append("SELECT * FROM Prayer WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The Flow captures this database reference, so every re-run queries the same database.
        val _db: RoomDatabase = db
        // Lists the tables read directly or through the loaders. A write to any of them triggers a
        // new emission.
        val _tableNames: Array<String> = arrayOf("Guide","AudioFile","Prayer")
        // The true flag runs each evaluation in a transaction, so each emitted list reflects one
        // consistent state of the three tables.
        val _tmpFlow: kotlinx.coroutines.flow.Flow<List<FullPrayer>> =
            createFlow(_db, true, _tableNames) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binds from the ids list captured at creation, in the same order and count used
                // for the placeholders.
                for (_item: Int in ids) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCollectionId: Int = getColumnIndexOrThrow(_stmt, "collectionId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSupertitle: Int = getColumnIndexOrThrow(_stmt, "supertitle")
                val _columnIndexOfLabelDesc: Int = getColumnIndexOrThrow(_stmt, "labelDesc")
                val _columnIndexOfDetailedDesc: Int = getColumnIndexOrThrow(_stmt, "detailedDesc")
                val _columnIndexOfLengths: Int = getColumnIndexOrThrow(_stmt, "lengths")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfHasAccess: Int = getColumnIndexOrThrow(_stmt, "hasAccess")
                val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
                val _columnIndexOfIsDownloadEnabled: Int = getColumnIndexOrThrow(_stmt, "isDownloadEnabled")
                val _columnIndexOfIsSong: Int = getColumnIndexOrThrow(_stmt, "isSong")
                val _columnIndexOfShareableQuote: Int = getColumnIndexOrThrow(_stmt, "shareableQuote")
                val _columnIndexOfIsDownloading: Int = getColumnIndexOrThrow(_stmt, "isDownloading")
                val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
                val _columnIndexOfSelectedTrackId: Int = getColumnIndexOrThrow(_stmt, "selectedTrackId")
                val _columnIndexOfShareableUrl: Int = getColumnIndexOrThrow(_stmt, "shareableUrl")
                val _columnIndexOfIsRedeemed: Int = getColumnIndexOrThrow(_stmt, "isRedeemed")
                val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfSmall: Int = getColumnIndexOrThrow(_stmt, "images_small")
                val _columnIndexOfMedium: Int = getColumnIndexOrThrow(_stmt, "images_medium")
                val _columnIndexOfLarge: Int = getColumnIndexOrThrow(_stmt, "images_large")
                val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "images_colorHex")
                // Maps each selected prayer id to an empty list for the audio loader to fill.
                val _prayerAudioFiles: LongSparseArray<MutableList<AudioFileWithGuide>> = LongSparseArray<MutableList<AudioFileWithGuide>>()
                while (_stmt.step()) {
                    val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
                    if (!_prayerAudioFiles.containsKey(_tmpKey)) {
                        _prayerAudioFiles.put(_tmpKey, ArrayList<AudioFileWithGuide>())
                    }
                }
                // Rewinds for the building pass with ids still bound.
                _stmt.reset()
                loadAudioFilesByPrayerId(_connection, _prayerAudioFiles)
                // One FullPrayer per Prayer row. A prayer id passed twice in ids still matches its
                // row only once.
                val _result: MutableList<FullPrayer> = ArrayList<FullPrayer>()
                while (_stmt.step()) {
                    val _item_1: FullPrayer
                    val _tmpPrayer: Prayer2
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpCollectionId: Int = _stmt.getLong(_columnIndexOfCollectionId).toInt()
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSupertitle: String = _stmt.getText(_columnIndexOfSupertitle)
                    val _tmpLabelDesc: String = _stmt.getText(_columnIndexOfLabelDesc)
                    val _tmpDetailedDesc: String = _stmt.getText(_columnIndexOfDetailedDesc)
                    val _tmpLengths: String?
                    if (_stmt.isNull(_columnIndexOfLengths)) {
                        _tmpLengths = null
                    } else {
                        _tmpLengths = _stmt.getText(_columnIndexOfLengths)
                    }
                    val _tmpIsFavorite: Boolean
                    _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
                    val _tmpHasAccess: Boolean
                    _tmpHasAccess = _stmt.getLong(_columnIndexOfHasAccess).toInt() != 0
                    val _tmpIsCompleted: Boolean
                    _tmpIsCompleted = _stmt.getLong(_columnIndexOfIsCompleted).toInt() != 0
                    val _tmpIsDownloadEnabled: Boolean
                    _tmpIsDownloadEnabled = _stmt.getLong(_columnIndexOfIsDownloadEnabled).toInt() != 0
                    val _tmpIsSong: Boolean
                    _tmpIsSong = _stmt.getLong(_columnIndexOfIsSong).toInt() != 0
                    val _tmpShareableQuote: String?
                    if (_stmt.isNull(_columnIndexOfShareableQuote)) {
                        _tmpShareableQuote = null
                    } else {
                        _tmpShareableQuote = _stmt.getText(_columnIndexOfShareableQuote)
                    }
                    val _tmpIsDownloading: Boolean
                    _tmpIsDownloading = _stmt.getLong(_columnIndexOfIsDownloading).toInt() != 0
                    val _tmpIsAvailable: Boolean
                    _tmpIsAvailable = _stmt.getLong(_columnIndexOfIsAvailable).toInt() != 0
                    val _tmpSelectedTrackId: Long?
                    if (_stmt.isNull(_columnIndexOfSelectedTrackId)) {
                        _tmpSelectedTrackId = null
                    } else {
                        _tmpSelectedTrackId = _stmt.getLong(_columnIndexOfSelectedTrackId)
                    }
                    val _tmpShareableUrl: String?
                    if (_stmt.isNull(_columnIndexOfShareableUrl)) {
                        _tmpShareableUrl = null
                    } else {
                        _tmpShareableUrl = _stmt.getText(_columnIndexOfShareableUrl)
                    }
                    val _tmpIsRedeemed: Boolean
                    _tmpIsRedeemed = _stmt.getLong(_columnIndexOfIsRedeemed).toInt() != 0
                    val _tmpChallengeId: Long?
                    if (_stmt.isNull(_columnIndexOfChallengeId)) {
                        _tmpChallengeId = null
                    } else {
                        _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId)
                    }
                    val _tmpPrompt: String?
                    if (_stmt.isNull(_columnIndexOfPrompt)) {
                        _tmpPrompt = null
                    } else {
                        _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    }
                    val _tmpOrder: Int = _stmt.getLong(_columnIndexOfOrder).toInt()
                    val _tmpSmall: String = _stmt.getText(_columnIndexOfSmall)
                    val _tmpMedium: String = _stmt.getText(_columnIndexOfMedium)
                    val _tmpLarge: String = _stmt.getText(_columnIndexOfLarge)
                    val _tmpColorHex: String = _stmt.getText(_columnIndexOfColorHex)
                    val _tmpImages: Images =
                        Images(_tmpSmall, _tmpMedium, _tmpLarge, _tmpColorHex)
                    _tmpPrayer = Prayer2(
                        _tmpId,
                        _tmpCollectionId,
                        _tmpTitle,
                        _tmpSupertitle,
                        _tmpLabelDesc,
                        _tmpDetailedDesc,
                        _tmpLengths,
                        _tmpIsFavorite,
                        _tmpHasAccess,
                        _tmpIsCompleted,
                        _tmpIsDownloadEnabled,
                        _tmpIsSong,
                        _tmpShareableQuote,
                        _tmpIsDownloading,
                        _tmpIsAvailable,
                        _tmpSelectedTrackId,
                        _tmpShareableUrl,
                        _tmpIsRedeemed,
                        _tmpChallengeId,
                        _tmpPrompt,
                        _tmpOrder,
                        _tmpImages
                    )
                    val _item_2: MutableList<AudioFileWithGuide>? =
                        _prayerAudioFiles.get(_stmt.getLong(_columnIndexOfId))
                    checkNotNull(_item_2)
                    val _tmpAudioFiles: MutableList<AudioFileWithGuide> = _item_2
                    _item_1 = FullPrayer(_tmpPrayer, _tmpAudioFiles)
                    // Appended in row order, which becomes the order of the emitted list.
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // No query runs until the Flow is collected.
        return _tmpFlow
    }

    /**
     * Binds a Prayer2 into the INSERT below. Each bind index must match the position of its column
     * in the column list.
     */
    private class PrayerInsertAdapter : EntityInsertAdapter<Prayer2>() {
        /**
         * Twenty-five columns and twenty-five placeholders. Adding a column means adding both a
         * name and a "?" here and a bind call in the same position below.
         */
        protected override fun createQuery(): String =
            "INSERT INTO `Prayer` (`id`,`collectionId`,`title`,`supertitle`,`labelDesc`,`detailedDesc`,`lengths`,`isFavorite`,`hasAccess`,`isCompleted`,`isDownloadEnabled`,`isSong`,`shareableQuote`,`isDownloading`,`isAvailable`,`selectedTrackId`,`shareableUrl`,`isRedeemed`,`challengeId`,`prompt`,`order`,`images_small`,`images_medium`,`images_large`,`images_colorHex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Writes positions 1 to 25 in column-list order. Non-null text and numbers are bound
         * directly, and Booleans are turned into 1 or 0 first.
         */
        protected override fun bind(statement: SQLiteStatement, entity: Prayer2) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.collectionId.toLong())
            statement.bindText(3, entity.title)
            statement.bindText(4, entity.supertitle)
            statement.bindText(5, entity.labelDesc)
            statement.bindText(6, entity.detailedDesc)
            // A null value takes statement.bindNull instead of bindText, and the index stays 7 either way. The
            // other nullable fields follow the same pattern.
            val _tmpLengths: String? = entity.lengths
            if (_tmpLengths == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpLengths)
            }
            // Booleans are stored as 1 or 0, which the readers above turn back into true for any
            // nonzero value.
            val _tmp: Int = if (entity.isFavorite) 1 else 0
            statement.bindLong(8, _tmp.toLong())
            val _tmp_1: Int = if (entity.hasAccess) 1 else 0
            statement.bindLong(9, _tmp_1.toLong())
            val _tmp_2: Int = if (entity.isCompleted) 1 else 0
            statement.bindLong(10, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.isDownloadEnabled) 1 else 0
            statement.bindLong(11, _tmp_3.toLong())
            val _tmp_4: Int = if (entity.isSong) 1 else 0
            statement.bindLong(12, _tmp_4.toLong())
            val _tmpShareableQuote: String? = entity.shareableQuote
            if (_tmpShareableQuote == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpShareableQuote)
            }
            val _tmp_5: Int = if (entity.isDownloading) 1 else 0
            statement.bindLong(14, _tmp_5.toLong())
            val _tmp_6: Int = if (entity.isAvailable) 1 else 0
            statement.bindLong(15, _tmp_6.toLong())
            // Long fields bind with bindLong directly, with no narrowing.
            val _tmpSelectedTrackId: Long? = entity.selectedTrackId
            if (_tmpSelectedTrackId == null) {
                statement.bindNull(16)
            } else {
                statement.bindLong(16, _tmpSelectedTrackId)
            }
            val _tmpShareableUrl: String? = entity.shareableUrl
            if (_tmpShareableUrl == null) {
                statement.bindNull(17)
            } else {
                statement.bindText(17, _tmpShareableUrl)
            }
            val _tmp_7: Int = if (entity.isRedeemed) 1 else 0
            statement.bindLong(18, _tmp_7.toLong())
            val _tmpChallengeId: Long? = entity.challengeId
            if (_tmpChallengeId == null) {
                statement.bindNull(19)
            } else {
                statement.bindLong(19, _tmpChallengeId)
            }
            val _tmpPrompt: String? = entity.prompt
            if (_tmpPrompt == null) {
                statement.bindNull(20)
            } else {
                statement.bindText(20, _tmpPrompt)
            }
            // order is a non-null Int widened to Long.
            statement.bindLong(21, entity.order.toLong())
            // The embedded Images is split into its four text columns at positions 22 to 25.
            val _tmpImages: Images = entity.images
            statement.bindText(22, _tmpImages.small)
            statement.bindText(23, _tmpImages.medium)
            statement.bindText(24, _tmpImages.large)
            statement.bindText(25, _tmpImages.colorHex)
        }
    }

    /**
     * Binds a Prayer2 into an UPDATE that sets every column, including id, and matches the row by
     * id. It binds 26 values, one more than the insert.
     */
    private class PrayerUpdateAdapter : EntityDeleteOrUpdateAdapter<Prayer2>() {
        /**
         * The WHERE placeholder is the 26th. Setting id to the same value it is matched by leaves
         * the key unchanged.
         */
        protected override fun createQuery(): String =
            "UPDATE `Prayer` SET `id` = ?,`collectionId` = ?,`title` = ?,`supertitle` = ?,`labelDesc` = ?,`detailedDesc` = ?,`lengths` = ?,`isFavorite` = ?,`hasAccess` = ?,`isCompleted` = ?,`isDownloadEnabled` = ?,`isSong` = ?,`shareableQuote` = ?,`isDownloading` = ?,`isAvailable` = ?,`selectedTrackId` = ?,`shareableUrl` = ?,`isRedeemed` = ?,`challengeId` = ?,`prompt` = ?,`order` = ?,`images_small` = ?,`images_medium` = ?,`images_large` = ?,`images_colorHex` = ? WHERE `id` = ?"

        /**
         * Positions 1 to 25 are bound as in PrayerInsertAdapter. Only the trailing id for the
         * WHERE clause is added.
         */
        protected override fun bind(statement: SQLiteStatement, entity: Prayer2) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.collectionId.toLong())
            statement.bindText(3, entity.title)
            statement.bindText(4, entity.supertitle)
            statement.bindText(5, entity.labelDesc)
            statement.bindText(6, entity.detailedDesc)
            val _tmpLengths: String? = entity.lengths
            if (_tmpLengths == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpLengths)
            }
            val _tmp: Int = if (entity.isFavorite) 1 else 0
            statement.bindLong(8, _tmp.toLong())
            val _tmp_1: Int = if (entity.hasAccess) 1 else 0
            statement.bindLong(9, _tmp_1.toLong())
            val _tmp_2: Int = if (entity.isCompleted) 1 else 0
            statement.bindLong(10, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.isDownloadEnabled) 1 else 0
            statement.bindLong(11, _tmp_3.toLong())
            val _tmp_4: Int = if (entity.isSong) 1 else 0
            statement.bindLong(12, _tmp_4.toLong())
            val _tmpShareableQuote: String? = entity.shareableQuote
            if (_tmpShareableQuote == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpShareableQuote)
            }
            val _tmp_5: Int = if (entity.isDownloading) 1 else 0
            statement.bindLong(14, _tmp_5.toLong())
            val _tmp_6: Int = if (entity.isAvailable) 1 else 0
            statement.bindLong(15, _tmp_6.toLong())
            val _tmpSelectedTrackId: Long? = entity.selectedTrackId
            if (_tmpSelectedTrackId == null) {
                statement.bindNull(16)
            } else {
                statement.bindLong(16, _tmpSelectedTrackId)
            }
            val _tmpShareableUrl: String? = entity.shareableUrl
            if (_tmpShareableUrl == null) {
                statement.bindNull(17)
            } else {
                statement.bindText(17, _tmpShareableUrl)
            }
            val _tmp_7: Int = if (entity.isRedeemed) 1 else 0
            statement.bindLong(18, _tmp_7.toLong())
            val _tmpChallengeId: Long? = entity.challengeId
            if (_tmpChallengeId == null) {
                statement.bindNull(19)
            } else {
                statement.bindLong(19, _tmpChallengeId)
            }
            val _tmpPrompt: String? = entity.prompt
            if (_tmpPrompt == null) {
                statement.bindNull(20)
            } else {
                statement.bindText(20, _tmpPrompt)
            }
            statement.bindLong(21, entity.order.toLong())
            val _tmpImages: Images = entity.images
            statement.bindText(22, _tmpImages.small)
            statement.bindText(23, _tmpImages.medium)
            statement.bindText(24, _tmpImages.large)
            statement.bindText(25, _tmpImages.colorHex)
            // The WHERE id: a prayer with id 7 binds 7 at both position 1 and position 26,
            // updating the row whose id is 7.
            statement.bindLong(26, entity.id.toLong())
        }
    }

    /**
     * Binds a Collection2 into a sixteen-column INSERT in column-list order.
     */
    private class CollectionInsertAdapter : EntityInsertAdapter<Collection2>() {
        /**
         * hasHighResIllo is the 12th column, and the four images_* columns follow at 13 to 16.
         */
        protected override fun createQuery(): String =
            "INSERT INTO `Collection` (`id`,`title`,`supertitle`,`desc`,`shortDesc`,`sessions`,`paid`,`isAlbum`,`prayersCount`,`hasAccess`,`isCompleted`,`hasHighResIllo`,`images_small`,`images_medium`,`images_large`,`images_colorHex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Bind order follows the column list, not the order of Collection2's constructor
         * parameters.
         */
        protected override fun bind(statement: SQLiteStatement, entity: Collection2) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.title)
            statement.bindText(3, entity.supertitle)
            statement.bindText(4, entity.desc)
            statement.bindText(5, entity.shortDesc)
            val _tmpSessions: String? = entity.sessions
            if (_tmpSessions == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpSessions)
            }
            // The paid field is stored in the `paid` column as 1 or 0.
            val _tmp: Int = if (entity.paid) 1 else 0
            statement.bindLong(7, _tmp.toLong())
            val _tmp_1: Int = if (entity.isAlbum) 1 else 0
            statement.bindLong(8, _tmp_1.toLong())
            statement.bindLong(9, entity.prayersCount.toLong())
            val _tmp_2: Int = if (entity.hasAccess) 1 else 0
            statement.bindLong(10, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.isCompleted) 1 else 0
            statement.bindLong(11, _tmp_3.toLong())
            // Bound at 12 to match the column list, before the images, which go at 13 to 16.
            val _tmp_4: Int = if (entity.hasHighResIllo) 1 else 0
            statement.bindLong(12, _tmp_4.toLong())
            // Images is flattened into four text columns, all bound as non-null.
            val _tmpImages: Images = entity.images
            statement.bindText(13, _tmpImages.small)
            statement.bindText(14, _tmpImages.medium)
            statement.bindText(15, _tmpImages.large)
            statement.bindText(16, _tmpImages.colorHex)
        }
    }

    /**
     * UPDATE for Collection that sets all sixteen columns and matches on id with a 17th binding.
     */
    private class CollectionUpdateAdapter : EntityDeleteOrUpdateAdapter<Collection2>() {
        protected override fun createQuery(): String =
            "UPDATE `Collection` SET `id` = ?,`title` = ?,`supertitle` = ?,`desc` = ?,`shortDesc` = ?,`sessions` = ?,`paid` = ?,`isAlbum` = ?,`prayersCount` = ?,`hasAccess` = ?,`isCompleted` = ?,`hasHighResIllo` = ?,`images_small` = ?,`images_medium` = ?,`images_large` = ?,`images_colorHex` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: Collection2) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.title)
            statement.bindText(3, entity.supertitle)
            statement.bindText(4, entity.desc)
            statement.bindText(5, entity.shortDesc)
            val _tmpSessions: String? = entity.sessions
            if (_tmpSessions == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpSessions)
            }
            val _tmp: Int = if (entity.paid) 1 else 0
            statement.bindLong(7, _tmp.toLong())
            val _tmp_1: Int = if (entity.isAlbum) 1 else 0
            statement.bindLong(8, _tmp_1.toLong())
            statement.bindLong(9, entity.prayersCount.toLong())
            val _tmp_2: Int = if (entity.hasAccess) 1 else 0
            statement.bindLong(10, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.isCompleted) 1 else 0
            statement.bindLong(11, _tmp_3.toLong())
            val _tmp_4: Int = if (entity.hasHighResIllo) 1 else 0
            statement.bindLong(12, _tmp_4.toLong())
            val _tmpImages: Images = entity.images
            statement.bindText(13, _tmpImages.small)
            statement.bindText(14, _tmpImages.medium)
            statement.bindText(15, _tmpImages.large)
            statement.bindText(16, _tmpImages.colorHex)
            // The WHERE id, repeating the value bound at position 1.
            statement.bindLong(17, entity.id.toLong())
        }
    }

    /**
     * Binds an AudioFile2 into a thirteen-column INSERT in column-list order.
     */
    private class AudioFileInsertAdapter : EntityInsertAdapter<AudioFile2>() {
        /**
         * Thirteen placeholders match the thirteen columns, the same columns
         * loadAudioFilesByPrayerId reads by position.
         */
        protected override fun createQuery(): String =
            "INSERT INTO `AudioFile` (`id`,`prayerId`,`guideId`,`url`,`length`,`duration`,`isPaid`,`pauses`,`introEndsAt`,`resumesAt`,`bgSoundsEnabled`,`speedChangesEnabled`,`showMusicControls`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Three fields are nullable: length as text, introEndsAt and resumesAt as integers. Each
         * takes bindNull when null.
         */
        protected override fun bind(statement: SQLiteStatement, entity: AudioFile2) {
            // The id is already a Long and is bound without conversion, while prayerId is an Int
            // widened to Long.
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.prayerId.toLong())
            statement.bindText(3, entity.guideId)
            statement.bindText(4, entity.url)
            val _tmpLength: String? = entity.length
            if (_tmpLength == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpLength)
            }
            // duration is a non-null Int stored as a Long.
            statement.bindLong(6, entity.duration.toLong())
            val _tmp: Int = if (entity.isPaid) 1 else 0
            statement.bindLong(7, _tmp.toLong())
            // pauses is bound as non-null text, matching how the reader takes it without an isNull
            // check.
            statement.bindText(8, entity.pauses)
            val _tmpIntroEndsAt: Int? = entity.introEndsAt
            if (_tmpIntroEndsAt == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, _tmpIntroEndsAt.toLong())
            }
            val _tmpResumesAt: Int? = entity.resumesAt
            if (_tmpResumesAt == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, _tmpResumesAt.toLong())
            }
            val _tmp_1: Int = if (entity.bgSoundsEnabled) 1 else 0
            statement.bindLong(11, _tmp_1.toLong())
            val _tmp_2: Int = if (entity.speedChangesEnabled) 1 else 0
            statement.bindLong(12, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.showMusicControls) 1 else 0
            statement.bindLong(13, _tmp_3.toLong())
        }
    }

    /**
     * UPDATE for AudioFile that sets all thirteen columns and matches on id with a 14th binding.
     */
    private class AudioFileUpdateAdapter : EntityDeleteOrUpdateAdapter<AudioFile2>() {
        protected override fun createQuery(): String =
            "UPDATE `AudioFile` SET `id` = ?,`prayerId` = ?,`guideId` = ?,`url` = ?,`length` = ?,`duration` = ?,`isPaid` = ?,`pauses` = ?,`introEndsAt` = ?,`resumesAt` = ?,`bgSoundsEnabled` = ?,`speedChangesEnabled` = ?,`showMusicControls` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: AudioFile2) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.prayerId.toLong())
            statement.bindText(3, entity.guideId)
            statement.bindText(4, entity.url)
            val _tmpLength: String? = entity.length
            if (_tmpLength == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpLength)
            }
            statement.bindLong(6, entity.duration.toLong())
            val _tmp: Int = if (entity.isPaid) 1 else 0
            statement.bindLong(7, _tmp.toLong())
            statement.bindText(8, entity.pauses)
            val _tmpIntroEndsAt: Int? = entity.introEndsAt
            if (_tmpIntroEndsAt == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, _tmpIntroEndsAt.toLong())
            }
            val _tmpResumesAt: Int? = entity.resumesAt
            if (_tmpResumesAt == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, _tmpResumesAt.toLong())
            }
            val _tmp_1: Int = if (entity.bgSoundsEnabled) 1 else 0
            statement.bindLong(11, _tmp_1.toLong())
            val _tmp_2: Int = if (entity.speedChangesEnabled) 1 else 0
            statement.bindLong(12, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.showMusicControls) 1 else 0
            statement.bindLong(13, _tmp_3.toLong())
            // The WHERE id, the same Long bound at position 1.
            statement.bindLong(14, entity.id)
        }
    }

    /**
     * Binds a Guide2 into a six-column INSERT. The key is text, unlike the other three tables.
     */
    private class GuideInsertAdapter : EntityInsertAdapter<Guide2>() {
        protected override fun createQuery(): String =
            "INSERT INTO `Guide` (`id`,`name`,`tagline`,`desc`,`imageUrl`,`sampleAudioUrl`) VALUES (?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: Guide2) {
            // The String id is bound as text, matching how loadGuidesById binds its keys.
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindText(3, entity.tagline)
            statement.bindText(4, entity.desc)
            statement.bindText(5, entity.imageUrl)
            val _tmpSampleAudioUrl: String? = entity.sampleAudioUrl
            if (_tmpSampleAudioUrl == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpSampleAudioUrl)
            }
        }
    }

    /**
     * UPDATE for Guide that sets all six columns and matches on the text id with a 7th binding.
     */
    private class GuideUpdateAdapter : EntityDeleteOrUpdateAdapter<Guide2>() {
        protected override fun createQuery(): String =
            "UPDATE `Guide` SET `id` = ?,`name` = ?,`tagline` = ?,`desc` = ?,`imageUrl` = ?,`sampleAudioUrl` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: Guide2) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindText(3, entity.tagline)
            statement.bindText(4, entity.desc)
            statement.bindText(5, entity.imageUrl)
            val _tmpSampleAudioUrl: String? = entity.sampleAudioUrl
            if (_tmpSampleAudioUrl == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpSampleAudioUrl)
            }
            // The WHERE id, bound as text like position 1.
            statement.bindText(7, entity.id)
        }
    }
}
