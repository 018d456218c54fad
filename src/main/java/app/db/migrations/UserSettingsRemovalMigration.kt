/*
 * Rebuilds the User table for version 18 to 19 without
 * settings_sharingPrayerCompletionsWithFriends, the last column of the table built from version 17
 * to 18; every other column, autoTrialDaysRemaining included, is kept. The rebuild follows the
 * same order: create _new_User, copy all rows, drop User and rename _new_User to User. The spec's
 * post-migration hook then runs last, so it sees the final table.
 */
package app.db.migrations

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import specs.UserSettingsRemovalSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class UserSettingsRemovalMigration : Migration(18, 19) {
    /**
     * Holds the spec whose onPostMigrate is the final step of migrate.
     */
    private val autoMigrationSpec: AutoMigrationSpec = UserSettingsRemovalSpec()

    override fun migrate(connection: SQLiteConnection) {
        // The column list matches the version 18 table minus
        // settings_sharingPrayerCompletionsWithFriends. autoTrialDaysRemaining stays here and is
        // removed in the step from 19 to 20.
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
                PRIMARY KEY(`uniqueDbId`)
            )
            """.trimIndent()
        )
        // Both lists name the same columns in the same order, because INSERT ... SELECT pairs them
        // by position. A NOT NULL column such as isEligibleForWelcomeBackTrial receiving NULL from
        // an old row makes the insert fail.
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
                `subscriptiontype`, `subscriptionproduct`, `subscriptionendDate`, `subscriptionlatestReceipt`, `location_id`, `location_geohash`, `location_city`, `location_regionName`, `location_regionCode`, `location_countryCode`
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
                `subscriptiontype`, `subscriptionproduct`, `subscriptionendDate`, `subscriptionlatestReceipt`, `location_id`, `location_geohash`, `location_city`, `location_regionName`, `location_regionCode`, `location_countryCode`
            FROM `User`
            """.trimIndent()
        )
        // Values of settings_sharingPrayerCompletionsWithFriends exist only in this old table, so
        // they are lost from here on.
        connection.execSQL("DROP TABLE `User`")
        connection.execSQL("ALTER TABLE `_new_User` RENAME TO `User`")

        // Called only after the rename, so the hook works on the rebuilt User table.
        autoMigrationSpec.onPostMigrate(connection)
    }
}
