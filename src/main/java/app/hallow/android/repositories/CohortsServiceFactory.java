/*
 * Supplies CohortsRepository objects built around a CohortsService. create() stores the service
 * provider, and get() resolves it on every call and passes it to newInstance. Each call yields a
 * new repository, while whether the service is shared depends on its provider's scope.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.services.CohortsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CohortsServiceFactory implements Factory<CohortsRepository> {
  private final Provider<CohortsService> cohortsServiceProvider;

  private CohortsServiceFactory(Provider<CohortsService> cohortsServiceProvider) {
    this.cohortsServiceProvider = cohortsServiceProvider;
  }

  @Override
  public CohortsRepository get() {
    return newInstance(cohortsServiceProvider.get());
  }

  public static CohortsServiceFactory create(Provider<CohortsService> cohortsServiceProvider) {
    return new CohortsServiceFactory(cohortsServiceProvider);
  }

  public static CohortsRepository newInstance(CohortsService cohortsService) {
    return new CohortsRepository(cohortsService);
  }
}
