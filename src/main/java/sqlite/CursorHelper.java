/*
 * Reads a column as a long and treats any non-zero value, negatives included, as true.
 */
package sqlite;

public abstract class CursorHelper {
    public static boolean getBoolean(Cursor2 cursor, int index) {
        return cursor.getLong(index) != 0L;
    }
}
