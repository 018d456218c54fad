/*
 * Second-level cache contract. put takes an explicit size so the implementation does not have to
 * measure the bitmap.
 */
package imagecache;

import android.graphics.Bitmap;

import java.util.Map;

public interface SizedBitmapCache {
    CacheStore.CacheValue get(CacheStore.CacheKey key);

    void put(CacheStore.CacheKey key, Bitmap bitmap, Map<String, String> metadata, int bytes);

    void trimMemory(int level);
}
