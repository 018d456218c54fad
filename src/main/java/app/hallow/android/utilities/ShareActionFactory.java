package app.hallow.android.utilities;

import app.hallow.android.repositories.SessionStore;

import dagger.internal.Provider;

public final class ShareActionFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider userRepositoryProvider;

  private final Provider storeProvider;

  private ShareActionFactory(Provider contextProvider,
      Provider userRepositoryProvider,
      Provider storeProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public InAppMessageDelegate get() {
    // Only the repository and scope are fetched now; contextProvider goes through DoubleCheck.lazy
    // unresolved. Every call yields a new InAppMessageDelegate.
    return newInstance(dagger.internal.DoubleCheck.lazy(contextProvider), (SessionStore) userRepositoryProvider.get(), (kotlinx.coroutines.CoroutineScope) storeProvider.get());
  }

  public static ShareActionFactory create(Provider contextProvider,
      Provider userRepositoryProvider,
      Provider storeProvider) {
    return new ShareActionFactory(contextProvider, userRepositoryProvider, storeProvider);
  }

  /**
   * storeScope must be a CoroutineScope; order is context, repository, scope.
   */
  public static InAppMessageDelegate newInstance(dagger.Lazy context,
      SessionStore settingsRepository, kotlinx.coroutines.CoroutineScope storeScope) {
    return new InAppMessageDelegate(context, settingsRepository, storeScope);
  }
}
