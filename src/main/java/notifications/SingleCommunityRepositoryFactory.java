package notifications;

import app.hallow.android.repositories.PrayerRepository;
import app.hallow.android.scenes.community.PrayForUserViewModel;

import y30.e_2;
import y30.k_2;

/**
 * Builds PrayForUserViewModel from one provider that must yield a PrayerRepository.
 */
public final class SingleCommunityRepositoryFactory implements e_2 {
  private final k_2 provider;

  private SingleCommunityRepositoryFactory(k_2 provider) {
    this.provider = provider;
  }

  public static SingleCommunityRepositoryFactory create(k_2 provider) {
    return new SingleCommunityRepositoryFactory(provider);
  }

  public static PrayForUserViewModel newInstance(PrayerRepository prayerRepository) {
    return new PrayForUserViewModel(prayerRepository);
  }

  @Override
  public PrayForUserViewModel get() {
    // A new view model per call; a provider of the wrong type throws ClassCastException.
    return newInstance((PrayerRepository) provider.get());
  }
}
