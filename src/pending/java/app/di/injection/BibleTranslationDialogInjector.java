/*
 * Field injection for BibleTranslationSelectionDialog: setTranslationRepository writes the
 * BibleRepository into bibleRepository, and setBibleRepository writes the SettingsRepository into
 * settingsRepository, each without null checks.
 */
package app.di.injection;

import app.hallow.android.repositories.BibleRepository;
import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.scenes.bible.BibleTranslationSelectionDialog;

public abstract class BibleTranslationDialogInjector {
    public static void setTranslationRepository(BibleTranslationSelectionDialog instance, BibleRepository bibleRepository) {
        instance.bibleRepository = bibleRepository;
    }

    public static void setBibleRepository(BibleTranslationSelectionDialog instance, SettingsRepository settingsRepository) {
        instance.settingsRepository = settingsRepository;
    }
}
