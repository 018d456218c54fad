/*
 * Turns a File into a cache-key string for Coil. The key is the path alone, or the path plus the
 * last-modified time when includeModified is set, so an edited file gets a new key.
 */
package cachekey;

import coil.request.Options;

import java.io.File;

public final class CacheKeyGenerator implements CacheKeyStrategy {

    private final boolean includeModified;

    public CacheKeyGenerator(boolean includeModified) {
        this.includeModified = includeModified;
    }

    @Override
    public String generate(Object data, Options options) {
        // The cast throws ClassCastException when data is not a File. options is ignored.
        return generateFileKey((File) data, options);
    }

    public String generateFileKey(File data, Options options) {
        // For example, path /a/b.png modified at 1000 gives "/a/b.png:1000". A missing file
        // reports lastModified 0, which gives "/a/b.png:0".
        return this.includeModified ? data.getPath() + ":" + data.lastModified() : data.getPath();
    }
}
