/*
 * Dagger factory for UserDao: get reads a HallowDatabase from its provider and passes it to
 * DatabaseModule.INSTANCE.provideSixthDao.
 */
package app.db.migrations;

import app.database.event.UserDao;
import app.hallow.android.data.HallowDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideSixthDaoFactory implements Factory {
  private final Provider databaseProvider;

  private ProvideSixthDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProvideSixthDaoFactory create(Provider databaseProvider) {
    return new ProvideSixthDaoFactory(databaseProvider);
  }

  /**
   * Static, so it serves callers that already hold a database. A null result from the module
   * throws NullPointerException and is never returned.
   */
  public static UserDao provideSixthDao(HallowDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSixthDao(database));
  }

  @Override
  public UserDao get() {
    return provideSixthDao((HallowDatabase) databaseProvider.get());
  }
}
