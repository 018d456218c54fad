package app.db.migrations;

import android.app.Application;

import app.hallow.android.data.HallowDatabase;

import y30.e_2;
import y30.j_2;
import y30.k_2;

public final class ProvideDatabaseFactory implements e_2 {
  private final k_2 applicationProvider;

  private ProvideDatabaseFactory(k_2 applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ProvideDatabaseFactory create(k_2 applicationProvider) {
    return new ProvideDatabaseFactory(applicationProvider);
  }

  /**
   * Static so a caller already holding an Application can build the database without
   * applicationProvider.
   */
  public static HallowDatabase provideDatabase(Application application) {
    return j_2.f(DatabaseModule.INSTANCE.provideDatabase(application));
  }

  @Override
  public HallowDatabase get() {
    // Each call goes through DatabaseModule.INSTANCE again; a wrong-typed value from
    // applicationProvider throws ClassCastException here.
    return provideDatabase((Application) applicationProvider.get());
  }
}
