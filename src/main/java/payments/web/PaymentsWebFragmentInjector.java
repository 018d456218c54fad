/*
 * Static field-injection helpers for PaymentsWebFragment, matching the dialog injector: each
 * method assigns one dependency to the fragment's matching field, with the SessionStore stored in
 * settingsRepository. The calls are independent of each other and must run before the fragment
 * reads those fields.
 */
package payments.web;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.payments.PaymentsWebFragment;

public abstract class PaymentsWebFragmentInjector {
    public static void injectSettingsRepository(final PaymentsWebFragment paymentsWebFragment, final SessionStore settingsRepository) {
        paymentsWebFragment.settingsRepository = settingsRepository;
    }
    
    public static void injectSubscriptionRepository(final PaymentsWebFragment paymentsWebFragment, final SubscriptionRepository subscriptionRepository) {
        paymentsWebFragment.subscriptionRepository = subscriptionRepository;
    }
    
    public static void injectUserRepository(final PaymentsWebFragment paymentsWebFragment, final UserRepository userRepository) {
        paymentsWebFragment.userRepository = userRepository;
    }
}
