/*
 * Bindable, closeable statement that can also run, either plainly or with an int result.
 */
package sqlite2;

public interface SQLiteStatement extends SQLiteProgram {
    int executeUpdate();

    void execute();
}
