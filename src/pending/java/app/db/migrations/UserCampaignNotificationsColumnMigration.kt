package app.db.migrations

import migration.Migration
import sqlite.SQLiteConnection
import sqlite.execSQL

class UserCampaignNotificationsColumnMigration : Migration(4, 5) {

    /**
     * Nullable with no default value, so existing users read NULL here rather than 0.
     */
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """
            ALTER TABLE `User`
            ADD COLUMN `hasCampaignNotificationsEnabled` INTEGER DEFAULT NULL
        """.trimIndent()
        )
    }
}
