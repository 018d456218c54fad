package app.community.home;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

public final class NotificationProvider implements ViewModelCreator {

    private final NotificationFactory factory;


    NotificationProvider(NotificationFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new creator in f_2.a and returns it as a k_2 provider.
     */
    public static k_2 of(NotificationFactory factory) {
        return f_2.a(new NotificationProvider(factory));
    }

    @Override
    public MemberHomeViewModel createViewModel(a1_2 storeOwner) {
        return this.factory.createNotificationViewModel(storeOwner);
    }
}
