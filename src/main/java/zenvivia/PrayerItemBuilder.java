/*
 * Declares chained setters for an id, a selection callback, an enabled flag and the text.
 */
package zenvivia;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface PrayerItemBuilder {

    PrayerItemBuilder id(CharSequence id);

    PrayerItemBuilder setPrayerSelectedListener(Function0<Unit> listener);

    public PrayerItemBuilder setEnabled(Boolean enabled);

    public PrayerItemBuilder text(String text);
}
