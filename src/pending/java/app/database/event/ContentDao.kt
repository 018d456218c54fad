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
    @Query("DELETE FROM Collection WHERE id IN (:ids)")
    suspend fun deleteCollections(ids: List<Int>)

    @Query("SELECT id FROM AudioFile WHERE prayerId IN (:prayerIds)")
    suspend fun getAudioFileIdsForPrayers(prayerIds: List<Int>): List<Long>

    @Transaction
    @Query("SELECT * FROM Collection")
    suspend fun getAllCollectionsWithPrayers(): List<FullCollection>

    @Query("DELETE FROM Prayer WHERE id IN (:ids)")
    suspend fun deletePrayers(ids: List<Int>)

    @Query("SELECT id FROM Collection")
    suspend fun getCollectionIds(): List<Int>

    @Transaction
    @Query("SELECT * FROM Prayer WHERE id = :prayerId")
    fun observePrayerWithAudioFiles(prayerId: Int): LiveData<FullPrayer?>

    @Upsert
    suspend fun upsertPrayer(prayer: Prayer2)

    @Upsert
    suspend fun upsertAudioFile(audioFile: AudioFile2)

    @Upsert
    suspend fun upsertCollection(collection: Collection2)

    @Transaction
    @Query("SELECT * FROM Prayer WHERE id = :prayerId")
    suspend fun getPrayerWithAudioFiles(prayerId: Int): FullPrayer?

    @Upsert
    suspend fun upsertGuides(guides: List<Guide2>)

    @Transaction
    @Query(" SELECT * FROM Prayer WHERE collectionId != :collectionId LIMIT :limit")
    suspend fun getPrayersExcludingCollection(limit: Int, collectionId: Int): List<PrayerWithCollection>

    @Query("SELECT COUNT(*) FROM Collection")
    suspend fun getCollectionCount(): Int

    @Query("SELECT id FROM Prayer")
    suspend fun getPrayerIds(): List<Int>

    @Query("SELECT COUNT(*) FROM Prayer")
    suspend fun getPrayerCount(): Int

    @Query("SELECT collectionId FROM Prayer WHERE id = :prayerId")
    suspend fun getPrayerCollectionId(prayerId: Int): Int

    @Query("SELECT id FROM Prayer WHERE collectionId = :collectionId")
    suspend fun getPrayerIdsForCollection(collectionId: Int): List<Int>

    @Query("SELECT prayerId FROM AudioFIle WHERE id = :audioFileId")
    suspend fun getPrayerIdForAudioFile(audioFileId: Long): Int

    @Transaction
    @Query("SELECT * FROM Collection WHERE id = :collectionId")
    suspend fun getCollectionWithPrayers(collectionId: Int): FullCollection?

    @Transaction
    @Query("SELECT * FROM Prayer WHERE id IN (:ids)")
    fun observePrayersByIds(ids: List<Int>): Flow<List<FullPrayer>>
}
