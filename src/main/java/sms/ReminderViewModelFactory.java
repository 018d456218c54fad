package sms;

import app.hallow.android.repositories.SettingsStore;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

public final class ReminderViewModelFactory implements e_2 {
    private final k_2 repositoryProvider;
    private final k_2 handleProvider;

    private ReminderViewModelFactory(k_2 provider, k_2 provider2) {
        this.repositoryProvider = provider;
        this.handleProvider = provider2;
    }

    public static ReminderViewModelFactory create(k_2 provider, k_2 provider2) {
        return new ReminderViewModelFactory(provider, provider2);
    }

    public static SmsPromptViewModel newInstance(SettingsStore settingsStore, a_2 lazyDependency) {
        return new SmsPromptViewModel(settingsStore, lazyDependency);
    }

    @Override
    public SmsPromptViewModel get() {
        // The second provider is handed to d_2.b rather than resolved here. The settings store is
        // fetched on every call.
        return newInstance((SettingsStore) this.repositoryProvider.get(), d_2.b(this.handleProvider));
    }
}
