package di2;

import inject.Preconditions;
import inject.Provider;
import json.Json;

public final class JsonProvider implements Provider {

    /**
     * Class initialization runs once on first access, even with concurrent callers, so there is
     * one INSTANCE.
     */
    private abstract static class SingletonHolder {
        static final JsonProvider INSTANCE = new JsonProvider();
    }

    public static JsonProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static Json provideJson() {
        // Each call reaches the module again, and nothing here caches the Json.
        return (Json) Preconditions.checkNotNull(ApiModule.INSTANCE.provideJson());
    }

    @Override
    public Json get() {
        return provideJson();
    }
}
