/*
 * Holds a static Compose CompositionLocal for a ViewModelProvider.Factory. Its default is
 * missingFactory, so reading it where no factory was provided throws IllegalStateException. A
 * value must be provided higher in the composition before it is read.
 */
package di2;

import androidx.lifecycle.ViewModelProvider;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ViewModelFactoryProvider {
    private static final ProvidableCompositionLocal<ViewModelProvider.Factory> defaultFactory = CompositionLocalKt.staticCompositionLocalOf(ViewModelFactoryProvider::missingFactory);

    private static final ViewModelProvider.Factory missingFactory() {
        throw new IllegalStateException("No Factory provided");
    }

    public static final ProvidableCompositionLocal<ViewModelProvider.Factory> getDefaultFactory() {
        return defaultFactory;
    }
}
