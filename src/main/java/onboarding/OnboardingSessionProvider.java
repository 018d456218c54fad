/*
 * Builds a MultiSelectViewModel from one source. get() resolves the source and casts it to
 * CollectionRepository, and provideSession passes it to the constructor. A new view model comes
 * from each get(), and a source of another type throws ClassCastException.
 */
package onboarding;

import app.hallow.android.repositories.CollectionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingSessionProvider implements Factory {
  private final Provider sourceProvider;

  private OnboardingSessionProvider(Provider sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MultiSelectViewModel get() {
    return provideSession((CollectionRepository) sourceProvider.get());
  }

  public static OnboardingSessionProvider create(Provider sourceProvider) {
    return new OnboardingSessionProvider(sourceProvider);
  }

  public static MultiSelectViewModel provideSession(
      CollectionRepository source) {
    return new MultiSelectViewModel(source);
  }
}
