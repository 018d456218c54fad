/*
 * Static injector that stores the given FeatureFlags in a SubscriptionFragment's featureFlags
 * field, replacing any earlier value.
 */
package subscription;

import app.hallow.android.scenes.subscription.SubscriptionFragment;

import inject.factory.FeatureFlags;

public abstract class SubscriptionFragmentInjector {
  public static void setPaywallPreferences(SubscriptionFragment injectee,
      FeatureFlags paywallPreferences) {
    injectee.featureFlags = paywallPreferences;
  }
}
