package app.hallow.android.data

import androidx.room.RoomDatabase
import app.database.event.ContentDao
import app.database.event.EventDao
import dao.PlaylistDao
import app.database.event.PrayerSessionDao
import dao.SyncOperationDao
import app.database.event.UserDao

/**
 * Room generates the concrete class and these DAO accessors; get instances from a Room database
 * builder.
 */
abstract class HallowDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
    abstract fun contentDao(): ContentDao
    abstract fun prayerSessionDao(): PrayerSessionDao
    abstract fun playlistDao(): PlaylistDao
    abstract fun syncOperationDao(): SyncOperationDao
    abstract fun userDao(): UserDao

    companion object
}
