/*
 * A Dagger module that builds the one Room database and hands out its DAOs. provideDatabase is a
 * singleton, so every DAO provider asks that same database. The DAO providers have no scope, so
 * each injection calls the database's accessor again. Because of this module's migration list and
 * fallback setting, any database older than the current schema is either migrated step by step or
 * rebuilt from empty.
 */
package app.db.migrations

import android.app.Application
import androidx.room.Room
import app.database.event.ContentDao
import app.database.event.EventDao
import app.database.event.PrayerSessionDao
import app.database.event.SyncOperation
import app.database.event.UserDao
import app.hallow.android.data.HallowDatabase
import dagger.Module
import dagger.Provides
import dao.SearchQueryDao
import javax.inject.Singleton

/**
 * Builds the database with every migration the app holds. There is no path from 1 or 2 to 3 nor
 * from 10 to 16, so a database that cannot reach the current version is created anew.
 */
@Module
object DatabaseModule {
    /**
     * Passing true to fallbackToDestructiveMigration also drops tables that Room does not manage
     * when it recreates the schema. Data without a migration path is therefore lost, not carried
     * over.
     */
    @Provides
    @Singleton
    fun provideDatabase(application: Application): HallowDatabase =
        Room.databaseBuilder(application, HallowDatabase::class.java, "hallow-database")
            .addMigrations(
                UserMeteredTrialColumnMigration(), UserCampaignNotificationsColumnMigration(), AudioFileForeignKeyMigration(),
                BibleDownloadRemovalMigration(), UserStatsRebuildMigration(), AutoTrialDaysMigration(), BioMigration(),
                OfferInstallmentColumnsMigration(), UserSettingsRebuildMigration(), UserSettingsRemovalMigration(),
                UserAutoTrialRemovalMigration(), PrayerSessionIntentionTablesMigration(),
            )
            .fallbackToDestructiveMigration(true)
            .build()

    @Provides
    fun provideFirstDao(database: HallowDatabase): EventDao = database.eventDao()

    @Provides
    fun provideSecondDao(database: HallowDatabase): ContentDao = database.contentDao()

    @Provides
    fun provideThirdDao(database: HallowDatabase): PrayerSessionDao = database.prayerSessionDao()

    @Provides
    fun provideFourthDao(database: HallowDatabase): SearchQueryDao = database.playlistDao()

    @Provides
    fun provideFifthDao(database: HallowDatabase): SyncOperation = database.syncOperationDao()

    @Provides
    fun provideSixthDao(database: HallowDatabase): UserDao = database.userDao()
}
