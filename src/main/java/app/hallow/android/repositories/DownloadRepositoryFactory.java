/*
 * Dagger factory for SettingsRepository, which needs a MainApi, the Application, a CoroutineScope
 * and a DispatcherProvider. get() reads the four providers, casts each and calls newInstance, so
 * every call produces a new SettingsRepository. Code that already holds the four values can call
 * newInstance directly.
 */
package app.hallow.android.repositories;

import android.app.Application;

import app.hallow.android.api.MainApi;
import app.hallow.android.utilities.DispatcherProvider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SettingsRepository from a MainApi, the Application, a CoroutineScope and a DispatcherProvider.
 * create() takes the providers in the same order the constructor takes their values.
 */
public final class DownloadRepositoryFactory implements Factory {
    private final Provider apiProvider;
    private final Provider applicationProvider;
    private final Provider appScopeProvider;
    private final Provider appCoroutineDispatchersProvider;

    private DownloadRepositoryFactory(Provider apiProvider, Provider applicationProvider, Provider appScopeProvider, Provider appCoroutineDispatchersProvider) {
        this.apiProvider = apiProvider;
        this.applicationProvider = applicationProvider;
        this.appScopeProvider = appScopeProvider;
        this.appCoroutineDispatchersProvider = appCoroutineDispatchersProvider;
    }

    public static DownloadRepositoryFactory create(Provider apiProvider, Provider applicationProvider, Provider appScopeProvider, Provider appCoroutineDispatchersProvider) {
        return new DownloadRepositoryFactory(apiProvider, applicationProvider, appScopeProvider, appCoroutineDispatchersProvider);
    }

    /**
     * The Application arrives in the parameter named context and is forwarded unchanged as the
     * second constructor argument.
     */
    public static SettingsRepository newInstance(MainApi mainApi, Application context, CoroutineScope appScope, DispatcherProvider dispatchers) {
        return new SettingsRepository(mainApi, context, appScope, dispatchers);
    }

    @Override
    public SettingsRepository get() {
        // A ClassCastException here means a provider was passed to create() in the wrong slot.
        return newInstance((MainApi) this.apiProvider.get(), (Application) this.applicationProvider.get(), (CoroutineScope) this.appScopeProvider.get(), (DispatcherProvider) this.appCoroutineDispatchersProvider.get());
    }
}
