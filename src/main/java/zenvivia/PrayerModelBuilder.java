/*
 * Declares setters for a Prayer, a title, a checked flag and an untyped selection callback, each
 * returning the builder for chaining.
 */
package zenvivia;

import app.hallow.android.models.Prayer;

public interface PrayerModelBuilder {
    PrayerModelBuilder setOnSelected(kotlin.jvm.functions.Function1 onSelected);

    PrayerModelBuilder setChecked(Boolean checked);

    PrayerModelBuilder setPrayer(Prayer prayer);

    PrayerModelBuilder setTitle(CharSequence title);
}
