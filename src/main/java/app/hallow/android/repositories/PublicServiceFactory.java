/*
 * Supplies QuoteRepository objects built on a PublicService. create() stores the service provider,
 * and each get() resolves it and constructs a new repository through newInstance, which also
 * serves callers that already hold a PublicService.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.services.PublicService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PublicServiceFactory implements Factory<QuoteRepository> {
  private final Provider<PublicService> publicServiceProvider;

  private PublicServiceFactory(Provider<PublicService> publicServiceProvider) {
    this.publicServiceProvider = publicServiceProvider;
  }

  @Override
  public QuoteRepository get() {
    return newInstance(publicServiceProvider.get());
  }

  public static PublicServiceFactory create(Provider<PublicService> publicServiceProvider) {
    return new PublicServiceFactory(publicServiceProvider);
  }

  public static QuoteRepository newInstance(PublicService publicService) {
    return new QuoteRepository(publicService);
  }
}
