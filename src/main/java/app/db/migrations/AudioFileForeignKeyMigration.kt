/*
 * Rebuilds the AudioFile table, moving the schema from version 5 to 6, so that prayerId and
 * guideId are declared foreign keys into Prayer and Guide with ON DELETE CASCADE. SQLite cannot
 * add constraints to an existing table. migrate therefore creates a replacement table, copies
 * every row into it, drops the old table and renames the replacement. It then recreates the two
 * indexes and checks the copied rows against the new keys.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.room.util.foreignKeyCheck

class AudioFileForeignKeyMigration : Migration(5, 6) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `_new_AudioFile` (`id` INTEGER NOT NULL, 
            `prayerId` INTEGER NOT NULL, 
            `guideId` INTEGER NOT NULL, 
            `url` TEXT NOT NULL, 
            `length` TEXT, 
            `duration` INTEGER NOT NULL, 
            `isPaid` INTEGER NOT NULL, 
            `pauses` TEXT NOT NULL, 
            `introEndsAt` INTEGER, 
            `resumesAt` INTEGER, 
            `bgSoundsEnabled` INTEGER NOT NULL, 
            `speedChangesEnabled` INTEGER NOT NULL, 
            `showMusicControls` INTEGER NOT NULL, 
            `downloadId` INTEGER, 
            PRIMARY KEY(`id`), 
            FOREIGN KEY(`prayerId`) REFERENCES `Prayer`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , 
            FOREIGN KEY(`guideId`) REFERENCES `Guide`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )
            """.trimIndent()
        )
        connection.execSQL(
            """
            INSERT INTO `_new_AudioFile` (`id`,`prayerId`,`guideId`,`url`,`length`,`duration`,`isPaid`,`pauses`,`introEndsAt`,`resumesAt`,`bgSoundsEnabled`,`speedChangesEnabled`,`showMusicControls`,`downloadId`) 
            SELECT `id`,`prayerId`,`guideId`,`url`,`length`,`duration`,`isPaid`,`pauses`,`introEndsAt`,`resumesAt`,`bgSoundsEnabled`,`speedChangesEnabled`,`showMusicControls`,`downloadId` 
            FROM `AudioFile`
            """.trimIndent()
        )
        // Dropping AudioFile also drops its indexes, which is why both are created again after the
        // rename; IF NOT EXISTS skips an index whose name is already present.
        connection.execSQL("DROP TABLE `AudioFile`")
        connection.execSQL("ALTER TABLE `_new_AudioFile` RENAME TO `AudioFile`")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_AudioFile_prayerId` ON `AudioFile` (`prayerId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_AudioFile_guideId` ON `AudioFile` (`guideId`)")
        // Looks for rows whose prayerId or guideId has no matching Prayer or Guide row. Room's
        // helper throws on any violation, which fails the migration.
        foreignKeyCheck(connection, "AudioFile")
    }
}
