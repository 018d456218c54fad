/*
 * Dagger factory that resolves a UserRepository from its one provider on each get() and builds a
 * new UsernameValidator with it; newInstance skips the provider.
 */
package notifications;

import app.hallow.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SingleRepositoryFactory implements Factory {
  private final Provider provider;

  private SingleRepositoryFactory(Provider provider) {
    this.provider = provider;
  }

  public static SingleRepositoryFactory create(Provider provider) {
    return new SingleRepositoryFactory(provider);
  }

  public static UsernameValidator newInstance(UserRepository userRepository) {
    return new UsernameValidator(userRepository);
  }

  @Override
  public UsernameValidator get() {
    // The cast throws ClassCastException on any other type.
    return newInstance((UserRepository) provider.get());
  }
}
