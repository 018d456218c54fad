/*
 * Bitmap cache that stores nothing itself. Each put is forwarded to a SizedBitmapCache, with a
 * size computed from the bitmap, and reads always miss.
 */
package imagecache;

import android.graphics.Bitmap;

import java.util.Map;

public final class ForwardingBitmapCache implements BitmapCache {
    private final SizedBitmapCache delegate;

    public ForwardingBitmapCache(SizedBitmapCache sizedBitmapCache) {
        this.delegate = sizedBitmapCache;
    }

    @Override
    public CacheStore.CacheValue get(CacheStore.CacheKey key) {
        // Always returns null, so a TwoLevelCache in front of this class always falls through to
        // its second level.
        return null;
    }

    @Override
    public void put(CacheStore.CacheKey key, Bitmap bitmap, Map<String, String> metadata) {
        // The fourth argument is kj.a_2.a(bitmap), the same value LruBitmapCache uses as an
        // entry's size.
        this.delegate.put(key, bitmap, metadata, kj.a_2.a(bitmap));
    }

    @Override
    public void trimMemory(int level) {
    }
}
