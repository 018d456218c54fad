package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Migration that adds auto trial days field to the user entity.
 */
class AutoTrialDaysMigration : Migration(8, 9) {
    /**
     * Existing rows receive null, so no data backfill is needed.
     */
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `User` ADD COLUMN `autoTrialDaysRemaining` INTEGER DEFAULT NULL")
    }
}
