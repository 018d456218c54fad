/*
 * Room migration from schema 9 to 10 that adds a nullable bio text column to User.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class BioMigration : Migration(9, 10) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `User` ADD COLUMN `bio` TEXT DEFAULT NULL")
    }
}
