/*
 * Dagger factory for ContentDao: get pulls a HallowDatabase from its provider and passes it to
 * DatabaseModule.INSTANCE.provideSecondDao.
 */
package app.db.migrations;

import app.database.event.ContentDao;
import app.hallow.android.data.HallowDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideSecondDaoFactory implements Factory {
  private final Provider databaseProvider;

  private ProvideSecondDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProvideSecondDaoFactory create(Provider databaseProvider) {
    return new ProvideSecondDaoFactory(databaseProvider);
  }

  /**
   * Static, so it can be called with an existing database. checkNotNullFromProvides turns a null
   * module result into a NullPointerException, so callers never get null.
   */
  public static ContentDao provideSecondDao(HallowDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSecondDao(database));
  }

  @Override
  public ContentDao get() {
    return provideSecondDao((HallowDatabase) databaseProvider.get());
  }
}
