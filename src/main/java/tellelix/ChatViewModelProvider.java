package tellelix;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Lets CommunityMembersViewModel be created through ViewModelCreator from its owner alone.
 */
public final class ChatViewModelProvider implements ViewModelCreator {
  private final ChatViewModelFactory factory;

  ChatViewModelProvider(ChatViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public CommunityMembersViewModel createViewModel(a1_2 owner) {
    return factory.get(owner);
  }

  /**
   * Wraps a single provider instance around the given factory.
   */
  public static k_2<ChatViewModelProvider> create(ChatViewModelFactory factory) {
    return f_2.a(new ChatViewModelProvider(factory));
  }
}
