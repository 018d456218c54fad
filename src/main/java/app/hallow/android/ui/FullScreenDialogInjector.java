/*
 * Static setters that store a view model factory and an event logger straight into a
 * FullScreenDialog's fields. They do no checks, so a null is stored as given.
 */
package app.hallow.android.ui;

import app.hallow.android.utilities.EventLogger;

import di2.ViewModelFactory;

public abstract class FullScreenDialogInjector {
    public static void injectProviderFactory(FullScreenDialog object, ViewModelFactory providerFactory) {
        object.providerFactory = providerFactory;
    }

    public static void injectEventRepository(FullScreenDialog object, EventLogger eventRepository) {
        object.eventRepository = eventRepository;
    }
}
