package sqlite2;

/**
 * A utility class for the {@link SupportDatabase} interface providing additional transaction functionality
 */
public abstract class TransactionUtil {
    /**
     * Delegates straight to the database and adds no step of its own.
     */
    public static void beginTransaction(SupportDatabase database) {
        database.beginTransaction();
    }
}
