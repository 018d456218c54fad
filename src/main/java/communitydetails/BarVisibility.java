/*
 * Declares three package-private bar states. The private entries list holds them in declaration
 * order.
 */
package communitydetails;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum BarVisibility {
  Shown,
  HiddenLight,
  HiddenDark;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
