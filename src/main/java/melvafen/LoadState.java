/*
 * The four loading states, plus a cached Kotlin entries list of them.
 */
package melvafen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {
  Unloaded,
  Loading,
  Loaded,
  FailedToLoad;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
