/*
 * Size-bounded LRU memory cache for bitmaps, backed by an EntryLruCache that receives this object
 * as its owner. A bitmap that fits is kept as a CacheEntry along with its metadata and precomputed
 * size. Any entry that leaves the LRU is passed to the delegate through the EntryLruCache hook, so
 * the delegate holds what this cache drops. A bitmap too large to fit skips the LRU and goes
 * straight to the delegate.
 */
package imagecache;

import android.graphics.Bitmap;

import java.util.Map;

public final class LruBitmapCache implements BitmapCache {
    private final SizedBitmapCache delegate;
    private final EntryLruCache lruCache;

    /**
     * delegate must be assigned before the LRU is built, because the LRU reaches it through
     * getDelegate(this) whenever an entry is removed.
     */
    public LruBitmapCache(int maxSize, SizedBitmapCache sizedBitmapCache) {
        this.delegate = sizedBitmapCache;
        this.lruCache = new EntryLruCache(maxSize, this);
    }

    /**
     * Static accessor that EntryLruCache uses to reach the private delegate.
     */
    public static final SizedBitmapCache getDelegate(LruBitmapCache cache) {
        return cache.delegate;
    }

    public final void evictAll() {
        this.lruCache.evictAll();
    }

    @Override
    public CacheStore.CacheValue get(CacheStore.CacheKey key) {
        CacheEntry cacheEntry = (CacheEntry)this.lruCache.get(key);
        if (cacheEntry != null) {
            // Each hit returns a new CacheValue built from the entry. A hit also marks the key as
            // most recently used.
            return new CacheStore.CacheValue(cacheEntry.getBitmap(), cacheEntry.getMetadata());
        }
        return null;
    }

    public final int getMaxSize() {
        return this.lruCache.maxSize();
    }

    public final int getSize() {
        return this.lruCache.size();
    }

    @Override
    public void put(CacheStore.CacheKey key, Bitmap bitmap, Map<String, String> metadata) {
        int size = kj.a_2.a(bitmap);
        // Compares in the units the LRU uses for weighing. A bitmap sized exactly maxSize still
        // fits, though it may push out every other entry.
        if (size <= this.getMaxSize()) {
            this.lruCache.put(key, new CacheEntry(bitmap, metadata, size));
        }
        else {
            // Too large for this cache: hand it on to the delegate instead.
            this.lruCache.remove(key);
            this.delegate.put(key, bitmap, metadata, size);
        }
    }

    @Override
    public void trimMemory(int level) {
        // Level 40 and above clears everything; levels 10 to 19 halve the cache.
        if (level >= 40) {
            this.evictAll();
        }
        else if (10 <= level) {
            if (level < 20) {
                // For example, at level 15 with size 800 this trims to 400, and every entry
                // removed goes to the delegate. Levels below 10, and from 20 to 39, leave the
                // cache unchanged.
                this.lruCache.trimToSize(this.getSize() / 2);
            }
        }
    }

    /**
     * Immutable record of one cached bitmap. Its size is fixed when the entry is built, so sizeOf
     * stays the same over the entry's lifetime.
     */
    static final class CacheEntry {
        private final Bitmap bitmap;
        private final Map<String, String> metadata;
        private final int size;

        public CacheEntry(Bitmap bitmap, Map<String, String> map, int size) {
            this.bitmap = bitmap;
            this.metadata = map;
            this.size = size;
        }

        public final Bitmap getBitmap() {
            return this.bitmap;
        }

        public final Map<String, String> getMetadata() {
            return this.metadata;
        }

        public final int getSize() {
            return this.size;
        }
    }
}
