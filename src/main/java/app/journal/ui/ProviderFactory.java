/*
 * Dagger factory that builds a new PrayerSessionViewModel on every get() call. It resolves the
 * PrayerSessionRepository from the stored provider at that moment, and createInstance builds one
 * straight from a repository.
 */
package app.journal.ui;

import app.hallow.android.repositories.PrayerSessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderFactory implements Factory {
  private final Provider provider;

  private ProviderFactory(Provider provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(Provider provider) {
    return new ProviderFactory(provider);
  }

  public static PrayerSessionViewModel createInstance(PrayerSessionRepository provider) {
    return new PrayerSessionViewModel(provider);
  }

  @Override
  public PrayerSessionViewModel get() {
    // Throws ClassCastException if the provider yields anything other than a
    // PrayerSessionRepository.
    return createInstance((PrayerSessionRepository) provider.get());
  }
}
