/*
 * Static setter that stores a UserRepository directly in the dialog's userRepository field,
 * without checks.
 */
package app.hallow.android.ui;

import app.hallow.android.repositories.UserRepository;

public abstract class SubscriptionExpiredDialogInjector {

    public static void injectRepository(SubscriptionExpiredDialog object, UserRepository userRepository) {
        object.userRepository = userRepository;
    }
}
