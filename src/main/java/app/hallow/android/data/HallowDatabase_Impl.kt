/*
 * Implements the Room database for schema version 21. The companion's SCHEMA statements create
 * every table and index. TABLES names the tables that dropping, clearing, invalidation tracking
 * and validation walk over. IDENTITY_HASH ties a stored database file to this schema. Room calls
 * the open delegate to create tables in a fresh file, check existing tables against SCHEMA, and
 * enable foreign keys on each opened connection. Each DAO is built on first request and then
 * reused, and all of them share this database instance.
 */
package app.hallow.android.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import app.database.event.ContentDao
import app.database.event.ContentDaoImpl
import app.database.event.EventDao
import app.database.event.EventDaoImpl
import app.database.event.PrayerSessionDao
import app.database.event.PrayerSessionDaoImpl
import app.database.event.SearchQueryDaoImpl
import app.database.event.SubscriptionOptionDao_Impl
import app.database.event.SyncOperation
import app.database.event.UserDao
import app.database.event.UserDaoImpl
import dao.SearchQueryDao
import kotlin.reflect.KClass

/** The database class Room's builder instantiates: schema version 21 and the DAO implementations. */
public class HallowDatabase_Impl : HallowDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create a single
     * DAO.
     */
    private val _eventDao: Lazy<EventDao> = lazy { EventDaoImpl(this) }
    private val _contentDao: Lazy<ContentDao> = lazy { ContentDaoImpl(this) }
    private val _prayerSessionDao: Lazy<PrayerSessionDao> = lazy { PrayerSessionDaoImpl(this) }
    private val _searchQueryDao: Lazy<SearchQueryDao> = lazy { SearchQueryDaoImpl(this) }
    private val _subscriptionOptionDao: Lazy<SyncOperation> = lazy { SubscriptionOptionDao_Impl(this) }
    private val _userDao: Lazy<UserDao> = lazy { UserDaoImpl(this) }

    /**
     * The same identity hash is passed as both the current and the legacy hash, so a stored file
     * must carry exactly this one.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(21, IDENTITY_HASH, IDENTITY_HASH) {
        public override fun createAllTables(connection: SQLiteConnection) {
            // Runs SCHEMA in order, creating each table followed by its indexes.
            SCHEMA.forEach { connection.execSQL(it) }
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // The master table's single row, id 42, stores the identity hash that Room checks on
            // later opens. INSERT OR REPLACE keeps it a single row when it is rewritten.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
        }

        public override fun dropAllTables(connection: SQLiteConnection) {
            // Indexes are dropped along with their tables. Only names listed in TABLES are
            // dropped, so a new table must be added to TABLES as well as to SCHEMA.
            TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
        }

        public override fun onCreate(connection: SQLiteConnection) {
        }

        public override fun onOpen(connection: SQLiteConnection) {
            connection.execSQL("PRAGMA foreign_keys = ON")
            // Sets up the invalidation tracker, so observers of TABLES can react to writes on this
            // connection.
            internalInitInvalidationTracker(connection)
        }

        public override fun onPreMigrate(connection: SQLiteConnection) {
            // Removes any full-text-search sync triggers before migrations run.
            dropFtsSyncTriggers(connection)
        }

        public override fun onPostMigrate(connection: SQLiteConnection) {
        }

        // Each table must match, column for column, the one createAllTables makes.
        public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
            // The expected shape is read back from a scratch in-memory database built from the
            // same SCHEMA, so it matches exactly what createAllTables makes.
            val _expectedDb: SQLiteConnection = AndroidSQLiteDriver().open(":memory:")
            try {
                SCHEMA.forEach { _expectedDb.execSQL(it) }
                for (_table in TABLES) {
                    val _info: TableInfo = TableInfo.read(_expectedDb, _table)
                    // Columns are rebuilt with the CREATED_FROM_ENTITY origin so they compare as
                    // entity-declared columns against those read from the real file.
                    val _expected = TableInfo(_table, _info.columns.mapValues { (_, it) ->
                        TableInfo.Column(it.name, it.type, it.notNull, it.primaryKeyPosition, it.defaultValue, TableInfo.CREATED_FROM_ENTITY)
                    }, _info.foreignKeys, _info.indices)
                    val _existing: TableInfo = TableInfo.read(connection, _table)
                    // The first mismatching table ends validation. Its message prints both shapes,
                    // so the differing column, key or index can be found.
                    if (_expected != _existing) {
                        return ValidationResult(false, "$_table(app.hallow.android.data.HallowDatabase).\n Expected:\n$_expected\n Found:\n$_existing")
                    }
                }
            } finally {
                // Closes the scratch database even when validation returns early on a mismatch.
                _expectedDb.close()
            }
            return ValidationResult(true, null)
        }
    }

    protected override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *TABLES)

    public override fun clearAllTables() {
        // true tells performClear that the schema has foreign keys, which applies here because
        // AudioFile, Offer and OfferTag reference other tables.
        super.performClear(true, *TABLES)
    }

    /**
     * Only the event and content DAOs declare required type converters. Room uses this map to
     * require those converter classes at build time.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf(
        EventDao::class to EventDaoImpl.getRequiredConverters(),
        ContentDao::class to ContentDaoImpl.getRequiredConverters(),
    )

    /**
     * No auto-migration specs are declared, and createAutoMigrations below returns none.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        emptyList()

    public override fun eventDao(): EventDao = _eventDao.value

    public override fun contentDao(): ContentDao = _contentDao.value

    public override fun prayerSessionDao(): PrayerSessionDao = _prayerSessionDao.value

    public override fun playlistDao(): SearchQueryDao = _searchQueryDao.value

    public override fun syncOperationDao(): SyncOperation = _subscriptionOptionDao.value

    public override fun userDao(): UserDao = _userDao.value

    private companion object {
        /**
         * Must equal the hash written into room_master_table. Room refuses to open a file whose
         * stored hash differs.
         */
        const val IDENTITY_HASH: String = "5d1c0b4f3e2a79864c1b0e7f2a3d9c68"

        /**
         * Holds 13 names, one for each CREATE TABLE in SCHEMA. Validation checks each table
         * independently, so order does not affect it.
         */
        val TABLES: Array<String> = arrayOf("Prayer", "Collection", "AudioFile", "Guide", "User", "PrayerSession", "Event",
            "SearchQuery", "SubscriptionOption", "Offer", "OfferTag", "CurrentPrayerSessionIntention", "UnsyncedPrayerSessionIntention")

        /**
         * The two intention tables use composite primary keys, (id, type) and (id,
         * sessionSyncUuid). Offer and OfferTag use AUTOINCREMENT ids. The DEFAULTs on User fill
         * inserts that omit those columns, for example isStudent 0 and preferredLocationType
         * 'AUTOMATIC'.
         */
        val SCHEMA: List<String> = listOf(
            "CREATE TABLE IF NOT EXISTS `Prayer` (`id` INTEGER NOT NULL, `collectionId` INTEGER NOT NULL, `title` TEXT NOT NULL, `supertitle` TEXT NOT NULL, `labelDesc` TEXT NOT NULL, `detailedDesc` TEXT NOT NULL, `lengths` TEXT, `isFavorite` INTEGER NOT NULL, `hasAccess` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isDownloadEnabled` INTEGER NOT NULL, `isSong` INTEGER NOT NULL, `shareableQuote` TEXT, `isDownloading` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `selectedTrackId` INTEGER, `shareableUrl` TEXT, `isRedeemed` INTEGER NOT NULL, `challengeId` INTEGER, `prompt` TEXT, `order` INTEGER NOT NULL, `images_small` TEXT NOT NULL, `images_medium` TEXT NOT NULL, `images_large` TEXT NOT NULL, `images_colorHex` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Collection` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `supertitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `shortDesc` TEXT NOT NULL, `sessions` TEXT, `paid` INTEGER NOT NULL, `isAlbum` INTEGER NOT NULL, `prayersCount` INTEGER NOT NULL, `hasAccess` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `hasHighResIllo` INTEGER NOT NULL, `images_small` TEXT NOT NULL, `images_medium` TEXT NOT NULL, `images_large` TEXT NOT NULL, `images_colorHex` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `AudioFile` (`id` INTEGER NOT NULL, `prayerId` INTEGER NOT NULL, `guideId` TEXT NOT NULL, `url` TEXT NOT NULL, `length` TEXT, `duration` INTEGER NOT NULL, `isPaid` INTEGER NOT NULL, `pauses` TEXT NOT NULL, `introEndsAt` INTEGER, `resumesAt` INTEGER, `bgSoundsEnabled` INTEGER NOT NULL, `speedChangesEnabled` INTEGER NOT NULL, `showMusicControls` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`prayerId`) REFERENCES `Prayer`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`guideId`) REFERENCES `Guide`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_AudioFile_prayerId` ON `AudioFile` (`prayerId`)",
            "CREATE INDEX IF NOT EXISTS `index_AudioFile_guideId` ON `AudioFile` (`guideId`)",
            "CREATE TABLE IF NOT EXISTS `Guide` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `tagline` TEXT NOT NULL, `desc` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `sampleAudioUrl` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `email` TEXT, `phone` TEXT, `name` TEXT NOT NULL, `lastName` TEXT, `imageUrl` TEXT, `country` TEXT, `supportHash` TEXT, `language` TEXT, `referralCode` TEXT, `backgroundTrackId` INTEGER, `notificationsEnabled` INTEGER, `dailyQuoteNotifications` INTEGER, `communityNotificationsEnabled` INTEGER, `hasCampaignNotificationsEnabled` INTEGER, `isDiscoverableByCommunity` INTEGER, `hasCompletedZalnoLio` INTEGER, `username` TEXT, `jwt` TEXT, `consent` TEXT, `bio` TEXT, `hasExpiredSubscription` INTEGER NOT NULL, `createdAt` INTEGER, `isEligibleForWelcomeBackTrial` INTEGER NOT NULL, `signInMethods` TEXT NOT NULL, `isStudent` INTEGER NOT NULL DEFAULT 0, `meteredTrial` INTEGER NOT NULL DEFAULT 0, `uniqueDbId` INTEGER NOT NULL, `preferredLocationType` TEXT NOT NULL DEFAULT 'AUTOMATIC', `subscriptiontype` TEXT, `subscriptionproduct` TEXT, `subscriptionendDate` INTEGER, `subscriptionlatestReceipt` TEXT, `location_id` INTEGER, `location_geohash` TEXT, `location_city` TEXT, `location_regionName` TEXT, `location_regionCode` TEXT, `location_countryCode` TEXT, PRIMARY KEY(`uniqueDbId`))",
            "CREATE TABLE IF NOT EXISTS `PrayerSession` (`syncUuid` TEXT NOT NULL, `exitedAt` INTEGER, `createdAt` INTEGER, `contentId` INTEGER NOT NULL, `contentType` TEXT, `audioId` INTEGER NOT NULL, `currentPositionMs` INTEGER NOT NULL, `durationMs` INTEGER, `isAutoSession` INTEGER, PRIMARY KEY(`syncUuid`))",
            "CREATE TABLE IF NOT EXISTS `Event` (`type` TEXT NOT NULL, `body` TEXT, `uuid` TEXT NOT NULL, `createdAt` INTEGER, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `SearchQuery` (`text` TEXT NOT NULL, `time` INTEGER, PRIMARY KEY(`text`))",
            "CREATE TABLE IF NOT EXISTS `SubscriptionOption` (`sku` TEXT NOT NULL, `amount` REAL NOT NULL, `currencyCode` TEXT NOT NULL, PRIMARY KEY(`sku`))",
            "CREATE TABLE IF NOT EXISTS `Offer` (`offerToken` TEXT NOT NULL, `subscriptionOptionSku` TEXT NOT NULL, `id` TEXT, `priceAmount` REAL NOT NULL, `trialPeriod` TEXT, `installmentPlanCommitmentPaymentsCount` INTEGER, `subsequentInstallmentPlanCommitmentPaymentsCount` INTEGER, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`subscriptionOptionSku`) REFERENCES `SubscriptionOption`(`sku`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_Offer_subscriptionOptionSku` ON `Offer` (`subscriptionOptionSku`)",
            "CREATE TABLE IF NOT EXISTS `OfferTag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentOfferTokenId` INTEGER NOT NULL, `text` TEXT NOT NULL, FOREIGN KEY(`parentOfferTokenId`) REFERENCES `Offer`(`dbId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_OfferTag_parentOfferTokenId` ON `OfferTag` (`parentOfferTokenId`)",
            "CREATE TABLE IF NOT EXISTS `CurrentPrayerSessionIntention` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `text` TEXT NOT NULL, `userId` INTEGER, `imageUrl` TEXT, `source` TEXT, `createdAt` TEXT, `prayerId` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))",
            "CREATE TABLE IF NOT EXISTS `UnsyncedPrayerSessionIntention` (`id` INTEGER NOT NULL, `sessionSyncUuid` TEXT NOT NULL, PRIMARY KEY(`id`, `sessionSyncUuid`))",
        )
    }
}
