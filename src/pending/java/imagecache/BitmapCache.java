/*
 * Memory-cache contract for bitmaps keyed by CacheStore.CacheKey, with a memory-trim hook taking a
 * level.
 */
package imagecache;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapCache {
    CacheStore.CacheValue get(CacheStore.CacheKey key);

    void put(CacheStore.CacheKey key, Bitmap bitmap, Map<String, String> metadata);

    void trimMemory(int level);
}
