/*
 * Two-level CacheStore. Reads try the memory cache first and fall back to the sized cache only
 * when the first returns null. Trims reach both levels, and writes go only to the memory cache.
 */
package imagecache;

public final class TwoLevelCache implements CacheStore {
    private final BitmapCache memoryCache;
    private final SizedBitmapCache diskCache;

    public TwoLevelCache(BitmapCache bitmapCache, SizedBitmapCache sizedBitmapCache) {
        this.memoryCache = bitmapCache;
        this.diskCache = sizedBitmapCache;
    }

    @Override
    public CacheStore.CacheValue get(CacheStore.CacheKey key) {
        CacheStore.CacheValue value = this.memoryCache.get(key);
        if (value == null) {
            // Fallback is taken only when the memory result is null, so a memory hit never touches
            // the second level.
            return this.diskCache.get(key);
        }
        return value;
    }

    @Override
    public void trimMemory(int level) {
        this.memoryCache.trimMemory(level);
        this.diskCache.trimMemory(level);
    }

    @Override
    public void put(CacheStore.CacheKey key, CacheStore.CacheValue value) {
        // Writes only the memory level. The key is copied with its first property kept (mask 1)
        // and its metadata replaced by kj.c_2.b(key.getMetadata()), and the value's metadata
        // passes through kj.c_2.b as well.
        this.memoryCache.put(CacheStore.CacheKey.copy$default(key, null, kj.c_2.b(key.getMetadata()), 1, null), value.getBitmap(), kj.c_2.b(value.getMetadata()));
    }
}
