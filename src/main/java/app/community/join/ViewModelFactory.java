/*
 * Builds IntroPostViewModel instances from four injected providers plus a SavedStateHandle
 * supplied on each call. create wraps the providers in a factory, and createViewModel resolves
 * each provider once per call. It hands the results and the caller's handle to newInstance, the
 * only place the constructor is invoked. The event logger is not resolved up front but passed as a
 * DoubleCheck lazy, so it is fetched on first use and then reused by that view model.
 */
package app.community.join;

import app.hallow.android.utilities.EventLogger;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

public final class ViewModelFactory {
  private final Provider<CommunityRepository> repoProvider;

  private final Provider<UserRepository> dataProvider;

  private final Provider<EventLogger> sourceProvider;

  private final Provider<SettingsStore> storeProvider;

  private ViewModelFactory(
      Provider<CommunityRepository> repoProvider,
      Provider<UserRepository> dataProvider,
      Provider<EventLogger> sourceProvider,
      Provider<SettingsStore> storeProvider) {
    this.repoProvider = repoProvider;
    this.dataProvider = dataProvider;
    this.sourceProvider = sourceProvider;
    this.storeProvider = storeProvider;
  }

  public IntroPostViewModel createViewModel(SavedStateHandle viewModelStore) {
    // Each call wraps the logger provider in a new lazy, so the cached logger belongs to that one
    // view model.
    return newInstance(repoProvider.get(), dataProvider.get(), viewModelStore, DoubleCheck.lazy(sourceProvider), storeProvider.get());
  }

  public static ViewModelFactory create(Provider<CommunityRepository> repoProvider,
      Provider<UserRepository> dataProvider, Provider<EventLogger> sourceProvider,
      Provider<SettingsStore> storeProvider) {
    return new ViewModelFactory(repoProvider, dataProvider, sourceProvider, storeProvider);
  }

  public static IntroPostViewModel newInstance(CommunityRepository communityRepository,
      UserRepository userRepository, SavedStateHandle viewModelStore, dagger.Lazy<EventLogger> analyticsTracker,
      SettingsStore localStore) {
    return new IntroPostViewModel(communityRepository, userRepository, viewModelStore, analyticsTracker, localStore);
  }
}
