/*
 * Builds CommunityMembersViewModel from three repository providers, a session provider and a
 * SavedStateHandle given on each call. get reads each repository provider at call time and wraps
 * the session provider with DoubleCheck.lazy, which calls it at most once, on first get. The
 * handle goes fourth and the Lazy last, to match this constructor, whereas the other factories
 * here pass the handle last.
 */
package tellelix;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.repositories.UserRepository;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ChatViewModelFactory {
  private final Provider<CommunityRepository> chatRepositoryProvider;

  private final Provider<UserRepository> messageRepositoryProvider;

  private final Provider<FriendsRepository> userRepositoryProvider;

  /**
   * This provider is raw-typed. Its value goes through DoubleCheck.lazy before it reaches the view model.
   */
  private final Provider sessionProviderArg;

  private ChatViewModelFactory(Provider<CommunityRepository> chatRepositoryProvider,
      Provider<UserRepository> messageRepositoryProvider,
      Provider<FriendsRepository> userRepositoryProvider,
      Provider sessionProviderArg) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionProviderArg = sessionProviderArg;
  }

  public static ChatViewModelFactory create(
      Provider<CommunityRepository> chatRepositoryProvider,
      Provider<UserRepository> messageRepositoryProvider,
      Provider<FriendsRepository> userRepositoryProvider,
      Provider sessionProviderArg) {
    return new ChatViewModelFactory(chatRepositoryProvider, messageRepositoryProvider, userRepositoryProvider, sessionProviderArg);
  }

  public static CommunityMembersViewModel newInstance(CommunityRepository chatRepository,
      UserRepository messageRepository, FriendsRepository userRepository, SavedStateHandle owner,
      Lazy sessionProvider) {
    // Static, so ready instances can be passed in directly; the argument order matches the
    // constructor exactly.
    return new CommunityMembersViewModel(chatRepository, messageRepository, userRepository, owner, sessionProvider);
  }

  public CommunityMembersViewModel get(SavedStateHandle owner) {
    // DoubleCheck.lazy returns the provider unchanged if it is already a Lazy; otherwise it wraps
    // it in a new Lazy on this call.
    return newInstance(chatRepositoryProvider.get(), messageRepositoryProvider.get(), userRepositoryProvider.get(), owner, DoubleCheck.lazy(sessionProviderArg));
  }
}
