/*
 * Rebuilds the User table for version 17 to 18 into the column list declared below, keyed on
 * uniqueDbId and ending with settings_sharingPrayerCompletionsWithFriends. migrate creates
 * _new_User, copies every User row into it, drops the old table, renames the copy to User and then
 * calls the spec's post-migration hook. Every column named in the copy is read from the old User
 * table, so that table must already have each of them,
 * settings_sharingPrayerCompletionsWithFriends included. Any old column not named is discarded
 * with the old table.
 */
package app.db.migrations

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import specs.UserSettingsRebuildSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class UserSettingsRebuildMigration : Migration(17, 18) {
    /**
     * Created with the migration and used once, after the rename, so whatever it runs sees the
     * rebuilt User table.
     */
    private val autoMigrationSpec: AutoMigrationSpec = UserSettingsRebuildSpec()

    override fun migrate(connection: SQLiteConnection) {
        // Nullable columns such as autoTrialDaysRemaining and
        // settings_sharingPrayerCompletionsWithFriends keep any NULL values from the old rows. The
        // DEFAULT clauses matter only for later inserts that omit those columns, because the copy
        // below supplies every value.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `_new_User` (
                `id` INTEGER NOT NULL, 
                `email` TEXT, 
                `phone` TEXT, 
                `name` TEXT NOT NULL, 
                `lastName` TEXT, 
                `imageUrl` TEXT, 
                `country` TEXT, 
                `supportHash` TEXT, 
                `language` TEXT, 
                `referralCode` TEXT, 
                `backgroundTrackId` INTEGER, 
                `notificationsEnabled` INTEGER, 
                `dailyQuoteNotifications` INTEGER,
                `communityNotificationsEnabled` INTEGER, 
                `hasCampaignNotificationsEnabled` INTEGER, 
                `isDiscoverableByCommunity` INTEGER, 
                `hasCompletedZalnoLio` INTEGER, 
                `username` TEXT, 
                `jwt` TEXT, 
                `consent` TEXT, 
                 `bio` TEXT,
                `hasExpiredSubscription` INTEGER NOT NULL, 
                `createdAt` INTEGER, 
                `isEligibleForWelcomeBackTrial` INTEGER NOT NULL, 
                `signInMethods` TEXT NOT NULL, 
                `isStudent` INTEGER NOT NULL DEFAULT 0, 
                `meteredTrial` INTEGER NOT NULL DEFAULT 0, 
                `autoTrialDaysRemaining` INTEGER, 
                `uniqueDbId` INTEGER NOT NULL, 
                `preferredLocationType` TEXT NOT NULL DEFAULT 'AUTOMATIC', 
                `subscriptiontype` TEXT, 
                `subscriptionproduct` TEXT, 
                `subscriptionendDate` INTEGER, 
                `subscriptionlatestReceipt` TEXT, 
                `location_id` INTEGER, 
                `location_geohash` TEXT, 
                `location_city` TEXT, 
                `location_regionName` TEXT, 
                `location_regionCode` TEXT, 
                `location_countryCode` TEXT, 
                `settings_sharingPrayerCompletionsWithFriends` INTEGER, 
                PRIMARY KEY(`uniqueDbId`)
            )
            """.trimIndent()
        )
        // Columns are paired by position across the two lists, so adding or moving a column needs
        // the same change in both. If the lists differ in length, SQLite rejects the statement; if
        // the order differs, values land in the wrong columns. A NULL in any old value bound for a
        // NOT NULL column, such as hasExpiredSubscription, aborts the insert.
        connection.execSQL(
            """
            INSERT INTO `_new_User` (
                `id`, `email`, `phone`, `name`, `lastName`, `imageUrl`, `country`, `supportHash`, `language`, `referralCode`, `backgroundTrackId`, `notificationsEnabled`, 
                `dailyQuoteNotifications`,
                `communityNotificationsEnabled`, `hasCampaignNotificationsEnabled`, 
                `isDiscoverableByCommunity`, `hasCompletedZalnoLio`, `username`,
                `jwt`,
                `consent`, `bio`,
                `hasExpiredSubscription`, `createdAt`, 
                `isEligibleForWelcomeBackTrial`,
                `signInMethods`, `isStudent`, `meteredTrial`,
                `autoTrialDaysRemaining`, `uniqueDbId`, `preferredLocationType`,
                `subscriptiontype`, `subscriptionproduct`, `subscriptionendDate`, `subscriptionlatestReceipt`, `location_id`, `location_geohash`, `location_city`, `location_regionName`, `location_regionCode`, `location_countryCode`, `settings_sharingPrayerCompletionsWithFriends`
            )
            SELECT
                `id`, `email`, `phone`, `name`, `lastName`, `imageUrl`, `country`, `supportHash`, `language`, `referralCode`, `backgroundTrackId`, `notificationsEnabled`, 
                `dailyQuoteNotifications`,
                `communityNotificationsEnabled`, `hasCampaignNotificationsEnabled`, 
                `isDiscoverableByCommunity`, `hasCompletedZalnoLio`, `username`,
                `jwt`,
                `consent`, `bio`,
                `hasExpiredSubscription`, `createdAt`, 
                `isEligibleForWelcomeBackTrial`,
                `signInMethods`, `isStudent`, `meteredTrial`,
                `autoTrialDaysRemaining`, `uniqueDbId`, `preferredLocationType`,
                `subscriptiontype`, `subscriptionproduct`, `subscriptionendDate`, `subscriptionlatestReceipt`, `location_id`, `location_geohash`, `location_city`, `location_regionName`, `location_regionCode`, `location_countryCode`, `settings_sharingPrayerCompletionsWithFriends`
            FROM `User`
            """.trimIndent()
        )
        // The old table must be gone before the rename, because SQLite will not rename _new_User
        // to a name another table still holds.
        connection.execSQL("DROP TABLE `User`")
        connection.execSQL("ALTER TABLE `_new_User` RENAME TO `User`")
        // Runs last, once User exists again under its own name.
        autoMigrationSpec.onPostMigrate(connection)
    }
}
