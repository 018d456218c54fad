package app.db.migrations;

import app.database.event.PrayerSessionDao;
import app.hallow.android.data.HallowDatabase;

import y30.e_2;
import y30.j_2;
import y30.k_2;

public final class ProvideThirdDaoFactory implements e_2 {
  private final k_2 databaseProvider;

  private ProvideThirdDaoFactory(k_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProvideThirdDaoFactory create(k_2 databaseProvider) {
    return new ProvideThirdDaoFactory(databaseProvider);
  }

  /**
   * Static so a caller already holding a database can get the dao without databaseProvider.
   */
  public static PrayerSessionDao provideThirdDao(HallowDatabase database) {
    return j_2.f(DatabaseModule.INSTANCE.provideThirdDao(database));
  }

  @Override
  public PrayerSessionDao get() {
    // ClassCastException here, at get time, if databaseProvider yields anything other than a
    // HallowDatabase.
    return provideThirdDao((HallowDatabase) databaseProvider.get());
  }
}
