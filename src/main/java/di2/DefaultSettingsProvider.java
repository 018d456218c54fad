/*
 * Supplies a new DefaultSettings on every get() by calling its constructor directly, so no null
 * check is needed. create() returns one shared factory from the holder class.
 */
package di2;

import dagger.internal.Factory;

public final class DefaultSettingsProvider implements Factory {

    private abstract static class SingletonHolder {
        static final DefaultSettingsProvider INSTANCE = new DefaultSettingsProvider();
    }

    public static DefaultSettingsProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static DefaultSettings provideDefaultSettings() {
        return new DefaultSettings();
    }

    @Override
    public DefaultSettings get() {
        return provideDefaultSettings();
    }
}
