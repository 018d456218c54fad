package app.hallow.android.utilities;

import app.hallow.android.repositories.SettingsRepository;

import y30.k_2;

public final class ActionRouterFactory implements y30.e_2 {
  private final k_2 contextProvider;

  private final k_2 userRepositoryProvider;

  private ActionRouterFactory(k_2 contextProvider,
      k_2 userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IntercomUserSync get() {
    // contextProvider is not resolved with get() here; it goes through y30.d_2.b as a v30.a_2,
    // while the SettingsRepository is fetched and cast on each call.
    return newInstance(y30.d_2.b(contextProvider), (SettingsRepository) userRepositoryProvider.get());
  }

  public static ActionRouterFactory create(k_2 contextProvider,
      k_2 userRepositoryProvider) {
    return new ActionRouterFactory(contextProvider, userRepositoryProvider);
  }

  public static IntercomUserSync newInstance(v30.a_2 context,
      SettingsRepository settingsRepository) {
    return new IntercomUserSync(context, settingsRepository);
  }
}
