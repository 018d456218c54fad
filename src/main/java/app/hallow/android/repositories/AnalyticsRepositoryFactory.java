package app.hallow.android.repositories;

import android.app.Application;

import y30.e_2;
import y30.k_2;

/**
 * Builds a SharedPreferenceStore from the Application provider alone. Each get() constructs a new
 * SharedPreferenceStore.
 */
public final class AnalyticsRepositoryFactory implements e_2 {
    private final k_2 applicationProvider;

    private AnalyticsRepositoryFactory(k_2 applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static AnalyticsRepositoryFactory create(k_2 applicationProvider) {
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
