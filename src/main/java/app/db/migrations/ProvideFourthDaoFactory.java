package app.db.migrations;

import app.database.event.FourthDao;
import app.hallow.android.data.HallowDatabase;

import y30.e_2;
import y30.j_2;
import y30.k_2;

public final class ProvideFourthDaoFactory implements e_2 {
  private final k_2 databaseProvider;

  private ProvideFourthDaoFactory(k_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProvideFourthDaoFactory create(k_2 databaseProvider) {
    return new ProvideFourthDaoFactory(databaseProvider);
  }

  /**
   * Static so a caller already holding a database can get the dao without databaseProvider.
   */
  public static FourthDao provideFourthDao(HallowDatabase database) {
    return j_2.f(DatabaseModule.INSTANCE.provideFourthDao(database));
  }

  @Override
  public FourthDao get() {
    // ClassCastException here, at get time, if databaseProvider yields anything other than a
    // HallowDatabase.
    return provideFourthDao((HallowDatabase) databaseProvider.get());
  }
}
