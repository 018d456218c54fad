/*
 * Room auto-migration specs: the annotations name a table or columns that the auto-migration
 * drops, and a spec with no annotation adds no step of its own.
 */
package specs

import androidx.room.DeleteColumn
import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec

/** The auto-migration specs that the migrations in app.db.migrations run after their rebuilds. */
@DeleteTable(tableName = "BibleDownload")
@DeleteColumn(tableName = "AudioFile", columnName = "downloadId")
class BibleDownloadRemovalSpec : AutoMigrationSpec

/**
 * No annotation, so nothing is deleted or renamed here.
 */
class UserStatsRebuildSpec : AutoMigrationSpec

class UserSettingsRebuildSpec : AutoMigrationSpec

@DeleteColumn(tableName = "User", columnName = "settings_sharingPrayerCompletionsWithFriends")
class UserSettingsRemovalSpec : AutoMigrationSpec

@DeleteColumn(tableName = "User", columnName = "autoTrialDaysRemaining")
class UserAutoTrialRemovalSpec : AutoMigrationSpec
