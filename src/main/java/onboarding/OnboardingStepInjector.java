/*
 * Stores the given Lazy, unresolved, in an OnboardSubscriptionFragment's intercom field.
 */
package onboarding;

import dagger.Lazy;

public abstract class OnboardingStepInjector {
  public static void injectStepSource(OnboardSubscriptionFragment instance,
      Lazy intercom) {
    instance.intercom = intercom;
  }
}
