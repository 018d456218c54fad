/*
 * Declares a closeable statement that runs SQL into a Cursor2 and reports whether it is open;
 * close throws no checked exception.
 */
package sqlite;

public interface Statement extends AutoCloseable {
    Cursor2 query(String sql);

    boolean isOpen();

    @Override
    void close();
}
