package prayer;

import androidx.lifecycle.a1_2;

import app.hallow.android.scenes.prayer.CollectionDetailViewModel;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

/**
 * Each createViewModel call builds a new CollectionDetailViewModel through factory.get. The
 * constructor is package-private, so other packages must go through create.
 */
public final class PrayerViewModelProvider implements ViewModelCreator {
    private final PrayerViewModelFactory factory;

    PrayerViewModelProvider(PrayerViewModelFactory prayerViewModelFactory) {
        this.factory = prayerViewModelFactory;
    }

    public static k_2 create(PrayerViewModelFactory prayerViewModelFactory) {
        return f_2.a(new PrayerViewModelProvider(prayerViewModelFactory));
    }

    @Override
    public CollectionDetailViewModel createViewModel(a1_2 stateHandle) {
        return this.factory.get(stateHandle);
    }
}
