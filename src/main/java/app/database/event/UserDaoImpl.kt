/*
 * Implements UserDao on Room's SQLite driver API. insert binds every User field, with the
 * subscription and preferred location flattened into prefixed columns. getUser reads the first row
 * back and rebuilds each embedded object only when one of its columns holds a value. Both run
 * through performSuspending: insert as a writing transaction, getUser as a read-only call. The
 * DateConverter kept here turns dates into epoch millis and back, so both methods use one encoding
 * for createdAt and the subscription endDate.
 */
package app.database.event

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.db.migrations.DateConverter
import app.hallow.android.models.Location
import app.hallow.android.models.UserLocationType
import models.Subscription2
import models.User

/** UserDao over the single-row `User` table; `subscription` and `location_` are embedded. */
public class UserDaoImpl(
    private val __db: RoomDatabase,
) : UserDao {
    private val __dateConverter: DateConverter = DateConverter()

    /**
     * bind fills each ? by position, so the column list and the indexes 1 to 39 in bind must stay
     * in the same order. INSERT OR REPLACE makes a second insert with the same id replace the
     * stored row instead of failing.
     */
    private val __insertAdapterOfUser: EntityInsertAdapter<User> = object : EntityInsertAdapter<User>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `User` (`id`,`email`,`phone`,`name`,`lastName`,`imageUrl`,`country`,`supportHash`,`language`,`referralCode`,`backgroundTrackId`,`notificationsEnabled`,`dailyQuoteNotifications`,`communityNotificationsEnabled`,`hasCampaignNotificationsEnabled`,`isDiscoverableByCommunity`,`hasCompletedZalnoLio`,`username`,`jwt`,`consent`,`bio`,`hasExpiredSubscription`,`createdAt`,`isEligibleForWelcomeBackTrial`,`signInMethods`,`isStudent`,`meteredTrial`,`uniqueDbId`,`preferredLocationType`,`subscriptiontype`,`subscriptionproduct`,`subscriptionendDate`,`subscriptionlatestReceipt`,`location_id`,`location_geohash`,`location_city`,`location_regionName`,`location_regionCode`,`location_countryCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: User) {
            statement.bindLong(1, entity.id.toLong())
            bindText(statement, 2, entity.email)
            bindText(statement, 3, entity.phone)
            statement.bindText(4, entity.name)
            bindText(statement, 5, entity.lastName)
            bindText(statement, 6, entity.imageUrl)
            bindText(statement, 7, entity.country)
            bindText(statement, 8, entity.supportHash)
            bindText(statement, 9, entity.language)
            bindText(statement, 10, entity.referralCode)
            bindLong(statement, 11, entity.backgroundTrackId?.toLong())
            // Nullable Booleans go through bindBoolean: true is stored as 1, false as 0 and null
            // as NULL. getUser's bool() reads these back as true, false and null.
            bindBoolean(statement, 12, entity.notificationsEnabled)
            bindBoolean(statement, 13, entity.dailyQuoteNotifications)
            bindBoolean(statement, 14, entity.communityNotificationsEnabled)
            bindBoolean(statement, 15, entity.hasCampaignNotificationsEnabled)
            bindBoolean(statement, 16, entity.isDiscoverableByCommunity)
            bindBoolean(statement, 17, entity.hasCompletedZalnoLio)
            bindText(statement, 18, entity.username)
            bindText(statement, 19, entity.jwt)
            bindText(statement, 20, entity.consent)
            bindText(statement, 21, entity.bio)
            // Non-null Booleans are written as 1 or 0 directly. getUser reads them with bool()!!,
            // so a NULL in one of these columns throws there.
            statement.bindLong(22, if (entity.hasExpiredSubscription) 1L else 0L)
            bindLong(statement, 23, __dateConverter.toTimestamp(entity.createdAt))
            statement.bindLong(24, if (entity.isEligibleForWelcomeBackTrial) 1L else 0L)
            statement.bindText(25, entity.signInMethods)
            statement.bindLong(26, if (entity.isStudent) 1L else 0L)
            statement.bindLong(27, if (entity.meteredTrial) 1L else 0L)
            statement.bindLong(28, entity.uniqueDbId.toLong())
            // The location type is stored as the enum constant's name. getUser turns it back with
            // valueOf, which throws IllegalArgumentException for a name the enum does not have.
            statement.bindText(29, entity.preferredLocationType.name)
            // A null subscription binds NULL into all four subscription columns. That is exactly
            // the state getUser maps back to a null Subscription2.
            val _tmpSubscription: Subscription2? = entity.subscription
            bindText(statement, 30, _tmpSubscription?.type)
            bindText(statement, 31, _tmpSubscription?.product)
            bindLong(statement, 32, __dateConverter.toTimestamp(_tmpSubscription?.endDate))
            bindText(statement, 33, _tmpSubscription?.latestReceipt)
            val _tmpLocation: Location? = entity.preferredLocation
            bindLong(statement, 34, _tmpLocation?.id?.toLong())
            bindText(statement, 35, _tmpLocation?.geohash)
            bindText(statement, 36, _tmpLocation?.city)
            bindText(statement, 37, _tmpLocation?.regionName)
            bindText(statement, 38, _tmpLocation?.regionCode)
            bindText(statement, 39, _tmpLocation?.countryCode)
        }
    }

    /**
     * Runs as a writing transaction. The insert adapter prepares createQuery's SQL on the
     * connection, calls bind with the user, and executes the statement.
     */
    public override suspend fun insert(user: User): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfUser.insert(_connection, user)
    }

    public override suspend fun getUser(): User? {
        val _sql: String = "SELECT * FROM User LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // An empty table yields no row, so the method returns null before reading any
                // column.
                if (!_stmt.step()) return@performSuspending null
                // These helpers look the column up by name on every call and throw if it is
                // missing. A SQL NULL comes back as Kotlin null.
                fun text(name: String): String? = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
                fun long(name: String): Long? = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getLong(it) }
                fun bool(name: String): Boolean? = long(name)?.let { it != 0L }
                // The subscription is null only when all four columns are NULL. Once any of them
                // is set, type, product and endDate must all be present. For example, a row
                // holding only a latestReceipt fails on type's !! with a NullPointerException.
                val _tmpSubscription: Subscription2? = if (text("subscriptiontype") == null && text("subscriptionproduct") == null &&
                    long("subscriptionendDate") == null && text("subscriptionlatestReceipt") == null) null else Subscription2(
                    text("subscriptiontype")!!, text("subscriptionproduct")!!,
                    __dateConverter.fromTimestamp(long("subscriptionendDate")) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                    text("subscriptionlatestReceipt"))
                // The location follows the same all-NULL rule over its six columns. Once any
                // column is set, city and countryCode must be non-null, so a row holding only a
                // geohash throws on city.
                val _tmpLocation: Location? = if (listOf("location_id", "location_geohash", "location_city", "location_regionName",
                        "location_regionCode", "location_countryCode").all { _stmt.isNull(getColumnIndexOrThrow(_stmt, it)) }) null else Location(
                    long("location_id")?.toInt(), text("location_geohash"), text("location_city")!!, text("location_regionName"),
                    text("location_regionCode"), text("location_countryCode")!!)
                // Arguments are positional and must follow User's constructor order. id and
                // uniqueDbId are read as Long and narrowed with toInt(), which keeps only the low
                // 32 bits of a value above Int.MAX_VALUE.
                User(long("id")!!.toInt(), text("email"), text("phone"), text("name")!!, text("lastName"), text("imageUrl"),
                    text("country"), text("supportHash"), text("language"), text("referralCode"), long("backgroundTrackId")?.toInt(),
                    bool("notificationsEnabled"), bool("dailyQuoteNotifications"), bool("communityNotificationsEnabled"),
                    bool("hasCampaignNotificationsEnabled"), bool("isDiscoverableByCommunity"), bool("hasCompletedZalnoLio"),
                    text("username"), text("jwt"), text("consent"), text("bio"), _tmpSubscription, bool("hasExpiredSubscription")!!,
                    __dateConverter.fromTimestamp(long("createdAt")), bool("isEligibleForWelcomeBackTrial")!!, text("signInMethods")!!,
                    bool("isStudent")!!, bool("meteredTrial")!!, long("uniqueDbId")!!.toInt(),
                    UserLocationType.valueOf(text("preferredLocationType")!!), _tmpLocation)
            } finally {
                // The finally block closes the statement whether the read returns a user, returns
                // null or throws.
                _stmt.close()
            }
        }
    }

    /**
     * Nullable values need bindNull, because the driver's bindText and bindLong take only non-null
     * values.
     */
    private fun bindText(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    private fun bindLong(statement: SQLiteStatement, index: Int, value: Long?) {
        if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    }

    /**
     * Maps true to 1L and false to 0L, so notificationsEnabled = false binds 0. A null value
     * passes through bindLong and is stored as NULL.
     */
    private fun bindBoolean(statement: SQLiteStatement, index: Int, value: Boolean?) = bindLong(statement, index, value?.let { if (it) 1L else 0L })
}
