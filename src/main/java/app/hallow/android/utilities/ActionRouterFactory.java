package app.hallow.android.utilities;

import app.hallow.android.repositories.SessionStore;

import dagger.internal.Provider;

public final class ActionRouterFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider userRepositoryProvider;

  private ActionRouterFactory(Provider contextProvider,
      Provider userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IntercomUserSync get() {
    // contextProvider is not resolved with get() here; it goes through DoubleCheck.lazy as a dagger.Lazy,
    // while the SessionStore is fetched and cast on each call.
    return newInstance(dagger.internal.DoubleCheck.lazy(contextProvider), (SessionStore) userRepositoryProvider.get());
  }

  public static ActionRouterFactory create(Provider contextProvider,
      Provider userRepositoryProvider) {
    return new ActionRouterFactory(contextProvider, userRepositoryProvider);
  }

  public static IntercomUserSync newInstance(dagger.Lazy context,
      SessionStore settingsRepository) {
    return new IntercomUserSync(context, settingsRepository);
  }
}
