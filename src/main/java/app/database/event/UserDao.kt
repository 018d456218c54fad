/*
 * Room access to the stored user. An insert replaces any row with the same key, and getUser
 * returns one row, or null when the table is empty.
 */
package app.database.event

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import models.User

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: User)

    @Query("SELECT * FROM User LIMIT 1")
    suspend fun getUser(): User?
}
