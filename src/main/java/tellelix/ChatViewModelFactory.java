package tellelix;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.repositories.UserRepository;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Builds CommunityMembersViewModel instances. The three repositories and the session value are
 * resolved from providers on every call.
 */
public final class ChatViewModelFactory {
  private final k_2<CommunityRepository> chatRepositoryProvider;

  private final k_2<UserRepository> messageRepositoryProvider;

  private final k_2<FriendsRepository> userRepositoryProvider;

  /**
   * This provider is raw-typed. Its value goes through d_2.b before it reaches the view model.
   */
  private final k_2 sessionProviderArg;

  private ChatViewModelFactory(k_2<CommunityRepository> chatRepositoryProvider,
      k_2<UserRepository> messageRepositoryProvider,
      k_2<FriendsRepository> userRepositoryProvider,
      k_2 sessionProviderArg) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionProviderArg = sessionProviderArg;
  }

  public static ChatViewModelFactory create(
      k_2<CommunityRepository> chatRepositoryProvider,
      k_2<UserRepository> messageRepositoryProvider,
      k_2<FriendsRepository> userRepositoryProvider,
      k_2 sessionProviderArg) {
    return new ChatViewModelFactory(chatRepositoryProvider, messageRepositoryProvider, userRepositoryProvider, sessionProviderArg);
  }

  /**
   * Order follows the CommunityMembersViewModel constructor: the owner comes before the session
   * value here.
   */
  public static CommunityMembersViewModel newInstance(CommunityRepository chatRepository,
      UserRepository messageRepository, FriendsRepository userRepository, a1_2 owner,
      a_2 sessionProvider) {
    return new CommunityMembersViewModel(chatRepository, messageRepository, userRepository, owner, sessionProvider);
  }

  public CommunityMembersViewModel get(a1_2 owner) {
    // Providers are queried on each call, and a new view model is built every time.
    return newInstance(chatRepositoryProvider.get(), messageRepositoryProvider.get(), userRepositoryProvider.get(), owner, d_2.b(sessionProviderArg));
  }
}
