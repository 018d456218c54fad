/*
 * Dagger factory that makes a new ShareToChatViewModel on every get, fetching a
 * DirectMessageRepository from the wrapped provider at that moment. newInstance lets a caller that
 * already holds a repository build one directly.
 */
package share;

import app.hallow.android.repositories.DirectMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderL0Factory implements Factory {
    private final Provider provider;

    private ProviderL0Factory(Provider provider) {
        this.provider = provider;
    }

    public static ProviderL0Factory create(Provider provider) {
        return new ProviderL0Factory(provider);
    }

    public static ShareToChatViewModel newInstance(DirectMessageRepository directMessageRepository) {
        return new ShareToChatViewModel(directMessageRepository);
    }

    @Override
    public ShareToChatViewModel get() {
        // The cast throws ClassCastException if the provider yields anything other than a
        // DirectMessageRepository.
        return newInstance((DirectMessageRepository) this.provider.get());
    }
}
