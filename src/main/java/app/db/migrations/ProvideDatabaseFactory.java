/*
 * Dagger factory for HallowDatabase: get reads the Application from its provider and passes it to
 * DatabaseModule.INSTANCE.provideDatabase.
 */
package app.db.migrations;

import android.app.Application;

import app.hallow.android.data.HallowDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideDatabaseFactory implements Factory {
  private final Provider applicationProvider;

  private ProvideDatabaseFactory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ProvideDatabaseFactory create(Provider applicationProvider) {
    return new ProvideDatabaseFactory(applicationProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
   * never receive null. Nothing is cached in this class.
   */
  public static HallowDatabase provideDatabase(Application application) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(application));
  }

  @Override
  public HallowDatabase get() {
    return provideDatabase((Application) applicationProvider.get());
  }
}
