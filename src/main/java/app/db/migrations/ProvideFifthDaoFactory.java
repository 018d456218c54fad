/*
 * Dagger factory for SyncOperation: get takes a HallowDatabase from its provider and passes it to
 * DatabaseModule.INSTANCE.provideFifthDao.
 */
package app.db.migrations;

import app.database.event.SyncOperation;
import app.hallow.android.data.HallowDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideFifthDaoFactory implements Factory {
  private final Provider databaseProvider;

  private ProvideFifthDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProvideFifthDaoFactory create(Provider databaseProvider) {
    return new ProvideFifthDaoFactory(databaseProvider);
  }

  /**
   * Static, so it can be used with an existing database and no provider. A null result from the
   * module throws NullPointerException instead of being returned.
   */
  public static SyncOperation provideFifthDao(HallowDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFifthDao(database));
  }

  @Override
  public SyncOperation get() {
    return provideFifthDao((HallowDatabase) databaseProvider.get());
  }
}
