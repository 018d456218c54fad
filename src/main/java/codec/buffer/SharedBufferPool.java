/*
 * Exposes one shared pool whose default acquire asks for 8196 bytes when nothing is pooled.
 */
package codec.buffer;

public final class SharedBufferPool extends BufferPool {
    public static final SharedBufferPool shared = new SharedBufferPool();

    private SharedBufferPool() {
    }

    public final byte[] acquireDefault() {
        return super.acquire(8196);
    }
}
