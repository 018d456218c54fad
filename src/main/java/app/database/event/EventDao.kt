/*
 * Room access to stored events: each event is upserted, read back in batches of up to a limit, and
 * removed by a list of uuids.
 */
package app.database.event

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import models.Event

@Dao
interface EventDao {
    @Upsert
    suspend fun insert(event: Event)

    @Query("SELECT * FROM Event LIMIT :limit")
    suspend fun getPending(limit: Int): List<Event>

    @Query("DELETE FROM Event WHERE uuid IN (:uuids)")
    suspend fun deleteByUuids(uuids: List<String>)
}
