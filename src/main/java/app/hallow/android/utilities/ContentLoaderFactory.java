/*
 * Builds a FeatureFlagProvider on every get from three providers. The MixpanelProvider and the
 * SessionStore are resolved at once, while the context is held behind DoubleCheck.lazy. create
 * stores the providers through the private constructor. newInstance passes them on in the order
 * mixpanel, lazy context, repository.
 */
package app.hallow.android.utilities;

import app.hallow.android.repositories.SessionStore;

import dagger.internal.Provider;

public final class ContentLoaderFactory implements dagger.internal.Factory {
  /**
   * Read on each get and cast to MixpanelProvider, so a mismatched binding fails there with
   * ClassCastException.
   */
  private final Provider linkResolverProvider;

  /**
   * Never read directly; DoubleCheck.lazy defers it until the FeatureFlagProvider first asks for
   * the context, then reuses that value.
   */
  private final Provider contextProvider;

  private final Provider userRepositoryProvider;

  private ContentLoaderFactory(Provider linkResolverProvider,
      Provider contextProvider,
      Provider userRepositoryProvider) {
    this.linkResolverProvider = linkResolverProvider;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FeatureFlagProvider get() {
    // MixpanelProvider and SessionStore are fetched and cast now, while contextProvider is
    // passed through DoubleCheck.lazy. Each call builds a new FeatureFlagProvider.
    return newInstance((MixpanelProvider) linkResolverProvider.get(), dagger.internal.DoubleCheck.lazy(contextProvider), (SessionStore) userRepositoryProvider.get());
  }

  public static ContentLoaderFactory create(Provider linkResolverProvider,
      Provider contextProvider,
      Provider userRepositoryProvider) {
    return new ContentLoaderFactory(linkResolverProvider, contextProvider, userRepositoryProvider);
  }

  public static FeatureFlagProvider newInstance(MixpanelProvider mixpanelProvider,
      dagger.Lazy context, SessionStore settingsRepository) {
    return new FeatureFlagProvider(mixpanelProvider, context, settingsRepository);
  }
}
