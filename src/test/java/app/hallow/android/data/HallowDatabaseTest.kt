/*
 * Checks the database that DatabaseModule.provideDatabase opens. Rows written through each DAO
 * must read back through its queries, and saving subscription options twice must leave one set of
 * offers. An older file must either migrate with its rows or, when no migration path exists, be
 * rebuilt empty. The last two tests first let provideDatabase create the current schema and close
 * it. They then reopen the file with plain SQLiteDatabase to reshape it and lower its stored
 * version, so the next provideDatabase call has to deal with that older file.
 */
package app.hallow.android.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.db.migrations.DatabaseModule
import app.hallow.android.models.Images
import app.hallow.android.models.QueueItem
import app.hallow.android.models.UserLocationType
import java.time.Period
import java.util.Date
import kotlinx.coroutines.runBlocking
import models.AudioFile2
import models.Collection2
import models.Event
import models.Guide2
import models.Offer2
import models.OfferTag
import models.OfferWithTags
import models.Prayer2
import models.PrayerSession
import models.SearchQuery
import models.SubscriptionOption2
import models.SubscriptionOptionWithOffers
import models.UnsyncedPrayerSessionIntention
import models.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HallowDatabaseTest {
    /**
     * The migration tests reach the file through this application's getDatabasePath under the name
     * "hallow-database". They assume this is the file the module opens.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * One full User row shared by three tests. assertEquals compares it with what getUser returns,
     * so every field here, including the Date and the enum, must survive a write and a read
     * unchanged.
     */
    private val user = User(5, "a@b.c", null, "Ann", null, null, "US", null, "en", null, null, true, null, null, null, null, null,
        "ann", "jwt", null, "hi", null, false, Date(1000), true, "email", false, false, 1, UserLocationType.AUTOMATIC, null)

    /**
     * Walks one DAO after another on a single open database. It covers pending events, trimmed
     * search queries, the user row, a collection joined with its prayer, guide and audio file, and
     * a prayer session with its unsynced intentions.
     */
    @Test
    fun rowsWrittenThroughEachDaoComeBackThroughItsQueries() = runBlocking {
        val db = DatabaseModule.provideDatabase(app)

        val event = Event("opened", "{}")
        db.eventDao().insert(event)
        // With one event inserted, getPending(10) returns exactly that event. After deleteByUuids
        // with its uuid it returns nothing.
        assertEquals(listOf(event), db.eventDao().getPending(10))
        db.eventDao().deleteByUuids(listOf(event.uuid))
        assertEquals(emptyList<Event>(), db.eventDao().getPending(10))

        // "rosary" is inserted twice, with dates 1 and 3. After trimTo(1), getAll must hold only
        // the rosary row dated 3, so the "psalms" row and the older rosary entry are both gone.
        db.playlistDao().insert(SearchQuery("rosary", Date(1)))
        db.playlistDao().insert(SearchQuery("psalms", Date(2)))
        db.playlistDao().insert(SearchQuery("rosary", Date(3)))
        db.playlistDao().trimTo(1)
        assertEquals(listOf(SearchQuery("rosary", Date(3))), db.playlistDao().getAll())

        db.userDao().insert(user)
        assertEquals(user, db.userDao().getUser())

        val images = Images("s", "m", "l", "#000000")
        // The collection has id 3. getFullCollection(3) must find prayer 7 and audio file 11, so
        // the 3 passed to Prayer2 and the 7 and "g1" passed to AudioFile2 are what link these
        // rows.
        db.contentDao().insertCollection(Collection2(3, "Lent", "", "", "", null, true, false, 1, true, false, images, false))
        val prayer = Prayer2(7, 3, "Morning", "", "", "", null, false, true, false, true, false, null, false, true, null, null, false, null, null, 0, images)
        db.contentDao().insertPrayer(prayer)
        db.contentDao().insertGuides(listOf(Guide2("g1", "Guide", "", "", "", null)))
        db.contentDao().insertAudio(AudioFile2(11, 7, "g1", "https://a/11.mp3", null, 600, false, "[]", null, null, true, true, false))
        // The !! fails the test at once if collection 3 is not found. single() fails if the
        // collection holds more or fewer than one prayer.
        val full = db.contentDao().getFullCollection(3)!!
        assertEquals(prayer, full.prayers.single().prayer)
        assertEquals(11L, full.prayers.single().getAudioFile()!!.id)

        // Session "s-1" points at prayer 7 and audio 11. The intention stored with "s-1" must come
        // back inside that session from getAllSessions, so intentions attach to sessions by this
        // id.
        val session = PrayerSession("s-1", Date(5), Date(4), 7, QueueItem.Type.PRAYER, 11, 30, null, true)
        db.prayerSessionDao().insert(session)
        db.prayerSessionDao().insertUnsyncedIntentions(listOf(UnsyncedPrayerSessionIntention(9, "s-1")))
        assertEquals(listOf(UnsyncedPrayerSessionIntention(9, "s-1")), db.prayerSessionDao().getAllSessions().single().intentions)
        db.close()
    }

    /**
     * Inserting the same option twice must not leave duplicates. single() on the options and on
     * the offers fails if a second copy survived.
     */
    @Test
    fun savingSubscriptionOptionsAgainReplacesTheirOffers() = runBlocking {
        val dao = DatabaseModule.provideDatabase(app).syncOperationDao()
        val option = SubscriptionOptionWithOffers(SubscriptionOption2("annual", 69.99f, "USD"),
            listOf(OfferWithTags(Offer2("tok", "annual", "trial", 0f, Period.ofDays(7)), listOf(OfferTag(parentOfferTokenId = 0, text = "Best")))))

        dao.insertAll(listOf(option))
        dao.insertAll(listOf(option))

        val offer = dao.getAll().single().offers.single()
        // The seven-day trial Period has to survive storage, and the tag must come back attached
        // to its offer.
        assertEquals(Period.ofDays(7), offer.offer.trialPeriod)
        assertEquals(listOf("Best"), offer.tags.map { it.text })
    }

    /**
     * Builds a current database holding the user, then reshapes the file by hand. It adds two User
     * columns, drops two Offer columns and both intention tables, and sets the version to 16.
     * Reopening must then keep the user and answer the intention query without failing.
     */
    @Test
    fun aVersionSixteenDatabaseMigratesToTwentyOneKeepingItsRows() = runBlocking {
        val db = DatabaseModule.provideDatabase(app)
        db.userDao().insert(user)
        db.close()
        // use closes the raw handle before provideDatabase reopens the file. Setting version
        // writes SQLite's user_version, which is the number the next open compares against the
        // schema it expects.
        SQLiteDatabase.openDatabase(app.getDatabasePath("hallow-database").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("ALTER TABLE `User` ADD COLUMN `autoTrialDaysRemaining` INTEGER DEFAULT NULL")
            it.execSQL("ALTER TABLE `User` ADD COLUMN `settings_sharingPrayerCompletionsWithFriends` INTEGER")
            it.execSQL("ALTER TABLE `Offer` DROP COLUMN `installmentPlanCommitmentPaymentsCount`")
            it.execSQL("ALTER TABLE `Offer` DROP COLUMN `subsequentInstallmentPlanCommitmentPaymentsCount`")
            it.execSQL("DROP TABLE `CurrentPrayerSessionIntention`")
            it.execSQL("DROP TABLE `UnsyncedPrayerSessionIntention`")
            it.version = 16
        }

        val migrated = DatabaseModule.provideDatabase(app)

        assertEquals(user, migrated.userDao().getUser())
        // The intention tables were dropped above, so an empty list, rather than an SQL error,
        // shows the migration recreated what this query reads.
        assertEquals(emptyList<Any>(), migrated.prayerSessionDao().getAllIntentions())
        migrated.close()
    }

    @Test
    fun aDatabaseWithNoMigrationPathIsCreatedAnew() = runBlocking {
        val db = DatabaseModule.provideDatabase(app)
        db.userDao().insert(user)
        db.close()
        SQLiteDatabase.openDatabase(app.getDatabasePath("hallow-database").path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 12 }

        assertNull(DatabaseModule.provideDatabase(app).userDao().getUser())
    }
}
