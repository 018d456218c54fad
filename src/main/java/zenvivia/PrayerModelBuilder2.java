/*
 * Chainable builder contract for a titled row with a no-argument click callback and top and bottom
 * padding.
 */
package zenvivia;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface PrayerModelBuilder2 {

  PrayerModelBuilder2 onClick(Function0<Unit> onClick);

  PrayerModelBuilder2 bottomPadding(Integer bottomPadding);

  PrayerModelBuilder2 title(CharSequence title);

  PrayerModelBuilder2 topPadding(Integer topPadding);
}
