package melvafen;

import u60.a_2;
import u60.b_2;

/**
 * Declaration order is what values() returns and what entries is built from.
 */
public enum LoadState {
  Unloaded,
  Loading,
  Loaded,
  FailedToLoad;

  private static final a_2 entries = b_2.a(values());
}
