/*
 * Single static setter that writes a PrayerRepository into the prayerRepository field of the given
 * PrayerOptionsDialog.
 */
package app.hallow.android.ui;

import app.hallow.android.repositories.PrayerRepository;

public abstract class PrayerOptionsDialogInjector {
    public static void setPrayerRepository(PrayerOptionsDialog $this,
                                           PrayerRepository $prayerRepository) {
        $this.prayerRepository = $prayerRepository;
    }
}
