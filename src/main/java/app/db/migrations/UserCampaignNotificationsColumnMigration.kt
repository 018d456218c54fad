/*
 * Adds a nullable hasCampaignNotificationsEnabled column to User for version 4 to 5; existing rows
 * read NULL until a value is written.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class UserCampaignNotificationsColumnMigration : Migration(4, 5) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """
            ALTER TABLE `User`
            ADD COLUMN `hasCampaignNotificationsEnabled` INTEGER DEFAULT NULL
        """.trimIndent()
        )
    }
}
