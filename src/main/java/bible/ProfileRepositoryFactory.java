package bible;

import app.hallow.android.repositories.BibleRepository2;
import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.repositories.SettingsStore;

import y30.e_2;
import y30.k_2;

/**
 * Each get() builds a new ProfileRepository; this class keeps only the three providers and never
 * caches a result.
 */
public final class ProfileRepositoryFactory implements e_2 {
  private final k_2 repositoryProvider;

  private final k_2 sessionProvider;

  private final k_2 storageProvider;

  private ProfileRepositoryFactory(k_2 repositoryProvider, k_2 sessionProvider,
      k_2 storageProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ProfileRepository get() {
    // The casts follow argument position. Reordering these calls against newInstance still
    // compiles but throws ClassCastException when get() runs.
    return newInstance((BibleRepository2) repositoryProvider.get(), (SettingsRepository) sessionProvider.get(), (SettingsStore) storageProvider.get());
  }

  public static ProfileRepositoryFactory create(k_2 repositoryProvider, k_2 sessionProvider,
      k_2 storageProvider) {
    return new ProfileRepositoryFactory(repositoryProvider, sessionProvider, storageProvider);
  }

  public static ProfileRepository newInstance(BibleRepository2 bibleRepository,
      SettingsRepository settingsRepository, SettingsStore settingsStore) {
    return new ProfileRepository(bibleRepository, settingsRepository, settingsStore);
  }
}
