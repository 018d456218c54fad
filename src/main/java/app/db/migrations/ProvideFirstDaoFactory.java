/*
 * Dagger factory for EventDao: get takes a HallowDatabase from its provider and hands it to
 * DatabaseModule.INSTANCE.provideFirstDao.
 */
package app.db.migrations;

import app.database.event.EventDao;
import app.hallow.android.data.HallowDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideFirstDaoFactory implements Factory {
  private final Provider databaseProvider;

  private ProvideFirstDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProvideFirstDaoFactory create(Provider databaseProvider) {
    return new ProvideFirstDaoFactory(databaseProvider);
  }

  /**
   * Static, so it works with a database already in hand. If the module returns null,
   * checkNotNullFromProvides throws NullPointerException rather than passing null on.
   */
  public static EventDao provideFirstDao(HallowDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFirstDao(database));
  }

  @Override
  public EventDao get() {
    return provideFirstDao((HallowDatabase) databaseProvider.get());
  }
}
