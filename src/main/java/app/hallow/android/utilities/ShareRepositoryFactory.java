package app.hallow.android.utilities;

import app.hallow.android.repositories.SettingsRepository;

import y30.k_2;

public final class ShareRepositoryFactory implements y30.e_2 {
  private final k_2 userRepositoryProvider;

  private ShareRepositoryFactory(k_2 userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserPolicyStateHolder get() {
    // The provider is read on every call and must yield a SettingsRepository; each get() returns a
    // new UserPolicyStateHolder.
    return newInstance((SettingsRepository) userRepositoryProvider.get());
  }

  public static ShareRepositoryFactory create(
      k_2 userRepositoryProvider) {
    return new ShareRepositoryFactory(userRepositoryProvider);
  }

  public static UserPolicyStateHolder newInstance(SettingsRepository settingsRepository) {
    return new UserPolicyStateHolder(settingsRepository);
  }
}
