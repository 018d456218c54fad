/*
 * Chained setters giving a prayer item model its prayer, click callback and title.
 */
package zenvivia;

import app.hallow.android.models.Prayer;

public interface PrayerItemModelBuilder {
    PrayerItemModelBuilder setPrayer(Prayer prayer);

    PrayerItemModelBuilder setOnClick(kotlin.jvm.functions.Function0<kotlin.Unit> onClick);

    PrayerItemModelBuilder setTitle(CharSequence title);
}
