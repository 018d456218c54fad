/*
 * Constructs BranchRepository objects from a BranchApi and the Android Application. Each get()
 * resolves both providers and builds a new repository through newInstance.
 */
package app.hallow.android.repositories;

import android.app.Application;

import app.hallow.android.api.BranchApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BranchApiFactory implements Factory<BranchRepository> {
  private final Provider<BranchApi> branchApiProvider;

  private final Provider<Application> applicationProvider;

  private BranchApiFactory(Provider<BranchApi> branchApiProvider,
      Provider<Application> applicationProvider) {
    this.branchApiProvider = branchApiProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BranchRepository get() {
    // The Application comes second, after the BranchApi, matching the BranchRepository
    // constructor. Because the two types differ, swapping the providers in create() would not
    // compile.
    return newInstance(branchApiProvider.get(), applicationProvider.get());
  }

  public static BranchApiFactory create(Provider<BranchApi> branchApiProvider,
      Provider<Application> applicationProvider) {
    return new BranchApiFactory(branchApiProvider, applicationProvider);
  }

  public static BranchRepository newInstance(BranchApi branchApi, Application application) {
    return new BranchRepository(branchApi, application);
  }
}
