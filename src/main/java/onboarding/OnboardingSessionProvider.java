package onboarding;

import app.hallow.android.repositories.CollectionRepository;

import y30.e_2;
import y30.k_2;

/**
 * Each get() resolves the repository and builds a new MultiSelectViewModel.
 */
public final class OnboardingSessionProvider implements e_2 {
  private final k_2 sourceProvider;

  private OnboardingSessionProvider(k_2 sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MultiSelectViewModel get() {
    // A source bound to anything other than a CollectionRepository throws ClassCastException here.
    return provideSession((CollectionRepository) sourceProvider.get());
  }

  public static OnboardingSessionProvider create(k_2 sourceProvider) {
    return new OnboardingSessionProvider(sourceProvider);
  }

  public static MultiSelectViewModel provideSession(
      CollectionRepository source) {
    return new MultiSelectViewModel(source);
  }
}
