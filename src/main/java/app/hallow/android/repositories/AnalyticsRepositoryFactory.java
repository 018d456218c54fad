/*
 * Dagger factory that builds a SharedPreferenceStore from the Application. get() reads the one
 * Provider each time it is called and passes the result to newInstance, so every call yields a new
 * store instance rather than a shared one.
 */
package app.hallow.android.repositories;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsRepositoryFactory implements Factory {
    private final Provider applicationProvider;

    private AnalyticsRepositoryFactory(Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static AnalyticsRepositoryFactory create(Provider applicationProvider) {
        return new AnalyticsRepositoryFactory(applicationProvider);
    }

    public static SharedPreferenceStore newInstance(Application application) {
        return new SharedPreferenceStore(application);
    }

    @Override
    public SharedPreferenceStore get() {
        return newInstance((Application) this.applicationProvider.get());
    }
}
