/*
 * Builds GroupChatProfileViewModel from four dependency providers plus a SavedStateHandle supplied
 * on each call. create only stores the providers. get pulls a value from each provider at call
 * time and hands them, with the handle, to newInstance, which calls the constructor in its
 * parameter order. The session provider is wrapped with DoubleCheck.lazy, which gives a Lazy that
 * calls the provider at most once, on first get, or returns the provider unchanged if it already
 * is a Lazy.
 */
package chat.groupprofile;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.DirectMessageRepository;
import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.repositories.SessionStore;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class RepositoryViewModelFactory {
  private final Provider<DirectMessageRepository> repositoryProvider;

  private final Provider<FriendsRepository> userRepositoryProvider;

  /**
   * This provider is raw-typed. Its value is passed through DoubleCheck.lazy before it reaches the view
   * model.
   */
  private final Provider sessionProviderArg;

  private final Provider<SessionStore> sessionRepositoryProvider;

  private RepositoryViewModelFactory(Provider<DirectMessageRepository> repositoryProvider,
      Provider<FriendsRepository> userRepositoryProvider,
      Provider sessionProviderArg,
      Provider<SessionStore> sessionRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionProviderArg = sessionProviderArg;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static RepositoryViewModelFactory create(
      Provider<DirectMessageRepository> repositoryProvider,
      Provider<FriendsRepository> userRepositoryProvider,
      Provider sessionProviderArg,
      Provider<SessionStore> sessionRepositoryProvider) {
    return new RepositoryViewModelFactory(repositoryProvider, userRepositoryProvider, sessionProviderArg, sessionRepositoryProvider);
  }

  /**
   * Static, so callers holding ready instances can build the view model without any providers.
   */
  public static GroupChatProfileViewModel newInstance(DirectMessageRepository repository,
      FriendsRepository userRepository, Lazy sessionProvider,
      SessionStore sessionRepository, SavedStateHandle owner) {
    return new GroupChatProfileViewModel(repository, userRepository, sessionProvider, sessionRepository, owner);
  }

  public GroupChatProfileViewModel get(SavedStateHandle owner) {
    // Each call invokes every provider's get again, so whether instances are shared across view
    // models depends on how those providers are scoped.
    return newInstance(repositoryProvider.get(), userRepositoryProvider.get(), DoubleCheck.lazy(sessionProviderArg), sessionRepositoryProvider.get(), owner);
  }
}
