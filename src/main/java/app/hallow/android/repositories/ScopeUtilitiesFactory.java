/*
 * Supplies StorageRepository objects built from a CoroutineScope and a FileDownloader. create()
 * stores both providers, and each get() resolves them, scope first, and constructs a new
 * repository through newInstance.
 */
package app.hallow.android.repositories;

import app.hallow.android.utilities.FileDownloader;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScopeUtilitiesFactory implements Factory<StorageRepository> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Supplies the FileDownloader, the second constructor argument after the scope.
   */
  private final Provider<FileDownloader> utilitiesProvider;

  private ScopeUtilitiesFactory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<FileDownloader> utilitiesProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.utilitiesProvider = utilitiesProvider;
  }

  @Override
  public StorageRepository get() {
    // Returns a new StorageRepository per call; the Bible repository factories take this type as a
    // dependency.
    return newInstance(coroutineScopeProvider.get(), utilitiesProvider.get());
  }

  public static ScopeUtilitiesFactory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<FileDownloader> utilitiesProvider) {
    return new ScopeUtilitiesFactory(coroutineScopeProvider, utilitiesProvider);
  }

  public static StorageRepository newInstance(CoroutineScope coroutineScope,
      FileDownloader utilities) {
    return new StorageRepository(coroutineScope, utilities);
  }
}
