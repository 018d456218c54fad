/*
 * Dagger factory for PrayerSessionDao: get obtains a HallowDatabase from its provider and passes
 * it to DatabaseModule.INSTANCE.provideThirdDao.
 */
package app.db.migrations;

import app.database.event.PrayerSessionDao;
import app.hallow.android.data.HallowDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideThirdDaoFactory implements Factory {
  private final Provider databaseProvider;

  private ProvideThirdDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProvideThirdDaoFactory create(Provider databaseProvider) {
    return new ProvideThirdDaoFactory(databaseProvider);
  }

  /**
   * Static, so it can be used directly with a database in hand. A null result from the module
   * raises NullPointerException instead of being handed back.
   */
  public static PrayerSessionDao provideThirdDao(HallowDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideThirdDao(database));
  }

  @Override
  public PrayerSessionDao get() {
    return provideThirdDao((HallowDatabase) databaseProvider.get());
  }
}
