package onboarding;

import v30.a_2;

public abstract class OnboardingStepInjector {
  /**
   * Stores the value in the fragment's intercom field. Nothing is checked, so null is kept.
   */
  public static void injectStepSource(OnboardSubscriptionFragment instance,
      a_2 intercom) {
    instance.intercom = intercom;
  }
}
