package app.db.migrations;

import app.database.event.EventDao;
import app.hallow.android.data.HallowDatabase;

import y30.e_2;
import y30.j_2;
import y30.k_2;

public final class ProvideFirstDaoFactory implements e_2 {
  private final k_2 databaseProvider;

  /**
   * Only reachable through create, so the static provideFirstDao is the way to build a dao without
   * one.
   */
  private ProvideFirstDaoFactory(k_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProvideFirstDaoFactory create(k_2 databaseProvider) {
    return new ProvideFirstDaoFactory(databaseProvider);
  }

  /**
   * Static so a caller already holding a database can get the dao without databaseProvider.
   */
  public static EventDao provideFirstDao(HallowDatabase database) {
    return j_2.f(DatabaseModule.INSTANCE.provideFirstDao(database));
  }

  @Override
  public EventDao get() {
    // ClassCastException here, at get time, if databaseProvider yields anything other than a
    // HallowDatabase.
    return provideFirstDao((HallowDatabase) databaseProvider.get());
  }
}
