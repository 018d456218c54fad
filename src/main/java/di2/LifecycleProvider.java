package di2;

import androidx.lifecycle.t1_2;

import inject.Preconditions;
import inject.Provider;

public final class LifecycleProvider implements Provider {

    /**
     * The holder is initialized once, on first access, so create always returns the same object.
     */
    private abstract static class SingletonHolder {
        static final LifecycleProvider INSTANCE = new LifecycleProvider();
    }

    /**
     * It has no dependencies, and every call goes back to the module.
     */
    public static t1_2 provideLifecycle() {
        return (t1_2) Preconditions.checkNotNull(AndroidModule.INSTANCE.provideLifecycle());
    }

    public static LifecycleProvider create() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public t1_2 get() {
        return provideLifecycle();
    }
}
