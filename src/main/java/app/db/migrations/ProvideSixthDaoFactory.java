package app.db.migrations;

import app.database.event.UserDao;
import app.hallow.android.data.HallowDatabase;

import y30.e_2;
import y30.j_2;
import y30.k_2;

public final class ProvideSixthDaoFactory implements e_2 {
  private final k_2 databaseProvider;

  private ProvideSixthDaoFactory(k_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProvideSixthDaoFactory create(k_2 databaseProvider) {
    return new ProvideSixthDaoFactory(databaseProvider);
  }

  /**
   * Static so a caller already holding a database can get the dao without databaseProvider.
   */
  public static UserDao provideSixthDao(HallowDatabase database) {
    return j_2.f(DatabaseModule.INSTANCE.provideSixthDao(database));
  }

  @Override
  public UserDao get() {
    // ClassCastException here, at get time, if databaseProvider yields anything other than a
    // HallowDatabase.
    return provideSixthDao((HallowDatabase) databaseProvider.get());
  }
}
