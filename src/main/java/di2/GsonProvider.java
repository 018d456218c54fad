/*
 * Supplies the Gson instance from ApiModule. create() returns one holder-held factory, and each
 * get() asks the module again and throws a NullPointerException on null.
 */
package di2;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GsonProvider implements Factory {

    private abstract static class SingletonHolder {
        static final GsonProvider INSTANCE = new GsonProvider();
    }

    public static GsonProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static Gson provideGson() {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson();
    }
}
