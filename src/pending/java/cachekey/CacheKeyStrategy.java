package cachekey;

import image.options.n_2;

public interface CacheKeyStrategy {
    /**
     * Implementations may narrow data by casting; CacheKeyGenerator accepts only File.
     */
    String generate(Object data, n_2 options);
}
