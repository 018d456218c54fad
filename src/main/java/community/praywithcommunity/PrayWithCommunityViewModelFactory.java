/*
 * Builds PrayWithCommunityViewModel from four providers plus a SavedStateHandle given per call.
 * createViewModel resolves three dependencies right away and passes the tracker as a Dagger Lazy,
 * so the tracker is fetched later.
 */
package community.praywithcommunity;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.community.praywithcommunity.PrayWithCommunityViewModel;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Providers are ordered: community repository, SessionStore, user repository, then the tracker.
 */
public final class PrayWithCommunityViewModelFactory {
  private final Provider communityRepositoryProvider;

  /**
   * Despite its name, its value is cast to SessionStore in createViewModel.
   */
  private final Provider settingsRepositoryProvider;

  private final Provider userRepositoryProvider;

  /**
   * Each Lazy made from it by DoubleCheck.lazy calls it at most once, on that Lazy's first get,
   * and then reuses the result.
   */
  private final Provider trackerProvider;

  private PrayWithCommunityViewModelFactory(
      Provider communityRepositoryProvider,
      Provider settingsRepositoryProvider,
      Provider userRepositoryProvider,
      Provider trackerProvider) {
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * No provider is called here, so a wrong provider order surfaces as a ClassCastException in
   * createViewModel.
   */
  public static PrayWithCommunityViewModelFactory create(
      Provider communityRepositoryProvider,
      Provider settingsRepositoryProvider,
      Provider userRepositoryProvider,
      Provider trackerProvider) {
    return new PrayWithCommunityViewModelFactory(communityRepositoryProvider, settingsRepositoryProvider, userRepositoryProvider, trackerProvider);
  }

  /**
   * Takes the tracker as a Lazy, so a caller with ready objects must wrap the tracker first.
   */
  public static PrayWithCommunityViewModel newInstance(
      CommunityRepository communityRepository, SessionStore settingsRepository, UserRepository userRepository,
      Lazy tracker, SavedStateHandle savedStateHandle) {
    return new PrayWithCommunityViewModel(communityRepository, settingsRepository, userRepository, tracker, savedStateHandle);
  }

  /**
   * Each call builds a new view model with its own new Lazy, so each view model triggers its own
   * tracker lookup.
   */
  public PrayWithCommunityViewModel createViewModel(SavedStateHandle savedStateHandle) {
    // Unlike the other three, trackerProvider is not read here; it goes through DoubleCheck.lazy and that
    // result is the view model's fourth argument.
    return newInstance((CommunityRepository) communityRepositoryProvider.get(), (SessionStore) settingsRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), DoubleCheck.lazy(trackerProvider), savedStateHandle);
  }
}
