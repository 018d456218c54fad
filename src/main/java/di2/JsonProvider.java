/*
 * Supplies the kotlinx.serialization Json configuration from ApiModule. create() returns one
 * shared factory, and get() asks the module anew on each call, rejecting null.
 */
package di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import kotlinx.serialization.json.Json;

public final class JsonProvider implements Factory {

    private abstract static class SingletonHolder {
        static final JsonProvider INSTANCE = new JsonProvider();
    }

    public static JsonProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static Json provideJson() {
        return Preconditions.checkNotNull(ApiModule.INSTANCE.provideJson());
    }

    @Override
    public Json get() {
        return provideJson();
    }
}
