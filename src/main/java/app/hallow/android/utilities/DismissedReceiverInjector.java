/*
 * Sets the tracker field on a NotificationDismissedReceiver directly, overwriting any earlier
 * value.
 */
package app.hallow.android.utilities;

public abstract class DismissedReceiverInjector {

    public static void injectTracker(NotificationDismissedReceiver instance, EventTracker tracker) {
        instance.tracker = tracker;
    }
}
