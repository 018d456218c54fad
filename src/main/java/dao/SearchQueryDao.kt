/*
 * Room access to the stored search history, newest first by time.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import models.SearchQuery

@Dao
interface SearchQueryDao {
    @Upsert
    suspend fun insert(search: SearchQuery)

    @Query("DELETE FROM SearchQuery")
    suspend fun deleteAll()

    @Query("SELECT * FROM SearchQuery ORDER BY time DESC")
    suspend fun getAll(): List<SearchQuery>

    /**
     * SQLite reads LIMIT -1 as no limit, so OFFSET :max picks every row past the newest max. With
     * max 10 and 12 rows, the two oldest texts are deleted.
     */
    @Query("DELETE FROM SearchQuery WHERE text IN (SELECT text FROM SearchQuery ORDER BY time DESC LIMIT -1 OFFSET :max)")
    suspend fun trimTo(max: Int)
}
