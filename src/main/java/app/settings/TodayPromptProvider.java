/*
 * Builds a ProfileNameViewModel from a UserRepository and a UsernameValidator. get() resolves and
 * casts them in that order, and provideTodayPrompt passes them to the constructor. A new view
 * model comes from each get().
 */
package app.settings;

import app.hallow.android.repositories.UserRepository;
import notifications.UsernameValidator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TodayPromptProvider implements Factory {
  private final Provider repositoryProvider;

  private final Provider handlerProvider;

  private TodayPromptProvider(Provider repositoryProvider,
      Provider handlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ProfileNameViewModel get() {
    // handlerProvider must yield a UsernameValidator, or the cast throws ClassCastException after
    // the repository is already resolved.
    return provideTodayPrompt((UserRepository) repositoryProvider.get(), (UsernameValidator) handlerProvider.get());
  }

  public static TodayPromptProvider create(Provider repositoryProvider,
      Provider handlerProvider) {
    return new TodayPromptProvider(repositoryProvider, handlerProvider);
  }

  public static ProfileNameViewModel provideTodayPrompt(UserRepository repository,
      UsernameValidator handler) {
    return new ProfileNameViewModel(repository, handler);
  }
}
