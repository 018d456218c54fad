package onboarding;

import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.scenes.onboard.OnboardingLandingFragment;

import v30.a_2;

/**
 * The two setters touch separate fields, so their order does not matter.
 */
public abstract class OnboardingLandingFragmentInjector {
  public static void injectRepository(OnboardingLandingFragment instance,
      SettingsRepository repository) {
    instance.repository = repository;
  }

  /**
   * Writes the analyticsTracker field.
   */
  public static void injectNavigator(OnboardingLandingFragment instance,
      a_2 analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
