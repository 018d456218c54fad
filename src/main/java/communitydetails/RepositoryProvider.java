package communitydetails;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Adapts the factory to ViewModelCreator, so callers pass only the handle.
 */
public final class RepositoryProvider implements ViewModelCreator {
  private final RepositoryFactory factory;

  RepositoryProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public CommunityDetailViewModel createViewModel(a1_2 handle) {
    return factory.createRepository(handle);
  }

  /**
   * Every view model this creator builds comes from the same factory instance.
   */
  public static k_2 create(RepositoryFactory factory) {
    return f_2.a(new RepositoryProvider(factory));
  }
}
