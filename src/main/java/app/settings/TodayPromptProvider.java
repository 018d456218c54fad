package app.settings;

import app.hallow.android.repositories.UserRepository;
import notifications.UsernameValidator;

import y30.e_2;
import y30.k_2;

/**
 * Builds a new ProfileNameViewModel from a user repository and a username validator on each get().
 */
public final class TodayPromptProvider implements e_2 {
  private final k_2 repositoryProvider;

  private final k_2 handlerProvider;

  private TodayPromptProvider(k_2 repositoryProvider,
      k_2 handlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ProfileNameViewModel get() {
    // handlerProvider must yield a UsernameValidator, or the cast throws.
    return provideTodayPrompt((UserRepository) repositoryProvider.get(), (UsernameValidator) handlerProvider.get());
  }

  public static TodayPromptProvider create(k_2 repositoryProvider,
      k_2 handlerProvider) {
    return new TodayPromptProvider(repositoryProvider, handlerProvider);
  }

  public static ProfileNameViewModel provideTodayPrompt(UserRepository repository,
      UsernameValidator handler) {
    return new ProfileNameViewModel(repository, handler);
  }
}
