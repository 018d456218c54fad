package di2;

import com.google.gson.g_2;

import inject.Preconditions;
import inject.Provider;

public final class GsonProvider implements Provider {

    private abstract static class SingletonHolder {
        /**
         * The holder is initialized once, on first access, so create always returns the same
         * object.
         */
        static final GsonProvider INSTANCE = new GsonProvider();
    }

    public static GsonProvider create() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * It has no dependencies, and each call asks the module again.
     */
    public static g_2 provideGson() {
        return (g_2) Preconditions.checkNotNull(ApiModule.INSTANCE.provideGson());
    }

    @Override
    public g_2 get() {
        return provideGson();
    }
}
