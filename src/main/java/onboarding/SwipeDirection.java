/*
 * Declares FORWARD, BACKWARD and NONE. The private entries list holds them in declaration order.
 */
package onboarding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SwipeDirection {
  FORWARD,
  BACKWARD,
  NONE;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
