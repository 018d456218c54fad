/*
 * Static setters, one per field: a SettingsStore is written into settingsApiRepository and a
 * SessionStore into settingsRepository on the given BibleOptionsDialog.
 */
package app.hallow.android.ui;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.SettingsStore;

public abstract class BibleOptionsDialogInjector {
    public static void setBibleRepository(BibleOptionsDialog $this, SettingsStore $bibleRepository) {
        $this.settingsApiRepository = $bibleRepository;
    }

    public static void setBibleReader(BibleOptionsDialog $this, SessionStore $bibleReader) {
        $this.settingsRepository = $bibleReader;
    }
}
