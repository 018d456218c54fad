package sqlite2;

/**
 * A interface representing a SQL Query
 */
public interface SQLiteQuery {
    /**
     * Pairs SQL text with a binder that fills its placeholders on a program.
     */
    String getSql();

    void bindTo(SQLiteProgram program);
}
