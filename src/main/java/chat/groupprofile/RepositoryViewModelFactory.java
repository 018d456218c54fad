package chat.groupprofile;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.DirectMessageRepository;
import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.repositories.SessionStore;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Builds GroupChatProfileViewModel instances. The three repositories and the session value are
 * resolved from providers on each call, not at construction.
 */
public final class RepositoryViewModelFactory {
  private final k_2<DirectMessageRepository> repositoryProvider;

  private final k_2<FriendsRepository> userRepositoryProvider;

  /**
   * This provider is raw-typed. Its value is passed through d_2.b before it reaches the view
   * model.
   */
  private final k_2 sessionProviderArg;

  private final k_2<SessionStore> sessionRepositoryProvider;

  private RepositoryViewModelFactory(k_2<DirectMessageRepository> repositoryProvider,
      k_2<FriendsRepository> userRepositoryProvider,
      k_2 sessionProviderArg,
      k_2<SessionStore> sessionRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionProviderArg = sessionProviderArg;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static RepositoryViewModelFactory create(
      k_2<DirectMessageRepository> repositoryProvider,
      k_2<FriendsRepository> userRepositoryProvider,
      k_2 sessionProviderArg,
      k_2<SessionStore> sessionRepositoryProvider) {
    return new RepositoryViewModelFactory(repositoryProvider, userRepositoryProvider, sessionProviderArg, sessionRepositoryProvider);
  }

  /**
   * Argument order must match the GroupChatProfileViewModel constructor, with the owner last.
   */
  public static GroupChatProfileViewModel newInstance(DirectMessageRepository repository,
      FriendsRepository userRepository, a_2 sessionProvider,
      SessionStore sessionRepository, a1_2 owner) {
    return new GroupChatProfileViewModel(repository, userRepository, sessionProvider, sessionRepository, owner);
  }

  public GroupChatProfileViewModel get(a1_2 owner) {
    // Every provider is queried on each call, so each owner gets a newly constructed view model.
    return newInstance(repositoryProvider.get(), userRepositoryProvider.get(), d_2.b(sessionProviderArg), sessionRepositoryProvider.get(), owner);
  }
}
