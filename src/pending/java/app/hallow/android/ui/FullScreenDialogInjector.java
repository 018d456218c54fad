package app.hallow.android.ui;

import analytics.AnalyticsTracker;

import di2.ViewModelFactory;

/**
 * These are static field setters. Each overwrites one dialog field, so they can run in any order.
 */
public abstract class FullScreenDialogInjector {
    public static void injectProviderFactory(FullScreenDialog object, ViewModelFactory providerFactory) {
        object.providerFactory = providerFactory;
    }

    public static void injectEventRepository(FullScreenDialog object, AnalyticsTracker eventRepository) {
        object.eventRepository = eventRepository;
    }
}
