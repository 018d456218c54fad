/*
 * Single static setter that stores a FeatureFlags instance in the featureFlags field of the given
 * SubscriptionDialog.
 */
package app.hallow.android.ui;

import inject.factory.FeatureFlags;

public abstract class SubscriptionDialogInjector {
    public static void setSubscriptionRepository(SubscriptionDialog $this,
                                                 FeatureFlags $subscriptionRepository) {
        $this.featureFlags = $subscriptionRepository;
    }
}
