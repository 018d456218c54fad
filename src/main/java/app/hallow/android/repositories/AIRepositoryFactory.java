package app.hallow.android.repositories;

import app.hallow.android.api.AIApi;
import app.hallow.android.api.sockets.HallowAIWebSocket;

import y30.e_2;
import y30.k_2;

/**
 * Builds a HallowAIRepository from a HallowAIWebSocket provider and an AIApi provider.
 */
public final class AIRepositoryFactory implements e_2 {
    private final k_2 socketProvider;
    private final k_2 apiProvider;

    private AIRepositoryFactory(k_2 socketProvider, k_2 apiProvider) {
        this.socketProvider = socketProvider;
        this.apiProvider = apiProvider;
    }

    public static AIRepositoryFactory create(k_2 socketProvider, k_2 apiProvider) {
        return new AIRepositoryFactory(socketProvider, apiProvider);
    }

    public static HallowAIRepository newInstance(HallowAIWebSocket socket, AIApi api) {
        return new HallowAIRepository(socket, api);
    }

    /**
     * The socket provider is read before the API provider, following Java's left-to-right argument
     * evaluation.
     */
    @Override
    public HallowAIRepository get() {
        return newInstance((HallowAIWebSocket) this.socketProvider.get(), (AIApi) this.apiProvider.get());
    }
}
