/*
 * Adapts ChatViewModelFactory to ViewModelCreator: createViewModel passes the handle to
 * factory.get and produces a new view model on each call.
 */
package tellelix;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ChatViewModelProvider implements ViewModelCreator {
  private final ChatViewModelFactory factory;

  ChatViewModelProvider(ChatViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public CommunityMembersViewModel createViewModel(SavedStateHandle owner) {
    return factory.get(owner);
  }

  public static Provider<ChatViewModelProvider> create(ChatViewModelFactory factory) {
    // InstanceFactory holds this one adapter, so every get on the returned provider returns the
    // same object.
    return InstanceFactory.create(new ChatViewModelProvider(factory));
  }
}
