package app.hallow.android.repositories;

import android.app.Application;

import app.hallow.android.api.MainApi;
import app.hallow.android.utilities.DispatcherProvider;

import fa0.n0_2;

import y30.e_2;
import y30.k_2;

/**
 * Builds a SettingsRepository from a MainApi, the Application, an n0_2 and a DispatcherProvider.
 * create() takes the providers in the same order the constructor takes their values.
 */
public final class DownloadRepositoryFactory implements e_2 {
    private final k_2 apiProvider;
    private final k_2 applicationProvider;
    private final k_2 sessionProvider;
    private final k_2 utilityProvider;

    private DownloadRepositoryFactory(k_2 apiProvider, k_2 applicationProvider, k_2 sessionProvider, k_2 utilityProvider) {
        this.apiProvider = apiProvider;
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.utilityProvider = utilityProvider;
    }

    public static DownloadRepositoryFactory create(k_2 apiProvider, k_2 applicationProvider, k_2 sessionProvider, k_2 utilityProvider) {
        return new DownloadRepositoryFactory(apiProvider, applicationProvider, sessionProvider, utilityProvider);
    }

    /**
     * The Application is passed as the context parameter.
     */
    public static SettingsRepository newInstance(MainApi mainApi, Application context, n0_2 appScope, DispatcherProvider dispatchers) {
        return new SettingsRepository(mainApi, context, appScope, dispatchers);
    }

    @Override
    public SettingsRepository get() {
        return newInstance((MainApi) this.apiProvider.get(), (Application) this.applicationProvider.get(), (n0_2) this.sessionProvider.get(), (DispatcherProvider) this.utilityProvider.get());
    }
}
