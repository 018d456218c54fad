/*
 * Abstract builder exposing capacity, size and result hooks, plus a static helper that fills in a
 * default capacity.
 */
package serialization;

public abstract class ArrayBuilder {
    public abstract void ensureCapacity(int requiredCapacity);

    public abstract int size();

    public abstract Object get();

    /**
     * If bit 0 of mask is set, size is replaced by size() + 1, so a builder holding 4 elements is
     * asked for capacity 5; a non-null obj throws first.
     */
    public static void ensureCapacity$default(ArrayBuilder arrayBuilder, int size, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
        }
        if ((mask & 1) != 0) {
            size = arrayBuilder.size() + 1;
        }
        arrayBuilder.ensureCapacity(size);
    }
}
