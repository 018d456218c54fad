/*
 * Adapts a NotificationFactory to the ViewModelCreator interface. Each createViewModel call
 * forwards its SavedStateHandle to createNotificationViewModel and returns the new
 * MemberHomeViewModel.
 */
package app.community.home;

import androidx.lifecycle.SavedStateHandle;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NotificationProvider implements ViewModelCreator {

    private final NotificationFactory factory;


    /**
     * Package-private, so code outside the package obtains one only through of.
     */
    NotificationProvider(NotificationFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new creator in InstanceFactory.create and returns it as a Provider.
     */
    public static Provider of(NotificationFactory factory) {
        return InstanceFactory.create(new NotificationProvider(factory));
    }

    @Override
    public MemberHomeViewModel createViewModel(SavedStateHandle storeOwner) {
        // The parameter named storeOwner is the SavedStateHandle itself, passed through unchanged.
        return this.factory.createNotificationViewModel(storeOwner);
    }
}
