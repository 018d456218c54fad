package app.db.migrations;

import app.database.event.SyncOperation;
import app.hallow.android.data.HallowDatabase;

import y30.e_2;
import y30.j_2;
import y30.k_2;

public final class ProvideFifthDaoFactory implements e_2 {
  private final k_2 databaseProvider;

  private ProvideFifthDaoFactory(k_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProvideFifthDaoFactory create(k_2 databaseProvider) {
    return new ProvideFifthDaoFactory(databaseProvider);
  }

  /**
   * Static so a caller already holding a database can get the SyncOperation without
   * databaseProvider.
   */
  public static SyncOperation provideFifthDao(HallowDatabase database) {
    return j_2.f(DatabaseModule.INSTANCE.provideFifthDao(database));
  }

  @Override
  public SyncOperation get() {
    // ClassCastException here, at get time, if databaseProvider yields anything other than a
    // HallowDatabase.
    return provideFifthDao((HallowDatabase) databaseProvider.get());
  }
}
