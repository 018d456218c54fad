/*
 * Stores and reads prayer sessions and their intentions in a Room database, using raw SQLite
 * statements. Each public method runs its work inside performSuspending, which takes a read-only
 * flag and a transaction flag; statements are prepared, bound, stepped and then closed in a
 * finally block. Writes go through three adapters built once in init: an insert-then-update upsert
 * for PrayerSession, and two INSERT OR IGNORE inserts for the two intention tables. All three
 * share one DateConverter for type mapping. Reads rebuild entities column by column, and
 * getAllSessions attaches unsynced intentions to each session through a second batched IN query in
 * loadUnsyncedIntentions.
 */
package app.database.event

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.hallow.android.models.QueueItem
import app.db.migrations.DateConverter
import models.CurrentPrayerSessionIntention
import models.CurrentPrayerSessionIntention.IntentionType
import models.PrayerSession
import models.PrayerSessionWithIntentions
import models.UnsyncedPrayerSessionIntention
import java.time.ZonedDateTime
import java.util.Date

/**
 * Implements PrayerSessionDao against the RoomDatabase passed in. The database is handed to every
 * performSuspending call, and the adapters made in init are reused by every write.
 */
public class PrayerSessionDaoImpl(
  __db: RoomDatabase,
) : PrayerSessionDao {
  /**
   * One converter instance serves all writes and reads: Date to and from Long, QueueItem.Type to
   * and from String, IntentionType to and from Int, and ZonedDateTime to and from String.
   */
  private val converters: DateConverter = DateConverter()

  private val __db: RoomDatabase

  /**
   * Used only by insert. It pairs an INSERT with an UPDATE keyed on syncUuid, so saving a session
   * whose syncUuid already exists rewrites that row instead of failing.
   */
  private val __upsertionAdapterOfPrayerSession: EntityUpsertAdapter<PrayerSession>

  /**
   * Used by insertUnsyncedIntentions. Rows that hit a constraint are skipped silently, because the
   * statement is INSERT OR IGNORE.
   */
  private val __insertAdapterOfUnsyncedPrayerSessionIntention:
      EntityInsertAdapter<UnsyncedPrayerSessionIntention>

  /**
   * Used by insertCurrentIntentions, with the same INSERT OR IGNORE behaviour, so a duplicate
   * intention leaves the stored row unchanged.
   */
  private val __insertAdapterOfCurrentPrayerSessionIntention:
      EntityInsertAdapter<CurrentPrayerSessionIntention>

  init {
    this.__db = __db
    // The upsert adapter first runs the insert half. If that insert fails on a key conflict, it
    // runs the update half with the same entity.
    this.__upsertionAdapterOfPrayerSession = EntityUpsertAdapter<PrayerSession>(object :
        EntityInsertAdapter<PrayerSession>() {
      // The column order here fixes the bind positions 1 to 9 used in bind below; adding or
      // reordering a column means changing both.
      protected override fun createQuery(): String = "INSERT INTO `PrayerSession` (`syncUuid`,`exitedAt`,`createdAt`,`contentId`,`contentType`,`audioId`,`currentPositionMs`,`durationMs`,`isAutoSession`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PrayerSession) {
        statement.bindText(1, entity.syncUuid)
        // Nullable values are bound as SQL NULL rather than a sentinel value. The read paths later
        // reject a NULL exitedAt or createdAt by throwing, so writing one makes the whole session
        // unreadable.
        val _tmpExitedAt: Long? = converters.fromDate(entity.exitedAt)
        if (_tmpExitedAt == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpExitedAt)
        }
        val _tmpCreatedAt: Long? = converters.fromDate(entity.createdAt)
        if (_tmpCreatedAt == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpCreatedAt)
        }
        statement.bindLong(4, entity.contentId)
        // A null contentType, or a type the converter maps to null, is stored as NULL and is
        // accepted again on read.
        val _tmpContentType: String? = converters.fromQueueItemType(entity.contentType)
        if (_tmpContentType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpContentType)
        }
        statement.bindLong(6, entity.audioId)
        statement.bindLong(7, entity.currentPositionMs)
        val _tmpDurationMs: Long? = entity.durationMs
        if (_tmpDurationMs == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDurationMs)
        }
        // The nullable Boolean is stored as three states: true becomes 1, false becomes 0 and null
        // becomes NULL, so "unknown" stays distinct from false.
        val _tmp: Int?
        val _tmpIsAutoSession: Boolean? = entity.isAutoSession
        if (_tmpIsAutoSession == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpIsAutoSession) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<PrayerSession>() {
      // syncUuid appears both in SET and in WHERE, so this statement has 10 placeholders while the
      // entity has only 9 columns.
      protected override fun createQuery(): String = "UPDATE `PrayerSession` SET `syncUuid` = ?,`exitedAt` = ?,`createdAt` = ?,`contentId` = ?,`contentType` = ?,`audioId` = ?,`currentPositionMs` = ?,`durationMs` = ?,`isAutoSession` = ? WHERE `syncUuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PrayerSession) {
        // Positions 1 to 9 match the insert binding exactly, so both halves of the upsert write
        // identical values.
        statement.bindText(1, entity.syncUuid)
        val _tmpExitedAt: Long? = converters.fromDate(entity.exitedAt)
        if (_tmpExitedAt == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpExitedAt)
        }
        val _tmpCreatedAt: Long? = converters.fromDate(entity.createdAt)
        if (_tmpCreatedAt == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpCreatedAt)
        }
        statement.bindLong(4, entity.contentId)
        val _tmpContentType: String? = converters.fromQueueItemType(entity.contentType)
        if (_tmpContentType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpContentType)
        }
        statement.bindLong(6, entity.audioId)
        statement.bindLong(7, entity.currentPositionMs)
        val _tmpDurationMs: Long? = entity.durationMs
        if (_tmpDurationMs == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDurationMs)
        }
        val _tmp: Int?
        val _tmpIsAutoSession: Boolean? = entity.isAutoSession
        if (_tmpIsAutoSession == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpIsAutoSession) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
        // Position 10 feeds the WHERE clause. With syncUuid "a", the row whose syncUuid is "a" is
        // overwritten with the new field values, including the unchanged key.
        statement.bindText(10, entity.syncUuid)
      }
    })
    this.__insertAdapterOfUnsyncedPrayerSessionIntention = object :
        EntityInsertAdapter<UnsyncedPrayerSessionIntention>() {
      // Only id and sessionSyncUuid are stored, which links an intention id to the session that
      // has not yet been synced.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `UnsyncedPrayerSessionIntention` (`id`,`sessionSyncUuid`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UnsyncedPrayerSessionIntention) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.sessionSyncUuid)
      }
    }
    this.__insertAdapterOfCurrentPrayerSessionIntention = object :
        EntityInsertAdapter<CurrentPrayerSessionIntention>() {
      // Nine columns map to bind positions 1 to 9. type and text are bound without null checks;
      // the other optional fields may be NULL.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `CurrentPrayerSessionIntention` (`id`,`type`,`name`,`text`,`userId`,`imageUrl`,`source`,`createdAt`,`prayerId`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CurrentPrayerSessionIntention) {
        statement.bindLong(1, entity.id.toLong())
        // The intention type is always stored as an integer code from the converter, and
        // getAllIntentions turns it back through toIntentionType.
        val _tmpType: Int = converters.fromIntentionType(entity.type)
        statement.bindLong(2, _tmpType.toLong())
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        statement.bindText(4, entity.text)
        val _tmpUserId: Int? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpUserId.toLong())
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpImageUrl)
        }
        val _tmpSource: String? = entity.source
        if (_tmpSource == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSource)
        }
        // createdAt is stored as text produced by the converter and parsed back by toZonedDateTime
        // on read. A null value stays NULL.
        val _tmpCreatedAt: String? = converters.fromZonedDateTime(entity.createdAt)
        if (_tmpCreatedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCreatedAt)
        }
        statement.bindLong(9, entity.prayerId.toLong())
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so the insert attempt and any fallback update happen
   * together or not at all.
   */
  public override suspend fun insert(session: PrayerSession): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertionAdapterOfPrayerSession.upsert(_connection, session)
  }

  /**
   * Deletes the PrayerSession row with this syncUuid; the session is not flagged, it is removed.
   * If no row matches, nothing happens and no error is raised.
   */
  public override suspend fun markSessionSynced(syncUuid: String) {
    val _stmtSql: String = "DELETE FROM PrayerSession WHERE syncUuid = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, syncUuid)
        // A single step is enough for a DELETE, and its result is ignored, so callers cannot tell
        // how many rows were removed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row whose syncUuid matches, or null when there is none. Only the first result row
   * is read.
   */
  public override suspend fun getBySyncUuid(syncUuid: String): PrayerSession? {
    val _sql: String = "SELECT * FROM PrayerSession WHERE syncUuid = ?"
    // The flags mean a read-only connection without a transaction, since one SELECT needs no
    // grouping.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, syncUuid)
        // Column indexes are looked up by name before stepping. A missing column throws at once
        // instead of reading the wrong slot.
        val _columnIndexOfSyncUuid: Int = getColumnIndexOrThrow(_stmt, "syncUuid")
        val _columnIndexOfExitedAt: Int = getColumnIndexOrThrow(_stmt, "exitedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfAudioId: Int = getColumnIndexOrThrow(_stmt, "audioId")
        val _columnIndexOfCurrentPositionMs: Int = getColumnIndexOrThrow(_stmt, "currentPositionMs")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfIsAutoSession: Int = getColumnIndexOrThrow(_stmt, "isAutoSession")
        val _result: PrayerSession?
        if (_stmt.step()) {
          val _tmpSyncUuid: String
          _tmpSyncUuid = _stmt.getText(_columnIndexOfSyncUuid)
          val _tmpExitedAt: Date
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfExitedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfExitedAt)
          }
          // Unlike the write side, a NULL exitedAt here throws an IllegalStateException through
          // error(), and the same holds for createdAt. Such a row can be written but cannot be
          // read back.
          val _tmp_1: Date? = converters.toDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpExitedAt = _tmp_1
          }
          val _tmpCreatedAt: Date
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_3: Date? = converters.toDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_3
          }
          val _tmpContentId: Long
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
          val _tmpContentType: QueueItem.Type?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfContentType)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfContentType)
          }
          _tmpContentType = converters.toQueueItemType(_tmp_4)
          val _tmpAudioId: Long
          _tmpAudioId = _stmt.getLong(_columnIndexOfAudioId)
          val _tmpCurrentPositionMs: Long
          _tmpCurrentPositionMs = _stmt.getLong(_columnIndexOfCurrentPositionMs)
          val _tmpDurationMs: Long?
          if (_stmt.isNull(_columnIndexOfDurationMs)) {
            _tmpDurationMs = null
          } else {
            _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          }
          val _tmpIsAutoSession: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfIsAutoSession)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfIsAutoSession).toInt()
          }
          // Any non-zero stored value reads as true. For example, 1 or 2 gives true, 0 gives false
          // and NULL gives null.
          _tmpIsAutoSession = _tmp_5?.let { it != 0 }
          _result = PrayerSession(_tmpSyncUuid, _tmpExitedAt, _tmpCreatedAt, _tmpContentId,
              _tmpContentType, _tmpAudioId, _tmpCurrentPositionMs, _tmpDurationMs,
              _tmpIsAutoSession)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every session paired with its unsynced intentions. A session with no matching
   * intention rows gets an empty list, not null.
   */
  public override suspend fun getAllSessions(): List<PrayerSessionWithIntentions> {
    val _sql: String = "SELECT * FROM PrayerSession"
    // Read-only but inside a transaction. This keeps the key pass, the intention query and the
    // building pass on the same data; without it, a session added between passes could miss its
    // key in the map.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSyncUuid: Int = getColumnIndexOrThrow(_stmt, "syncUuid")
        val _columnIndexOfExitedAt: Int = getColumnIndexOrThrow(_stmt, "exitedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfAudioId: Int = getColumnIndexOrThrow(_stmt, "audioId")
        val _columnIndexOfCurrentPositionMs: Int = getColumnIndexOrThrow(_stmt, "currentPositionMs")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfIsAutoSession: Int = getColumnIndexOrThrow(_stmt, "isAutoSession")
        // Keyed by syncUuid. Each value list is created empty in the first pass and filled in
        // place by loadUnsyncedIntentions before sessions are built.
        val _collectionIntentions: ArrayMap<String, MutableList<UnsyncedPrayerSessionIntention>> =
            ArrayMap<String, MutableList<UnsyncedPrayerSessionIntention>>()
        // First pass collects the session keys, then the related intentions are loaded for them.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfSyncUuid)
          // A repeated syncUuid keeps its existing list, so the relation query binds each key only
          // once.
          if (!_collectionIntentions.containsKey(_tmpKey)) {
            _collectionIntentions.put(_tmpKey, mutableListOf())
          }
        }
        // reset rewinds the prepared SELECT so the next loop reads the same rows again without
        // preparing it anew.
        _stmt.reset()
        // Must run between the two passes. After it, every list in the map holds the intentions
        // for its key; with sessions "a" and "b" and intention rows (1,"a") and (2,"a"), "a" gets
        // two items and "b" stays empty.
        loadUnsyncedIntentions(_connection, _collectionIntentions)
        val _result: MutableList<PrayerSessionWithIntentions> = mutableListOf()
        // Second pass over the same rows. Entities are built in query order and result order
        // follows the SELECT.
        while (_stmt.step()) {
          val _item: PrayerSessionWithIntentions
          val _tmpSession: PrayerSession
          val _tmpSyncUuid: String
          _tmpSyncUuid = _stmt.getText(_columnIndexOfSyncUuid)
          val _tmpExitedAt: Date
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfExitedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfExitedAt)
          }
          val _tmp_1: Date? = converters.toDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpExitedAt = _tmp_1
          }
          val _tmpCreatedAt: Date
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_3: Date? = converters.toDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_3
          }
          val _tmpContentId: Long
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
          val _tmpContentType: QueueItem.Type?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfContentType)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfContentType)
          }
          _tmpContentType = converters.toQueueItemType(_tmp_4)
          val _tmpAudioId: Long
          _tmpAudioId = _stmt.getLong(_columnIndexOfAudioId)
          val _tmpCurrentPositionMs: Long
          _tmpCurrentPositionMs = _stmt.getLong(_columnIndexOfCurrentPositionMs)
          val _tmpDurationMs: Long?
          if (_stmt.isNull(_columnIndexOfDurationMs)) {
            _tmpDurationMs = null
          } else {
            _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          }
          val _tmpIsAutoSession: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfIsAutoSession)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfIsAutoSession).toInt()
          }
          _tmpIsAutoSession = _tmp_5?.let { it != 0 }
          _tmpSession = PrayerSession(_tmpSyncUuid, _tmpExitedAt, _tmpCreatedAt, _tmpContentId,
              _tmpContentType, _tmpAudioId, _tmpCurrentPositionMs, _tmpDurationMs,
              _tmpIsAutoSession)
          val _tmpIntentionsCollection: MutableList<UnsyncedPrayerSessionIntention>
          // getValue throws if the key is absent. Each key was added in the first pass, so lookup
          // relies on both passes seeing the same rows.
          _tmpIntentionsCollection = _collectionIntentions.getValue(_stmt.getText(_columnIndexOfSyncUuid))
          _item = PrayerSessionWithIntentions(prayerSession = _tmpSession,
              intentions = _tmpIntentionsCollection)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts the whole list in one write transaction. Entries that conflict are skipped, and an
   * empty list writes nothing.
   */
  public override suspend fun insertUnsyncedIntentions(intentions: List<UnsyncedPrayerSessionIntention>): Unit {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfUnsyncedPrayerSessionIntention.insert(_connection, intentions)
    }
  }

  /**
   * Removes every unsynced intention linked to this session key, however many there are. No match
   * is not an error.
   */
  public override suspend fun deleteUnsyncedIntentions(sessionSyncUuid: String) {
    val _stmtSql: String = "DELETE FROM UnsyncedPrayerSessionIntention WHERE sessionSyncUuid = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionSyncUuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same transactional batch insert as for unsynced intentions, but into
   * CurrentPrayerSessionIntention with all nine columns.
   */
  public override suspend fun insertCurrentIntentions(intentions: List<CurrentPrayerSessionIntention>):
      Unit {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfCurrentPrayerSessionIntention.insert(_connection, intentions)
    }
  }

  /**
   * Empties CurrentPrayerSessionIntention entirely, with no filter on prayerId or user.
   */
  public override suspend fun deleteAllIntentions() {
    val _stmtSql: String = "DELETE FROM CurrentPrayerSessionIntention"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every current intention row in query order, or an empty list when the table is empty.
   */
  public override suspend fun getAllIntentions(): List<CurrentPrayerSessionIntention> {
    val _sql: String = "SELECT * FROM CurrentPrayerSessionIntention"
    // Read-only with no transaction, since this is a single SELECT with no related query.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfPrayerId: Int = getColumnIndexOrThrow(_stmt, "prayerId")
        val _result: MutableList<CurrentPrayerSessionIntention> = mutableListOf()
        while (_stmt.step()) {
          val _item: CurrentPrayerSessionIntention
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpType: IntentionType
          val _tmp: Int
          // The stored integer code goes through toIntentionType to give the enum; this column is
          // read without a NULL check.
          _tmp = _stmt.getLong(_columnIndexOfType).toInt()
          _tmpType = converters.toIntentionType(_tmp)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpUserId: Int?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpCreatedAt: ZonedDateTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCreatedAt)
          }
          // The stored text, or null, is passed to the converter, which decides the ZonedDateTime
          // result for each case.
          _tmpCreatedAt = converters.toZonedDateTime(_tmp_1)
          val _tmpPrayerId: Int
          _tmpPrayerId = _stmt.getLong(_columnIndexOfPrayerId).toInt()
          _item = CurrentPrayerSessionIntention(id = _tmpId, type = _tmpType, name = _tmpName,
              text = _tmpText, userId = _tmpUserId, imageUrl = _tmpImageUrl, source = _tmpSource,
              createdAt = _tmpCreatedAt, prayerId = _tmpPrayerId)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each list in _map with the UnsyncedPrayerSessionIntention rows whose sessionSyncUuid
   * equals that key. Rows are added to the existing lists; no new map is returned.
   */
  private fun loadUnsyncedIntentions(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<UnsyncedPrayerSessionIntention>>) {
    // With no sessions there are no keys, so no query is built; an IN clause needs at least one
    // placeholder.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are loaded in batches.
    if (_map.size > 999) {
      // Keeps each IN list at no more than 999 bound parameters. The helper splits the map into
      // smaller maps and calls this method again for each, so only the code below ever issues SQL.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        loadUnsyncedIntentions(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`sessionSyncUuid` FROM `UnsyncedPrayerSessionIntention` WHERE `sessionSyncUuid` IN (")
    val _inputSize: Int = _map.size
    // Writes one placeholder per key, separated by commas; with 3 keys the clause becomes IN
    // (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    var _argIndex: Int = 1
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Keys are bound in the order the map iterates them, starting at position 1. This matches the
    // placeholder count because both come from _map.size.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no sessionSyncUuid column, no rows can be matched to a key, so the
      // method returns and leaves every list as it was. The finally block still closes the
      // statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "sessionSyncUuid")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions are valid because the SELECT names exactly id then sessionSyncUuid, in
      // that order.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfSessionSyncUuid: Int = 1
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // A row whose key is not in the map is skipped rather than added to a new list.
        val _tmpRelation: MutableList<UnsyncedPrayerSessionIntention>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: UnsyncedPrayerSessionIntention
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSessionSyncUuid: String
          _tmpSessionSyncUuid = _stmt.getText(_columnIndexOfSessionSyncUuid)
          _item_1 = UnsyncedPrayerSessionIntention(id = _tmpId, sessionSyncUuid = _tmpSessionSyncUuid)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public val EMPTY: List<Any>
      get() = emptyList()

  }
}
