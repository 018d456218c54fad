/*
 * Dagger factory for SearchQueryDao: get fetches a HallowDatabase from its provider and passes it
 * to DatabaseModule.INSTANCE.provideFourthDao.
 */
package app.db.migrations;

import dao.SearchQueryDao;
import app.hallow.android.data.HallowDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideFourthDaoFactory implements Factory {
  private final Provider databaseProvider;

  private ProvideFourthDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProvideFourthDaoFactory create(Provider databaseProvider) {
    return new ProvideFourthDaoFactory(databaseProvider);
  }

  /**
   * Static, so no provider is needed when a database is at hand. A null module result throws
   * NullPointerException instead of reaching the caller.
   */
  public static SearchQueryDao provideFourthDao(HallowDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFourthDao(database));
  }

  @Override
  public SearchQueryDao get() {
    return provideFourthDao((HallowDatabase) databaseProvider.get());
  }
}
