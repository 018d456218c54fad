package prayer;

import app.hallow.android.repositories.IntentionRepository;

import y30.e_2;
import y30.k_2;

/**
 * Every get call builds a new IntentionViewModel and reads repositoryProvider again. Its result
 * must be an IntentionRepository or the cast throws.
 */
public final class RepositoryProvider implements e_2 {
    private final k_2 repositoryProvider;

    private RepositoryProvider(k_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RepositoryProvider create(k_2 repositoryProvider) {
        return new RepositoryProvider(repositoryProvider);
    }

    public static IntentionViewModel newInstance(IntentionRepository intentionRepository) {
        return new IntentionViewModel(intentionRepository);
    }

    @Override
    public IntentionViewModel get() {
        return newInstance((IntentionRepository) this.repositoryProvider.get());
    }
}
