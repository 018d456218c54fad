package app.db.migrations;

import app.database.event.ContentDao;
import app.hallow.android.data.HallowDatabase;

import y30.e_2;
import y30.j_2;
import y30.k_2;

public final class ProvideSecondDaoFactory implements e_2 {
  private final k_2 databaseProvider;

  private ProvideSecondDaoFactory(k_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProvideSecondDaoFactory create(k_2 databaseProvider) {
    return new ProvideSecondDaoFactory(databaseProvider);
  }

  /**
   * Static so a caller already holding a database can get the dao without databaseProvider.
   */
  public static ContentDao provideSecondDao(HallowDatabase database) {
    return j_2.f(DatabaseModule.INSTANCE.provideSecondDao(database));
  }

  @Override
  public ContentDao get() {
    // ClassCastException here, at get time, if databaseProvider yields anything other than a
    // HallowDatabase.
    return provideSecondDao((HallowDatabase) databaseProvider.get());
  }
}
