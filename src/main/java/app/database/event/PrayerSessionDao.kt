/*
 * Room access to prayer sessions, keyed by syncUuid, and to their intentions. A session is
 * upserted, read back by syncUuid or all together with its intentions, and its row is deleted once
 * synced. Unsynced intentions are held per session and removed by sessionSyncUuid. The current
 * intentions are one table that is cleared as a whole.
 */
package app.database.event

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import models.CurrentPrayerSessionIntention
import models.PrayerSession
import models.PrayerSessionWithIntentions
import models.UnsyncedPrayerSessionIntention

@Dao
interface PrayerSessionDao {
    @Upsert
    suspend fun insert(session: PrayerSession)

    /**
     * Marking a session synced deletes its row, so getBySyncUuid returns null for that syncUuid
     * afterwards.
     */
    @Query("DELETE FROM PrayerSession WHERE syncUuid = :syncUuid")
    suspend fun markSessionSynced(syncUuid: String)

    @Query("SELECT * FROM PrayerSession WHERE syncUuid = :syncUuid")
    suspend fun getBySyncUuid(syncUuid: String): PrayerSession?

    @Transaction
    @Query("SELECT * FROM PrayerSession")
    suspend fun getAllSessions(): List<PrayerSessionWithIntentions>

    /**
     * With IGNORE, a row whose key is already stored is skipped without an error, and the stored
     * row stays unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUnsyncedIntentions(intentions: List<UnsyncedPrayerSessionIntention>)

    @Query("DELETE FROM UnsyncedPrayerSessionIntention WHERE sessionSyncUuid = :sessionSyncUuid")
    suspend fun deleteUnsyncedIntentions(sessionSyncUuid: String)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCurrentIntentions(intentions: List<CurrentPrayerSessionIntention>)

    @Query("DELETE FROM CurrentPrayerSessionIntention")
    suspend fun deleteAllIntentions()

    @Query("SELECT * FROM CurrentPrayerSessionIntention")
    suspend fun getAllIntentions(): List<CurrentPrayerSessionIntention>
}
