/*
 * Moves the schema from version 20 to 21 by creating two empty tables,
 * CurrentPrayerSessionIntention and UnsyncedPrayerSessionIntention; no existing data is copied or
 * changed.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class PrayerSessionIntentionTablesMigration : Migration(20, 21) {
    override fun migrate(connection: SQLiteConnection) {
        // The key is the pair of id and type, so the same id may appear once per type: rows (5, 1)
        // and (5, 2) coexist, but a second (5, 1) is rejected.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `CurrentPrayerSessionIntention` (
                `id` INTEGER NOT NULL, 
                `type` INTEGER NOT NULL, 
                `name` TEXT, 
                `text` TEXT NOT NULL, 
                `userId` INTEGER, 
                `imageUrl` TEXT, 
                `source` TEXT, 
                `createdAt` TEXT, 
                `prayerId` INTEGER NOT NULL, 
                PRIMARY KEY(`id`, `type`)
            )
            """.trimIndent()
        )

        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `UnsyncedPrayerSessionIntention` (
                `id` INTEGER NOT NULL, 
                `sessionSyncUuid` TEXT NOT NULL, 
                PRIMARY KEY(`id`, `sessionSyncUuid`)
            )
            """.trimIndent()
        )
    }
}
