/*
 * Builds SubscriptionOptionRepository objects. create() keeps providers for a SyncOperation, a
 * DispatcherProvider and a CoroutineScope, and get() resolves all three in constructor order
 * before calling newInstance.
 */
package app.hallow.android.repositories;

import app.hallow.android.utilities.DispatcherProvider;

import kotlinx.coroutines.CoroutineScope;

import app.database.event.SyncOperation;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a SubscriptionOptionRepository from a SyncOperation, a DispatcherProvider and a
 * CoroutineScope. Each get() constructs a new repository. ApiBundleFactory consumes this
 * repository.
 */
public final class RepositoryUtilitiesScopeFactory implements Factory<SubscriptionOptionRepository> {
  /**
   * Supplies the SyncOperation passed first to the constructor.
   */
  private final Provider<SyncOperation> dataSourceProvider;

  /**
   * Supplies the DispatcherProvider, passed second; ApiBundleFactory takes the same type for its
   * repository.
   */
  private final Provider<DispatcherProvider> utilitiesProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private RepositoryUtilitiesScopeFactory(Provider<SyncOperation> dataSourceProvider,
      Provider<DispatcherProvider> utilitiesProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.utilitiesProvider = utilitiesProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public SubscriptionOptionRepository get() {
    // Nothing is cached, so each get() yields a new repository. Any sharing of the scope or
    // dispatchers comes from how the providers are scoped.
    return newInstance(dataSourceProvider.get(), utilitiesProvider.get(), coroutineScopeProvider.get());
  }

  public static RepositoryUtilitiesScopeFactory create(
      Provider<SyncOperation> dataSourceProvider,
      Provider<DispatcherProvider> utilitiesProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new RepositoryUtilitiesScopeFactory(dataSourceProvider, utilitiesProvider, coroutineScopeProvider);
  }

  /**
   * Arguments are positional in constructor order; because all three types differ, swapping two of
   * them would not compile.
   */
  public static SubscriptionOptionRepository newInstance(SyncOperation dataSource,
      DispatcherProvider utilities, CoroutineScope coroutineScope) {
    return new SubscriptionOptionRepository(dataSource, utilities, coroutineScope);
  }
}
