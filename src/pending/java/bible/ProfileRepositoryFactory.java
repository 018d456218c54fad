/*
 * Builds a new ProfileRepository on every get() from three providers stored by create. get()
 * resolves each provider immediately and casts the results by position to BibleRepository2,
 * SessionStore and SettingsStore before calling newInstance.
 */
package bible;

import app.hallow.android.repositories.BibleRepository2;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileRepositoryFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider sessionProvider;

  private final Provider storageProvider;

  private ProfileRepositoryFactory(Provider repositoryProvider, Provider sessionProvider,
      Provider storageProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ProfileRepository get() {
    // No Lazy is used here, so all three dependencies are resolved before the repository exists.
    // sessionProvider supplies the SessionStore that newInstance names settingsRepository. A
    // provider of the wrong type throws ClassCastException.
    return newInstance((BibleRepository2) repositoryProvider.get(), (SessionStore) sessionProvider.get(), (SettingsStore) storageProvider.get());
  }

  public static ProfileRepositoryFactory create(Provider repositoryProvider, Provider sessionProvider,
      Provider storageProvider) {
    return new ProfileRepositoryFactory(repositoryProvider, sessionProvider, storageProvider);
  }

  public static ProfileRepository newInstance(BibleRepository2 bibleRepository,
      SessionStore settingsRepository, SettingsStore settingsStore) {
    return new ProfileRepository(bibleRepository, settingsRepository, settingsStore);
  }
}
