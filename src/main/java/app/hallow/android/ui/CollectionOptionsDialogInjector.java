/*
 * Static setters that fill two fields of a given CollectionOptionsDialog: a CollectionRepository
 * goes into contentRepository and a PrayerRepository into prayerRepository. Each call overwrites
 * its field directly, with no null check.
 */
package app.hallow.android.ui;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.PrayerRepository;

public abstract class CollectionOptionsDialogInjector {
    public static void setPreferencesRepository(CollectionOptionsDialog $this,
                                                CollectionRepository $preferencesRepository) {
        $this.contentRepository = $preferencesRepository;
    }

    public static void setCollectionRepository(CollectionOptionsDialog $this,
                                               PrayerRepository $collectionRepository) {
        $this.prayerRepository = $collectionRepository;
    }
}
