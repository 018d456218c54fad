/*
 * Dagger factory that builds a new ProfileLoader on every get() call, using the CalendarRepository
 * that the stored provider returns at that moment.
 */
package app.journal.ui;

import app.hallow.android.repositories.CalendarRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderFactory4 implements Factory {
  private final Provider provider;

  private ProviderFactory4(Provider provider) {
    this.provider = provider;
  }

  public static ProviderFactory4 create(Provider provider) {
    return new ProviderFactory4(provider);
  }

  public static ProfileLoader createInstance(CalendarRepository provider) {
    return new ProfileLoader(provider);
  }

  @Override
  public ProfileLoader get() {
    // A provider that yields a non-CalendarRepository fails here with ClassCastException.
    return createInstance((CalendarRepository) provider.get());
  }
}
