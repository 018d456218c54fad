/*
 * Declares a database handle that prepares Statements from SQL and reports whether it is open.
 */
package sqlite;

public interface Database {
    Statement prepareStatement(String sql);

    boolean isOpenDatabase();
}
