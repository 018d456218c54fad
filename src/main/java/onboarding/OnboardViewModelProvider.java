/*
 * Builds an OnboardingLandingViewModel from one source. get() resolves the source, casts it to
 * CollectionRepository, and provideViewModel passes it to the constructor. Each get() returns a
 * new view model, and a source of another type throws ClassCastException.
 */
package onboarding;

import app.hallow.android.repositories.CollectionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardViewModelProvider implements Factory {
  private final Provider sourceProvider;

  private OnboardViewModelProvider(Provider sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public OnboardingLandingViewModel get() {
    return provideViewModel((CollectionRepository) sourceProvider.get());
  }

  public static OnboardViewModelProvider create(Provider sourceProvider) {
    return new OnboardViewModelProvider(sourceProvider);
  }

  public static OnboardingLandingViewModel provideViewModel(CollectionRepository source) {
    return new OnboardingLandingViewModel(source);
  }
}
