/*
 * Dagger factory that builds a HallowAIRepository from a HallowAIWebSocket and an AIApi, each read
 * from its own Provider. create() stores both providers, and get() reads them on every call and
 * hands the values to newInstance.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.AIApi;
import app.hallow.android.api.sockets.HallowAIWebSocket;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AIRepositoryFactory implements Factory {
    private final Provider socketProvider;
    private final Provider apiProvider;

    private AIRepositoryFactory(Provider socketProvider, Provider apiProvider) {
        this.socketProvider = socketProvider;
        this.apiProvider = apiProvider;
    }

    public static AIRepositoryFactory create(Provider socketProvider, Provider apiProvider) {
        return new AIRepositoryFactory(socketProvider, apiProvider);
    }

    public static HallowAIRepository newInstance(HallowAIWebSocket socket, AIApi api) {
        return new HallowAIRepository(socket, api);
    }

    @Override
    public HallowAIRepository get() {
        // The socket provider is read before the API provider. A provider yielding the wrong type
        // fails at its cast with ClassCastException.
        return newInstance((HallowAIWebSocket) this.socketProvider.get(), (AIApi) this.apiProvider.get());
    }
}
