/*
 * Static setters that write dependencies straight into a HallowHeliumPaywallFragment's fields,
 * each overwriting any earlier value.
 */
package subscription;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.subscription.HallowHeliumPaywallFragment;

public abstract class PaywallFragmentInjector {
  public static void setBillingRepository(HallowHeliumPaywallFragment injectee,
      SessionStore billingRepository) {
    injectee.settingsRepository = billingRepository;
  }

  /**
   * Each setter's target field follows its parameter type, not its method name; this one sets
   * subscriptionRepository.
   */
  public static void setUserRepository(HallowHeliumPaywallFragment injectee,
      SubscriptionRepository userRepository) {
    injectee.subscriptionRepository = userRepository;
  }

  public static void setSubscriptionRepository(HallowHeliumPaywallFragment injectee,
      UserRepository subscriptionRepository) {
    injectee.userRepository = subscriptionRepository;
  }
}
