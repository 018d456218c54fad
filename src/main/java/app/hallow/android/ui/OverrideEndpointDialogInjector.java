/*
 * Static setters that write an AuthRepository and a SessionStore straight into a dialog's fields.
 * injectEndpointRepository fills authRepository and injectSettingsRepository fills
 * settingsRepository.
 */
package app.hallow.android.ui;

import app.hallow.android.repositories.AuthRepository;
import app.hallow.android.repositories.SessionStore;

public abstract class OverrideEndpointDialogInjector {

    public static void injectEndpointRepository(OverrideEndpointDialog object, AuthRepository authRepository) {
        object.authRepository = authRepository;
    }

    public static void injectSettingsRepository(OverrideEndpointDialog object, SessionStore settingsRepository) {
        object.settingsRepository = settingsRepository;
    }
}
