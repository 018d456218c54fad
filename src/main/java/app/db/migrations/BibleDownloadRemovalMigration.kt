/*
 * Moves the schema from version 6 to 7 in three steps. It drops the BibleDownload table, adds an
 * isStudent flag to User, and rebuilds AudioFile without its downloadId column, using the same
 * create, copy, drop and rename order as the step from version 5 to 6. The AudioFile foreign keys
 * and indexes are declared again, and the rows are checked against them before the spec's
 * post-migration hook runs last.
 */
package app.db.migrations

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import specs.BibleDownloadRemovalSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.room.util.foreignKeyCheck

class BibleDownloadRemovalMigration : Migration(6, 7) {

    /**
     * Supplies the post-migration hook that migrate calls only after every schema change below has
     * been applied.
     */
    private val autoMigrationSpec: AutoMigrationSpec = BibleDownloadRemovalSpec()

    override fun migrate(connection: SQLiteConnection) {
        // Has no IF EXISTS, so the BibleDownload table must be present at version 6 or the
        // migration stops here.
        connection.execSQL("DROP TABLE `BibleDownload`")
        // SQLite accepts an added NOT NULL column only when it has a non-null default, so every
        // existing User row reads 0.
        connection.execSQL("ALTER TABLE `User` ADD COLUMN `isStudent` INTEGER NOT NULL DEFAULT 0")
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
            PRIMARY KEY(`id`), 
            FOREIGN KEY(`prayerId`) REFERENCES `Prayer`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , 
            FOREIGN KEY(`guideId`) REFERENCES `Guide`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )
            """.trimIndent()
        )
        // The SELECT leaves out downloadId, so those values are gone once the old table is
        // dropped.
        connection.execSQL(
            """
            INSERT INTO `_new_AudioFile` (`id`,`prayerId`,`guideId`,`url`,`length`,`duration`,`isPaid`,`pauses`,`introEndsAt`,`resumesAt`,`bgSoundsEnabled`,`speedChangesEnabled`,`showMusicControls`) 
            SELECT `id`,`prayerId`,`guideId`,`url`,`length`,`duration`,`isPaid`,`pauses`,`introEndsAt`,`resumesAt`,`bgSoundsEnabled`,`speedChangesEnabled`,`showMusicControls` 
            FROM `AudioFile`
            """.trimIndent()
        )
        connection.execSQL("DROP TABLE `AudioFile`")
        connection.execSQL("ALTER TABLE `_new_AudioFile` RENAME TO `AudioFile`")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_AudioFile_prayerId` ON `AudioFile` (`prayerId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_AudioFile_guideId` ON `AudioFile` (`guideId`)")
        foreignKeyCheck(connection, "AudioFile")

        autoMigrationSpec.onPostMigrate(connection)
    }
}
