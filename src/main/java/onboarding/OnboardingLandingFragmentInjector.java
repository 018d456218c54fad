/*
 * Fills two fields of an OnboardingLandingFragment. The SessionStore goes into repository. The
 * Lazy goes into analyticsTracker unresolved, so nothing behind it is built until the fragment
 * calls get().
 */
package onboarding;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.onboard.OnboardingLandingFragment;

import dagger.Lazy;

public abstract class OnboardingLandingFragmentInjector {
  public static void injectRepository(OnboardingLandingFragment instance,
      SessionStore repository) {
    instance.repository = repository;
  }

  public static void injectNavigator(OnboardingLandingFragment instance,
      Lazy analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
