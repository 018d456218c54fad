package app.pager;

import checkout.l1_2;

public abstract class PagerUtils {
   /**
    * Returns the viewport's main-axis length: the low 32 bits when vertical, the high 32 bits
    * otherwise.
    */
   public static final int getPageSpacing(PagerLayoutInfo layoutInfo) {
      return (int)(layoutInfo.getOrientation() == l1_2.Vertical ? (layoutInfo.getViewportSize() & 4294967295L) : (layoutInfo.getViewportSize() >> 32));
   }
}
