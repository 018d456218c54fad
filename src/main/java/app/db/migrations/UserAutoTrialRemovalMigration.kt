/*
 * Rebuilds the User table for version 19 to 20 without the autoTrialDaysRemaining column, which
 * the version 18 to 19 table still declares. migrate creates _new_User with the remaining columns
 * and copies every row across. It then drops the old User table, renames the copy into its place
 * and runs the spec's post-migration hook. The order matters: the copy needs both tables, and the
 * rename works only once the name User is free.
 */
package app.db.migrations

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import specs.UserAutoTrialRemovalSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class UserAutoTrialRemovalMigration : Migration(19, 20) {
    /**
     * Its onPostMigrate hook is invoked only at the end of migrate, after User has its new shape.
     */
    private val autoMigrationSpec: AutoMigrationSpec = UserAutoTrialRemovalSpec()

    override fun migrate(connection: SQLiteConnection) {
        // The primary key is uniqueDbId, not id, so two rows may share an id as long as their
        // uniqueDbId differs. The DEFAULT clauses apply only to later inserts that omit a column,
        // because the copy below supplies every value.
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
        // INSERT ... SELECT matches columns by position, not by name, so both lists must stay in
        // the same order. Any old row holding NULL in a column marked NOT NULL here, such as name
        // or signInMethods, makes the whole insert fail.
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
                `uniqueDbId`, `preferredLocationType`,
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
                `uniqueDbId`, `preferredLocationType`,
                `subscriptiontype`, `subscriptionproduct`, `subscriptionendDate`, `subscriptionlatestReceipt`, `location_id`, `location_geohash`, `location_city`, `location_regionName`, `location_regionCode`, `location_countryCode`
            FROM `User`
            """.trimIndent()
        )
        // autoTrialDaysRemaining, which the copy leaves out, exists only in this old table and is
        // lost from here on.
        connection.execSQL("DROP TABLE `User`")
        connection.execSQL("ALTER TABLE `_new_User` RENAME TO `User`")

        // Runs last, against the renamed table.
        autoMigrationSpec.onPostMigrate(connection)
    }
}
