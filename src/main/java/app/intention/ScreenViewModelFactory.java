/*
 * Assisted factory for IntentionDetailsViewModel that holds five providers from construction. Each
 * createViewModel call resolves every provider once and combines the results with the caller's
 * SavedStateHandle. create builds the factory, and newInstance is the only constructor call.
 * Nothing is wrapped lazily, so the toast presenter is resolved at the moment the view model is
 * created.
 */
package app.intention;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.IntentionRepository;
import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.ToastPresenter;

import dagger.internal.Provider;

public final class ScreenViewModelFactory {
  private final Provider<IntentionRepository> repoProvider;

  private final Provider<IntentionsRepository> dataProvider;

  private final Provider<SessionStore> storeProvider;

  private final Provider<UserRepository> sessionProvider;

  private final Provider<ToastPresenter> utilsProvider;

  private ScreenViewModelFactory(
      Provider<IntentionRepository> repoProvider,
      Provider<IntentionsRepository> dataProvider,
      Provider<SessionStore> storeProvider,
      Provider<UserRepository> sessionProvider,
      Provider<ToastPresenter> utilsProvider) {
    this.repoProvider = repoProvider;
    this.dataProvider = dataProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * The handle goes fifth, between the user repository and the toast presenter, matching the
   * constructor. Every argument has a distinct type, so a misordered call fails to compile rather
   * than silently swapping dependencies.
   */
  public IntentionDetailsViewModel createViewModel(SavedStateHandle viewModelStore) {
    return newInstance(repoProvider.get(), dataProvider.get(), storeProvider.get(), sessionProvider.get(), viewModelStore, utilsProvider.get());
  }

  public static ScreenViewModelFactory create(Provider<IntentionRepository> repoProvider,
      Provider<IntentionsRepository> dataProvider, Provider<SessionStore> storeProvider,
      Provider<UserRepository> sessionProvider, Provider<ToastPresenter> utilsProvider) {
    return new ScreenViewModelFactory(repoProvider, dataProvider, storeProvider, sessionProvider, utilsProvider);
  }

  /**
   * Static entry point that needs no providers, so callers that already hold the instances can
   * build the view model directly.
   */
  public static IntentionDetailsViewModel newInstance(IntentionRepository intentionRepository,
      IntentionsRepository intentionsRepository, SessionStore localStore,
      UserRepository userRepository, SavedStateHandle viewModelStore, ToastPresenter toastPresenter) {
    return new IntentionDetailsViewModel(intentionRepository, intentionsRepository, localStore, userRepository, viewModelStore, toastPresenter);
  }
}
