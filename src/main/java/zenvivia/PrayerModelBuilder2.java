package zenvivia;

import functions.Callback;

/**
 * Builder whose setters return the builder so calls can be chained.
 */
public interface PrayerModelBuilder2 {

  PrayerModelBuilder2 onClick(Callback onClick);

  PrayerModelBuilder2 bottomPadding(Integer bottomPadding);

  PrayerModelBuilder2 title(CharSequence title);

  PrayerModelBuilder2 topPadding(Integer topPadding);
}
