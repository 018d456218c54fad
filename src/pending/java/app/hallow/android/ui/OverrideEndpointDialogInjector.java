package app.hallow.android.ui;

import app.hallow.android.repositories.AuthRepository;
import app.hallow.android.repositories.SettingsRepository;

public abstract class OverrideEndpointDialogInjector {

    /**
     * These write fields directly. Each setter touches a separate field, so the call order does
     * not matter.
     */
    public static void injectEndpointRepository(OverrideEndpointDialog object, AuthRepository authRepository) {
        object.authRepository = authRepository;
    }

    public static void injectSettingsRepository(OverrideEndpointDialog object, SettingsRepository settingsRepository) {
        object.settingsRepository = settingsRepository;
    }
}
