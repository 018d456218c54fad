/*
 * Cursor over SQLite rows with indexed parameter binding, column reading and reset. Callers bind
 * values, step with moveToNext, read columns by index, and close when done.
 */
package sqlite;

public interface Cursor2 extends AutoCloseable {
    boolean moveToNext();

    void bindText(int index, String value);

    byte[] getBlob(int index);

    int getColumnCount();

    String getColumnName(int index);

    double getDouble(int index);

    long getLong(int index);

    void reset();

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    String getText(int index);

    void bindNull(int index);

    void bindDouble(int index, double value);

    boolean isNull(int index);

    boolean isColumnNull(int index);

    /**
     * Redeclared without a throws clause, so try-with-resources around a cursor needs no
     * checked-exception catch.
     */
    @Override
    void close();
}
