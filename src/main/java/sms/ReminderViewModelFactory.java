/*
 * Dagger factory that builds a new SmsPromptViewModel on every get from a SettingsStore and a
 * lazily resolved second dependency. create only stores the two providers, and nothing is resolved
 * until get runs. newInstance is the direct path for callers that already hold both arguments.
 */
package sms;

import app.hallow.android.repositories.SettingsStore;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReminderViewModelFactory implements Factory {
    private final Provider repositoryProvider;
    private final Provider handleProvider;

    private ReminderViewModelFactory(Provider provider, Provider provider2) {
        this.repositoryProvider = provider;
        this.handleProvider = provider2;
    }

    public static ReminderViewModelFactory create(Provider provider, Provider provider2) {
        return new ReminderViewModelFactory(provider, provider2);
    }

    /**
     * The Lazy is passed through untouched, so the view model decides when, if ever, its value is
     * resolved.
     */
    public static SmsPromptViewModel newInstance(SettingsStore settingsStore, Lazy lazyDependency) {
        return new SmsPromptViewModel(settingsStore, lazyDependency);
    }

    @Override
    public SmsPromptViewModel get() {
        // The second provider is handed to DoubleCheck.lazy rather than resolved here. The settings store is
        // fetched on every call.
        return newInstance((SettingsStore) this.repositoryProvider.get(), DoubleCheck.lazy(this.handleProvider));
    }
}
