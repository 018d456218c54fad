package app.hallow.android.repositories;

import android.app.Application;

import app.hallow.android.api.MainApi;
import app.hallow.android.utilities.DispatcherProvider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SettingsRepository from a MainApi, the Application, an n0_2 and a DispatcherProvider.
 * create() takes the providers in the same order the constructor takes their values.
 */
public final class DownloadRepositoryFactory implements Factory {
    private final Provider apiProvider;
    private final Provider applicationProvider;
    private final Provider sessionProvider;
    private final Provider utilityProvider;

    private DownloadRepositoryFactory(Provider apiProvider, Provider applicationProvider, Provider sessionProvider, Provider utilityProvider) {
        this.apiProvider = apiProvider;
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.utilityProvider = utilityProvider;
    }

    public static DownloadRepositoryFactory create(Provider apiProvider, Provider applicationProvider, Provider sessionProvider, Provider utilityProvider) {
        return new DownloadRepositoryFactory(apiProvider, applicationProvider, sessionProvider, utilityProvider);
    }

    /**
     * The Application is passed as the context parameter.
     */
    public static SettingsRepository newInstance(MainApi mainApi, Application context, CoroutineScope appScope, DispatcherProvider dispatchers) {
        return new SettingsRepository(mainApi, context, appScope, dispatchers);
    }

    @Override
    public SettingsRepository get() {
        return newInstance((MainApi) this.apiProvider.get(), (Application) this.applicationProvider.get(), (CoroutineScope) this.sessionProvider.get(), (DispatcherProvider) this.utilityProvider.get());
    }
}
