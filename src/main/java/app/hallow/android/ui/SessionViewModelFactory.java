package app.hallow.android.ui;

import app.hallow.android.repositories.IntentionRepository;
import app.hallow.android.repositories.UserRepository;

import y30.e_2;
import y30.k_2;

/**
 * The routine provider must supply a UserRepository and the user provider an IntentionRepository,
 * or the casts in get() throw ClassCastException.
 */
public final class SessionViewModelFactory implements e_2 {
  private final k_2 routineRepositoryProvider;

  private final k_2 userRepositoryProvider;

  private SessionViewModelFactory(k_2 routineRepositoryProvider,
      k_2 userRepositoryProvider) {
    this.routineRepositoryProvider = routineRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IntentionSearchViewModel get() {
    return newInstance((UserRepository) routineRepositoryProvider.get(),
        (IntentionRepository) userRepositoryProvider.get());
  }

  public static SessionViewModelFactory create(
      k_2 routineRepositoryProvider,
      k_2 userRepositoryProvider) {
    return new SessionViewModelFactory(routineRepositoryProvider, userRepositoryProvider);
  }

  public static IntentionSearchViewModel newInstance(UserRepository routineRepository,
      IntentionRepository userRepository) {
    return new IntentionSearchViewModel(routineRepository, userRepository);
  }
}
