/*
 * Supplies the ViewModelStore that AndroidModule returns, with no inputs. create() returns one
 * factory held in a lazily loaded class, and get() calls the module again each time, throwing if
 * it yields null.
 */
package di2;

import androidx.lifecycle.ViewModelStore;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LifecycleProvider implements Factory {

    private abstract static class SingletonHolder {
        static final LifecycleProvider INSTANCE = new LifecycleProvider();
    }

    public static ViewModelStore provideLifecycle() {
        return Preconditions.checkNotNull(AndroidModule.INSTANCE.provideLifecycle());
    }

    public static LifecycleProvider create() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public ViewModelStore get() {
        return provideLifecycle();
    }
}
