/*
 * Closeable database handle covering transactions, compiled statements, raw SQL with or without
 * bind arguments, write-ahead logging, queries and updates.
 */
package sqlite2;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Closeable;
import java.util.List;

public interface SupportDatabase extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    List getAttachedDbs();

    SQLiteStatement compileStatement(String sql);

    void disableWriteAheadLogging();

    void enableWriteAheadLogging();

    void endTransaction();

    void execSQL(String sql);

    void execSQLWithArgs(String sql, Object[] bindArgs);

    String getPath();

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    boolean isWriteAheadLoggingEnabled();

    /**
     * The SQLiteQuery supplies both the SQL text, through getSql, and its bound values, through
     * bindTo on a program.
     */
    Cursor query(SQLiteQuery query);

    void setTransactionSuccessful();

    int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);
}
