/*
 * Static setters that store a ViewModelStore, a lazily resolved EventRepository and a
 * ViewModelFactory into the matching fields of a FullScreenViewModelDialog.
 */
package app.hallow.android.ui;

import androidx.lifecycle.ViewModelStore;

import di2.ViewModelFactory;

import app.hallow.android.repositories.EventRepository;

public abstract class FullScreenViewModelDialogInjector {
    public static void setAppViewModelStore(FullScreenViewModelDialog instance, ViewModelStore value) {
        instance.appViewModelStore = value;
    }
    /**
     * dagger.Lazy defers building the repository until its first get call.
     */
    public static void setEventRepository(FullScreenViewModelDialog instance, dagger.Lazy<EventRepository> value) {
        instance.eventRepository = value;
    }
    public static void setProviderFactory(FullScreenViewModelDialog instance, ViewModelFactory value) {
        instance.providerFactory = value;
    }
}
