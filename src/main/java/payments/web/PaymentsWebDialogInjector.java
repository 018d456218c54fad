/*
 * Static field-injection helpers for PaymentsWebDialog: each method writes one dependency straight
 * into the matching field of the given dialog. The three calls are independent and may run in any
 * order, but each must run before the dialog reads that field.
 */
package payments.web;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.payments.PaymentsWebDialog;

public abstract class PaymentsWebDialogInjector {
    public static void injectSettingsRepository(final PaymentsWebDialog paymentsWebDialog, final SessionStore settingsRepository) {
        paymentsWebDialog.settingsRepository = settingsRepository;
    }
    
    public static void injectSubscriptionRepository(final PaymentsWebDialog paymentsWebDialog, final SubscriptionRepository subscriptionRepository) {
        paymentsWebDialog.subscriptionRepository = subscriptionRepository;
    }
    
    public static void injectUserRepository(final PaymentsWebDialog paymentsWebDialog, final UserRepository userRepository) {
        paymentsWebDialog.userRepository = userRepository;
    }
}
