package di2;

import androidx.lifecycle.ViewModelProvider;

import compose.LocalValue;
import compose.LocalValues;

public abstract class ViewModelFactoryProvider {
    /**
     * The default supplier always throws, so reading this local without a provided value fails.
     */
    private static final LocalValue defaultFactory = LocalValues.localOf(ViewModelFactoryProvider::missingFactory);

    private static final ViewModelProvider.Factory missingFactory() {
        // Declared to return a factory, but it can only throw.
        throw new IllegalStateException("No Factory provided");
    }

    public static final LocalValue getDefaultFactory() {
        return defaultFactory;
    }
}
