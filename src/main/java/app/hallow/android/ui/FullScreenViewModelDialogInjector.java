package app.hallow.android.ui;

import androidx.lifecycle.ViewModelStore;

import di2.ViewModelFactory;

import app.hallow.android.utilities.EventLogger;

/**
 * Static field setters for the dialog. A null instance throws NullPointerException, and a null
 * value is stored as given.
 */
public abstract class FullScreenViewModelDialogInjector {
    public static void setViewModelFactory(FullScreenViewModelDialog instance, ViewModelStore value) {
        instance.appViewModelStore = value;
    }
    public static void setDialogProvider(FullScreenViewModelDialog instance, EventLogger value) {
        instance.eventRepository = value;
    }
    public static void setInjectedService(FullScreenViewModelDialog instance, ViewModelFactory value) {
        instance.providerFactory = value;
    }
}
