package notifications;

import app.hallow.android.repositories.UserRepository;

import y30.e_2;
import y30.k_2;

/**
 * Builds UsernameValidator, not a repository; the one provider must yield a UserRepository.
 */
public final class SingleRepositoryFactory implements e_2 {
  private final k_2 provider;

  private SingleRepositoryFactory(k_2 provider) {
    this.provider = provider;
  }

  public static SingleRepositoryFactory create(k_2 provider) {
    return new SingleRepositoryFactory(provider);
  }

  public static UsernameValidator newInstance(UserRepository userRepository) {
    return new UsernameValidator(userRepository);
  }

  @Override
  public UsernameValidator get() {
    // Each call constructs a new validator.
    return newInstance((UserRepository) provider.get());
  }
}
