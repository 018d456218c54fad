package communitydetails;

import u60.a_2;
import u60.b_2;

enum BarVisibility {
  Shown,
  HiddenLight,
  HiddenDark;

  /**
   * Built once at class load from values(), so it follows declaration order.
   */
  private static final a_2 entries = b_2.a(values());
}
