/*
 * Sets two dependencies on a fragment by direct field assignment, one static method per field; the
 * methods can be called separately and in any order.
 */
package onboarding2;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.onboard.longboarding.LongOnboardingFragment;

import dagger.Lazy;

public abstract class LongOnboardingInjector {
  public static void injectViewModelFactory(LongOnboardingFragment instance,
      Lazy intercom) {
    instance.intercom = intercom;
  }

  public static void injectUserRepository(LongOnboardingFragment instance,
      SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
