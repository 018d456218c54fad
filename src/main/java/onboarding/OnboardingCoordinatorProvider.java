package onboarding;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Builds a new OnboardingViewModel2 on every get().
 */
public final class OnboardingCoordinatorProvider implements e_2 {
  private final k_2 sourceProvider;

  private OnboardingCoordinatorProvider(k_2 sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public OnboardingViewModel2 get() {
    // The source is never resolved here: d_2.b(sourceProvider) goes to the view model as is.
    return provideCoordinator(d_2.b(sourceProvider));
  }

  public static OnboardingCoordinatorProvider create(k_2 sourceProvider) {
    return new OnboardingCoordinatorProvider(sourceProvider);
  }

  public static OnboardingViewModel2 provideCoordinator(
      a_2 source) {
    return new OnboardingViewModel2(source);
  }
}
