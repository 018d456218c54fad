/*
 * Reads the main-axis viewport extent from the packed viewport size: the low 32 bits when
 * vertical, the high 32 bits otherwise.
 */
package app.pager;

import androidx.compose.foundation.gestures.Orientation;

public abstract class PagerUtils {
   public static final int getPageSpacing(PagerLayoutInfo layoutInfo) {
      return (int)(layoutInfo.getOrientation() == Orientation.Vertical ? (layoutInfo.getViewportSize() & 4294967295L) : (layoutInfo.getViewportSize() >> 32));
   }
}
