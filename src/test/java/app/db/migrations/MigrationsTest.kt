/*
 * Runs chains of schema migrations on in-memory SQLite databases built to an older schema. It then
 * checks that existing rows survive, that new columns get their defaults, that dropped columns are
 * gone and that keys and new tables work. Each test creates the starting tables by hand, seeds one
 * row per table it cares about, applies the migrations in list order on the same connection, and
 * queries the result.
 */
package app.db.migrations

import android.app.Application
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationsTest {

    /**
     * Steps only to the first row and returns every column as text, with SQL NULL as null. A
     * COUNT(*) therefore comes back as a one-element list such as "0".
     */
    private fun SQLiteConnection.query(sql: String): List<String?> = prepare(sql).use { stmt ->
        stmt.step()
        (0 until stmt.getColumnCount()).map { if (stmt.isNull(it)) null else stmt.getText(it) }
    }

    @Test
    fun versionThreeUpgradesToTenKeepingUserAndAudioFile() {
        // ":memory:" gives each test its own empty database, which disappears when the connection
        // closes.
        val db = AndroidSQLiteDriver().open(":memory:")
        db.execSQL("PRAGMA foreign_keys = ON")
        db.execSQL("CREATE TABLE `Prayer` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE `Guide` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE `BibleDownload` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The starting AudioFile has no foreign keys, so the cascade seen later can only come from
        // the migrations.
        db.execSQL("CREATE TABLE `AudioFile` (`id` INTEGER NOT NULL, `prayerId` INTEGER NOT NULL, `guideId` INTEGER NOT NULL, `url` TEXT NOT NULL, `length` TEXT, `duration` INTEGER NOT NULL, `isPaid` INTEGER NOT NULL, `pauses` TEXT NOT NULL, `introEndsAt` INTEGER, `resumesAt` INTEGER, `bgSoundsEnabled` INTEGER NOT NULL, `speedChangesEnabled` INTEGER NOT NULL, `showMusicControls` INTEGER NOT NULL, `downloadId` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE `User` (`id` INTEGER NOT NULL, `email` TEXT, `phone` TEXT, `name` TEXT NOT NULL, `lastName` TEXT, `imageUrl` TEXT, `country` TEXT, `supportHash` TEXT, `timeInPrayer` REAL NOT NULL, `streak` INTEGER NOT NULL, `longestStreak` INTEGER NOT NULL, `language` TEXT, `referralCode` TEXT, `backgroundTrackId` INTEGER, `notificationsEnabled` INTEGER, `dailyQuoteNotifications` INTEGER, `communityNotificationsEnabled` INTEGER, `isDiscoverableByCommunity` INTEGER, `hasCompletedZalnoLio` INTEGER, `username` TEXT, `isBibleEnabled` INTEGER, `jwt` TEXT, `sessionsCount` INTEGER NOT NULL, `goalsCompleted` INTEGER NOT NULL, `groupsCount` INTEGER NOT NULL, `consent` TEXT, `hasExpiredSubscription` INTEGER NOT NULL, `createdAt` INTEGER, `isEligibleForWelcomeBackTrial` INTEGER NOT NULL, `signInMethods` TEXT NOT NULL, `uniqueDbId` INTEGER NOT NULL, `goaltype` TEXT, `goalgoal` INTEGER, `goalcompleted` INTEGER, `subscriptiontype` TEXT, `subscriptionproduct` TEXT, `subscriptionendDate` INTEGER, `subscriptionlatestReceipt` TEXT, PRIMARY KEY(`uniqueDbId`))")
        db.execSQL("INSERT INTO Prayer VALUES (7)")
        db.execSQL("INSERT INTO Guide VALUES (2)")
        // The row's prayerId 7 and guideId 2 match the Prayer and Guide rows inserted just above,
        // so it satisfies any keys the migrations add on those columns.
        db.execSQL("INSERT INTO AudioFile VALUES (1, 7, 2, 'https://a/1.mp3', '10', 600, 1, '[]', NULL, NULL, 1, 1, 0, 99)")
        // Only the NOT NULL columns and a few others get values. Every other column of the
        // starting User stays NULL.
        db.execSQL("INSERT INTO User (id, name, timeInPrayer, streak, longestStreak, sessionsCount, goalsCompleted, groupsCount, hasExpiredSubscription, isEligibleForWelcomeBackTrial, signInMethods, uniqueDbId) VALUES (5, 'Ann', 1.5, 3, 4, 6, 1, 2, 0, 1, 'email', 1)")

        // Seven migrations applied one after another take the schema from version 3 to 10. Each
        // one expects the schema the one before it left, so the order in this list matters.
        listOf(UserMeteredTrialColumnMigration(), UserCampaignNotificationsColumnMigration(), AudioFileForeignKeyMigration(),
            BibleDownloadRemovalMigration(), UserStatsRebuildMigration(), AutoTrialDaysMigration(), BioMigration())
            .forEach { it.migrate(db) }

        // id, name and streak 3 survive the rebuild. meteredTrial and isStudent read "0" for the
        // existing row, and autoTrialDaysRemaining and bio stay null.
        assertEquals(listOf("5", "Ann", "3", "0", "0", null, null), db.query("SELECT id, name, streak, meteredTrial, isStudent, autoTrialDaysRemaining, bio FROM User"))
        assertEquals(listOf("1", "7", "https://a/1.mp3"), db.query("SELECT id, prayerId, url FROM AudioFile"))
        // The rebuilt AudioFile keeps its keys: deleting the prayer takes its audio file along.
        db.execSQL("DELETE FROM Prayer")
        // A count of 0 after deleting the only prayer shows that the rebuilt table cascades
        // deletes on prayerId.
        assertEquals(listOf("0"), db.query("SELECT COUNT(*) FROM AudioFile"))
        db.close()
    }

    @Test
    fun versionSixteenUpgradesToTwentyOneKeepingUserAndOffer() {
        val db = AndroidSQLiteDriver().open(":memory:")
        // This Offer table does not yet have the installment columns, so the check below reads a
        // column that only a migration can add.
        db.execSQL("CREATE TABLE `Offer` (`offerToken` TEXT NOT NULL, `subscriptionOptionSku` TEXT NOT NULL, `id` TEXT, `priceAmount` REAL NOT NULL, `trialPeriod` TEXT, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE `User` (`id` INTEGER NOT NULL, `email` TEXT, `phone` TEXT, `name` TEXT NOT NULL, `lastName` TEXT, `imageUrl` TEXT, `country` TEXT, `supportHash` TEXT, `language` TEXT, `referralCode` TEXT, `backgroundTrackId` INTEGER, `notificationsEnabled` INTEGER, `dailyQuoteNotifications` INTEGER, `communityNotificationsEnabled` INTEGER, `hasCampaignNotificationsEnabled` INTEGER, `isDiscoverableByCommunity` INTEGER, `hasCompletedZalnoLio` INTEGER, `username` TEXT, `jwt` TEXT, `consent` TEXT, `bio` TEXT, `hasExpiredSubscription` INTEGER NOT NULL, `createdAt` INTEGER, `isEligibleForWelcomeBackTrial` INTEGER NOT NULL, `signInMethods` TEXT NOT NULL, `isStudent` INTEGER NOT NULL DEFAULT 0, `meteredTrial` INTEGER NOT NULL DEFAULT 0, `autoTrialDaysRemaining` INTEGER, `uniqueDbId` INTEGER NOT NULL, `preferredLocationType` TEXT NOT NULL DEFAULT 'AUTOMATIC', `subscriptiontype` TEXT, `subscriptionproduct` TEXT, `subscriptionendDate` INTEGER, `subscriptionlatestReceipt` TEXT, `location_id` INTEGER, `location_geohash` TEXT, `location_city` TEXT, `location_regionName` TEXT, `location_regionCode` TEXT, `location_countryCode` TEXT, `settings_sharingPrayerCompletionsWithFriends` INTEGER, PRIMARY KEY(`uniqueDbId`))")
        db.execSQL("INSERT INTO Offer (offerToken, subscriptionOptionSku, priceAmount, trialPeriod) VALUES ('tok', 'annual', 69.99, 'P7D')")
        // autoTrialDaysRemaining is given 3, so the later check that the column is gone means it
        // was dropped with its data, not merely left empty.
        db.execSQL("INSERT INTO User (id, name, bio, hasExpiredSubscription, isEligibleForWelcomeBackTrial, signInMethods, autoTrialDaysRemaining, uniqueDbId, location_city) VALUES (5, 'Ann', 'hi', 0, 1, 'email', 3, 1, 'Rome')")

        // Five migrations take the schema from version 16 to 21, again applied in list order.
        listOf(OfferInstallmentColumnsMigration(), UserSettingsRebuildMigration(), UserSettingsRemovalMigration(),
            UserAutoTrialRemovalMigration(), PrayerSessionIntentionTablesMigration())
            .forEach { it.migrate(db) }

        // bio and location_city keep their values through the settings rebuild, and
        // preferredLocationType keeps 'AUTOMATIC'.
        assertEquals(listOf("5", "Ann", "hi", "AUTOMATIC", "Rome"), db.query("SELECT id, name, bio, preferredLocationType, location_city FROM User"))
        // The existing offer keeps its token and trial period, and the added installment count
        // column is null for it.
        assertEquals(listOf("tok", "P7D", null), db.query("SELECT offerToken, trialPeriod, installmentPlanCommitmentPaymentsCount FROM Offer"))
        val columns = db.prepare("PRAGMA table_info(`User`)").use { s -> buildList { while (s.step()) add(s.getText(1)) } }
        assertTrue("autoTrialDaysRemaining" !in columns && "settings_sharingPrayerCompletionsWithFriends" !in columns)
        // This insert throws unless the new table exists and takes exactly these two values, so it
        // checks the last migration.
        db.execSQL("INSERT INTO UnsyncedPrayerSessionIntention VALUES (1, 'uuid')")
        db.close()
    }
}
