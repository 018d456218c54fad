/*
 * Stores search queries, keyed by their text and stamped with a time, in the `SearchQuery` table
 * and reads them back. Dates are turned into Long timestamps by one shared DateConverter, both
 * when rows are written and when they are read. Each write (insert, deleteAll, trimTo) runs
 * through performSuspending on a writable connection inside a transaction. getAll runs read-only
 * and without a transaction. Repeating a search refreshes its time instead of adding a second row.
 */
package app.database.event

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.db.migrations.DateConverter
import java.util.Date
import kotlin.reflect.KClass
import dao.SearchQueryDao
import models.SearchQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class SearchQueryDaoImpl(
  __db: RoomDatabase,
) : SearchQueryDao {
  private val __db: RoomDatabase

  /**
   * One converter instance serves both adapters and getAll, so every time value is written and
   * read with the same mapping.
   */
  private val __dateConverter: DateConverter = DateConverter()

  private val __upsertAdapterOfSearchQuery: EntityUpsertAdapter<SearchQuery>
  init {
    this.__db = __db
    // The upsert adapter first tries the INSERT; if that fails on a unique or primary-key
    // conflict, it runs the UPDATE adapter for the same entity instead.
    this.__upsertAdapterOfSearchQuery = EntityUpsertAdapter<SearchQuery>(object : EntityInsertAdapter<SearchQuery>() {
      protected override fun createQuery(): String = "INSERT INTO `SearchQuery` (`text`,`time`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchQuery) {
        statement.bindText(1, entity.text)
        val _tmpTime: Long? = __dateConverter.toTimestamp(entity.time)
        // A null timestamp is stored as SQL NULL, not as a number.
        if (_tmpTime == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpTime)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<SearchQuery>() {
      // The row is matched by its current text, so text is bound both as the new value and as the
      // key; in effect only `time` changes.
      protected override fun createQuery(): String = "UPDATE `SearchQuery` SET `text` = ?,`time` = ? WHERE `text` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SearchQuery) {
        statement.bindText(1, entity.text)
        val _tmpTime: Long? = __dateConverter.toTimestamp(entity.time)
        if (_tmpTime == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpTime)
        }
        statement.bindText(3, entity.text)
      }
    })
  }

  public override suspend fun insert(search: SearchQuery): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfSearchQuery.upsert(_connection, search)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SearchQuery"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getAll(): List<SearchQuery> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM SearchQuery ORDER BY time DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column positions are looked up by name once, before the loop, and the lookup throws if a
      // column is missing.
      val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
      val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
      val _result: MutableList<SearchQuery> = mutableListOf()
      while (_stmt.step()) {
        val _item: SearchQuery
        val _tmpText: String
        _tmpText = _stmt.getText(_columnIndexOfText)
        val _tmpTime: Long?
        if (_stmt.isNull(_columnIndexOfTime)) {
          _tmpTime = null
        } else {
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
        }
        val _tmpTime_1: Date
        // A NULL `time` column, or a converter that returns null, ends the read with an error,
        // because SearchQuery needs a non-null Date.
        val _tmp: Date? = __dateConverter.fromTimestamp(_tmpTime)
        if (_tmp == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpTime_1 = _tmp
        }
        _item = SearchQuery(_tmpText,_tmpTime_1)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun trimTo(max: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SearchQuery WHERE text IN (SELECT text FROM SearchQuery ORDER BY time DESC LIMIT -1 OFFSET ?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, max.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
