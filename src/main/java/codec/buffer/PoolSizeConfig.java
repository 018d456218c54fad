/*
 * Fixes one pool size at class load from a system property and exposes it through a getter.
 */
package codec.buffer;

public abstract class PoolSizeConfig {
    private static final int poolSize;

    // Reads the pool size from a system property, falling back to 2 MiB.
    static {
        Object result;
        try {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            // An unset property or non-integer text such as "abc" gives null; "4096" gives 4096,
            // and zero or negatives pass through.
            result = property != null ? kotlin.text.StringsKt.toIntOrNull(property) : null;
        } catch (Throwable error) {
            kotlin.Result.Companion companion2 = kotlin.Result.Companion;
            result = kotlin.ResultKt.createFailure(error);
        }
        // A failure from the catch block is treated like null, so any error while reading the
        // property also ends at the 2 MiB default of 2097152.
        Integer num = (Integer) (result instanceof kotlin.Result.Failure ? null : result);
        poolSize = num != null ? num.intValue() : 1024 * 1024 * 2;
    }

    public static final int getPoolSize() {
        return poolSize;
    }
}
