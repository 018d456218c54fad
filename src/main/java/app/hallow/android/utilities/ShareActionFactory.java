package app.hallow.android.utilities;

import app.hallow.android.repositories.SettingsRepository;

import y30.k_2;

public final class ShareActionFactory implements y30.e_2 {
  private final k_2 contextProvider;

  private final k_2 userRepositoryProvider;

  private final k_2 storeProvider;

  private ShareActionFactory(k_2 contextProvider,
      k_2 userRepositoryProvider,
      k_2 storeProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public InAppMessageDelegate get() {
    // Only the repository and scope are fetched now; contextProvider goes through y30.d_2.b
    // unresolved. Every call yields a new InAppMessageDelegate.
    return newInstance(y30.d_2.b(contextProvider), (SettingsRepository) userRepositoryProvider.get(), (fa0.n0_2) storeProvider.get());
  }

  public static ShareActionFactory create(k_2 contextProvider,
      k_2 userRepositoryProvider,
      k_2 storeProvider) {
    return new ShareActionFactory(contextProvider, userRepositoryProvider, storeProvider);
  }

  /**
   * storeScope must be an fa0.n0_2; order is context, repository, scope.
   */
  public static InAppMessageDelegate newInstance(v30.a_2 context,
      SettingsRepository settingsRepository, fa0.n0_2 storeScope) {
    return new InAppMessageDelegate(context, settingsRepository, storeScope);
  }
}
