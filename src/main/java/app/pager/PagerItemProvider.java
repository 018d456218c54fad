/*
 * Supplies lazy layout content for a pager as one interval that spans all pages, built once in the
 * constructor from the page content and key functions.
 */
package app.pager;

import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.foundation.lazy.layout.MutableIntervalList;

final class PagerItemProvider extends androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent {
   private final int pageCount;
   private final IntervalList items;
   private final kotlin.jvm.functions.Function4 pageContent;
   private final kotlin.jvm.functions.Function1 key;

   public PagerItemProvider(kotlin.jvm.functions.Function4 pageContent, kotlin.jvm.functions.Function1 key, int pageCount) {
      this.pageContent = pageContent;
      this.key = key;
      this.pageCount = pageCount;
      MutableIntervalList intervals = new MutableIntervalList();
      // One interval of length pageCount covers indexes 0 to pageCount minus 1, so every page
      // shares the same key and content functions.
      intervals.addInterval(pageCount, new androidx.compose.foundation.pager.PagerIntervalContent(key, pageContent));
      this.items = intervals;
   }

   @Override
   public IntervalList getIntervals() {
      return this.items;
   }
}
