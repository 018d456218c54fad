/*
 * Adds meteredTrial to User for version 3 to 4. SQLite requires the default because the column is
 * NOT NULL, so existing rows read 0.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class UserMeteredTrialColumnMigration : Migration(3, 4) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("""
            ALTER TABLE `User`
            ADD COLUMN `meteredTrial` INTEGER NOT NULL DEFAULT 0
        """.trimIndent())
    }
}
