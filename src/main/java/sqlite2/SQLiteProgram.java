/*
 * Closeable target for binding values by parameter index, with one method per type plus bindNull.
 */
package sqlite2;

import java.io.Closeable;

public interface SQLiteProgram extends Closeable {
    void bindString(int index, String value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);
}
