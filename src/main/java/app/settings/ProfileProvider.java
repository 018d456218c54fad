/*
 * Builds an EditSubscriptionViewModel from three sources. create only stores them. Each get()
 * resolves a UserRepository and a SubscriptionRepository at once and wraps the third source in a
 * lazy handle. provideProfile then passes all three to the constructor, so every get() yields a
 * new view model.
 */
package app.settings;

import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileProvider implements Factory {
  private final Provider repositoryProvider;

  private final Provider cacheProvider;

  private final Provider navigatorProvider;

  private ProfileProvider(Provider repositoryProvider,
      Provider cacheProvider, Provider navigatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public EditSubscriptionViewModel get() {
    // cacheProvider must yield a SubscriptionRepository. navigatorProvider goes through DoubleCheck.lazy and
    // is never cast.
    return provideProfile((UserRepository) repositoryProvider.get(), (SubscriptionRepository) cacheProvider.get(), DoubleCheck.lazy(navigatorProvider));
  }

  public static ProfileProvider create(Provider repositoryProvider,
      Provider cacheProvider, Provider navigatorProvider) {
    return new ProfileProvider(repositoryProvider, cacheProvider, navigatorProvider);
  }

  /**
   * Callers that already hold the objects can call this directly. The Lazy is passed as is, so its
   * value is built only when the view model asks for it.
   */
  public static EditSubscriptionViewModel provideProfile(UserRepository repository,
      SubscriptionRepository cacheRepo, Lazy navigator) {
    return new EditSubscriptionViewModel(repository, cacheRepo, navigator);
  }
}
