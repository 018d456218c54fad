/*
 * Dagger Factory for IntentionViewModel: each get reads the wrapped provider, casts the value to
 * IntentionRepository and builds a new view model from it, so a provider yielding another type
 * fails with ClassCastException.
 */
package prayer;

import app.hallow.android.repositories.IntentionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryProvider implements Factory {
    private final Provider repositoryProvider;

    private RepositoryProvider(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RepositoryProvider create(Provider repositoryProvider) {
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
