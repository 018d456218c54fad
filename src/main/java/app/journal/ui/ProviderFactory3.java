/*
 * Dagger factory that creates a new JournalViewModel on each get() call from two stored providers.
 * The provider stored as repository supplies a JournalRepository and the one stored as provider
 * supplies a UserRepository.
 */
package app.journal.ui;

import app.hallow.android.repositories.JournalRepository;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderFactory3 implements Factory {
  private final Provider repository;

  private final Provider provider;

  private ProviderFactory3(Provider repository, Provider provider) {
    this.repository = repository;
    this.provider = provider;
  }

  /**
   * Argument order matters here: the first provider must yield a JournalRepository and the second
   * a UserRepository. If they are swapped, get() fails at its casts.
   */
  public static ProviderFactory3 create(Provider repository, Provider provider) {
    return new ProviderFactory3(repository, provider);
  }

  public static JournalViewModel createInstance(JournalRepository repository,
      UserRepository provider) {
    return new JournalViewModel(repository, provider);
  }

  @Override
  public JournalViewModel get() {
    // The JournalRepository is resolved before the UserRepository; if the first get() throws, the
    // second provider is never called.
    return createInstance(
        (JournalRepository) repository.get(),
        (UserRepository) provider.get());
  }
}
