/*
 * Implements EventDao over a RoomDatabase by mapping Event objects to the columns type, body, uuid
 * and createdAt. Writes go through one upsert adapter built in init: it runs the INSERT and, on a
 * unique-constraint conflict, runs the UPDATE keyed by uuid instead. getPending reads rows in a
 * read-only call, and deleteByUuids builds an IN list with one placeholder per uuid. Dates pass
 * through a single shared DateConverter as Long timestamps in both directions.
 */
package app.database.event

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.db.migrations.DateConverter
import models.Event
import java.util.Date
import kotlin.reflect.KClass

/**
 * Each instance creates its upsert adapter and DateConverter once, and every DAO call reuses them.
 */
@Suppress("UNCHECKED_CAST")
public class EventDaoImpl(
    private val __db: RoomDatabase,
) : EventDao {
    /**
     * Assigned only in init; it pairs the INSERT with an UPDATE matched on uuid, so insert()
     * either adds a row or overwrites the row that has the same uuid.
     */
    private val __upsertAdapterOfEvent: EntityUpsertAdapter<Event>

    private val __dateConverter: DateConverter = DateConverter()
    init {
        this.__upsertAdapterOfEvent = EntityUpsertAdapter<Event>(object : EntityInsertAdapter<Event>() {
            // The column order here fixes the bind indices 1 to 4 used in bind below.
            protected override fun createQuery(): String = "INSERT INTO `Event` (`type`,`body`,`uuid`,`createdAt`) VALUES (?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Event) {
                statement.bindText(1, entity.type)
                val _tmpBody: String? = entity.body
                // A null body is written as SQL NULL, and getPending reads it back as null.
                if (_tmpBody == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpBody)
                }
                statement.bindText(3, entity.uuid)
                // A null timestamp is stored as NULL, but getPending throws on reading such a row
                // back.
                val _tmp: Long? = __dateConverter.toTimestamp(entity.createdAt)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp)
                }
            }
        }, object : EntityDeleteOrUpdateAdapter<Event>() {
            // Every column is set, including uuid, but the WHERE clause binds the same uuid, so
            // the key value itself never changes.
            protected override fun createQuery(): String = "UPDATE `Event` SET `type` = ?,`body` = ?,`uuid` = ?,`createdAt` = ? WHERE `uuid` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: Event) {
                statement.bindText(1, entity.type)
                val _tmpBody: String? = entity.body
                if (_tmpBody == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpBody)
                }
                statement.bindText(3, entity.uuid)
                val _tmp: Long? = __dateConverter.toTimestamp(entity.createdAt)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp)
                }
                // Index 5 is the WHERE parameter; the entity's uuid selects the existing row to
                // overwrite.
                statement.bindText(5, entity.uuid)
            }
        })
    }

    /**
     * Runs as a write inside a transaction (read-only false, transaction true), so the insert
     * attempt and any fallback update happen as one unit.
     */
    public override suspend fun insert(event: Event): Unit = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfEvent.upsert(_connection, event)
    }

    public override suspend fun getPending(limit: Int): List<Event> {
        // There is no ORDER BY and no filter, so any rows up to the limit may come back, in
        // whatever order SQLite produces.
        val _sql: String = "SELECT * FROM Event LIMIT ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binds the limit as a Long; in SQLite a negative LIMIT means no upper bound.
                _stmt.bindLong(_argIndex, limit.toLong())
                // Column positions are looked up by name once, before the loop; a missing column
                // throws before any row is read.
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _result: MutableList<Event> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Event
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpBody: String?
                    if (_stmt.isNull(_columnIndexOfBody)) {
                        _tmpBody = null
                    } else {
                        _tmpBody = _stmt.getText(_columnIndexOfBody)
                    }
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpCreatedAt: Date
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
                    }
                    // A NULL column reaches the converter as null, so it yields no Date here.
                    val _tmp_1: Date? = __dateConverter.fromTimestamp(_tmp)
                    if (_tmp_1 == null) {
                        // Throwing here aborts the whole read, so one row without a timestamp
                        // means no rows are returned at all.
                        error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    } else {
                        _tmpCreatedAt = _tmp_1
                    }
                    _item = Event(_tmpType,_tmpBody,_tmpUuid,_tmpCreatedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                // Runs whether or not a row throws, so the prepared statement is always released.
                _stmt.close()
            }
        }
    }

    /**
     * The SQL is rebuilt on each call to match the list size; for example, three uuids give "IN
     * (?,?,?)", and an empty list gives no placeholders.
     */
    public override suspend fun deleteByUuids(uuids: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM Event WHERE uuid IN (")
        val _inputSize: Int = uuids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite parameters are 1-based, so the element at index 0 binds to parameter 1.
                uuids.forEachIndexed { index, item ->
                    _stmt.bindText(index + 1, item)
                }
                // A single step executes the DELETE, which returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty because the DateConverter is created inside this class and not supplied from
         * outside.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
