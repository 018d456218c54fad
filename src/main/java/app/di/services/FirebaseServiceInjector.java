/*
 * Field-injection helpers for BaseFirebaseMessagingService. Each static method assigns one
 * dependency straight into a field of the given service, with no null checks, and the EventBus
 * lands in the field named displayParcelvoyNotification.
 */
package app.di.services;

import app.hallow.android.services.BaseFirebaseMessagingService;
import app.hallow.android.utilities.PushNotificationHelper;
import app.hallow.android.utilities.PushTokenRegistrar;

import flow.EventBus;

public abstract class FirebaseServiceInjector {
    public static void injectMessagingServiceHelper(BaseFirebaseMessagingService instance, PushNotificationHelper pushNotificationHelper) {
        instance.messagingServiceHelper = pushNotificationHelper;
    }

    public static void injectPushNotificationRegisterer(BaseFirebaseMessagingService instance, PushTokenRegistrar pushTokenRegistrar) {
        instance.pushNotificationRegisterer = pushTokenRegistrar;
    }

    public static void injectDisplayParcelvoyNotification(BaseFirebaseMessagingService instance, EventBus eventBus) {
        instance.displayParcelvoyNotification = eventBus;
    }
}
