/*
 * Provides one private Object whose only property is identity: it equals only itself under ==.
 */
package serialization;

public abstract class Sentinel {
    private static final Object SENTINEL = new Object();

    public static final Object getSentinel() {
        return SENTINEL;
    }
}
