/*
 * Rebuilds the User table for version 7 to 8 with the column set declared below, keyed on
 * uniqueDbId. That set includes statistics columns such as timeInPrayer, streak and sessionsCount,
 * as well as goal and subscription columns. It uses the same create, copy, drop and rename order
 * as the later User rebuilds, then calls the spec's post-migration hook.
 */
package app.db.migrations

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import specs.UserStatsRebuildSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class UserStatsRebuildMigration : Migration(7, 8) {

    /**
     * Its onPostMigrate runs only after the rename, so it works on the rebuilt table.
     */
    private val autoMigrationSpec: AutoMigrationSpec = UserStatsRebuildSpec()

    override fun migrate(connection: SQLiteConnection) {
        // The copy reads isStudent, added from version 6 to 7, along with meteredTrial and
        // hasCampaignNotificationsEnabled, added from 3 to 4 and from 4 to 5. Those migrations
        // must therefore have run before this one, which holds when Room chains migrations upward
        // from the stored version.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `_new_User` (`id` INTEGER NOT NULL, 
            `email` TEXT, 
            `phone` TEXT, 
            `name` TEXT NOT NULL, 
            `lastName` TEXT, 
            `imageUrl` TEXT, 
            `country` TEXT, 
            `supportHash` TEXT, 
            `timeInPrayer` REAL NOT NULL, 
            `streak` INTEGER NOT NULL, 
            `longestStreak` INTEGER NOT NULL, 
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
            `isBibleEnabled` INTEGER, 
            `jwt` TEXT, 
            `sessionsCount` INTEGER NOT NULL, 
            `goalsCompleted` INTEGER NOT NULL, 
            `groupsCount` INTEGER NOT NULL, 
            `consent` TEXT, 
            `hasExpiredSubscription` INTEGER NOT NULL, 
            `createdAt` INTEGER, 
            `isEligibleForWelcomeBackTrial` INTEGER NOT NULL, 
            `signInMethods` TEXT NOT NULL, 
            `isStudent` INTEGER NOT NULL DEFAULT 0, 
            `meteredTrial` INTEGER NOT NULL DEFAULT 0, 
            `uniqueDbId` INTEGER NOT NULL, 
            `goaltype` TEXT, `goalgoal` INTEGER, `goalcompleted` INTEGER, `subscriptiontype` TEXT, `subscriptionproduct` TEXT, `subscriptionendDate` INTEGER, `subscriptionlatestReceipt` TEXT, PRIMARY KEY(`uniqueDbId`))
            """.trimIndent()
        )
        // Column lists are matched by position. Old rows with NULL in any NOT NULL column here,
        // such as timeInPrayer or streak, make the insert fail.
        connection.execSQL(
            """
            INSERT INTO `_new_User` (`id`,`email`,`phone`,`name`,`lastName`,`imageUrl`,`country`,`supportHash`,`timeInPrayer`,`streak`,`longestStreak`,`language`,`referralCode`,`backgroundTrackId`,`notificationsEnabled`,`dailyQuoteNotifications`,`communityNotificationsEnabled`,`hasCampaignNotificationsEnabled`,`isDiscoverableByCommunity`,`hasCompletedZalnoLio`,`username`,`isBibleEnabled`,`jwt`,`sessionsCount`,`goalsCompleted`,`groupsCount`,`consent`,`hasExpiredSubscription`,`createdAt`,`isEligibleForWelcomeBackTrial`,`signInMethods`,`isStudent`,`meteredTrial`,`uniqueDbId`,`goaltype`,`goalgoal`,`goalcompleted`,`subscriptiontype`,`subscriptionproduct`,`subscriptionendDate`,`subscriptionlatestReceipt`) 
            SELECT `id`,`email`,`phone`,`name`,`lastName`,`imageUrl`,`country`,`supportHash`,`timeInPrayer`,`streak`,`longestStreak`,`language`,`referralCode`,`backgroundTrackId`,`notificationsEnabled`,`dailyQuoteNotifications`,`communityNotificationsEnabled`,`hasCampaignNotificationsEnabled`,`isDiscoverableByCommunity`,`hasCompletedZalnoLio`,`username`,`isBibleEnabled`,`jwt`,`sessionsCount`,`goalsCompleted`,`groupsCount`,`consent`,`hasExpiredSubscription`,`createdAt`,`isEligibleForWelcomeBackTrial`,`signInMethods`,`isStudent`,`meteredTrial`,`uniqueDbId`,`goaltype`,`goalgoal`,`goalcompleted`,`subscriptiontype`,`subscriptionproduct`,`subscriptionendDate`,`subscriptionlatestReceipt` 
            FROM `User`
        """.trimIndent()
        )
        // Dropping User before the rename frees the name for _new_User.
        connection.execSQL("DROP TABLE `User`")
        connection.execSQL("ALTER TABLE `_new_User` RENAME TO `User`")

        autoMigrationSpec.onPostMigrate(connection)
    }
}
