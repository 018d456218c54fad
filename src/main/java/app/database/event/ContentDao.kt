/*
 * Room queries over the downloaded-content tables. Collections, prayers, audio files and guides
 * are upserted an entity at a time. They are read back either as full records with their related
 * rows or as bare id lists, counted, and deleted by lists of ids. The id lookups follow the links
 * between tables: audio to prayer, prayer to collection, collection to prayers. With them, the ids
 * that a prayer or collection spans can be gathered and then passed to the delete methods.
 */
package app.database.event

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import models.AudioFile2
import models.Collection2
import models.FullCollection
import models.FullPrayer
import models.Guide2
import models.Prayer2
import models.PrayerWithCollection

@Dao
interface ContentDao {
    /**
     * Room expands the list into one placeholder per id. An empty list matches no row, so nothing
     * is deleted.
     */
    @Query("DELETE FROM Collection WHERE id IN (:ids)")
    suspend fun deleteCollections(ids: List<Int>)

    @Query("SELECT id FROM AudioFile WHERE prayerId IN (:prayerIds)")
    suspend fun getAudioIdsForPrayers(prayerIds: List<Int>): List<Long>

    @Transaction
    @Query("SELECT * FROM Collection")
    suspend fun getDownloadedCollections(): List<FullCollection>

    @Query("DELETE FROM Prayer WHERE id IN (:ids)")
    suspend fun deletePrayers(ids: List<Int>)

    @Query("SELECT id FROM Collection")
    suspend fun getDownloadedCollectionIds(): List<Int>

    /**
     * The LiveData re-runs this query whenever Room sees a write to the tables involved. It holds
     * null while no prayer has this id.
     */
    @Transaction
    @Query("SELECT * FROM Prayer WHERE id = :prayerId")
    fun observePrayerWithAudioFiles(prayerId: Int): LiveData<FullPrayer?>

    @Upsert
    suspend fun insertPrayer(prayer: Prayer2)

    @Upsert
    suspend fun insertAudio(audioFile: AudioFile2)

    @Upsert
    suspend fun insertCollection(collection: Collection2)

    @Transaction
    @Query("SELECT * FROM Prayer WHERE id = :prayerId")
    suspend fun getDownloadedPrayer(prayerId: Int): FullPrayer?

    @Upsert
    suspend fun insertGuides(guides: List<Guide2>)

    /**
     * Rows whose collectionId is NULL also fail the != test in SQL and are left out. With no ORDER
     * BY, SQLite decides which matching rows fill the limit.
     */
    @Transaction
    @Query(" SELECT * FROM Prayer WHERE collectionId != :collectionId LIMIT :limit")
    suspend fun getPrayersWithCollection(limit: Int, collectionId: Int): List<PrayerWithCollection>

    /**
     * This counts rows of the Collection table, the same table getDownloadedCollectionIds lists.
     */
    @Query("SELECT COUNT(*) FROM Collection")
    suspend fun countPendingDownloads(): Int

    @Query("SELECT id FROM Prayer")
    suspend fun getDownloadedPrayerIds(): List<Int>

    @Query("SELECT COUNT(*) FROM Prayer")
    suspend fun countDownloads(): Int

    @Query("SELECT collectionId FROM Prayer WHERE id = :prayerId")
    suspend fun getCollectionIdForPrayer(prayerId: Int): Int

    @Query("SELECT id FROM Prayer WHERE collectionId = :collectionId")
    suspend fun getPrayerIdsForCollection(collectionId: Int): List<Int>

    @Query("SELECT prayerId FROM AudioFIle WHERE id = :audioFileId")
    suspend fun getPrayerIdForAudio(audioFileId: Long): Int

    @Transaction
    @Query("SELECT * FROM Collection WHERE id = :collectionId")
    suspend fun getFullCollection(collectionId: Int): FullCollection?

    @Transaction
    @Query("SELECT * FROM Prayer WHERE id IN (:ids)")
    fun flowPrayersByIds(ids: List<Int>): Flow<List<FullPrayer>>
}
