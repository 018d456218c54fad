package codec.buffer;

public abstract class PoolSizeConfig {
    private static final int poolSize;

    // Reads the pool size from a system property, falling back to 2 MiB.
    static {
        Object result;
        // The catch keeps any Throwable from reading the property from escaping the static
        // initializer.
        try {
            n60.x_2.a_2 companion = n60.x_2.B;
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            result = n60.x_2.b(property != null ? ba0.t_2.v(property) : null);
        } catch (Throwable error) {
            n60.x_2.a_2 companion2 = n60.x_2.B;
            result = n60.x_2.b(n60.y_2.a(error));
        }
        Integer num = (Integer) (n60.x_2.g(result) ? null : result);
        // 1024 * 1024 * 2 = 2,097,152, used whenever num is null.
        poolSize = num != null ? num.intValue() : 1024 * 1024 * 2;
    }

    public static final int getPoolSize() {
        return poolSize;
    }
}
