package chat.groupprofile;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Adapts the factory to ViewModelCreator, so the view model can be built from its owner alone.
 */
public final class RepositoryViewModelProvider implements ViewModelCreator {
  private final RepositoryViewModelFactory factory;

  RepositoryViewModelProvider(RepositoryViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public GroupChatProfileViewModel createViewModel(a1_2 owner) {
    return factory.get(owner);
  }

  /**
   * Wraps a single provider instance around the given factory.
   */
  public static k_2<RepositoryViewModelProvider> create(
      RepositoryViewModelFactory factory) {
    return f_2.a(new RepositoryViewModelProvider(factory));
  }
}
