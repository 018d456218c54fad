/*
 * Contract for deriving a cache-key string from request data and Coil options.
 */
package cachekey;

import coil.request.Options;

public interface CacheKeyStrategy {
    String generate(Object data, Options options);
}
