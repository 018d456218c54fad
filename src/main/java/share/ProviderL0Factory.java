package share;

import app.hallow.android.repositories.DirectMessageRepository;

import y30.e_2;
import y30.k_2;

public final class ProviderL0Factory implements e_2 {
    private final k_2 provider;

    private ProviderL0Factory(k_2 provider) {
        this.provider = provider;
    }

    public static ProviderL0Factory create(k_2 provider) {
        return new ProviderL0Factory(provider);
    }

    public static ShareToChatViewModel newInstance(DirectMessageRepository directMessageRepository) {
        return new ShareToChatViewModel(directMessageRepository);
    }

    @Override
    public ShareToChatViewModel get() {
        // Every call builds a new view model, and the cast fails if the provider yields another
        // type.
        return newInstance((DirectMessageRepository) this.provider.get());
    }
}
