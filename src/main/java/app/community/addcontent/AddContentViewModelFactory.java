/*
 * Builds CommunityAddContentViewModel from seven dependency providers plus a SavedStateHandle
 * given per call. create stores the providers. createViewModel reads one value from each provider
 * and passes them, with the handle, to newInstance, which calls the constructor. Provider order
 * matters because each position is cast to a fixed type.
 */
package app.community.addcontent;

import androidx.lifecycle.SavedStateHandle;

import app.community.home.CommunityScreenStateHolder;
import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.community.addcontent.CommunityAddContentViewModel;
import app.hallow.android.utilities.EventTracker;

import notifications.UsernameValidator;

import dagger.internal.Provider;

public final class AddContentViewModelFactory {
  /**
   * The seven providers must supply, in order, UserRepository, CollectionRepository,
   * ContentRepository, CommunityRepository, EventTracker, UsernameValidator and
   * CommunityScreenStateHolder, matching the casts in createViewModel.
   */
  private final Provider repositoryProvider;

  private final Provider secondRepositoryProvider;

  private final Provider thirdRepositoryProvider;

  private final Provider fourthRepositoryProvider;

  private final Provider fifthRepositoryProvider;

  private final Provider sixthRepositoryProvider;

  private final Provider seventhRepositoryProvider;

  private AddContentViewModelFactory(
      Provider repositoryProvider,
      Provider secondRepositoryProvider,
      Provider thirdRepositoryProvider,
      Provider fourthRepositoryProvider,
      Provider fifthRepositoryProvider,
      Provider sixthRepositoryProvider,
      Provider seventhRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.thirdRepositoryProvider = thirdRepositoryProvider;
    this.fourthRepositoryProvider = fourthRepositoryProvider;
    this.fifthRepositoryProvider = fifthRepositoryProvider;
    this.sixthRepositoryProvider = sixthRepositoryProvider;
    this.seventhRepositoryProvider = seventhRepositoryProvider;
  }

  /**
   * The only way to build the factory, since the constructor is private. No provider is read here,
   * so wiring errors show up only in createViewModel.
   */
  public static AddContentViewModelFactory create(
      Provider repositoryProvider,
      Provider secondRepositoryProvider,
      Provider thirdRepositoryProvider,
      Provider fourthRepositoryProvider,
      Provider fifthRepositoryProvider,
      Provider sixthRepositoryProvider,
      Provider seventhRepositoryProvider) {
    return new AddContentViewModelFactory(repositoryProvider, secondRepositoryProvider, thirdRepositoryProvider, fourthRepositoryProvider, fifthRepositoryProvider, sixthRepositoryProvider, seventhRepositoryProvider);
  }

  /**
   * Static, so the view model can be built from ready objects without any providers.
   */
  public static CommunityAddContentViewModel newInstance(
      UserRepository userRepository, CollectionRepository collectionRepository,
      ContentRepository contentRepository, CommunityRepository communityRepository,
      EventTracker eventTracker, UsernameValidator usernameValidator,
      CommunityScreenStateHolder communityScreenStateHolder, SavedStateHandle savedStateHandle) {
    return new CommunityAddContentViewModel(userRepository, collectionRepository, contentRepository, communityRepository, eventTracker, usernameValidator, communityScreenStateHolder, savedStateHandle);
  }

  /**
   * Calls get on all seven providers on each call, in field order. A provider that yields the
   * wrong type throws ClassCastException here.
   */
  public CommunityAddContentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return newInstance((UserRepository) repositoryProvider.get(), (CollectionRepository) secondRepositoryProvider.get(), (ContentRepository) thirdRepositoryProvider.get(), (CommunityRepository) fourthRepositoryProvider.get(), (EventTracker) fifthRepositoryProvider.get(), (UsernameValidator) sixthRepositoryProvider.get(), (CommunityScreenStateHolder) seventhRepositoryProvider.get(), savedStateHandle);
  }
}
