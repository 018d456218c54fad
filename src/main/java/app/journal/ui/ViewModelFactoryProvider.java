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
 * A Dagger factory that builds a new SectionsViewModel on every get(). Field names do not match
 * the types: repository yields UserRepository, provider ContentRepository, dataSource
 * FriendsRepository, manager ThrottledRefresher, utils UserPolicyStateHolder and config
 * CommunityScreenStateHolder.
 */
public final class ViewModelFactoryProvider implements Factory {
  private final Provider repository;

  private final Provider provider;

  private final Provider dataSource;

  private final Provider manager;

  private final Provider utils;

  private final Provider config;

  private ViewModelFactoryProvider(Provider repository, Provider provider, Provider dataSource,
      Provider manager, Provider utils, Provider config) {
    this.repository = repository;
    this.provider = provider;
    this.dataSource = dataSource;
    this.manager = manager;
    this.utils = utils;
    this.config = config;
  }

  public static ViewModelFactoryProvider create(Provider repository, Provider provider,
      Provider dataSource, Provider manager, Provider utils, Provider config) {
    return new ViewModelFactoryProvider(repository, provider, dataSource, manager, utils, config);
  }

  public static SectionsViewModel createInstance(UserRepository repository,
      ContentRepository provider, FriendsRepository dataSource, ThrottledRefresher manager,
      UserPolicyStateHolder utils, CommunityScreenStateHolder config) {
    return new SectionsViewModel(repository, provider, dataSource, manager, utils, config);
  }

  @Override
  public SectionsViewModel get() {
    return createInstance(
        (UserRepository) repository.get(),
        (ContentRepository) provider.get(),
        (FriendsRepository) dataSource.get(),
        (ThrottledRefresher) manager.get(),
        (UserPolicyStateHolder) utils.get(),
        (CommunityScreenStateHolder) config.get());
  }
}
