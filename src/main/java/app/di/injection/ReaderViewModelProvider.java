/*
 * Dagger factory for BibleLandingPageViewModel built from four providers. Each get call resolves
 * every provider once and passes the results to newInstance, so each call yields a new view model
 * with whatever instances the providers return. The static create and newInstance let callers
 * build the factory or the view model directly, and newInstance is the only place the constructor
 * is called.
 */
package app.di.injection;

import app.hallow.android.repositories.BibleRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReaderViewModelProvider implements Factory<BibleLandingPageViewModel> {
  private final Provider<UserRepository> repoProvider;

  private final Provider<BibleRepository> dataProvider;

  private final Provider<SessionStore> sourceProvider;

  private final Provider<SettingsStore> storeProvider;

  private ReaderViewModelProvider(
      Provider<UserRepository> repoProvider,
      Provider<BibleRepository> dataProvider,
      Provider<SessionStore> sourceProvider,
      Provider<SettingsStore> storeProvider) {
    this.repoProvider = repoProvider;
    this.dataProvider = dataProvider;
    this.sourceProvider = sourceProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public BibleLandingPageViewModel get() {
    // Argument order must match newInstance: the SessionStore from sourceProvider goes into the
    // deviceRepository slot.
    return newInstance(repoProvider.get(), dataProvider.get(), sourceProvider.get(), storeProvider.get());
  }

  public static ReaderViewModelProvider create(
      Provider<UserRepository> repoProvider, Provider<BibleRepository> dataProvider,
      Provider<SessionStore> sourceProvider, Provider<SettingsStore> storeProvider) {
    return new ReaderViewModelProvider(repoProvider, dataProvider, sourceProvider, storeProvider);
  }

  public static BibleLandingPageViewModel newInstance(UserRepository userRepository,
      BibleRepository bibleRepository, SessionStore deviceRepository,
      SettingsStore settingsStore) {
    return new BibleLandingPageViewModel(userRepository, bibleRepository, deviceRepository, settingsStore);
  }
}
