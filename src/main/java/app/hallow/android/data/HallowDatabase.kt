/*
 * Declares the Room database. Each listed entity class becomes a table, and Room checks version 21
 * against the stored schema. Room's generated subclass implements each abstract accessor and hands
 * out the matching DAO, so callers reach tables only through these DAOs.
 */
package app.hallow.android.data

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.event.ContentDao
import app.database.event.EventDao
import dao.SearchQueryDao
import app.database.event.PrayerSessionDao
import app.database.event.SyncOperation
import app.database.event.UserDao
import models.*

@Database(entities = [Prayer2::class, Collection2::class, AudioFile2::class, Guide2::class, User::class,
    PrayerSession::class, Event::class, SearchQuery::class, SubscriptionOption2::class, Offer2::class, OfferTag::class,
    CurrentPrayerSessionIntention::class, UnsyncedPrayerSessionIntention::class], version = 21)
abstract class HallowDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
    abstract fun contentDao(): ContentDao
    abstract fun prayerSessionDao(): PrayerSessionDao
    abstract fun playlistDao(): SearchQueryDao
    abstract fun syncOperationDao(): SyncOperation
    abstract fun userDao(): UserDao

    companion object
}
