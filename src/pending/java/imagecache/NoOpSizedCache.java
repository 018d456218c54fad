/*
 * SizedBitmapCache that keeps nothing. It drops every put, ignores trims and misses on every get.
 */
package imagecache;

import android.graphics.Bitmap;

import java.util.Map;

public final class NoOpSizedCache implements SizedBitmapCache {
    @Override
    public CacheStore.CacheValue get(CacheStore.CacheKey key) {
        // A miss on every call, so lookups fall through or fail.
        return null;
    }

    @Override
    public void put(CacheStore.CacheKey key, Bitmap bitmap, Map<String, String> metadata, int bytes) {
    }

    @Override
    public void trimMemory(int level) {
    }
}
