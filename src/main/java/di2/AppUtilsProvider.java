/*
 * Supplies the DispatcherProvider from AndroidModule, which needs no inputs, so create() always
 * hands back one shared factory instance. get() asks the module again on every call and throws if
 * it returns null.
 */
package di2;

import app.hallow.android.utilities.DispatcherProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppUtilsProvider implements Factory {

    private abstract static class SingletonHolder {
        static final AppUtilsProvider INSTANCE = new AppUtilsProvider();
    }

    public static AppUtilsProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static DispatcherProvider provideAppUtils() {
        return Preconditions.checkNotNull(AndroidModule.INSTANCE.provideAppUtils());
    }

    @Override
    public DispatcherProvider get() {
        return provideAppUtils();
    }
}
