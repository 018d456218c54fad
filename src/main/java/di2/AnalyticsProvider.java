/*
 * Supplies the Analytics object that AndroidModule builds from the Application. get() takes the
 * Application from the stored provider and routes it through provideAnalytics. Nothing is kept
 * between calls, so each get() asks the module again, and a null module result throws a
 * NullPointerException.
 */
package di2;

import android.app.Application;

import com.segment.analytics.kotlin.core.Analytics;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsProvider implements Factory {
    private final Provider applicationProvider;

    private AnalyticsProvider(Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static AnalyticsProvider create(Provider applicationProvider) {
        return new AnalyticsProvider(applicationProvider);
    }

    public static Analytics provideAnalytics(Application application) {
        return Preconditions.checkNotNull(AndroidModule.INSTANCE.provideAnalytics(application));
    }

    @Override
    public Analytics get() {
        return provideAnalytics((Application) this.applicationProvider.get());
    }
}
