/*
 * Single static setter that writes a SettingsStore into the settingsApiRepository field of the
 * given TranscriptOptionsDialog.
 */
package app.hallow.android.ui;

import app.hallow.android.repositories.SettingsStore;

public abstract class TranscriptOptionsDialogInjector {
    public static void setTranscriptRepository(TranscriptOptionsDialog $this,
                                               SettingsStore $transcriptRepository) {
        $this.settingsApiRepository = $transcriptRepository;
    }
}
