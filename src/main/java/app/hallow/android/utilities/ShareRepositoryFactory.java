package app.hallow.android.utilities;

import app.hallow.android.repositories.SessionStore;

import dagger.internal.Provider;

public final class ShareRepositoryFactory implements dagger.internal.Factory {
  private final Provider userRepositoryProvider;

  private ShareRepositoryFactory(Provider userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserPolicyStateHolder get() {
    // The provider is read on every call and must yield a SessionStore; each get() returns a
    // new UserPolicyStateHolder.
    return newInstance((SessionStore) userRepositoryProvider.get());
  }

  public static ShareRepositoryFactory create(
      Provider userRepositoryProvider) {
    return new ShareRepositoryFactory(userRepositoryProvider);
  }

  public static UserPolicyStateHolder newInstance(SessionStore settingsRepository) {
    return new UserPolicyStateHolder(settingsRepository);
  }
}
