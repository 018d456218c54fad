/*
 * Dagger factory that constructs SectionsViewModel from six dependencies. create only stores the
 * providers. get resolves all six on each call and passes them to createInstance, which calls the
 * constructor. No resolved value is kept between calls, so each view model gets whatever the
 * providers return at that moment.
 */
package app.journal.ui;

import app.community.home.CommunityScreenStateHolder;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.ThrottledRefresher;
import app.hallow.android.utilities.UserPolicyStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A Dagger factory that builds a new SectionsViewModel on every get(). Each provider is named after
 * the value it yields.
 */
public final class ViewModelFactoryProvider implements Factory {
  private final Provider userRepositoryProvider;

  private final Provider contentRepositoryProvider;

  private final Provider friendsRepositoryProvider;

  private final Provider throttledRefresherProvider;

  private final Provider userPolicyStateHolderProvider;

  private final Provider communityScreenStateHolderProvider;

  /**
   * Private, so create is the only entry point. The parameter order is user, content, friends,
   * throttled refresher, user policy, community.
   */
  private ViewModelFactoryProvider(Provider userRepositoryProvider, Provider contentRepositoryProvider, Provider friendsRepositoryProvider,
      Provider throttledRefresherProvider, Provider userPolicyStateHolderProvider, Provider communityScreenStateHolderProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.friendsRepositoryProvider = friendsRepositoryProvider;
    this.throttledRefresherProvider = throttledRefresherProvider;
    this.userPolicyStateHolderProvider = userPolicyStateHolderProvider;
    this.communityScreenStateHolderProvider = communityScreenStateHolderProvider;
  }

  /**
   * Nothing is checked here. Providers passed in the wrong order go unnoticed until get() reaches
   * a cast that does not match.
   */
  public static ViewModelFactoryProvider create(Provider userRepositoryProvider, Provider contentRepositoryProvider,
      Provider friendsRepositoryProvider, Provider throttledRefresherProvider, Provider userPolicyStateHolderProvider, Provider communityScreenStateHolderProvider) {
    return new ViewModelFactoryProvider(userRepositoryProvider, contentRepositoryProvider, friendsRepositoryProvider, throttledRefresherProvider, userPolicyStateHolderProvider, communityScreenStateHolderProvider);
  }

  /**
   * Static path to the constructor that takes already-resolved values and bypasses the stored
   * providers.
   */
  public static SectionsViewModel createInstance(UserRepository userRepository,
      ContentRepository contentRepository, FriendsRepository friendsRepository, ThrottledRefresher throttledRefresher,
      UserPolicyStateHolder userPolicyStateHolder, CommunityScreenStateHolder communityScreenStateHolder) {
    return new SectionsViewModel(userRepository, contentRepository, friendsRepository, throttledRefresher, userPolicyStateHolder, communityScreenStateHolder);
  }

  @Override
  public SectionsViewModel get() {
    // Java evaluates these arguments left to right, so providers are called in parameter order. If
    // one throws or fails its cast, the providers after it are not called and no view model is
    // built.
    return createInstance(
        (UserRepository) userRepositoryProvider.get(),
        (ContentRepository) contentRepositoryProvider.get(),
        (FriendsRepository) friendsRepositoryProvider.get(),
        (ThrottledRefresher) throttledRefresherProvider.get(),
        (UserPolicyStateHolder) userPolicyStateHolderProvider.get(),
        (CommunityScreenStateHolder) communityScreenStateHolderProvider.get());
  }
}
