package onboarding;

import app.hallow.android.repositories.CollectionRepository;

import y30.e_2;
import y30.k_2;

/**
 * Caches nothing: each get() resolves the repository again and returns a new
 * OnboardingLandingViewModel.
 */
public final class OnboardViewModelProvider implements e_2 {
  private final k_2 sourceProvider;

  private OnboardViewModelProvider(k_2 sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public OnboardingLandingViewModel get() {
    return provideViewModel((CollectionRepository) sourceProvider.get());
  }

  public static OnboardViewModelProvider create(k_2 sourceProvider) {
    return new OnboardViewModelProvider(sourceProvider);
  }

  /**
   * Static, so the view model can be built without a provider instance.
   */
  public static OnboardingLandingViewModel provideViewModel(CollectionRepository source) {
    return new OnboardingLandingViewModel(source);
  }
}
