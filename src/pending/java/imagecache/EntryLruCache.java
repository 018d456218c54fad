/*
 * LRU map from cache keys to LruBitmapCache entries. Each entry is weighed by its stored size, so
 * maxSize is measured in those same units. Every entry that leaves, whether by eviction, removal
 * or replacement, is handed to the owning LruBitmapCache's delegate.
 */
package imagecache;

import androidx.collection.LruCache;

public final class EntryLruCache extends LruCache<CacheStore.CacheKey, LruBitmapCache.CacheEntry> {
    final LruBitmapCache owner;

    EntryLruCache(int maxSize, LruBitmapCache owner) {
        super(maxSize);
        this.owner = owner;
    }

    // Every entry leaving this cache is passed on to the owner's delegate.
    protected void notifyEvicted(boolean evicted, CacheStore.CacheKey key, LruBitmapCache.CacheEntry oldValue, LruBitmapCache.CacheEntry newValue) {
        // Forwards oldValue whatever the evicted flag says. When an entry is replaced through put,
        // oldValue is the replaced entry, so the delegate receives it too.
        LruBitmapCache.getDelegate(this.owner).put(key, oldValue.getBitmap(), oldValue.getMetadata(), oldValue.getSize());
    }

    /**
     * Uses the size recorded in the entry and does not measure the bitmap again, so an entry
     * weighs the same when added and when removed.
     */
    protected int entrySize(CacheStore.CacheKey key, LruBitmapCache.CacheEntry value) {
        return value.getSize();
    }

    @Override
    public void entryRemoved(boolean evicted, CacheStore.CacheKey key, LruBitmapCache.CacheEntry oldValue, LruBitmapCache.CacheEntry newValue) {
        // LruCache calls this hook after the entry has already been taken out of the map.
        notifyEvicted(evicted, key, oldValue, newValue);
    }

    @Override
    public int sizeOf(CacheStore.CacheKey key, LruBitmapCache.CacheEntry value) {
        return entrySize(key, value);
    }
}
