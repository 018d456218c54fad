/*
 * Builds an OnboardingViewModel2 from a single source handed over as a Lazy. DoubleCheck.lazy
 * resolves the source on the Lazy's first get() and caches it, so the view model sees one instance
 * however often it asks. Each get() here still makes a new view model with its own Lazy.
 */
package onboarding;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingCoordinatorProvider implements Factory {
  private final Provider sourceProvider;

  private OnboardingCoordinatorProvider(Provider sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public OnboardingViewModel2 get() {
    // The source is never resolved here: DoubleCheck.lazy(sourceProvider) goes to the view model as is.
    return provideCoordinator(DoubleCheck.lazy(sourceProvider));
  }

  public static OnboardingCoordinatorProvider create(Provider sourceProvider) {
    return new OnboardingCoordinatorProvider(sourceProvider);
  }

  public static OnboardingViewModel2 provideCoordinator(
      Lazy source) {
    return new OnboardingViewModel2(source);
  }
}
