/*
 * Hands out byte arrays from a lock-guarded deque, allocating a new one of the requested size when
 * none is pooled.
 */
package codec.buffer;

public abstract class BufferPool {
    private int pooledBytes;
    private final kotlin.collections.ArrayDeque pool = new kotlin.collections.ArrayDeque();

    // Reuses a pooled array when one is available, otherwise allocates a new one.
    protected final byte[] acquire(int size) {
        byte[] array;
        synchronized (this) {
            kotlin.collections.ArrayDeque byteArrayPool = this.pool;
            // Takes from the end, so the newest pooled array goes out first, whatever its length.
            array = (byte[]) byteArrayPool.removeLastOrNull();
            if (array != null) {
                this.pooledBytes -= array.length / 2;
            } else {
                array = null;
            }
        }
        if (array != null) {
            return array;
        }
        return new byte[size];
    }
}
