package di2;

import android.app.Application;

import com.segment.analytics.kotlin.core.Analytics;

import inject.Preconditions;
import inject.Provider;
import inject.Provider2;

public final class AnalyticsProvider implements Provider {
    private final Provider2 applicationProvider;

    /**
     * A new provider object is made on every create, and it holds only the application provider.
     */
    private AnalyticsProvider(Provider2 applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static AnalyticsProvider create(Provider2 applicationProvider) {
        return new AnalyticsProvider(applicationProvider);
    }

    public static Analytics provideAnalytics(Application application) {
        return (Analytics) Preconditions.checkNotNull(AndroidModule.INSTANCE.provideAnalytics(application));
    }

    @Override
    public Analytics get() {
        // The application is fetched on every get; a wrong runtime type fails here with
        // ClassCastException.
        return provideAnalytics((Application) this.applicationProvider.get());
    }
}
