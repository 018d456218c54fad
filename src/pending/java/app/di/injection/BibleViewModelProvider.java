/*
 * Dagger factory for BibleSelectionViewModel built from three providers: a bible repository, a
 * connectivity checker and a settings repository. Each get resolves all three once and calls
 * newInstance, the only constructor call, so every get returns a new view model.
 */
package app.di.injection;

import app.hallow.android.repositories.BibleRepository;
import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.utilities.ConnectivityChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BibleViewModelProvider implements Factory<BibleSelectionViewModel> {
  private final Provider<BibleRepository> repoProvider;

  private final Provider<ConnectivityChecker> utilsProvider;

  private final Provider<SettingsRepository> storeProvider;

  private BibleViewModelProvider(
      Provider<BibleRepository> repoProvider,
      Provider<ConnectivityChecker> utilsProvider,
      Provider<SettingsRepository> storeProvider) {
    this.repoProvider = repoProvider;
    this.utilsProvider = utilsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public BibleSelectionViewModel get() {
    // Order matters here: the checker sits second, between the two repositories, in both
    // newInstance and the constructor.
    return newInstance(repoProvider.get(), utilsProvider.get(), storeProvider.get());
  }

  public static BibleViewModelProvider create(Provider<BibleRepository> repoProvider,
      Provider<ConnectivityChecker> utilsProvider,
      Provider<SettingsRepository> storeProvider) {
    return new BibleViewModelProvider(repoProvider, utilsProvider, storeProvider);
  }

  /**
   * Callers that already hold the three instances can use this directly and skip the providers.
   */
  public static BibleSelectionViewModel newInstance(BibleRepository bibleRepository,
      ConnectivityChecker connectivityChecker, SettingsRepository settingsRepository) {
    return new BibleSelectionViewModel(bibleRepository, connectivityChecker, settingsRepository);
  }
}
