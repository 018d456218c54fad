/*
 * Reads and writes subscription options, their offers and each offer's tags through SQLite
 * connections, assembling them into SubscriptionOptionWithOffers trees. A read runs one query over
 * SubscriptionOption and collects the distinct sku values into a map. loadOffersBySku fills that
 * map and collects offer dbId values, and loadOfferTagsByOfferId then fills those, so each level
 * costs one IN query per chunk of at most 999 keys. getAll and observeAll run this same path, and
 * observeAll re-runs it when any of the three tables changes. Writes go through three upsert
 * adapters built in init, each pairing an insert with an update keyed on the row's key.
 */
package app.database.event

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.migrations.DateConverter
import java.time.Period
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import models.Offer2 as Offer
import models.OfferTag
import models.OfferWithTags
import models.SubscriptionOption2 as SubscriptionOption
import models.SubscriptionOptionWithOffers

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class SubscriptionOptionDao_Impl(
  __db: RoomDatabase,
) : SyncOperation() {
  /**
   * The database every statement, flow and transaction here runs against; init assigns it from the
   * constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Turns Offer.trialPeriod into stored text and back; it is shared by the Offer insert and update
   * binds and by loadOffersBySku.
   */
  private val __periodConverter: DateConverter = DateConverter()

  /**
   * Upserts SubscriptionOption rows, with the update matched on sku.
   */
  private val __upsertionAdapterOfSubscriptionOption: EntityUpsertAdapter<SubscriptionOption>

  /**
   * Upserts Offer rows, with the update matched on dbId; its adapters are defined inline in init.
   */
  private val __upsertionAdapterOfOffer: EntityUpsertAdapter<Offer>

  /**
   * Upserts OfferTag rows, with the update matched on id.
   */
  private val __upsertionAdapterOfOfferTag: EntityUpsertAdapter<OfferTag>

  init {
    this.__db = __db
    // Room's EntityUpsertAdapter tries the insert first and runs the update only when the insert
    // hits a uniqueness conflict.
    this.__upsertionAdapterOfSubscriptionOption = EntityUpsertAdapter<SubscriptionOption>(
        SubscriptionOptionInsertAdapter(), SubscriptionOptionUpdateAdapter())
    this.__upsertionAdapterOfOffer = EntityUpsertAdapter<Offer>(object :
        EntityInsertAdapter<Offer>() {
      // nullif(?, 0) turns a bound dbId of 0 into NULL, so an Offer with dbId 0 is inserted
      // without an explicit value for that column.
      protected override fun createQuery(): String =
          "INSERT INTO `Offer` (`offerToken`,`subscriptionOptionSku`,`id`,`priceAmount`,`trialPeriod`,`installmentPlanCommitmentPaymentsCount`,`subsequentInstallmentPlanCommitmentPaymentsCount`,`dbId`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))"

      // Bind positions 1 to 8 must follow the column order in createQuery; a shifted index would
      // store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Offer) {
        statement.bindText(1, entity.offerToken)
        statement.bindText(2, entity.subscriptionOptionSku)
        val _tmpId: String? = entity.id
        if (_tmpId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpId)
        }
        // The Float price is widened to Double for storage, e.g. 4.99f is stored as about
        // 4.9899998; reading it back with toFloat restores 4.99f.
        statement.bindDouble(4, entity.priceAmount.toDouble())
        // Whatever text the converter returns is stored, and a null result becomes SQL NULL.
        val _tmp: String? = __periodConverter.toPeriodString(entity.trialPeriod)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp)
        }
        val _tmpInstallmentPlanCommitmentPaymentsCount: Int? =
            entity.installmentPlanCommitmentPaymentsCount
        if (_tmpInstallmentPlanCommitmentPaymentsCount == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpInstallmentPlanCommitmentPaymentsCount.toLong())
        }
        val _tmpSubsequentInstallmentPlanCommitmentPaymentsCount: Int? =
            entity.subsequentInstallmentPlanCommitmentPaymentsCount
        if (_tmpSubsequentInstallmentPlanCommitmentPaymentsCount == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpSubsequentInstallmentPlanCommitmentPaymentsCount.toLong())
        }
        // dbId is bound as is; the nullif in the SQL handles the 0 case.
        statement.bindLong(8, entity.dbId)
      }
    }, object : EntityDeleteOrUpdateAdapter<Offer>() {
      // Every column is rewritten, dbId included, on the row whose current dbId matches.
      protected override fun createQuery(): String =
          "UPDATE `Offer` SET `offerToken` = ?,`subscriptionOptionSku` = ?,`id` = ?,`priceAmount` = ?,`trialPeriod` = ?,`installmentPlanCommitmentPaymentsCount` = ?,`subsequentInstallmentPlanCommitmentPaymentsCount` = ?,`dbId` = ? WHERE `dbId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Offer) {
        statement.bindText(1, entity.offerToken)
        statement.bindText(2, entity.subscriptionOptionSku)
        val _tmpId: String? = entity.id
        if (_tmpId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpId)
        }
        statement.bindDouble(4, entity.priceAmount.toDouble())
        val _tmp: String? = __periodConverter.toPeriodString(entity.trialPeriod)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp)
        }
        val _tmpInstallmentPlanCommitmentPaymentsCount: Int? =
            entity.installmentPlanCommitmentPaymentsCount
        if (_tmpInstallmentPlanCommitmentPaymentsCount == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpInstallmentPlanCommitmentPaymentsCount.toLong())
        }
        val _tmpSubsequentInstallmentPlanCommitmentPaymentsCount: Int? =
            entity.subsequentInstallmentPlanCommitmentPaymentsCount
        if (_tmpSubsequentInstallmentPlanCommitmentPaymentsCount == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpSubsequentInstallmentPlanCommitmentPaymentsCount.toLong())
        }
        statement.bindLong(8, entity.dbId)
        // The ninth parameter is the WHERE key, so the same dbId fills both the SET and the match.
        statement.bindLong(9, entity.dbId)
      }
    })
    this.__upsertionAdapterOfOfferTag = EntityUpsertAdapter<OfferTag>(OfferTagInsertAdapter(),
        OfferTagUpdateAdapter())
  }

  /**
   * Runs as a write inside a transaction and deletes every SubscriptionOption row; the statement
   * names only that table.
   */
  public override suspend fun deleteAll(): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM SubscriptionOption"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Walks the result twice on one statement. The first pass only gathers skus, the offers are
   * loaded, and then the second pass builds the result objects.
   */
  public override suspend fun getAll(): List<SubscriptionOptionWithOffers> {
    val _sql: String = "SELECT * FROM SubscriptionOption"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // These lookups throw if the query result has no column of that name.
        val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
        val _collectionOffers: ArrayMap<String, MutableList<OfferWithTags>> =
            ArrayMap<String, MutableList<OfferWithTags>>()
        // Repeated skus keep the single empty list added the first time.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfSku)
          if (!_collectionOffers.containsKey(_tmpKey)) {
            _collectionOffers.put(_tmpKey, mutableListOf<OfferWithTags>())
          }
        }
        // Rewinding lets the second pass read the same rows without preparing the query again.
        _stmt.reset()
        // This must come before the second pass, because the lists it fills are the ones attached
        // to each option.
        loadOffersBySku(_connection, _collectionOffers)
        val _result: MutableList<SubscriptionOptionWithOffers> = mutableListOf()
        while (_stmt.step()) {
          val _tmpSku: String
          _tmpSku = _stmt.getText(_columnIndexOfSku)
          val _tmpAmount: Float
          // amount is read as a double and narrowed back to Float.
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount).toFloat()
          val _tmpCurrencyCode: String
          _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
          val _tmpSubscriptionOption: SubscriptionOption = SubscriptionOption(_tmpSku, _tmpAmount,
              _tmpCurrencyCode)
          // getValue cannot miss here, because the first pass added a list for every sku the
          // second pass reads; rows sharing a sku would get the same list instance.
          val _tmpOffersCollection: MutableList<OfferWithTags> =
              _collectionOffers.getValue(_stmt.getText(_columnIndexOfSku))
          _result.add(SubscriptionOptionWithOffers(_tmpSubscriptionOption, _tmpOffersCollection))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns true when SubscriptionOption holds at least one row. It runs read-only and outside a
   * transaction.
   */
  public override suspend fun trimSearches(): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT * FROM SubscriptionOption LIMIT 1)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Boolean
        // EXISTS yields 1 or 0; the false branch covers the case where no row comes back at all.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the inherited implementation inside a single transaction.
  public override suspend fun insertAll(list: List<SubscriptionOptionWithOffers>): Unit = performInTransactionSuspending(__db) {
      // If the inherited call throws, the transaction is rolled back, so none of its writes are
      // kept.
      super.insertAll(list)
    }

  /**
   * The lambda repeats getAll's two-pass read and runs again after each change to the tables
   * listed below.
   */
  public override fun observeAll(): Flow<List<SubscriptionOptionWithOffers>> {
    val _sql: String = "SELECT * FROM SubscriptionOption"
    // All three tables are watched because the result embeds offers and tags, so a change to a
    // single OfferTag also produces a new list.
    return createFlow(__db, true, arrayOf("OfferTag","Offer",
        "SubscriptionOption"), fun(_connection: SQLiteConnection): List<SubscriptionOptionWithOffers> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
        val _collectionOffers: ArrayMap<String, MutableList<OfferWithTags>> =
            ArrayMap<String, MutableList<OfferWithTags>>()
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfSku)
          if (!_collectionOffers.containsKey(_tmpKey)) {
            _collectionOffers.put(_tmpKey, mutableListOf<OfferWithTags>())
          }
        }
        // Rewinds the statement so the second pass below sees the same rows.
        _stmt.reset()
        loadOffersBySku(_connection, _collectionOffers)
        val _result: MutableList<SubscriptionOptionWithOffers> = mutableListOf()
        while (_stmt.step()) {
          val _tmpSku: String
          _tmpSku = _stmt.getText(_columnIndexOfSku)
          val _tmpAmount: Float
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount).toFloat()
          val _tmpCurrencyCode: String
          _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
          val _tmpSubscriptionOption: SubscriptionOption = SubscriptionOption(_tmpSku, _tmpAmount,
              _tmpCurrencyCode)
          val _tmpOffersCollection: MutableList<OfferWithTags> =
              _collectionOffers.getValue(_stmt.getText(_columnIndexOfSku))
          _result.add(SubscriptionOptionWithOffers(_tmpSubscriptionOption, _tmpOffersCollection))
        }
        return _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Inserts or updates the Offer keyed by dbId inside a write transaction and returns the id
   * reported by the adapter.
   */
  public override suspend fun upsertRecord(item: Offer): Long = performSuspending(__db, false, true) { _connection ->
      __upsertionAdapterOfOffer.upsertAndReturnId(_connection, item)
    }

  /**
   * Upserts the option matched by sku, inserting it or overwriting amount and currencyCode; no row
   * is removed.
   */
  public override suspend fun deleteRecord(option: SubscriptionOption): Unit = performSuspending(__db, false,
      true) { _connection ->
      __upsertionAdapterOfSubscriptionOption.upsert(_connection, option)
    }

  /**
   * Upserts each tag in the list within one transaction; a tag with id 0 is inserted with a NULL
   * id through the insert SQL.
   */
  public override suspend fun insertBatch(batch: List<OfferTag>): Unit = performSuspending(__db, false, true) { _connection ->
      __upsertionAdapterOfOfferTag.upsert(_connection, batch)
    }

  /**
   * Fills each sku's list in the map with that sku's offers and their tags. Callers rely on the
   * lists being the same instances they hold.
   */
  private fun loadOffersBySku(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<OfferWithTags>>) {
    val __mapKeySet: Set<String> = _map.keys
    // With no keys there is nothing to fetch, so nothing is prepared.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch in chunks.
    if (_map.size > 999) {
      // 999 keeps each statement within SQLite's long-standing default limit of bound parameters;
      // each chunk comes back through this same method.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        loadOffersBySku(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `offerToken`,`subscriptionOptionSku`,`id`,`priceAmount`,`trialPeriod`,`installmentPlanCommitmentPaymentsCount`,`subsequentInstallmentPlanCommitmentPaymentsCount`,`dbId` FROM `Offer` WHERE `subscriptionOptionSku` IN (")
    val _inputSize: Int = __mapKeySet.size
    // Adds one comma-separated placeholder per key, e.g. 3 skus give "IN (?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Parameters are numbered from 1; IN needs only one value per placeholder, so the key-set
    // order does not matter.
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the column is missing, every list stays empty; the finally block still closes the
      // statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "subscriptionOptionSku")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indexes follow the explicit select list above, so the list and these numbers
      // must change together.
      val _columnIndexOfOfferToken: Int = 0
      val _columnIndexOfSubscriptionOptionSku: Int = 1
      val _columnIndexOfId: Int = 2
      val _columnIndexOfPriceAmount: Int = 3
      val _columnIndexOfTrialPeriod: Int = 4
      val _columnIndexOfInstallmentPlanCommitmentPaymentsCount: Int = 5
      val _columnIndexOfSubsequentInstallmentPlanCommitmentPaymentsCount: Int = 6
      val _columnIndexOfDbId: Int = 7
      val _collectionTags: LongSparseArray<MutableList<OfferTag>> =
          LongSparseArray<MutableList<OfferTag>>()
      // The first pass records each distinct offer dbId with an empty tag list.
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfDbId)
        if (_collectionTags.containsKey(_tmpKey)) {
          continue
        }
        _collectionTags.put(_tmpKey, mutableListOf<OfferTag>())
      }
      _stmt.reset()
      // Tags must be loaded before the second pass so each OfferWithTags gets a filled list.
      loadOfferTagsByOfferId(_connection, _collectionTags)
      while (_stmt.step()) {
        // Rows whose sku is not a key in this map are skipped.
        val _item_1: MutableList<OfferWithTags>? = _map.get(_stmt.getText(_itemKeyIndex))
        if (_item_1 != null) {
          val _tmpOfferToken: String
          _tmpOfferToken = _stmt.getText(_columnIndexOfOfferToken)
          val _tmpSubscriptionOptionSku: String
          _tmpSubscriptionOptionSku = _stmt.getText(_columnIndexOfSubscriptionOptionSku)
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpPriceAmount: Float
          _tmpPriceAmount = _stmt.getDouble(_columnIndexOfPriceAmount).toFloat()
          val _tmpTrialPeriod: String?
          if (_stmt.isNull(_columnIndexOfTrialPeriod)) {
            _tmpTrialPeriod = null
          } else {
            _tmpTrialPeriod = _stmt.getText(_columnIndexOfTrialPeriod)
          }
          // The converter receives either the stored text or null, after the null check above.
          val _tmpTrialPeriod_1: Period?
          _tmpTrialPeriod_1 = __periodConverter.fromPeriodString(_tmpTrialPeriod)
          val _tmpInstallmentPlanCommitmentPaymentsCount: Int?
          if (_stmt.isNull(_columnIndexOfInstallmentPlanCommitmentPaymentsCount)) {
            _tmpInstallmentPlanCommitmentPaymentsCount = null
          } else {
            _tmpInstallmentPlanCommitmentPaymentsCount =
                _stmt.getLong(_columnIndexOfInstallmentPlanCommitmentPaymentsCount).toInt()
          }
          val _tmpSubsequentInstallmentPlanCommitmentPaymentsCount: Int?
          if (_stmt.isNull(_columnIndexOfSubsequentInstallmentPlanCommitmentPaymentsCount)) {
            _tmpSubsequentInstallmentPlanCommitmentPaymentsCount = null
          } else {
            _tmpSubsequentInstallmentPlanCommitmentPaymentsCount =
                _stmt.getLong(_columnIndexOfSubsequentInstallmentPlanCommitmentPaymentsCount).toInt()
          }
          val _tmpDbId: Long
          _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
          val _tmpRelation: Offer = Offer(_tmpOfferToken, _tmpSubscriptionOptionSku, _tmpId,
              _tmpPriceAmount, _tmpTrialPeriod_1, _tmpInstallmentPlanCommitmentPaymentsCount,
              _tmpSubsequentInstallmentPlanCommitmentPaymentsCount, _tmpDbId)
          // checkNotNull holds because the first pass added a list for every dbId in this result.
          val _tmpTagsCollection: MutableList<OfferTag> =
              checkNotNull(_collectionTags.get(_stmt.getLong(_columnIndexOfDbId)))
          _item_1.add(OfferWithTags(_tmpRelation, _tmpTagsCollection))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each offer dbId's list with the OfferTag rows whose parentOfferTokenId matches. The
   * chunking and column-check rules are the same as in loadOffersBySku.
   */
  private fun loadOfferTagsByOfferId(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<OfferTag>>) {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch in chunks.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        loadOfferTagsByOfferId(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`parentOfferTokenId`,`text` FROM `OfferTag` WHERE `parentOfferTokenId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val __mapKeySetSize: Int = _map.size()
    // keyAt walks the keys by position, one for each placeholder appended above.
    for (i: Int in 0 until __mapKeySetSize) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      // A missing parent column returns early and leaves every tag list empty.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentOfferTokenId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfParentOfferTokenId: Int = 1
      val _columnIndexOfText: Int = 2
      while (_stmt.step()) {
        // Tags whose parent id is not a key in this chunk are skipped.
        val _item: MutableList<OfferTag>? = _map.get(_stmt.getLong(_itemKeyIndex))
        if (_item != null) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpParentOfferTokenId: Long
          _tmpParentOfferTokenId = _stmt.getLong(_columnIndexOfParentOfferTokenId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          _item.add(OfferTag(_tmpId, _tmpParentOfferTokenId, _tmpText))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes sku exactly as given; unlike the Offer and OfferTag inserts, there is no nullif step.
   */
  private class SubscriptionOptionInsertAdapter : EntityInsertAdapter<SubscriptionOption>() {
    protected override fun createQuery(): String =
        "INSERT INTO `SubscriptionOption` (`sku`,`amount`,`currencyCode`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SubscriptionOption) {
      statement.bindText(1, entity.sku)
      statement.bindDouble(2, entity.amount.toDouble())
      statement.bindText(3, entity.currencyCode)
    }
  }

  /**
   * Matches on sku and also sets sku, so sku is bound both as a value and as the key.
   */
  private class SubscriptionOptionUpdateAdapter : EntityDeleteOrUpdateAdapter<SubscriptionOption>()
      {
    protected override fun createQuery(): String =
        "UPDATE `SubscriptionOption` SET `sku` = ?,`amount` = ?,`currencyCode` = ? WHERE `sku` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: SubscriptionOption) {
      statement.bindText(1, entity.sku)
      statement.bindDouble(2, entity.amount.toDouble())
      statement.bindText(3, entity.currencyCode)
      statement.bindText(4, entity.sku)
    }
  }

  /**
   * An id of 0 is stored as NULL through nullif, as with Offer.dbId.
   */
  private class OfferTagInsertAdapter : EntityInsertAdapter<OfferTag>() {
    protected override fun createQuery(): String =
        "INSERT INTO `OfferTag` (`id`,`parentOfferTokenId`,`text`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: OfferTag) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.parentOfferTokenId)
      statement.bindText(3, entity.text)
    }
  }

  /**
   * Rewrites all three columns of the tag whose current id matches, binding id twice.
   */
  private class OfferTagUpdateAdapter : EntityDeleteOrUpdateAdapter<OfferTag>() {
    protected override fun createQuery(): String =
        "UPDATE `OfferTag` SET `id` = ?,`parentOfferTokenId` = ?,`text` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: OfferTag) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.parentOfferTokenId)
      statement.bindText(3, entity.text)
      statement.bindLong(4, entity.id)
    }
  }

  public companion object {
    /**
     * Returns no classes, since the Period converter is created directly by this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
