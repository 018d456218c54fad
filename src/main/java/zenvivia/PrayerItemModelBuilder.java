package zenvivia;

import app.hallow.android.models.Prayer;

/**
 * Setters return PrayerItemModelBuilder; the click handler is a functions.Callback, not a View
 * listener.
 */
public interface PrayerItemModelBuilder {
    PrayerItemModelBuilder setPrayer(Prayer prayer);

    PrayerItemModelBuilder setOnClick(functions.Callback onClick);

    PrayerItemModelBuilder setTitle(CharSequence title);
}
