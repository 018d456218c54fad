/*
 * Dagger factory that returns a new StreakGoalViewModel on each get() call, built from the
 * UserRepository that the stored provider supplies at that call.
 */
package app.journal.ui;

import app.hallow.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderFactory2 implements Factory {
  private final Provider provider;

  private ProviderFactory2(Provider provider) {
    this.provider = provider;
  }

  public static ProviderFactory2 create(Provider provider) {
    return new ProviderFactory2(provider);
  }

  public static StreakGoalViewModel createInstance(UserRepository provider) {
    return new StreakGoalViewModel(provider);
  }

  @Override
  public StreakGoalViewModel get() {
    // The cast fails at this point, not in create, if the provider yields another type.
    return createInstance((UserRepository) provider.get());
  }
}
