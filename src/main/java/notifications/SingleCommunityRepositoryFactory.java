/*
 * Dagger factory that gets a PrayerRepository from its single provider on every get() and builds a
 * new PrayForUserViewModel from it. newInstance does the same with a repository already in hand.
 */
package notifications;

import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.scenes.community.PrayForUserViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SingleCommunityRepositoryFactory implements Factory {
  private final Provider provider;

  private SingleCommunityRepositoryFactory(Provider provider) {
    this.provider = provider;
  }

  public static SingleCommunityRepositoryFactory create(Provider provider) {
    return new SingleCommunityRepositoryFactory(provider);
  }

  public static PrayForUserViewModel newInstance(PrayerRepository prayerRepository) {
    return new PrayForUserViewModel(prayerRepository);
  }

  @Override
  public PrayForUserViewModel get() {
    // Fails with ClassCastException if the provider yields another type.
    return newInstance((PrayerRepository) provider.get());
  }
}
